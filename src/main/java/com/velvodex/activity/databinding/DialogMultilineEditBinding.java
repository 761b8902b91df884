/*
 * Wraps dialog_multiline_edit, a LinearLayout root containing an EditText with id editCtrl. bind
 * resolves that single child and will not build the binding without it, so editCtrl is non-null on
 * any instance.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class DialogMultilineEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCtrl;

  private DialogMultilineEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editCtrl) {
    this.rootView = rootView;
    this.editCtrl = editCtrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultilineEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultilineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params;
    // addView then attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_multiline_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultilineEditBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.editCtrl;
      // If editCtrl is missing, id already holds R.id.editCtrl, so the exception message names
      // editCtrl through getResourceName.
      EditText editCtrl = ViewBindings.findChildViewById(rootView, id);
      if (editCtrl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here even when editCtrl was
      // found.
      return new DialogMultilineEditBinding((LinearLayout) rootView, editCtrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
