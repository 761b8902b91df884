/*
 * Wraps the baby_month layout, a LinearLayout holding a MyListView and an included title header,
 * and exposes those views as typed fields. Both inflate overloads end in bind, and bind resolves
 * every required child before the private constructor runs. As a result, a built instance never
 * holds a missing view.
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

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class BabyMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyListView babyMonthListView;

  /**
   * The header is kept as its own binding rather than a bare View, so its inner views are reached
   * through hfBaseHead's fields.
   */
  @NonNull
  public final HfBaseActivityTitleBinding hfBaseHead;

  private BabyMonthBinding(@NonNull LinearLayout rootView,
      @NonNull MyListView babyMonthListView, @NonNull HfBaseActivityTitleBinding hfBaseHead) {
    this.rootView = rootView;
    this.babyMonthListView = babyMonthListView;
    this.hfBaseHead = hfBaseHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; attaching
    // happens below through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.baby_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyMonthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first null breaks out of the block with id still holding that
    // view's ID; the code after the block turns it into a resource name for the exception.
    missingId: {
      id = R.id.baby_month_ListView;
      MyListView babyMonthListView = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthListView == null) {
        break missingId;
      }

      id = R.id.hf_base_head;
      View hfBaseHead = ViewBindings.findChildViewById(rootView, id);
      if (hfBaseHead == null) {
        break missingId;
      }
      // The nested bind checks the header's own views and may throw for one of them before this
      // binding exists.
      HfBaseActivityTitleBinding binding_hfBaseHead = HfBaseActivityTitleBinding.bind(hfBaseHead);

      return new BabyMonthBinding((LinearLayout) rootView, babyMonthListView, binding_hfBaseHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
