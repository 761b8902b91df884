/*
 * Binds three views of a small layout under a LinearLayout root: the TextView
 * classSocialItemDismiss and two LinearLayouts, llCamera and llGallery. inflate loads the layout
 * and forwards its root to bind. bind looks each view up in order and throws, naming the missing
 * id, when one is absent; otherwise it returns a binding whose fields never change.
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

public final class ActivityCircleHomePageSelectedMenu3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classSocialItemDismiss;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llGallery;

  /**
   * Called only by bind, after every lookup has returned a non-null view.
   */
  private ActivityCircleHomePageSelectedMenu3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView classSocialItemDismiss, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llGallery) {
    this.rootView = rootView;
    this.classSocialItemDismiss = classSocialItemDismiss;
    this.llCamera = llCamera;
    this.llGallery = llGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleHomePageSelectedMenu3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is inflated detached and added
   * afterwards, so bind receives the layout root and not the parent.
   */
  @NonNull
  public static ActivityCircleHomePageSelectedMenu3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_home_page_selected_menu3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleHomePageSelectedMenu3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order classSocialItemDismiss, llCamera, llGallery, and only the first
    // absent id is reported.
    missingId: {
      id = R.id.class_social_item_dismiss;
      TextView classSocialItemDismiss = ViewBindings.findChildViewById(rootView, id);
      if (classSocialItemDismiss == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_gallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a LinearLayout; any other ViewGroup
      // root throws ClassCastException here.
      return new ActivityCircleHomePageSelectedMenu3Binding((LinearLayout) rootView,
          classSocialItemDismiss, llCamera, llGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
