/*
 * Binds an sv_layout_custom layout, a LinearLayout root holding one required AppCompatImageView,
 * iconError. Both inflate overloads build the layout and delegate to bind. bind returns a binding
 * only when iconError is present and otherwise throws an exception naming that id.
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

public final class SvLayoutCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconError;

  /**
   * The constructor is private; only bind creates instances, and it has already checked iconError
   * for null.
   */
  private SvLayoutCustomBinding(@NonNull LinearLayout rootView,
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
  public static SvLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvLayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. Attaching happens in
    // the branch below, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.sv_layout_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvLayoutCustomBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id so a missing view can be named in the error.
    int id;
    // This block checks only R.id.iconError, so if the throw after it is reached, the message
    // always names that id.
    missingId: {
      id = R.id.iconError;
      AppCompatImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new SvLayoutCustomBinding((LinearLayout) rootView, iconError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
