/*
 * Binds the views of the activity_album_zone_preview layout to typed final fields so a screen can
 * reach them without repeated lookups. Both inflate overloads end in bind, and so does a caller
 * that passes an already inflated root. bind looks up each of the ten required child views and
 * only then calls the private constructor. A binding therefore never holds a null view: an absent
 * ID ends in a NullPointerException naming it, and a root that is not a LinearLayout fails the
 * cast.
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

public final class ActivityAlbumZonePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bvBackLh;

  @NonNull
  public final CheckBox cbSelectPhoto;

  @NonNull
  public final RelativeLayout hlHeadAr;

  /**
   * Must be a MutipleTouchViewPager or a subclass in the layout, because the lookup in bind is
   * unchecked; a mismatch there becomes a ClassCastException, not a missing-view error.
   */
  @NonNull
  public final MutipleTouchViewPager idViewpager;

  @NonNull
  public final RelativeLayout layoutToolbarAr;

  @NonNull
  public final ProgressBar loadbarphoto;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvPreviewAr;

  @NonNull
  public final TextView tvTitleLh;

  @NonNull
  public final TextView tvTitleVb;

  /**
   * Private so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityAlbumZonePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bvBackLh, @NonNull CheckBox cbSelectPhoto,
      @NonNull RelativeLayout hlHeadAr, @NonNull MutipleTouchViewPager idViewpager,
      @NonNull RelativeLayout layoutToolbarAr, @NonNull ProgressBar loadbarphoto,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvPreviewAr, @NonNull TextView tvTitleLh,
      @NonNull TextView tvTitleVb) {
    this.rootView = rootView;
    this.bvBackLh = bvBackLh;
    this.cbSelectPhoto = cbSelectPhoto;
    this.hlHeadAr = hlHeadAr;
    this.idViewpager = idViewpager;
    this.layoutToolbarAr = layoutToolbarAr;
    this.loadbarphoto = loadbarphoto;
    this.rlTitle = rlTitle;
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
  public static ActivityAlbumZonePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout params have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumZonePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root rather than parent, which bind
    // needs. A non-null parent still supplies layout params, and attachment is done below by hand.
    View root = inflater.inflate(R.layout.activity_album_zone_preview, parent, false);
    // Passing true requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumZonePreviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several IDs are absent the exception names the
      // earliest; with cb_select_photo and rl_title both missing, the message names
      // cb_select_photo.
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

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityAlbumZonePreviewBinding((LinearLayout) rootView, bvBackLh, cbSelectPhoto,
          hlHeadAr, idViewpager, layoutToolbarAr, loadbarphoto, rlTitle, tvPreviewAr, tvTitleLh,
          tvTitleVb);
    }
    // id still holds the ID whose lookup failed, so the message shows that view's resource name
    // instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
