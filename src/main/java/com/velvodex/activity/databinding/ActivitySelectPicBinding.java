/*
 * Binds the activity_select_pic layout, which has a RelativeLayout root, to six typed fields: five
 * child views found by id, plus rlStatus, which is the root itself. Both inflate overloads inflate
 * the layout and delegate to bind. bind resolves the views in field order and throws, naming the
 * first absent id, rather than returning a binding with a gap.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivitySelectPicBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; the same object is also stored in rlStatus.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bvBackLh;

  @NonNull
  public final RelativeLayout hlHeadAr;

  @NonNull
  public final GridView idGridView;

  @NonNull
  public final ImageView imagePull;

  /**
   * Not a child lookup: bind assigns the root view to this field, so rlStatus and getRoot refer to
   * one RelativeLayout and no missing-view check covers it.
   */
  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView tvTitleLh;

  private ActivitySelectPicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bvBackLh, @NonNull RelativeLayout hlHeadAr,
      @NonNull GridView idGridView, @NonNull ImageView imagePull,
      @NonNull RelativeLayout rlStatus, @NonNull TextView tvTitleLh) {
    this.rootView = rootView;
    this.bvBackLh = bvBackLh;
    this.hlHeadAr = hlHeadAr;
    this.idGridView = idGridView;
    this.imagePull = imagePull;
    this.rlStatus = rlStatus;
    this.tvTitleLh = tvTitleLh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done below so that bind searches the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_select_pic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run bv_back_lh, hl_head_ar, id_gridView, image_pull, then tv_title_lh, stopping at
    // the first null. For example, if hl_head_ar and image_pull are both absent, only hl_head_ar
    // is reported.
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

      id = R.id.id_gridView;
      GridView idGridView = ViewBindings.findChildViewById(rootView, id);
      if (idGridView == null) {
        break missingId;
      }

      id = R.id.image_pull;
      ImageView imagePull = ViewBindings.findChildViewById(rootView, id);
      if (imagePull == null) {
        break missingId;
      }

      // The root itself is taken as rlStatus. This cast runs before tv_title_lh is checked, so a
      // root that is not a RelativeLayout throws ClassCastException even when tv_title_lh is also
      // missing.
      RelativeLayout rlStatus = (RelativeLayout) rootView;

      id = R.id.tv_title_lh;
      TextView tvTitleLh = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLh == null) {
        break missingId;
      }

      return new ActivitySelectPicBinding((RelativeLayout) rootView, bvBackLh, hlHeadAr, idGridView,
          imagePull, rlStatus, tvTitleLh);
    }
    // Names the failing id through its resource name instead of returning a binding with a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
