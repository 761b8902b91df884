/*
 * Binds the activity_social_class_add_classhour layout, which has a LinearLayout root, to five
 * fields. Two are nested bindings for the load-fail and loading views, one is a plain View, and
 * two are a LinearLayout and a MyListView. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each view by id in order, builds the nested bindings as it goes, and
 * either returns a complete binding or throws, naming the first missing id.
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

public final class ActivitySocialClassAddClasshourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding wrapping the ll_load_fail view, so the inner views of that part are reached
   * through this object.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  /**
   * Stored as a plain View with no nested binding, so bind checks only that ll_no_data exists, not
   * its type or contents.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llOrderList;

  @NonNull
  public final MyListView lvClassHour;

  private ActivitySocialClassAddClasshourBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LayoutLoadingBinding llLoading,
      @NonNull View llNoData, @NonNull LinearLayout llOrderList,
      @NonNull MyListView lvClassHour) {
    this.rootView = rootView;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llOrderList = llOrderList;
    this.lvClassHour = lvClassHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialClassAddClasshourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialClassAddClasshourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so inflate returns the layout root that bind must
    // search; attachment is done below.
    View root = inflater.inflate(R.layout.activity_social_class_add_classhour, parent, false);
    if (attachToParent) {
      // Only with attachToParent true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialClassAddClasshourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run ll_load_fail, ll_loading, ll_no_data, ll_order_list, lv_class_hour and stop at
    // the first null. For example, if ll_no_data and lv_class_hour are both absent, only
    // ll_no_data is named.
    missingId: {
      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // Builds the nested binding immediately, before ll_loading is checked. If
      // LayoutLoadFailBinding.bind throws, that exception leaves this method and the later ids are
      // never examined.
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      // The ll_loading view gets the same treatment: it is wrapped at once, and any exception from
      // LayoutLoadingBinding.bind passes out before ll_no_data is looked up.
      LayoutLoadingBinding binding_llLoading = LayoutLoadingBinding.bind(llLoading);

      id = R.id.ll_no_data;
      View llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_order_list;
      LinearLayout llOrderList = ViewBindings.findChildViewById(rootView, id);
      if (llOrderList == null) {
        break missingId;
      }

      id = R.id.lv_class_hour;
      MyListView lvClassHour = ViewBindings.findChildViewById(rootView, id);
      if (lvClassHour == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup and nested bind succeeded; a root of
      // another type throws ClassCastException here.
      return new ActivitySocialClassAddClasshourBinding((LinearLayout) rootView, binding_llLoadFail,
          binding_llLoading, llNoData, llOrderList, lvClassHour);
    }
    // Names the first missing id through its resource name instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
