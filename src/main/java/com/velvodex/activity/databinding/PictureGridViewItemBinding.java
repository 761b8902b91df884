/*
 * Wraps the picture_grid_view_item layout, whose LinearLayout root must contain a
 * ProgressImageView with id item_grid_image. inflate creates the layout and passes it to bind,
 * which finds that single view or throws with its resource name.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.widget.ProgressImageView;

import com.velvodex.activity.R;

public final class PictureGridViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view exposed by this binding. The layout's other children, if any, stay
   * reachable only through getRoot.
   */
  @NonNull
  public final ProgressImageView itemGridImage;

  private PictureGridViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressImageView itemGridImage) {
    this.rootView = rootView;
    this.itemGridImage = itemGridImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureGridViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureGridViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the item root itself. Passing a parent
    // still lets the inflater give it layout params suited to that container.
    View root = inflater.inflate(R.layout.picture_grid_view_item, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureGridViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With one lookup, a break always leaves id equal to R.id.item_grid_image, and the exception
    // names that view.
    missingId: {
      id = R.id.item_grid_image;
      ProgressImageView itemGridImage = ViewBindings.findChildViewById(rootView, id);
      if (itemGridImage == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new PictureGridViewItemBinding((LinearLayout) rootView, itemGridImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
