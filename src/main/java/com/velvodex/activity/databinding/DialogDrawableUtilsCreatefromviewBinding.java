/*
 * Wraps dialog_drawable_utils_createfromview, a LinearLayout root with one required
 * AppCompatImageView, createFromViewDisplay. inflate creates the view tree and passes it to bind.
 * bind finds that child by id and either returns the binding or throws a NullPointerException
 * carrying the id's resource name.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class DialogDrawableUtilsCreatefromviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView createFromViewDisplay;

  private DialogDrawableUtilsCreatefromviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView createFromViewDisplay) {
    this.rootView = rootView;
    this.createFromViewDisplay = createFromViewDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogDrawableUtilsCreatefromviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrawableUtilsCreatefromviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params;
    // addView attaches the view afterwards, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_drawable_utils_createfromview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrawableUtilsCreatefromviewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.createFromViewDisplay;
      // The generic lookup takes its type from this assignment, so a view with this id that is not
      // an AppCompatImageView fails with ClassCastException rather than returning null.
      AppCompatImageView createFromViewDisplay = ViewBindings.findChildViewById(rootView, id);
      if (createFromViewDisplay == null) {
        break missingId;
      }

      return new DialogDrawableUtilsCreatefromviewBinding((LinearLayout) rootView,
          createFromViewDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
