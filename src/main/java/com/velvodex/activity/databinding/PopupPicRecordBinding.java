/*
 * Binds the popup_pic_record layout, a LinearLayout root with three required descendants, to typed
 * final fields. Both inflate overloads funnel into bind, which checks the ids one at a time. It
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * not found.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class PopupPicRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classSocialItemDismiss;

  /**
   * Declared as Button. If the view under ll_record_pic in this layout is of another type, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button llRecordPic;

  @NonNull
  public final LinearLayout llWindow;

  private PopupPicRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classSocialItemDismiss, @NonNull Button llRecordPic,
      @NonNull LinearLayout llWindow) {
    this.rootView = rootView;
    this.classSocialItemDismiss = classSocialItemDismiss;
    this.llRecordPic = llRecordPic;
    this.llWindow = llWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPicRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so the returned root is the layout
    // itself rather than parent.
    View root = inflater.inflate(R.layout.popup_pic_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPicRecordBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in a fixed order. id is updated before each one, so a break leaves it at
    // the failing lookup.
    missingId: {
      id = R.id.class_social_item_dismiss;
      TextView classSocialItemDismiss = ViewBindings.findChildViewById(rootView, id);
      if (classSocialItemDismiss == null) {
        break missingId;
      }

      id = R.id.ll_record_pic;
      Button llRecordPic = ViewBindings.findChildViewById(rootView, id);
      if (llRecordPic == null) {
        break missingId;
      }

      id = R.id.ll_window;
      LinearLayout llWindow = ViewBindings.findChildViewById(rootView, id);
      if (llWindow == null) {
        break missingId;
      }

      return new PopupPicRecordBinding((LinearLayout) rootView, classSocialItemDismiss,
          llRecordPic, llWindow);
    }
    // Example: if ll_window is absent, the first two lookups pass and id is left at
    // R.id.ll_window. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
