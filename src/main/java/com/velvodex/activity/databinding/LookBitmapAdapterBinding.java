/*
 * Holds typed references to the views of the look_bitmap_adapter layout: a RelativeLayout root
 * with a nested RelativeLayout and three ImageViews. Both inflate overloads end in bind. bind
 * looks each child up by id in a fixed order, then either builds the holder or throws an exception
 * naming the first absent id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class LookBitmapAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout FrameLayout;

  @NonNull
  public final ImageView selectedImageview;

  @NonNull
  public final ImageView selector;

  @NonNull
  public final ImageView stroke;

  private LookBitmapAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout FrameLayout, @NonNull ImageView selectedImageview,
      @NonNull ImageView selector, @NonNull ImageView stroke) {
    this.rootView = rootView;
    this.FrameLayout = FrameLayout;
    this.selectedImageview = selectedImageview;
    this.selector = selector;
    this.stroke = stroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookBitmapAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookBitmapAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent's layout params
    // without adding the view. The add happens below, and only when the caller asks for it. With
    // attachToParent true and a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.look_bitmap_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookBitmapAdapterBinding bind(@NonNull View rootView) {
    // id holds the first missing view for the error message.
    int id;
    // Each lookup stores its id first, so when a break leaves the block, id names the first view
    // not found. The views after it are not searched.
    missingId: {
      id = R.id.FrameLayout;
      RelativeLayout FrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (FrameLayout == null) {
        break missingId;
      }

      id = R.id.selected_Imageview;
      ImageView selectedImageview = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageview == null) {
        break missingId;
      }

      id = R.id.selector;
      ImageView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.stroke;
      ImageView stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new LookBitmapAdapterBinding((RelativeLayout) rootView, FrameLayout,
          selectedImageview, selector, stroke);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
