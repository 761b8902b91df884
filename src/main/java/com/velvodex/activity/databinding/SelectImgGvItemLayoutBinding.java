/*
 * Binds select_img_gv_item_layout, a RelativeLayout root with a nested RelativeLayout field named
 * FrameLayout, two ImageViews and a TextView. bind looks up each child below the root in field
 * order, and inflate only builds the tree before calling bind. All fields are final and set once
 * in the private constructor, so a holder keeps the same view references for its whole life.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class SelectImgGvItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed RelativeLayout; bind's lookup for R.id.FrameLayout is cast to that type, so a layout
   * declaring another class under this id fails in bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout FrameLayout;

  @NonNull
  public final ImageView imageViewviewview;

  @NonNull
  public final TextView selectCount;

  @NonNull
  public final ImageView selector;

  private SelectImgGvItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout FrameLayout, @NonNull ImageView imageViewviewview,
      @NonNull TextView selectCount, @NonNull ImageView selector) {
    this.rootView = rootView;
    this.FrameLayout = FrameLayout;
    this.imageViewviewview = imageViewviewview;
    this.selectCount = selectCount;
    this.selector = selector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImgGvItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImgGvItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_img_gv_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImgGvItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.FrameLayout;
      // This local named FrameLayout does not clash with android.widget.FrameLayout, because this
      // file does not import that class.
      RelativeLayout FrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (FrameLayout == null) {
        break missingId;
      }

      id = R.id.imageViewviewview;
      ImageView imageViewviewview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewviewview == null) {
        break missingId;
      }

      id = R.id.select_count;
      TextView selectCount = ViewBindings.findChildViewById(rootView, id);
      if (selectCount == null) {
        break missingId;
      }

      id = R.id.selector;
      ImageView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      return new SelectImgGvItemLayoutBinding((RelativeLayout) rootView, FrameLayout,
          imageViewviewview, selectCount, selector);
    }
    // Reached only through a break, so id is the last id assigned before the failing lookup. For
    // example, with selector missing, id is R.id.selector and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
