/*
 * Inflates or wraps the activity_album_write_info layout, whose root is a ScrollView, and exposes
 * eight required children: one button, four text inputs and three LinearLayouts. Both inflate
 * overloads hand the new tree to bind. bind resolves each id in declaration order and returns a
 * fully populated binding, or throws NullPointerException naming the first id it could not find.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityAlbumWriteInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPayReserve;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editAlbumPhone;

  @NonNull
  public final EditText editReceiver;

  @NonNull
  public final EditText etAlbumContent;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llReceiver;

  /**
   * Only bind calls this constructor, so every argument has already been checked for null.
   */
  private ActivityAlbumWriteInfoBinding(@NonNull ScrollView rootView,
      @NonNull Button btnPayReserve, @NonNull EditText editAddress,
      @NonNull EditText editAlbumPhone, @NonNull EditText editReceiver,
      @NonNull EditText etAlbumContent, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llReceiver) {
    this.rootView = rootView;
    this.btnPayReserve = btnPayReserve;
    this.editAddress = editAddress;
    this.editAlbumPhone = editAlbumPhone;
    this.editReceiver = editReceiver;
    this.etAlbumContent = etAlbumContent;
    this.llAddress = llAddress;
    this.llParent = llParent;
    this.llReceiver = llReceiver;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumWriteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ScrollView root gets no layout params until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumWriteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root is added at most once, by the addView
    // call below; asking to attach with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_album_write_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumWriteInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id on the missing view for the
    // error message after this block.
    missingId: {
      // Checks follow field order, so if btn_pay_reserve and edit_address are both absent only
      // btn_pay_reserve is named.
      id = R.id.btn_pay_reserve;
      Button btnPayReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnPayReserve == null) {
        break missingId;
      }

      id = R.id.edit_address;
      // The generic lookup casts on assignment, so a view at this id that is not an EditText
      // raises ClassCastException here rather than the missing-view error.
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_album_phone;
      EditText editAlbumPhone = ViewBindings.findChildViewById(rootView, id);
      if (editAlbumPhone == null) {
        break missingId;
      }

      id = R.id.edit_receiver;
      EditText editReceiver = ViewBindings.findChildViewById(rootView, id);
      if (editReceiver == null) {
        break missingId;
      }

      id = R.id.et_album_content;
      EditText etAlbumContent = ViewBindings.findChildViewById(rootView, id);
      if (etAlbumContent == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_receiver;
      LinearLayout llReceiver = ViewBindings.findChildViewById(rootView, id);
      if (llReceiver == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed; any other top element fails with
      // ClassCastException.
      return new ActivityAlbumWriteInfoBinding((ScrollView) rootView, btnPayReserve, editAddress,
          editAlbumPhone, editReceiver, etAlbumContent, llAddress, llParent, llReceiver);
    }
    // getResourceName gives the package:type/name form, so the message points at the layout id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
