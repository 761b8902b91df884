/*
 * Binds an sv_layout_loading layout, a LinearLayout root with one required MiniLoadingView,
 * progress. The inflate overloads build the layout and hand it to bind. bind returns a binding
 * only when progress is found and otherwise throws an exception naming that id.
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

import cn.velvodex.xui.widget.progress.loading.MiniLoadingView;

import com.velvodex.activity.R;

public final class SvLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MiniLoadingView progress;

  /**
   * The constructor is private; bind passes it the root and a progress view it has already
   * null-checked.
   */
  private SvLayoutLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull MiniLoadingView progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends the root its layout params while attachToRoot false keeps the inflater from
    // attaching it. The branch below attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.sv_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvLayoutLoadingBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id so a missing view can be named in the error.
    int id;
    // R.id.progress is the only id checked, so reaching the throw below always means the message
    // names progress.
    missingId: {
      id = R.id.progress;
      MiniLoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SvLayoutLoadingBinding((LinearLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
