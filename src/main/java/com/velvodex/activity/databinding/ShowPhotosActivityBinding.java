/*
 * Binds show_photos_activity: a RelativeLayout root with a LinearLayout, a nested RelativeLayout,
 * a custom MutipleTouchViewPager, an ImageView and a TextView, plus rlStatus. bind finds five
 * children by id and assigns rlStatus straight from the root. As a result, rlStatus and getRoot()
 * return the same object.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.new_select_photo.MutipleTouchViewPager;

import com.velvodex.activity.R;

public final class ShowPhotosActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bvBackLh;

  @NonNull
  public final RelativeLayout hlHeadAr;

  @NonNull
  public final MutipleTouchViewPager idViewpager;

  @NonNull
  public final ImageView ivDelPhoto;

  /**
   * Always the same object as rootView, so anything changed through rlStatus, such as padding or
   * visibility, applies to the whole layout root.
   */
  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView tvTitleVb;

  private ShowPhotosActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bvBackLh, @NonNull RelativeLayout hlHeadAr,
      @NonNull MutipleTouchViewPager idViewpager, @NonNull ImageView ivDelPhoto,
      @NonNull RelativeLayout rlStatus, @NonNull TextView tvTitleVb) {
    this.rootView = rootView;
    this.bvBackLh = bvBackLh;
    this.hlHeadAr = hlHeadAr;
    this.idViewpager = idViewpager;
    this.ivDelPhoto = ivDelPhoto;
    this.rlStatus = rlStatus;
    this.tvTitleVb = tvTitleVb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPhotosActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPhotosActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_photos_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowPhotosActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.id_viewpager;
      // Typed as MutipleTouchViewPager from cn.velvodex.view.new_select_photo, so the layout must
      // declare that class, or a subclass, for id_viewpager or the assignment throws
      // ClassCastException.
      MutipleTouchViewPager idViewpager = ViewBindings.findChildViewById(rootView, id);
      if (idViewpager == null) {
        break missingId;
      }

      id = R.id.iv_del_photo;
      ImageView ivDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPhoto == null) {
        break missingId;
      }

      // rl_status is the root layout itself
      RelativeLayout rlStatus = (RelativeLayout) rootView;

      // rlStatus above skips the lookup because findChildViewById searches only the root's
      // children and could never return the root. That step leaves id unchanged, so if tv_title_vb
      // is missing, the message still names tv_title_vb.
      id = R.id.tv_title_vb;
      TextView tvTitleVb = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVb == null) {
        break missingId;
      }

      // The same root is cast twice, once as the binding root and once earlier as rlStatus. Both
      // casts need the root to be a RelativeLayout.
      return new ShowPhotosActivityBinding((RelativeLayout) rootView, bvBackLh, hlHeadAr,
          idViewpager, ivDelPhoto, rlStatus, tvTitleVb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
