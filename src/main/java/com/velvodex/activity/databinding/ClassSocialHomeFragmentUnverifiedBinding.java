/*
 * Binds the class_social_home_fragment_unverified layout, a RelativeLayout root with an ImageView
 * and a Button, to final public fields. inflate creates the layout and passes its root to bind,
 * which builds an instance only when both views are found.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ClassSocialHomeFragmentUnverifiedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView unverifiedBg;

  @NonNull
  public final Button unverifiedBtn;

  private ClassSocialHomeFragmentUnverifiedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView unverifiedBg, @NonNull Button unverifiedBtn) {
    this.rootView = rootView;
    this.unverifiedBg = unverifiedBg;
    this.unverifiedBtn = unverifiedBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSocialHomeFragmentUnverifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is unattached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassSocialHomeFragmentUnverifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent. parent must be non-null for the addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.class_social_home_fragment_unverified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassSocialHomeFragmentUnverifiedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so the message below names whichever view was missing first.
      id = R.id.unverified_bg;
      ImageView unverifiedBg = ViewBindings.findChildViewById(rootView, id);
      if (unverifiedBg == null) {
        break missingId;
      }

      id = R.id.unverified_btn;
      // The view with this id must be a Button, or the assignment throws ClassCastException.
      Button unverifiedBtn = ViewBindings.findChildViewById(rootView, id);
      if (unverifiedBtn == null) {
        break missingId;
      }

      // Requires a RelativeLayout at the layout root.
      return new ClassSocialHomeFragmentUnverifiedBinding((RelativeLayout) rootView, unverifiedBg,
          unverifiedBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
