/*
 * Wraps the campaign_order_list_item layout, a RelativeLayout root with thirteen required
 * children: two image views, two linear containers, a NestFullListView and eight text views.
 * inflate creates the tree and passes its root to bind, and bind is the only caller of the private
 * constructor. bind resolves the thirteen ids in a fixed order and throws on the first missing
 * one. A returned binding therefore has every field set.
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

import cn.velvodex.view.NestFullListview.NestFullListView;

import com.velvodex.activity.R;

public final class CampaignOrderListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView. bind looks up iv_campaign_name with that type, so a view of any other
   * class at that id fails the cast.
   */
  @NonNull
  public final TextView ivCampaignName;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivSponsorAvatar;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llWxPayCampaign;

  @NonNull
  public final NestFullListView nflTickets;

  @NonNull
  public final TextView tvCampaignAddress;

  @NonNull
  public final TextView tvCampaignDate;

  @NonNull
  public final TextView tvCampaignSubmitOrder;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderSum;

  @NonNull
  public final TextView tvSponsorAccount;

  @NonNull
  public final TextView tvTicketSum;

  /**
   * Fourteen parameters, several of the same type. bind passes them in exactly this order, and
   * swapping two TextView arguments would compile but bind each field to the wrong view.
   */
  private CampaignOrderListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivCampaignName, @NonNull ImageView ivPoster,
      @NonNull ImageView ivSponsorAvatar, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llWxPayCampaign, @NonNull NestFullListView nflTickets,
      @NonNull TextView tvCampaignAddress, @NonNull TextView tvCampaignDate,
      @NonNull TextView tvCampaignSubmitOrder, @NonNull TextView tvOrderState,
      @NonNull TextView tvOrderSum, @NonNull TextView tvSponsorAccount,
      @NonNull TextView tvTicketSum) {
    this.rootView = rootView;
    this.ivCampaignName = ivCampaignName;
    this.ivPoster = ivPoster;
    this.ivSponsorAvatar = ivSponsorAvatar;
    this.llParent = llParent;
    this.llWxPayCampaign = llWxPayCampaign;
    this.nflTickets = nflTickets;
    this.tvCampaignAddress = tvCampaignAddress;
    this.tvCampaignDate = tvCampaignDate;
    this.tvCampaignSubmitOrder = tvCampaignSubmitOrder;
    this.tvOrderState = tvOrderState;
    this.tvOrderSum = tvOrderSum;
    this.tvSponsorAccount = tvSponsorAccount;
    this.tvTicketSum = tvTicketSum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind was given, the same object on every call.
    return rootView;
  }

  @NonNull
  public static CampaignOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the returned root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself, which bind needs to cast to RelativeLayout.
    // Attaching is done afterwards by addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.campaign_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignOrderListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces thirteen nested checks: each failure breaks to the code after it
    // with id holding the failing resource. If nfl_tickets is missing, five lookups have
    // succeeded, the thrown message names nfl_tickets, and none of the seven later ids are
    // checked.
    missingId: {
      id = R.id.iv_campaign_name;
      TextView ivCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignName == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_avatar;
      ImageView ivSponsorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsorAvatar == null) {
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

      id = R.id.nfl_tickets;
      // Works like the other lookups. The assignment casts the result, so a view of another class
      // at this id throws ClassCastException before the null check.
      NestFullListView nflTickets = ViewBindings.findChildViewById(rootView, id);
      if (nflTickets == null) {
        break missingId;
      }

      id = R.id.tv_campaign_address;
      TextView tvCampaignAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignAddress == null) {
        break missingId;
      }

      id = R.id.tv_campaign_date;
      TextView tvCampaignDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDate == null) {
        break missingId;
      }

      id = R.id.tv_campaign_submit_order;
      TextView tvCampaignSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignSubmitOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_order_sum;
      TextView tvOrderSum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSum == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_account;
      TextView tvSponsorAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorAccount == null) {
        break missingId;
      }

      id = R.id.tv_ticket_sum;
      TextView tvTicketSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSum == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws if the root passed to
      // bind is not a RelativeLayout.
      return new CampaignOrderListItemBinding((RelativeLayout) rootView, ivCampaignName, ivPoster,
          ivSponsorAvatar, llParent, llWxPayCampaign, nflTickets, tvCampaignAddress, tvCampaignDate,
          tvCampaignSubmitOrder, tvOrderState, tvOrderSum, tvSponsorAccount, tvTicketSum);
    }
    // Builds the message from the name of the first missing id, in package:type/entry form, and
    // throws a NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
