/*
 * Binds select_img_activity_layout, whose root RelativeLayout holds a FrameLayout and an included
 * sub-layout. bind finds both by id under the root and wraps the included view in its own
 * WhisperMainactivityTopLayoutBinding. Callers then reach the sub-layout's views through the
 * include field rather than with separate lookups.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class SelectImgActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds a nested binding rather than a raw View; it is built from the view found under
   * R.id.include in this layout.
   */
  @NonNull
  public final WhisperMainactivityTopLayoutBinding include;

  private SelectImgActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout,
      @NonNull WhisperMainactivityTopLayoutBinding include) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.include = include;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImgActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImgActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_img_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImgActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs only after the include view itself was found. This method catches
      // nothing, so anything the nested bind throws reaches the caller unchanged rather than going
      // through the missingId path.
      WhisperMainactivityTopLayoutBinding binding_include = WhisperMainactivityTopLayoutBinding.bind(include);

      // Casting the root to RelativeLayout assumes bind was given this layout's root; a view of
      // another type fails here with ClassCastException.
      return new SelectImgActivityLayoutBinding((RelativeLayout) rootView, frameLayout,
          binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
