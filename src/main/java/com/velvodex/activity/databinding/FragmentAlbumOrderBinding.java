/*
 * Gives typed access to the album order fragment layout: its LinearLayout root and six child
 * views. Both inflate overloads end in bind. bind looks up each required child by id in a fixed
 * order and wraps the two included layouts in their own binding objects. It builds the instance
 * only if every lookup succeeds. The first id not found is reported by resource name in a
 * NullPointerException, so a layout change that drops or renames one of these ids fails when the
 * binding is made.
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

public final class FragmentAlbumOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included load-failure layout, made from the view found under
   * ll_load_fail, not the raw view itself.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  /**
   * Kept as a plain View, so any view type under ll_no_data is accepted.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llOrderList;

  @NonNull
  public final MyListView lvAlbumOrder;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentAlbumOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LayoutLoadingBinding llLoading,
      @NonNull View llNoData, @NonNull LinearLayout llOrderList,
      @NonNull MyListView lvAlbumOrder, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llOrderList = llOrderList;
    this.lvAlbumOrder = lvAlbumOrder;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no parent layout
    // parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the view handed to bind is the
    // inflated layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_album_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumOrderBinding bind(@NonNull View rootView) {
    // id holds the resource id of the first missing view when the block is left early.
    int id;
    // A break out of this block means one lookup returned null, and id still holds that view's
    // resource id. For example, if ll_no_data is absent, the block exits at that check with id
    // equal to R.id.ll_no_data, and the later views are never looked up.
    missingId: {
      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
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

      id = R.id.lv_album_order;
      MyListView lvAlbumOrder = ViewBindings.findChildViewById(rootView, id);
      if (lvAlbumOrder == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new FragmentAlbumOrderBinding((LinearLayout) rootView, binding_llLoadFail,
          binding_llLoading, llNoData, llOrderList, lvAlbumOrder, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
