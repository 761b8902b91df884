/*
 * Holds typed references to the ten required views of the popup_class_praise layout, whose root is
 * a LinearLayout. A caller either inflates the layout with one of the two inflate methods or
 * passes an already-inflated root to bind. Both paths end in bind, which looks up each required id
 * in a fixed order. It then either builds the binding or throws a NullPointerException naming the
 * first id it could not find. Every field is final and set once, in the private constructor.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class PopupClassPraiseBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and exposed only through getRoot. bind casts the passed
   * root to LinearLayout, so a layout whose top element is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant found under the id whose name it mirrors in camel case,
   * here class_social_item_dismiss. None of these fields is null once bind returns.
   */
  @NonNull
  public final TextView classSocialItemDismiss;

  @NonNull
  public final LinearLayout llCollectionPic;

  @NonNull
  public final LinearLayout llDeletePic;

  @NonNull
  public final LinearLayout llDownloadPic;

  @NonNull
  public final LinearLayout llRecordPic;

  @NonNull
  public final LinearLayout llReloadPic;

  @NonNull
  public final LinearLayout llReportPic;

  @NonNull
  public final LinearLayout llWindow;

  @NonNull
  public final ImageView picRecordIv;

  @NonNull
  public final TextView tvPicRecord;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private PopupClassPraiseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classSocialItemDismiss, @NonNull LinearLayout llCollectionPic,
      @NonNull LinearLayout llDeletePic, @NonNull LinearLayout llDownloadPic,
      @NonNull LinearLayout llRecordPic, @NonNull LinearLayout llReloadPic,
      @NonNull LinearLayout llReportPic, @NonNull LinearLayout llWindow,
      @NonNull ImageView picRecordIv, @NonNull TextView tvPicRecord) {
    this.rootView = rootView;
    this.classSocialItemDismiss = classSocialItemDismiss;
    this.llCollectionPic = llCollectionPic;
    this.llDeletePic = llDeletePic;
    this.llDownloadPic = llDownloadPic;
    this.llRecordPic = llRecordPic;
    this.llReloadPic = llReloadPic;
    this.llReportPic = llReportPic;
    this.llWindow = llWindow;
    this.picRecordIv = picRecordIv;
    this.tvPicRecord = tvPicRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PopupClassPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupClassPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps root pointing at the inflated layout,
    // because inflating with attach set would return the parent instead. The parent still supplies
    // layout params during inflation.
    View root = inflater.inflate(R.layout.popup_class_praise, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupClassPraiseBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the lookup that failed.
    int id;
    // Lookups run in declaration order and the first null breaks out. Only the first missing view
    // is reported, even if several are absent.
    missingId: {
      id = R.id.class_social_item_dismiss;
      TextView classSocialItemDismiss = ViewBindings.findChildViewById(rootView, id);
      if (classSocialItemDismiss == null) {
        break missingId;
      }

      id = R.id.ll_collection_pic;
      LinearLayout llCollectionPic = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionPic == null) {
        break missingId;
      }

      id = R.id.ll_delete_pic;
      LinearLayout llDeletePic = ViewBindings.findChildViewById(rootView, id);
      if (llDeletePic == null) {
        break missingId;
      }

      id = R.id.ll_download_pic;
      LinearLayout llDownloadPic = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadPic == null) {
        break missingId;
      }

      id = R.id.ll_record_pic;
      LinearLayout llRecordPic = ViewBindings.findChildViewById(rootView, id);
      if (llRecordPic == null) {
        break missingId;
      }

      id = R.id.ll_reload_pic;
      LinearLayout llReloadPic = ViewBindings.findChildViewById(rootView, id);
      if (llReloadPic == null) {
        break missingId;
      }

      id = R.id.ll_report_pic;
      LinearLayout llReportPic = ViewBindings.findChildViewById(rootView, id);
      if (llReportPic == null) {
        break missingId;
      }

      id = R.id.ll_window;
      LinearLayout llWindow = ViewBindings.findChildViewById(rootView, id);
      if (llWindow == null) {
        break missingId;
      }

      id = R.id.pic_record_iv;
      ImageView picRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (picRecordIv == null) {
        break missingId;
      }

      id = R.id.tv_pic_record;
      TextView tvPicRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPicRecord == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new PopupClassPraiseBinding((LinearLayout) rootView, classSocialItemDismiss,
          llCollectionPic, llDeletePic, llDownloadPic, llRecordPic, llReloadPic, llReportPic,
          llWindow, picRecordIv, tvPicRecord);
    }
    // Turns the failing int id into its resource name, which the exception message carries. For
    // example, a missing tv_pic_record yields a name of the form package:id/tv_pic_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
