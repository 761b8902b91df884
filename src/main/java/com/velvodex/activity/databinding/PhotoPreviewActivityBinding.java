/*
 * Binds the photo_preview_activity layout to eleven typed fields: title and toolbar containers, a
 * back control, a selection checkbox with a count label, a progress bar and a
 * MutipleTouchViewPager. inflate builds the layout without attaching it, adds it to the parent on
 * request, and delegates to bind. bind looks up every required id under the root in a fixed order.
 * If all are found it builds an immutable binding. Otherwise it throws a NullPointerException that
 * names the first absent id, so a layout that lacks any of these views fails at bind time rather
 * than at first use.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.new_select_photo.MutipleTouchViewPager;

import com.velvodex.activity.R;

public final class PhotoPreviewActivityBinding implements ViewBinding {
  /**
   * Root of the preview screen. It must be a LinearLayout, because bind casts to that type without
   * a check.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRightLh;

  @NonNull
  public final LinearLayout bvBackLh;

  @NonNull
  public final CheckBox cbSelectPhoto;

  @NonNull
  public final RelativeLayout hlHeadAr;

  /**
   * Typed as MutipleTouchViewPager, so the view with id_viewpager in the layout must be that class
   * or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final MutipleTouchViewPager idViewpager;

  @NonNull
  public final RelativeLayout layoutToolbarAr;

  @NonNull
  public final LinearLayout llRightLh;

  @NonNull
  public final ProgressBar loadbarphoto;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView selectPicCounts;

  @NonNull
  public final TextView tvTitleVb;

  private PhotoPreviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRightLh, @NonNull LinearLayout bvBackLh, @NonNull CheckBox cbSelectPhoto,
      @NonNull RelativeLayout hlHeadAr, @NonNull MutipleTouchViewPager idViewpager,
      @NonNull RelativeLayout layoutToolbarAr, @NonNull LinearLayout llRightLh,
      @NonNull ProgressBar loadbarphoto, @NonNull RelativeLayout rlTitle,
      @NonNull TextView selectPicCounts, @NonNull TextView tvTitleVb) {
    this.rootView = rootView;
    this.btnRightLh = btnRightLh;
    this.bvBackLh = bvBackLh;
    this.cbSelectPhoto = cbSelectPhoto;
    this.hlHeadAr = hlHeadAr;
    this.idViewpager = idViewpager;
    this.layoutToolbarAr = layoutToolbarAr;
    this.llRightLh = llRightLh;
    this.loadbarphoto = loadbarphoto;
    this.rlTitle = rlTitle;
    this.selectPicCounts = selectPicCounts;
    this.tvTitleVb = tvTitleVb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no container, for example when setting an activity's content
   * view. The result is unparented.
   */
  @NonNull
  public static PhotoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root for bind to search.
    // The parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.photo_preview_activity, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order the fields are declared. For example, if the checkbox with
    // cb_select_photo is absent, the block exits at the third check with id equal to
    // R.id.cb_select_photo, and the eight later views are never searched.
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

      id = R.id.cb_select_photo;
      CheckBox cbSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectPhoto == null) {
        break missingId;
      }

      id = R.id.hl_head_ar;
      RelativeLayout hlHeadAr = ViewBindings.findChildViewById(rootView, id);
      if (hlHeadAr == null) {
        break missingId;
      }

      id = R.id.id_viewpager;
      MutipleTouchViewPager idViewpager = ViewBindings.findChildViewById(rootView, id);
      if (idViewpager == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_ar;
      RelativeLayout layoutToolbarAr = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarAr == null) {
        break missingId;
      }

      id = R.id.ll_right_lh;
      LinearLayout llRightLh = ViewBindings.findChildViewById(rootView, id);
      if (llRightLh == null) {
        break missingId;
      }

      id = R.id.loadbarphoto;
      ProgressBar loadbarphoto = ViewBindings.findChildViewById(rootView, id);
      if (loadbarphoto == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.select_pic_counts;
      TextView selectPicCounts = ViewBindings.findChildViewById(rootView, id);
      if (selectPicCounts == null) {
        break missingId;
      }

      id = R.id.tv_title_vb;
      TextView tvTitleVb = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVb == null) {
        break missingId;
      }

      // Only reached once all eleven lookups are non-null, which is what lets every field carry
      // NonNull.
      return new PhotoPreviewActivityBinding((LinearLayout) rootView, btnRightLh, bvBackLh,
          cbSelectPhoto, hlHeadAr, idViewpager, layoutToolbarAr, llRightLh, loadbarphoto, rlTitle,
          selectPicCounts, tvTitleVb);
    }
    // Runs only after a break, so id holds the id of the first missing view. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
