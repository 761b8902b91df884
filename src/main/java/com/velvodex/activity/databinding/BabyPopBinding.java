/*
 * Binds the baby_pop layout, whose LinearLayout root holds three TextViews: tvCheckLeast,
 * tvChoiceOnline and tvToSmall. inflate feeds the new root to bind, and bind checks the three IDs
 * in that order before building the binding. Any missing view stops binding with a
 * NullPointerException naming its resource.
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

public final class BabyPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckLeast;

  @NonNull
  public final TextView tvChoiceOnline;

  @NonNull
  public final TextView tvToSmall;

  private BabyPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCheckLeast,
      @NonNull TextView tvChoiceOnline, @NonNull TextView tvToSmall) {
    this.rootView = rootView;
    this.tvCheckLeast = tvCheckLeast;
    this.tvChoiceOnline = tvChoiceOnline;
    this.tvToSmall = tvToSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attach false here and calling addView separately lets the same path serve both
    // attached and unattached inflation.
    View root = inflater.inflate(R.layout.baby_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyPopBinding bind(@NonNull View rootView) {
    int id;
    // The label groups the three lookups so that one failure path follows them; breaking out
    // leaves id on the view that was absent.
    missingId: {
      id = R.id.tv_check_least;
      TextView tvCheckLeast = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckLeast == null) {
        break missingId;
      }

      id = R.id.tv_choice_online;
      TextView tvChoiceOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceOnline == null) {
        break missingId;
      }

      // The resource name used here, tv_toSmall, keeps its mixed case, and the field name
      // tvToSmall comes from it.
      id = R.id.tv_toSmall;
      TextView tvToSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvToSmall == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class throws ClassCastException here
      // after the three lookups have passed.
      return new BabyPopBinding((LinearLayout) rootView, tvCheckLeast, tvChoiceOnline, tvToSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
