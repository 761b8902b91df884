/*
 * Wraps the popup_social_class_sign layout, a LinearLayout holding two required TextViews, in an
 * object with one final field per view. inflate creates the view tree and hands it to bind. bind
 * looks up both ids in order and throws a NullPointerException carrying the resource name of the
 * first one missing.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class PopupSocialClassSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classSocialItemDismiss;

  /**
   * Found under sign_take_photo; the field name mirrors the id in camel case.
   */
  @NonNull
  public final TextView signTakePhoto;

  private PopupSocialClassSignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classSocialItemDismiss, @NonNull TextView signTakePhoto) {
    this.rootView = rootView;
    this.classSocialItemDismiss = classSocialItemDismiss;
    this.signTakePhoto = signTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSocialClassSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSocialClassSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so it gets layout params, but never attached here. Attachment, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.popup_social_class_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSocialClassSignBinding bind(@NonNull View rootView) {
    int id;
    // If class_social_item_dismiss is absent, sign_take_photo is never looked up, and the error
    // names class_social_item_dismiss.
    missingId: {
      id = R.id.class_social_item_dismiss;
      TextView classSocialItemDismiss = ViewBindings.findChildViewById(rootView, id);
      if (classSocialItemDismiss == null) {
        break missingId;
      }

      id = R.id.sign_take_photo;
      TextView signTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (signTakePhoto == null) {
        break missingId;
      }

      return new PopupSocialClassSignBinding((LinearLayout) rootView, classSocialItemDismiss,
          signTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
