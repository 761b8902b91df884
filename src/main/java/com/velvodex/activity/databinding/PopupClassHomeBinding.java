/*
 * Wraps the popup_class_home layout, a RelativeLayout root holding an EditText for typed input and
 * a Button to send it. inflate produces the layout and calls bind, which requires both views and
 * throws naming whichever is missing first.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class PopupClassHomeBinding implements ViewBinding {
  /**
   * Root of the popup. bind requires it to be a RelativeLayout and casts without a check.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText popupClassHomeDiscuss;

  @NonNull
  public final Button popupClassHomeSendComment;

  private PopupClassHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText popupClassHomeDiscuss, @NonNull Button popupClassHomeSendComment) {
    this.rootView = rootView;
    this.popupClassHomeDiscuss = popupClassHomeDiscuss;
    this.popupClassHomeSendComment = popupClassHomeSendComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupClassHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no layout params from a container, as popup content usually
    // is.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupClassHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the popup root and not the parent.
    View root = inflater.inflate(R.layout.popup_class_home, parent, false);
    // The parent is only added to when requested, and it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupClassHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The EditText is checked first. If both views are absent, the message names
    // popup_class_home_discuss, and the button lookup is never run.
    missingId: {
      id = R.id.popup_class_home_discuss;
      EditText popupClassHomeDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (popupClassHomeDiscuss == null) {
        break missingId;
      }

      id = R.id.popup_class_home_send_comment;
      Button popupClassHomeSendComment = ViewBindings.findChildViewById(rootView, id);
      if (popupClassHomeSendComment == null) {
        break missingId;
      }

      // Both lookups succeeded, so both fields are non-null.
      return new PopupClassHomeBinding((RelativeLayout) rootView, popupClassHomeDiscuss,
          popupClassHomeSendComment);
    }
    // Converts id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
