/*
 * Gives typed access to the hf_search_bar layout, a ConstraintLayout holding a Guideline, a
 * ClearEditText filter field and an ImageView. inflate loads the layout and passes it to bind.
 * bind checks the three views in turn and either returns a holder with all of them or throws a
 * NullPointerException naming the first missing id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.sortlistview.ClearEditText;

import com.velvodex.activity.R;

public final class HfSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerline;

  @NonNull
  public final ClearEditText hfSearchListFilterEdit;

  @NonNull
  public final ImageView imageView5;

  private HfSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerline,
      @NonNull ClearEditText hfSearchListFilterEdit, @NonNull ImageView imageView5) {
    this.rootView = rootView;
    this.centerline = centerline;
    this.hfSearchListFilterEdit = hfSearchListFilterEdit;
    this.imageView5 = imageView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HfSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HfSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when the view is not attached. addView below is reached
    // only with attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hf_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HfSearchBarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.centerline;
      // findChildViewById returns the generic type inferred from this assignment. A view with this
      // id but of another class therefore fails with a ClassCastException here rather than
      // returning null.
      Guideline centerline = ViewBindings.findChildViewById(rootView, id);
      if (centerline == null) {
        break missingId;
      }

      id = R.id.hf_search_list_filter_edit;
      ClearEditText hfSearchListFilterEdit = ViewBindings.findChildViewById(rootView, id);
      if (hfSearchListFilterEdit == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws a
      // ClassCastException after all three lookups have passed.
      return new HfSearchBarBinding((ConstraintLayout) rootView, centerline, hfSearchListFilterEdit,
          imageView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
