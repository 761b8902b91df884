/*
 * Binds the views of the activity_social_classroom_list layout, rooted in a RelativeLayout, to
 * eight typed fields, several of them types from the app's own view package and from
 * SmartRefreshLayout. inflate creates the tree and passes it to bind, which checks each ID in a
 * fixed order. bind builds the binding only when all eight are present and otherwise throws a
 * NullPointerException naming the first missing ID. The fields never change after construction.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;
import cn.velvodex.view.dropdownmenu.DropDownMenu;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySocialClassroomListBinding implements ViewBinding {
  /**
   * Returned by getRoot; not public, unlike the child views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final EditText hfSearchListFilterEdit;

  @NonNull
  public final ImageView ivSeach;

  /**
   * Held as a plain View, so any view type under ll_no_data passes bind, and callers that need a
   * more specific API must cast it themselves.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final MyListView lvSocialClass;

  @NonNull
  public final RelativeLayout mFilterContentView;

  /**
   * Typed as SmartRefreshLayout from the com.scwang library, so the layout must use that exact
   * class, or a subclass of it, for this ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSocialClassSeach;

  private ActivitySocialClassroomListBinding(@NonNull RelativeLayout rootView,
      @NonNull DropDownMenu dropDownMenu, @NonNull EditText hfSearchListFilterEdit,
      @NonNull ImageView ivSeach, @NonNull View llNoData, @NonNull MyListView lvSocialClass,
      @NonNull RelativeLayout mFilterContentView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlSocialClassSeach) {
    this.rootView = rootView;
    this.dropDownMenu = dropDownMenu;
    this.hfSearchListFilterEdit = hfSearchListFilterEdit;
    this.ivSeach = ivSeach;
    this.llNoData = llNoData;
    this.lvSocialClass = lvSocialClass;
    this.mFilterContentView = mFilterContentView;
    this.refreshLayout = refreshLayout;
    this.rlSocialClassSeach = rlSocialClassSeach;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialClassroomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialClassroomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned view is the layout root; the optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_social_classroom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialClassroomListBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the error message names the ID
    // that failed.
    int id;
    // Exits at the first absent view; for example, if dropDownMenu is found but
    // hf_search_list_filter_edit is not, id is left at R.id.hf_search_list_filter_edit.
    missingId: {
      id = R.id.dropDownMenu;
      DropDownMenu dropDownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenu == null) {
        break missingId;
      }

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
      View llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.lv_social_class;
      MyListView lvSocialClass = ViewBindings.findChildViewById(rootView, id);
      if (lvSocialClass == null) {
        break missingId;
      }

      id = R.id.mFilterContentView;
      RelativeLayout mFilterContentView = ViewBindings.findChildViewById(rootView, id);
      if (mFilterContentView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_social_class_seach;
      RelativeLayout rlSocialClassSeach = ViewBindings.findChildViewById(rootView, id);
      if (rlSocialClassSeach == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivitySocialClassroomListBinding((RelativeLayout) rootView, dropDownMenu,
          hfSearchListFilterEdit, ivSeach, llNoData, lvSocialClass, mFilterContentView,
          refreshLayout, rlSocialClassSeach);
    }
    // Converts the failed ID to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
