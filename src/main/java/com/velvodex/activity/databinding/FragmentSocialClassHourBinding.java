/*
 * Binds the class-hour layout, a LinearLayout root holding a MyListView, a SmartRefreshLayout, a
 * second LinearLayout, a plain View and two included layouts. bind resolves the ids in field order
 * and wraps each included root in LayoutLoadFailBinding or LayoutLoadingBinding. It returns the
 * holder only when all six lookups succeed; the inflate overloads just build the tree and call
 * bind.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSocialClassHourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  /**
   * A plain View, unlike llLoadFail and llLoading, so callers get no typed access to its children.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llOrderList;

  @NonNull
  public final MyListView lvClassHour;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentSocialClassHourBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LayoutLoadingBinding llLoading,
      @NonNull View llNoData, @NonNull LinearLayout llOrderList,
      @NonNull MyListView lvClassHour, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llOrderList = llOrderList;
    this.lvClassHour = lvClassHour;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialClassHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialClassHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and is done by hand, so the parent's layout params still apply. A null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_social_class_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialClassHourBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the last id tried. With ll_loading missing, the message becomes the
    // fixed prefix plus that id's full resource name from getResourceName.
    missingId: {
      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // Wraps the found root in the included layout's binding, which checks that layout's own
      // children and may throw before ll_loading is looked up.
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the given view is not a LinearLayout,
      // since nothing here checks its type first.
      return new FragmentSocialClassHourBinding((LinearLayout) rootView, binding_llLoadFail,
          binding_llLoading, llNoData, llOrderList, lvClassHour, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
