/*
 * Binds the fragment_home_class_hour layout: a root LinearLayout and eight child fields, including
 * a list, a SmartRefreshLayout and a total-hours TextView. The two included layouts are found by
 * id and wrapped at once in LayoutLoadFailBinding and LayoutLoadingBinding. ll_no_data and
 * v_class_hour are kept as plain views. inflate creates the tree and passes its root to bind. bind
 * returns the binding only when every id is found; otherwise it throws, naming the first missing
 * one.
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

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeClassHourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included layout; its inner views are reached through this object.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  /**
   * Typed only as View; using any subclass methods requires a cast.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llOrderList;

  @NonNull
  public final MyListView lvClassHour;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTotalHour;

  /**
   * Also a plain View; bind only checks that it exists.
   */
  @NonNull
  public final View vClassHour;

  /**
   * Private and called only from bind. Several parameters share the View type, so the argument
   * order at the call must follow this list.
   */
  private FragmentHomeClassHourBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LayoutLoadingBinding llLoading,
      @NonNull View llNoData, @NonNull LinearLayout llOrderList, @NonNull MyListView lvClassHour,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTotalHour,
      @NonNull View vClassHour) {
    this.rootView = rootView;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llOrderList = llOrderList;
    this.lvClassHour = lvClassHour;
    this.refreshLayout = refreshLayout;
    this.tvTotalHour = tvTotalHour;
    this.vClassHour = vClassHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeClassHourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeClassHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent is, so the returned view is the layout
    // root; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_home_class_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeClassHourBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id and then searches, so the error names the first absent view in this order.
    // For example, with the two included layouts present but ll_no_data missing, the exception
    // names ll_no_data.
    missingId: {
      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // Wraps the included view immediately, before later lookups; the nested binding is built
      // even if a later id fails.
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      // Same as above for ll_loading: the included view is replaced by its binding for the
      // constructor call.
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

      id = R.id.tv_total_hour;
      TextView tvTotalHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHour == null) {
        break missingId;
      }

      id = R.id.v_class_hour;
      View vClassHour = ViewBindings.findChildViewById(rootView, id);
      if (vClassHour == null) {
        break missingId;
      }

      // Passes the nested bindings in place of the included views. The root is cast to
      // LinearLayout, which fails here if the layout root is another type.
      return new FragmentHomeClassHourBinding((LinearLayout) rootView, binding_llLoadFail,
          binding_llLoading, llNoData, llOrderList, lvClassHour, refreshLayout, tvTotalHour,
          vClassHour);
    }
    // Converts the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
