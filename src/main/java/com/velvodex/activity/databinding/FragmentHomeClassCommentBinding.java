/*
 * Binds the fragment_home_class_comment layout: a root RelativeLayout and eleven child fields. The
 * children include a list, a rating bar, a SmartRefreshLayout and several linear layouts. Two of
 * the children are included layouts. For each of these, bind finds the included view and
 * immediately wraps it with LayoutLoadFailBinding or LayoutLoadingBinding, storing the nested
 * binding rather than the raw view. The ll_no_data view is kept as a plain View. If any required
 * id is missing, bind throws, naming the first one not found.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;
import cn.velvodex.view.ratingbar.RotationRatingBar;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeClassCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llComment;

  /**
   * A nested binding rather than a view; the included layout's own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  /**
   * Typed only as View, so callers need a cast to use anything beyond the View API.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llOrderList;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llayoutSignUp;

  @NonNull
  public final MyListView lvClassComment;

  @NonNull
  public final RotationRatingBar rbScore;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvRanking;

  /**
   * Private and filled only by bind, which passes the nested bindings, not the included views
   * themselves.
   */
  private FragmentHomeClassCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llComment, @NonNull LayoutLoadFailBinding llLoadFail,
      @NonNull LayoutLoadingBinding llLoading, @NonNull View llNoData,
      @NonNull LinearLayout llOrderList, @NonNull LinearLayout llScore,
      @NonNull LinearLayout llayoutSignUp, @NonNull MyListView lvClassComment,
      @NonNull RotationRatingBar rbScore, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.llComment = llComment;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llOrderList = llOrderList;
    this.llScore = llScore;
    this.llayoutSignUp = llayoutSignUp;
    this.lvClassComment = lvClassComment;
    this.rbScore = rbScore;
    this.refreshLayout = refreshLayout;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeClassCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeClassCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself when asked, so the return value is
    // always the layout root.
    View root = inflater.inflate(R.layout.fragment_home_class_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeClassCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, with id set before each search. The exception therefore names
    // the first absent view. For example, if ll_comment exists but ll_load_fail does not, the
    // message names ll_load_fail and nothing is wrapped.
    missingId: {
      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // Wraps the included view right after it is found, before the remaining lookups. Its nested
      // binding is therefore built even if a later lookup fails.
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      // Same pattern as ll_load_fail: the found view is replaced by its own binding for the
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

      id = R.id.ll_score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.llayout_sign_up;
      LinearLayout llayoutSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llayoutSignUp == null) {
        break missingId;
      }

      id = R.id.lv_class_comment;
      MyListView lvClassComment = ViewBindings.findChildViewById(rootView, id);
      if (lvClassComment == null) {
        break missingId;
      }

      id = R.id.rb_score;
      RotationRatingBar rbScore = ViewBindings.findChildViewById(rootView, id);
      if (rbScore == null) {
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

      // Passes the two nested bindings where the view fields would otherwise be. The root is cast
      // to RelativeLayout, so a root of another type fails here with ClassCastException.
      return new FragmentHomeClassCommentBinding((RelativeLayout) rootView, llComment,
          binding_llLoadFail, binding_llLoading, llNoData, llOrderList, llScore, llayoutSignUp,
          lvClassComment, rbScore, refreshLayout, tvRanking);
    }
    // Converts the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
