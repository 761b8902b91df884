/*
 * Binds the views of the activity_social_class_sign layout to final fields. These are a
 * LinearLayout, a ScrollView and three TextViews under a RelativeLayout root. Callers get a
 * binding from either inflate method or by passing an inflated root to bind. bind searches for the
 * five ids in a fixed order and throws on the first one absent, so every field of a returned
 * binding is set.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivitySocialClassSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both llParent and svParent are required, and each must have the view type declared here for
   * the lookup in bind to succeed.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ScrollView svParent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLocalAddress;

  @NonNull
  public final TextView tvSign;

  private ActivitySocialClassSignBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llParent, @NonNull ScrollView svParent, @NonNull TextView tvDate,
      @NonNull TextView tvLocalAddress, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.svParent = svParent;
    this.tvDate = tvDate;
    this.tvLocalAddress = tvLocalAddress;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialClassSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialClassSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.activity_social_class_sign, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialClassSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the layout lacks tv_date, the first two lookups succeed, the third breaks out, and id
    // still holds tv_date for the message.
    missingId: {
      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.sv_parent;
      ScrollView svParent = ViewBindings.findChildViewById(rootView, id);
      if (svParent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_local_address;
      TextView tvLocalAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalAddress == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new ActivitySocialClassSignBinding((RelativeLayout) rootView, llParent, svParent,
          tvDate, tvLocalAddress, tvSign);
    }
    // The resource name is in package:type/entry form, e.g. a missing tv_sign gives a message
    // ending in id/tv_sign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
