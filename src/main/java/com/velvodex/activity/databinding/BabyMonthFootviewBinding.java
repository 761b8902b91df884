/*
 * Binds the baby_month_footview layout: a LinearLayout root with a single ImageView,
 * babyMonthThum. Inflating goes through bind, which either returns a binding holding both views or
 * throws naming the absent ID.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class BabyMonthFootviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView babyMonthThum;

  private BabyMonthFootviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView babyMonthThum) {
    this.rootView = rootView;
    this.babyMonthThum = babyMonthThum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyMonthFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyMonthFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters, but attachment is left to addView so
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.baby_month_footview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyMonthFootviewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here can only mean babyMonthThum was not found.
    missingId: {
      id = R.id.baby_month_thum;
      ImageView babyMonthThum = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthThum == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the bound root is not a LinearLayout.
      return new BabyMonthFootviewBinding((LinearLayout) rootView, babyMonthThum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
