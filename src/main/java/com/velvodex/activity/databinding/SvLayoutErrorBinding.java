/*
 * Binds an sv_layout_error layout, whose LinearLayout root must contain one AppCompatImageView,
 * iconError. The inflate overloads create the layout and pass it to bind. bind returns a binding
 * holding both views, or throws an exception naming iconError when that view is absent.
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

public final class SvLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconError;

  /**
   * The constructor is private, so every instance comes from bind with a non-null iconError.
   */
  private SvLayoutErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconError) {
    this.rootView = rootView;
    this.iconError = iconError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies the root's layout params. The branch below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.sv_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvLayoutErrorBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id so a missing view can be named in the error.
    int id;
    // The only lookup sets id to R.id.iconError before searching, so the error message after this
    // block always names iconError.
    missingId: {
      id = R.id.iconError;
      AppCompatImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SvLayoutErrorBinding((LinearLayout) rootView, iconError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
