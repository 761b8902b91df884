/*
 * Wraps the root of the class_social_profile_head_view layout, a RelativeLayout, with no child
 * view fields, so getRoot is its only view access.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvodex.activity.R;

public final class ClassSocialProfileHeadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ClassSocialProfileHeadViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSocialProfileHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassSocialProfileHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself. A non-null parent is needed if attachToParent is true.
    View root = inflater.inflate(R.layout.class_social_profile_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassSocialProfileHeadViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout for this cast.
    return new ClassSocialProfileHeadViewBinding((RelativeLayout) rootView);
  }
}
