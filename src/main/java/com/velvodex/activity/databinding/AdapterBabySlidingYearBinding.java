/*
 * Binds the adapter_baby_sliding_year layout, a LinearLayout root, to its single TextView tv_year.
 * inflate builds the view and calls bind, which returns the binding or throws a
 * NullPointerException naming tv_year if it is absent.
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

public final class AdapterBabySlidingYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvYear;

  private AdapterBabySlidingYearBinding(@NonNull LinearLayout rootView, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBabySlidingYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBabySlidingYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_baby_sliding_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBabySlidingYearBinding bind(@NonNull View rootView) {
    // Only a TextView is accepted for this ID; another view type fails here with
    // ClassCastException, not with the missing-ID error.
    TextView tvYear = ViewBindings.findChildViewById(rootView, R.id.tv_year);
    if (tvYear == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_year)));
    }
    // Casting the root to LinearLayout throws ClassCastException if the layout root has another
    // type.
    return new AdapterBabySlidingYearBinding((LinearLayout) rootView, tvYear);
  }
}
