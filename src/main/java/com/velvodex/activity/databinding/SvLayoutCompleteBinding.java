/*
 * Binds an sv_layout_complete layout, a LinearLayout root with one required AppCompatImageView
 * child, iconSuccess. The inflate overloads build the layout and hand it to bind. bind returns a
 * binding only if that child is found and otherwise throws an exception naming its id.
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

public final class SvLayoutCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconSuccess;

  /**
   * The constructor is private; bind supplies the root and a non-null iconSuccess.
   */
  private SvLayoutCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconSuccess) {
    this.rootView = rootView;
    this.iconSuccess = iconSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvLayoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvLayoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, while attachToRoot false leaves attaching to the
    // branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sv_layout_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvLayoutCompleteBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id so a missing view can be named in the error.
    int id;
    // A null lookup breaks out with id already set to R.id.iconSuccess. That is the only id this
    // block checks, so the message always names that view.
    missingId: {
      id = R.id.iconSuccess;
      AppCompatImageView iconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (iconSuccess == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SvLayoutCompleteBinding((LinearLayout) rootView, iconSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
