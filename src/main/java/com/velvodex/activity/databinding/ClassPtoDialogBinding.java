/*
 * Binds the class_pto_dialog layout, a LinearLayout root holding two text views, to final fields.
 * inflate builds the layout and passes the root to bind, which checks that both views exist before
 * creating an instance.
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

public final class ClassPtoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classPtoDelete;

  @NonNull
  public final TextView classPtoUploading;

  private ClassPtoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView classPtoDelete,
      @NonNull TextView classPtoUploading) {
    this.rootView = rootView;
    this.classPtoDelete = classPtoDelete;
    this.classPtoUploading = classPtoUploading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassPtoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassPtoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.class_pto_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassPtoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the message below name whichever of the two views was
      // missing first.
      id = R.id.class_pto_delete;
      TextView classPtoDelete = ViewBindings.findChildViewById(rootView, id);
      if (classPtoDelete == null) {
        break missingId;
      }

      id = R.id.class_pto_uploading;
      TextView classPtoUploading = ViewBindings.findChildViewById(rootView, id);
      if (classPtoUploading == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ClassPtoDialogBinding((LinearLayout) rootView, classPtoDelete, classPtoUploading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
