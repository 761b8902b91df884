/*
 * Binds the my_school screen: a RelativeLayout root holding two ImageViews, a RelativeLayout, two
 * plain Views, a LinearLayout, a ScrollListView2 and two included layouts. bind resolves nine ids
 * in a fixed order. For ll_load_fail and ll_loading, it finds the included root and wraps it in
 * its own binding class, so callers reach those children through llLoadFail and llLoading. The
 * first id not found ends the search and is reported in a NullPointerException.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.ScrollListView2;

import com.velvodex.activity.R;

public final class MySchoolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView createSchoolImgIcon;

  @NonNull
  public final RelativeLayout joinNewSchoolRl;

  @NonNull
  public final View joinSchoolLine;

  /**
   * This field is a nested binding rather than a View. Its root is the view found under
   * ll_load_fail, and it is built by LayoutLoadFailBinding.bind during this class's bind.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  /**
   * Only a plain View is kept for ll_no_data, so no nested binding is made for it, unlike
   * llLoadFail and llLoading.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llSelectSchool;

  @NonNull
  public final ImageView mySchoolImgIcon;

  @NonNull
  public final ScrollListView2 mySchoolListView;

  private MySchoolBinding(@NonNull RelativeLayout rootView, @NonNull ImageView createSchoolImgIcon,
      @NonNull RelativeLayout joinNewSchoolRl, @NonNull View joinSchoolLine,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LayoutLoadingBinding llLoading,
      @NonNull View llNoData, @NonNull LinearLayout llSelectSchool,
      @NonNull ImageView mySchoolImgIcon, @NonNull ScrollListView2 mySchoolListView) {
    this.rootView = rootView;
    this.createSchoolImgIcon = createSchoolImgIcon;
    this.joinNewSchoolRl = joinNewSchoolRl;
    this.joinSchoolLine = joinSchoolLine;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llSelectSchool = llSelectSchool;
    this.mySchoolImgIcon = mySchoolImgIcon;
    this.mySchoolListView = mySchoolListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the view. The addView below
    // does that on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySchoolBinding bind(@NonNull View rootView) {
    // id holds the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.create_school_img_icon;
      ImageView createSchoolImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (createSchoolImgIcon == null) {
        break missingId;
      }

      id = R.id.join_new_school_rl;
      RelativeLayout joinNewSchoolRl = ViewBindings.findChildViewById(rootView, id);
      if (joinNewSchoolRl == null) {
        break missingId;
      }

      id = R.id.join_school_line;
      View joinSchoolLine = ViewBindings.findChildViewById(rootView, id);
      if (joinSchoolLine == null) {
        break missingId;
      }

      id = R.id.ll_load_fail;
      // The included layout's root is fetched as a plain View first. That way the null check
      // reports this screen's id before the nested binding receives the view.
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // The nested bind runs before ll_loading and the later ids are searched. Any failure it
      // raises for its own children therefore surfaces ahead of a missing view later in this list.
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

      id = R.id.ll_select_school;
      LinearLayout llSelectSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSchool == null) {
        break missingId;
      }

      id = R.id.my_school_img_icon;
      ImageView mySchoolImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (mySchoolImgIcon == null) {
        break missingId;
      }

      id = R.id.my_school_listView;
      ScrollListView2 mySchoolListView = ViewBindings.findChildViewById(rootView, id);
      if (mySchoolListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. The nested
      // bindings, not the raw included roots, are what get stored.
      return new MySchoolBinding((RelativeLayout) rootView, createSchoolImgIcon, joinNewSchoolRl,
          joinSchoolLine, binding_llLoadFail, binding_llLoading, llNoData, llSelectSchool,
          mySchoolImgIcon, mySchoolListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
