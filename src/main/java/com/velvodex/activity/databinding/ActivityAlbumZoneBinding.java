/*
 * Inflates or wraps the activity_album_zone layout and exposes its LinearLayout root plus fifteen
 * required children as final fields. These are seven TextViews, three RelativeLayouts, two
 * LinearLayouts, a sticky-header grid, a SmartRefreshLayout and a plain View. The inflate
 * overloads create the tree and delegate to bind. bind looks up each id in field order, wrapping
 * nothing further. It returns an instance only once all fifteen are present and otherwise throws
 * NullPointerException naming the first id it could not resolve.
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

import cn.velvodex.view.StickyGirdHeaders.StickyGridHeadersGridView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAlbumZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView reference, so only TextView and View methods are usable without a cast.
   */
  @NonNull
  public final TextView btnRightLh;

  @NonNull
  public final LinearLayout bvBackLh;

  @NonNull
  public final RelativeLayout hlHeadAr;

  @NonNull
  public final RelativeLayout idChooseDir;

  /**
   * The layout must place this grid class, or a subclass, at id_gridView, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final StickyGridHeadersGridView idGridView;

  @NonNull
  public final TextView idTotalCount;

  @NonNull
  public final RelativeLayout layoutToolbarAr;

  /**
   * Typed only as View, so callers work through generic View calls such as setVisibility.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llRightLh;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library, reached directly through this
   * field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView selectPicCounts;

  @NonNull
  public final TextView tvAlbumAr;

  @NonNull
  public final TextView tvPreviewAr;

  @NonNull
  public final TextView tvTitleLh;

  @NonNull
  public final TextView tvTitleVb;

  /**
   * Private, so instances come only from bind, which calls this after every child has been found.
   */
  private ActivityAlbumZoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRightLh,
      @NonNull LinearLayout bvBackLh, @NonNull RelativeLayout hlHeadAr,
      @NonNull RelativeLayout idChooseDir, @NonNull StickyGridHeadersGridView idGridView,
      @NonNull TextView idTotalCount, @NonNull RelativeLayout layoutToolbarAr,
      @NonNull View llNoData, @NonNull LinearLayout llRightLh,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView selectPicCounts,
      @NonNull TextView tvAlbumAr, @NonNull TextView tvPreviewAr, @NonNull TextView tvTitleLh,
      @NonNull TextView tvTitleVb) {
    this.rootView = rootView;
    this.btnRightLh = btnRightLh;
    this.bvBackLh = bvBackLh;
    this.hlHeadAr = hlHeadAr;
    this.idChooseDir = idChooseDir;
    this.idGridView = idGridView;
    this.idTotalCount = idTotalCount;
    this.layoutToolbarAr = layoutToolbarAr;
    this.llNoData = llNoData;
    this.llRightLh = llRightLh;
    this.refreshLayout = refreshLayout;
    this.selectPicCounts = selectPicCounts;
    this.tvAlbumAr = tvAlbumAr;
    this.tvPreviewAr = tvPreviewAr;
    this.tvTitleLh = tvTitleLh;
    this.tvTitleVb = tvTitleVb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params until it joins a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does so only on request and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumZoneBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break from any check leaves the id of the view that
    // was missing, for example tv_preview_ar if only that one is absent.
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

      id = R.id.id_choose_dir;
      RelativeLayout idChooseDir = ViewBindings.findChildViewById(rootView, id);
      if (idChooseDir == null) {
        break missingId;
      }

      id = R.id.id_gridView;
      // findChildViewById is generic, so a view of another class at this id fails with
      // ClassCastException on assignment instead of being reported as missing.
      StickyGridHeadersGridView idGridView = ViewBindings.findChildViewById(rootView, id);
      if (idGridView == null) {
        break missingId;
      }

      id = R.id.id_total_count;
      TextView idTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (idTotalCount == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_ar;
      RelativeLayout layoutToolbarAr = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarAr == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      View llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_right_lh;
      LinearLayout llRightLh = ViewBindings.findChildViewById(rootView, id);
      if (llRightLh == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Order matters for the message: if refreshLayout and select_pic_counts are both missing,
      // only refreshLayout is reported.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.select_pic_counts;
      TextView selectPicCounts = ViewBindings.findChildViewById(rootView, id);
      if (selectPicCounts == null) {
        break missingId;
      }

      id = R.id.tv_album_ar;
      TextView tvAlbumAr = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumAr == null) {
        break missingId;
      }

      id = R.id.tv_preview_ar;
      TextView tvPreviewAr = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewAr == null) {
        break missingId;
      }

      id = R.id.tv_title_lh;
      TextView tvTitleLh = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLh == null) {
        break missingId;
      }

      id = R.id.tv_title_vb;
      TextView tvTitleVb = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVb == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one.
      return new ActivityAlbumZoneBinding((LinearLayout) rootView, btnRightLh, bvBackLh, hlHeadAr,
          idChooseDir, idGridView, idTotalCount, layoutToolbarAr, llNoData, llRightLh, refreshLayout,
          selectPicCounts, tvAlbumAr, tvPreviewAr, tvTitleLh, tvTitleVb);
    }
    // The qualified package:type/name string identifies the missing view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
