/*
 * Binds the baby_thum2_item layout: a LinearLayout root with a NoScrollGridView and a TextView.
 * bind looks up the grid first and then the text view, stopping at the first one that is missing.
 * Inflation always ends in bind, so both inflate overloads share its checks and its exception.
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

import cn.velvodex.widget.NoScrollGridView;

import com.velvodex.activity.R;

public final class BabyThum2ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollGridView babyThumGrid;

  @NonNull
  public final TextView babyThumTv;

  private BabyThum2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollGridView babyThumGrid, @NonNull TextView babyThumTv) {
    this.rootView = rootView;
    this.babyThumGrid = babyThumGrid;
    this.babyThumTv = babyThumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyThum2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyThum2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added through addView after inflation, so the
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.baby_thum2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyThum2ItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. If both views are absent, only baby_thum_grid
    // appears in the exception, because the block exits before baby_thum_tv is tried.
    missingId: {
      id = R.id.baby_thum_grid;
      NoScrollGridView babyThumGrid = ViewBindings.findChildViewById(rootView, id);
      if (babyThumGrid == null) {
        break missingId;
      }

      id = R.id.baby_thum_tv;
      TextView babyThumTv = ViewBindings.findChildViewById(rootView, id);
      if (babyThumTv == null) {
        break missingId;
      }

      // The binding is built only when both lookups succeed, and the cast requires a LinearLayout
      // root.
      return new BabyThum2ItemBinding((LinearLayout) rootView, babyThumGrid, babyThumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
