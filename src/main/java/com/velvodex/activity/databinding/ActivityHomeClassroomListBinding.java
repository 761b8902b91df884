/*
 * Gives typed access to the nine views of the activity_home_classroom_list layout. The layout has
 * a RelativeLayout root and includes a search field, a list, a refresh container and a no-data
 * view. The inflate overloads build the tree and delegate to bind. bind looks up each ID in a
 * fixed order and builds the instance through the private constructor only when every lookup
 * succeeds. A missing view stops construction with an exception that names its resource ID, so
 * callers never see a null field.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityHomeClassroomListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText hfSearchListFilterEdit;

  @NonNull
  public final ImageView ivSeach;

  @NonNull
  public final View llNoData;

  @NonNull
  public final MyListView lvHomeClass;

  @NonNull
  public final RelativeLayout mFilterContentView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlHomeClassSeach;

  @NonNull
  public final TextView tvAll;

  /**
   * Private, so bind is the only way to construct this class, and bind passes only non-null views.
   */
  private ActivityHomeClassroomListBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText hfSearchListFilterEdit, @NonNull ImageView ivSeach,
      @NonNull View llNoData, @NonNull MyListView lvHomeClass,
      @NonNull RelativeLayout mFilterContentView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlHomeClassSeach,
      @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.hfSearchListFilterEdit = hfSearchListFilterEdit;
    this.ivSeach = ivSeach;
    this.llNoData = llNoData;
    this.lvHomeClass = lvHomeClass;
    this.mFilterContentView = mFilterContentView;
    this.refreshLayout = refreshLayout;
    this.rlAll = rlAll;
    this.rlHomeClassSeach = rlHomeClassSeach;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeClassroomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a tree that is not attached to any parent, as when the root becomes an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeClassroomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can produce matching layout params.
    // Attaching happens separately, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_home_classroom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeClassroomListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // IDs are checked in the order below, so if both iv_seach and tv_all are absent, only
      // iv_seach is reported.
      id = R.id.hf_search_list_filter_edit;
      EditText hfSearchListFilterEdit = ViewBindings.findChildViewById(rootView, id);
      if (hfSearchListFilterEdit == null) {
        break missingId;
      }

      id = R.id.iv_seach;
      ImageView ivSeach = ViewBindings.findChildViewById(rootView, id);
      if (ivSeach == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      // Held as a plain View, so the lookup accepts any view type for ll_no_data.
      View llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.lv_home_class;
      MyListView lvHomeClass = ViewBindings.findChildViewById(rootView, id);
      if (lvHomeClass == null) {
        break missingId;
      }

      id = R.id.mFilterContentView;
      RelativeLayout mFilterContentView = ViewBindings.findChildViewById(rootView, id);
      if (mFilterContentView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refresh container is a SmartRefreshLayout from the smartrefresh library; the lookup
      // result is typed to that class.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_home_class_seach;
      RelativeLayout rlHomeClassSeach = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeClassSeach == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // Casting to RelativeLayout means the layout's top-level element must stay a RelativeLayout,
      // or ClassCastException is thrown.
      return new ActivityHomeClassroomListBinding((RelativeLayout) rootView, hfSearchListFilterEdit,
          ivSeach, llNoData, lvHomeClass, mFilterContentView, refreshLayout, rlAll,
          rlHomeClassSeach, tvAll);
    }
    // Turns the numeric ID left by the failing step into its resource name of the form
    // package:id/entry, so the message shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
