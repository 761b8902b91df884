/*
 * Wraps one cp_activity_city_list layout, whose root is a LinearLayout, and exposes ten of its
 * child views as final fields: header parts, two ListViews, a SideLetterBar and several text
 * views. inflate creates the layout and passes its root to bind, and bind can also take a root
 * inflated elsewhere. bind looks up each id in the order the fields are declared and constructs
 * the object only when all ten are present. The first absent id ends the search and is reported in
 * a NullPointerException carrying its resource name.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.citypicker.view.SideLetterBar;

import com.velvodex.activity.R;

public final class CpActivityCityListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRightLh;

  @NonNull
  public final LinearLayout bvBackLh;

  @NonNull
  public final RelativeLayout hlHeadAr;

  /**
   * This and listviewSearchResult are two separate required lists; the binding keeps both and does
   * not choose which one is shown.
   */
  @NonNull
  public final ListView listviewAllCity;

  @NonNull
  public final ListView listviewSearchResult;

  @NonNull
  public final LinearLayout llRightLh;

  @NonNull
  public final TextView selectPicCounts;

  /**
   * Typed as the project's SideLetterBar; a view of any other class under side_letter_bar fails
   * with a ClassCastException at the lookup's assignment, not with the missing-view message.
   */
  @NonNull
  public final SideLetterBar sideLetterBar;

  @NonNull
  public final TextView tvLetterOverlay;

  @NonNull
  public final TextView tvTitleLh;

  /**
   * Private, so every instance comes from bind with all ten children already checked non-null.
   */
  private CpActivityCityListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRightLh,
      @NonNull LinearLayout bvBackLh, @NonNull RelativeLayout hlHeadAr,
      @NonNull ListView listviewAllCity, @NonNull ListView listviewSearchResult,
      @NonNull LinearLayout llRightLh, @NonNull TextView selectPicCounts,
      @NonNull SideLetterBar sideLetterBar, @NonNull TextView tvLetterOverlay,
      @NonNull TextView tvTitleLh) {
    this.rootView = rootView;
    this.btnRightLh = btnRightLh;
    this.bvBackLh = bvBackLh;
    this.hlHeadAr = hlHeadAr;
    this.listviewAllCity = listviewAllCity;
    this.listviewSearchResult = listviewSearchResult;
    this.llRightLh = llRightLh;
    this.selectPicCounts = selectPicCounts;
    this.sideLetterBar = sideLetterBar;
    this.tvLetterOverlay = tvLetterOverlay;
    this.tvTitleLh = tvTitleLh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attachment is left to addView below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.cp_activity_city_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if btn_right_lh, bv_back_lh and hl_head_ar are found but listview_all_city is
   * not, id equals R.id.listview_all_city at the break, the six later ids are never searched, and
   * the exception names listview_all_city.
   */
  @NonNull
  public static CpActivityCityListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_right_lh;
      TextView btnRightLh = ViewBindings.findChildViewById(rootView, id);
      if (btnRightLh == null) {
        break missingId;
      }

      id = R.id.bv_back_lh;
      LinearLayout bvBackLh = ViewBindings.findChildViewById(rootView, id);
      if (bvBackLh == null) {
        break missingId;
      }

      id = R.id.hl_head_ar;
      RelativeLayout hlHeadAr = ViewBindings.findChildViewById(rootView, id);
      if (hlHeadAr == null) {
        break missingId;
      }

      id = R.id.listview_all_city;
      ListView listviewAllCity = ViewBindings.findChildViewById(rootView, id);
      if (listviewAllCity == null) {
        break missingId;
      }

      id = R.id.listview_search_result;
      ListView listviewSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (listviewSearchResult == null) {
        break missingId;
      }

      id = R.id.ll_right_lh;
      LinearLayout llRightLh = ViewBindings.findChildViewById(rootView, id);
      if (llRightLh == null) {
        break missingId;
      }

      id = R.id.select_pic_counts;
      TextView selectPicCounts = ViewBindings.findChildViewById(rootView, id);
      if (selectPicCounts == null) {
        break missingId;
      }

      id = R.id.side_letter_bar;
      SideLetterBar sideLetterBar = ViewBindings.findChildViewById(rootView, id);
      if (sideLetterBar == null) {
        break missingId;
      }

      id = R.id.tv_letter_overlay;
      TextView tvLetterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterOverlay == null) {
        break missingId;
      }

      id = R.id.tv_title_lh;
      TextView tvTitleLh = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLh == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; swapping two views of the same
      // type, such as the two ListViews, would still compile.
      return new CpActivityCityListBinding((LinearLayout) rootView, btnRightLh, bvBackLh, hlHeadAr,
          listviewAllCity, listviewSearchResult, llRightLh, selectPicCounts, sideLetterBar,
          tvLetterOverlay, tvTitleLh);
    }
    // getResourceName expands the id kept at the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
