/*
 * Holds typed references to the views of the photo selection layout so callers reach them without
 * their own id lookups. An instance comes from either inflate overload or from bind on a view that
 * is already inflated. Both inflate paths end in bind, which resolves thirteen required children
 * in a fixed order and hands them to the private constructor. Every reference is final, so the set
 * of views cannot change once bind returns. getRoot gives back the RelativeLayout at the top of
 * the layout.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityPhotoSelectBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind stores the same view it searched, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRightLh;

  @NonNull
  public final LinearLayout bvBackLh;

  @NonNull
  public final RelativeLayout hlHeadAr;

  @NonNull
  public final RelativeLayout idChooseDir;

  @NonNull
  public final GridView idGridView;

  @NonNull
  public final TextView idTotalCount;

  @NonNull
  public final RelativeLayout layoutToolbarAr;

  @NonNull
  public final LinearLayout llRightLh;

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
   * Private, so bind is the only caller and every argument has already passed its null check
   * before it lands in a non-null field.
   */
  private ActivityPhotoSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRightLh,
      @NonNull LinearLayout bvBackLh, @NonNull RelativeLayout hlHeadAr,
      @NonNull RelativeLayout idChooseDir, @NonNull GridView idGridView,
      @NonNull TextView idTotalCount, @NonNull RelativeLayout layoutToolbarAr,
      @NonNull LinearLayout llRightLh, @NonNull TextView selectPicCounts,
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
    this.llRightLh = llRightLh;
    this.selectPicCounts = selectPicCounts;
    this.tvAlbumAr = tvAlbumAr;
    this.tvPreviewAr = tvPreviewAr;
    this.tvTitleLh = tvTitleLh;
    this.tvTitleVb = tvTitleVb;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are taken from a container and nothing is
   * attached.
   */
  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or addView below throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always deferred with false because attaching here would make inflate return the parent
    // instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast rather than returning a partly filled binding, since every field is declared
   * non-null.
   */
  @NonNull
  public static ActivityPhotoSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    // id is declared outside the labelled block so it still holds the last id tried when a break
    // skips the return. The label and the String further down can both be called missingId because
    // Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.btn_right_lh;
      // findChildViewById has a generic return type, so a view with this id that is not a TextView
      // fails with ClassCastException on this assignment rather than at the null check.
      TextView btnRightLh = ViewBindings.findChildViewById(rootView, id);
      if (btnRightLh == null) {
        break missingId;
      }

      // Example: if btn_right_lh is found but bv_back_lh is not, id now holds R.id.bv_back_lh and
      // the break skips every later lookup. The exception names bv_back_lh even if views further
      // down are also absent.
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
      GridView idGridView = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException, and only after all thirteen lookups have succeeded.
      return new ActivityPhotoSelectBinding((RelativeLayout) rootView, btnRightLh, bvBackLh,
          hlHeadAr, idChooseDir, idGridView, idTotalCount, layoutToolbarAr, llRightLh,
          selectPicCounts, tvAlbumAr, tvPreviewAr, tvTitleLh, tvTitleVb);
    }
    // Turns the numeric id into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
