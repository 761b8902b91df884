/*
 * Binds the activity_album_order_detail layout to typed references: a RelativeLayout root, a
 * ScrollView, a LinearLayout, a second RelativeLayout, an ImageView and nineteen TextViews.
 * Inflation goes through bind, which resolves all twenty-three children by id, one after another
 * in the order the fields are declared, and only then calls the private constructor, so no field
 * is null in a returned instance. If any child is absent, bind stops at it and throws instead of
 * returning a partly filled binding.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityAlbumOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyerText;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final LinearLayout llParent;

  /**
   * A RelativeLayout child, distinct from the RelativeLayout root held in rootView.
   */
  @NonNull
  public final RelativeLayout rlBuyer;

  @NonNull
  public final ScrollView svParent;

  @NonNull
  public final TextView tvAlbumDate;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAlbumOrderSum;

  @NonNull
  public final TextView tvAlbumSchool;

  @NonNull
  public final TextView tvAlbumStatus;

  @NonNull
  public final TextView tvAlbumSubmitOrder;

  @NonNull
  public final TextView tvAlbumTpye;

  @NonNull
  public final TextView tvBuyerName;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvOrderAdddress;

  @NonNull
  public final TextView tvOrderBuyer;

  @NonNull
  public final TextView tvOrderCreateTime;

  @NonNull
  public final TextView tvOrderDec;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderPaidTime;

  @NonNull
  public final TextView tvOrderPhone;

  @NonNull
  public final TextView tvOrderReceiver;

  @NonNull
  public final TextView tvOrderStatus;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * parameters follow the same order as the lookups there.
   */
  private ActivityAlbumOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buyerText, @NonNull ImageView ivAlbumCover, @NonNull LinearLayout llParent,
      @NonNull RelativeLayout rlBuyer, @NonNull ScrollView svParent, @NonNull TextView tvAlbumDate,
      @NonNull TextView tvAlbumName, @NonNull TextView tvAlbumOrderSum,
      @NonNull TextView tvAlbumSchool, @NonNull TextView tvAlbumStatus,
      @NonNull TextView tvAlbumSubmitOrder, @NonNull TextView tvAlbumTpye,
      @NonNull TextView tvBuyerName, @NonNull TextView tvExport, @NonNull TextView tvOrderAdddress,
      @NonNull TextView tvOrderBuyer, @NonNull TextView tvOrderCreateTime,
      @NonNull TextView tvOrderDec, @NonNull TextView tvOrderId, @NonNull TextView tvOrderPaidTime,
      @NonNull TextView tvOrderPhone, @NonNull TextView tvOrderReceiver,
      @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.buyerText = buyerText;
    this.ivAlbumCover = ivAlbumCover;
    this.llParent = llParent;
    this.rlBuyer = rlBuyer;
    this.svParent = svParent;
    this.tvAlbumDate = tvAlbumDate;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumOrderSum = tvAlbumOrderSum;
    this.tvAlbumSchool = tvAlbumSchool;
    this.tvAlbumStatus = tvAlbumStatus;
    this.tvAlbumSubmitOrder = tvAlbumSubmitOrder;
    this.tvAlbumTpye = tvAlbumTpye;
    this.tvBuyerName = tvBuyerName;
    this.tvExport = tvExport;
    this.tvOrderAdddress = tvOrderAdddress;
    this.tvOrderBuyer = tvOrderBuyer;
    this.tvOrderCreateTime = tvOrderCreateTime;
    this.tvOrderDec = tvOrderDec;
    this.tvOrderId = tvOrderId;
    this.tvOrderPaidTime = tvOrderPaidTime;
    this.tvOrderPhone = tvOrderPhone;
    this.tvOrderReceiver = tvOrderReceiver;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater never attaches; the addView call below does
    // it, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumOrderDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // All twenty-three lookups share one id variable, which the break carries to the error path
    // below.
    missingId: {
      id = R.id.buyer_text;
      TextView buyerText = ViewBindings.findChildViewById(rootView, id);
      if (buyerText == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      ImageView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.rl_buyer;
      RelativeLayout rlBuyer = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyer == null) {
        break missingId;
      }

      id = R.id.sv_parent;
      // findChildViewById has a generic return, so if the view with this id is not a ScrollView,
      // this assignment throws ClassCastException rather than reaching the missing-view error.
      ScrollView svParent = ViewBindings.findChildViewById(rootView, id);
      if (svParent == null) {
        break missingId;
      }

      id = R.id.tv_album_date;
      TextView tvAlbumDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumDate == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_album_order_sum;
      TextView tvAlbumOrderSum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumOrderSum == null) {
        break missingId;
      }

      id = R.id.tv_album_school;
      TextView tvAlbumSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumSchool == null) {
        break missingId;
      }

      id = R.id.tv_album_status;
      TextView tvAlbumStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumStatus == null) {
        break missingId;
      }

      id = R.id.tv_album_submit_order;
      TextView tvAlbumSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumSubmitOrder == null) {
        break missingId;
      }

      id = R.id.tv_album_tpye;
      TextView tvAlbumTpye = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTpye == null) {
        break missingId;
      }

      id = R.id.tv_buyer_name;
      TextView tvBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerName == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_order_adddress;
      TextView tvOrderAdddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAdddress == null) {
        break missingId;
      }

      id = R.id.tv_order_buyer;
      TextView tvOrderBuyer = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBuyer == null) {
        break missingId;
      }

      id = R.id.tv_order_create_time;
      TextView tvOrderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_dec;
      TextView tvOrderDec = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDec == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_paid_time;
      TextView tvOrderPaidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaidTime == null) {
        break missingId;
      }

      id = R.id.tv_order_phone;
      TextView tvOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPhone == null) {
        break missingId;
      }

      id = R.id.tv_order_receiver;
      TextView tvOrderReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReceiver == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // Reached only after the last check passes; the root cast to RelativeLayout happens here,
      // once every child is known to exist.
      return new ActivityAlbumOrderDetailBinding((RelativeLayout) rootView, buyerText, ivAlbumCover,
          llParent, rlBuyer, svParent, tvAlbumDate, tvAlbumName, tvAlbumOrderSum, tvAlbumSchool,
          tvAlbumStatus, tvAlbumSubmitOrder, tvAlbumTpye, tvBuyerName, tvExport, tvOrderAdddress,
          tvOrderBuyer, tvOrderCreateTime, tvOrderDec, tvOrderId, tvOrderPaidTime, tvOrderPhone,
          tvOrderReceiver, tvOrderStatus);
    }
    // Example: if the first twenty-two children are found but tv_order_status is not, id ends as
    // R.id.tv_order_status and the NullPointerException message carries its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
