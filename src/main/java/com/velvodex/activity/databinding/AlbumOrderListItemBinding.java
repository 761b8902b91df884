/*
 * Binds one album order row under a RelativeLayout root: nine text views, one image, two
 * LinearLayouts and a nested RelativeLayout. Both inflate forms create the row and pass it to
 * bind, which resolves thirteen child IDs in a fixed order and builds the object only when all are
 * found. The root is stored twice, as rootView and as rlItem, so callers can reach it under either
 * name. On the first absent child, bind throws a NullPointerException naming that child's
 * resource.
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

import com.velvodex.activity.R;

public final class AlbumOrderListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyerText;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llWxPayCampaign;

  @NonNull
  public final RelativeLayout rlBuyer;

  /**
   * Refers to the same object as rootView, not to a child, so getRoot and this field are
   * interchangeable.
   */
  @NonNull
  public final RelativeLayout rlItem;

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

  /**
   * rlItem sits between rlBuyer and tvAlbumDate both here and in the call at the end of bind.
   * Neighbouring parameters of one type, such as the run of TextViews, must stay aligned with that
   * call, because a swap would still compile.
   */
  private AlbumOrderListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyerText,
      @NonNull ImageView ivAlbumCover, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llWxPayCampaign, @NonNull RelativeLayout rlBuyer,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvAlbumDate, @NonNull TextView tvAlbumName,
      @NonNull TextView tvAlbumOrderSum, @NonNull TextView tvAlbumSchool,
      @NonNull TextView tvAlbumStatus, @NonNull TextView tvAlbumSubmitOrder,
      @NonNull TextView tvAlbumTpye, @NonNull TextView tvBuyerName) {
    this.rootView = rootView;
    this.buyerText = buyerText;
    this.ivAlbumCover = ivAlbumCover;
    this.llParent = llParent;
    this.llWxPayCampaign = llWxPayCampaign;
    this.rlBuyer = rlBuyer;
    this.rlItem = rlItem;
    this.tvAlbumDate = tvAlbumDate;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumOrderSum = tvAlbumOrderSum;
    this.tvAlbumSchool = tvAlbumSchool;
    this.tvAlbumStatus = tvAlbumStatus;
    this.tvAlbumSubmitOrder = tvAlbumSubmitOrder;
    this.tvAlbumTpye = tvAlbumTpye;
    this.tvBuyerName = tvBuyerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; otherwise the addView call below
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.album_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumOrderListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      id = R.id.ll_wx_pay_campaign;
      LinearLayout llWxPayCampaign = ViewBindings.findChildViewById(rootView, id);
      if (llWxPayCampaign == null) {
        break missingId;
      }

      id = R.id.rl_buyer;
      RelativeLayout rlBuyer = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyer == null) {
        break missingId;
      }

      // rlItem is filled by casting the root itself, not by a lookup, so it cannot fail for a
      // missing ID, and id is left as it was. A root that is not a RelativeLayout throws
      // ClassCastException here, before the lookups that follow run.
      RelativeLayout rlItem = (RelativeLayout) rootView;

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

      // Thirteen successful lookups plus the cast root make up the fourteen constructor arguments
      // after rootView.
      return new AlbumOrderListItemBinding((RelativeLayout) rootView, buyerText, ivAlbumCover,
          llParent, llWxPayCampaign, rlBuyer, rlItem, tvAlbumDate, tvAlbumName, tvAlbumOrderSum,
          tvAlbumSchool, tvAlbumStatus, tvAlbumSubmitOrder, tvAlbumTpye, tvBuyerName);
    }
    // For example, if every view through tv_album_status is found but tv_album_submit_order is
    // absent, ten lookups pass. id then holds R.id.tv_album_submit_order, and its full resource
    // name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
