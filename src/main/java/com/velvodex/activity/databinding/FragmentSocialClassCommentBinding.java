/*
 * Binds the class-comment layout, a LinearLayout root holding a FlowLayout, a TextView, a
 * SmartRefreshLayout, a MyListView, another LinearLayout, a plain View and two included layouts.
 * bind walks the ids in a fixed order and turns the two included layouts into bindings of their
 * own as it goes. It builds the holder only when every lookup succeeds. The inflate overloads only
 * produce the view tree and hand it to bind.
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

import cn.velvodex.view.FlowLayout;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSocialClassCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowlayout;

  /**
   * Held as the included layout's own binding rather than as a View; its root is the view found
   * under R.id.ll_load_fail.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  /**
   * Kept as a plain View, unlike llLoadFail and llLoading, so it gives no typed access to its
   * children.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llOrderList;

  @NonNull
  public final MyListView lvClassComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvRanking;

  private FragmentSocialClassCommentBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowlayout, @NonNull LayoutLoadFailBinding llLoadFail,
      @NonNull LayoutLoadingBinding llLoading, @NonNull View llNoData,
      @NonNull LinearLayout llOrderList, @NonNull MyListView lvClassComment,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.flowlayout = flowlayout;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llOrderList = llOrderList;
    this.lvClassComment = lvClassComment;
    this.refreshLayout = refreshLayout;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialClassCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialClassCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the XML. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_social_class_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialClassCommentBinding bind(@NonNull View rootView) {
    int id;
    // The order decides the error. If both flowlayout and tv_ranking are absent, id still holds
    // R.id.flowlayout at the break, so only that name is reported.
    missingId: {
      id = R.id.flowlayout;
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for a child missing inside the
      // included layout, before the later ids here are checked.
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

      id = R.id.lv_class_comment;
      MyListView lvClassComment = ViewBindings.findChildViewById(rootView, id);
      if (lvClassComment == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new FragmentSocialClassCommentBinding((LinearLayout) rootView, flowlayout,
          binding_llLoadFail, binding_llLoading, llNoData, llOrderList, lvClassComment,
          refreshLayout, tvRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
