/*
 * Wraps dialog_customprogress, whose RelativeLayout root is the only view exposed, so bind
 * performs no child lookups and just checks and casts the root.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvodex.activity.R;

public final class DialogCustomprogressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogCustomprogressBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomprogressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomprogressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation; attaching happens only through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_customprogress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomprogressBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-id path: a null root fails here with the
    // message rootView, and a root of another type fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogCustomprogressBinding((RelativeLayout) rootView);
  }
}
