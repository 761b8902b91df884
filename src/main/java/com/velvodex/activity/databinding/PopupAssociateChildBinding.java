/*
 * Binds the popup_associate_child layout, whose ConstraintLayout root holds an ImageView and three
 * Guideline views, named left, right and bottom. inflate produces the layout and hands the root to
 * bind. bind requires all four ids to be present, even though the guidelines are positioning
 * helpers, and throws naming the first absent one.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class PopupAssociateChildBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are exposed as fields, so callers can reach them through the binding like any other
   * view.
   */
  @NonNull
  public final Guideline bottomLine;

  @NonNull
  public final ImageView ivAssociateChild;

  @NonNull
  public final Guideline leftLine;

  @NonNull
  public final Guideline rightLine;

  private PopupAssociateChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomLine, @NonNull ImageView ivAssociateChild,
      @NonNull Guideline leftLine, @NonNull Guideline rightLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivAssociateChild = ivAssociateChild;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAssociateChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAssociateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the popup root because attachment is always false here. The parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.popup_associate_child, parent, false);
    // Manual attach step. It needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAssociateChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is bottomLine, ivAssociateChild, leftLine, rightLine. If only rightLine is missing,
    // three lookups succeed and the block exits with id equal to R.id.rightLine.
    missingId: {
      id = R.id.bottomLine;
      Guideline bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ivAssociateChild;
      ImageView ivAssociateChild = ViewBindings.findChildViewById(rootView, id);
      if (ivAssociateChild == null) {
        break missingId;
      }

      id = R.id.leftLine;
      Guideline leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.rightLine;
      Guideline rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field is non-null. The cast fails if the root is not
      // a ConstraintLayout.
      return new PopupAssociateChildBinding((ConstraintLayout) rootView, bottomLine,
          ivAssociateChild, leftLine, rightLine);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
