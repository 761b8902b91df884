/*
 * Gives typed access to the campaign sign-up info layout: a RelativeLayout root with twelve
 * required children, including a ticket RecyclerView, three ImageViews, two LinearLayouts and six
 * TextViews. inflate produces the tree from the layout resource and delegates to bind. bind
 * resolves the children one by one in field order and constructs the holder only when none is
 * absent. bind may also wrap a tree built elsewhere, as long as its root is a RelativeLayout
 * carrying every one of these IDs.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityCampaignSignUpInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the other iv-prefixed TextView fields (ivCampaignName, ivSponsorAccount) hold
   * text views. bind's lookup casts them to TextView and throws ClassCastException if the layout
   * puts another view class under those IDs.
   */
  @NonNull
  public final TextView ivCampaignDate;

  @NonNull
  public final TextView ivCampaignName;

  @NonNull
  public final ImageView ivCampaignerSignUpArrow;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView ivSponsorAccount;

  @NonNull
  public final ImageView ivSponsorAvatar;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llWxPayCampaign;

  /**
   * Only the view itself is bound here; no adapter or layout manager is set on it by this class.
   */
  @NonNull
  public final RecyclerView rlvTickets;

  @NonNull
  public final TextView tvCampaignSubmitOrder;

  @NonNull
  public final TextView tvOrderSum;

  @NonNull
  public final TextView tvSignUpInfo;

  private ActivityCampaignSignUpInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivCampaignDate, @NonNull TextView ivCampaignName,
      @NonNull ImageView ivCampaignerSignUpArrow, @NonNull ImageView ivPoster,
      @NonNull TextView ivSponsorAccount, @NonNull ImageView ivSponsorAvatar,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llWxPayCampaign,
      @NonNull RecyclerView rlvTickets, @NonNull TextView tvCampaignSubmitOrder,
      @NonNull TextView tvOrderSum, @NonNull TextView tvSignUpInfo) {
    this.rootView = rootView;
    this.ivCampaignDate = ivCampaignDate;
    this.ivCampaignName = ivCampaignName;
    this.ivCampaignerSignUpArrow = ivCampaignerSignUpArrow;
    this.ivPoster = ivPoster;
    this.ivSponsorAccount = ivSponsorAccount;
    this.ivSponsorAvatar = ivSponsorAvatar;
    this.llParent = llParent;
    this.llWxPayCampaign = llWxPayCampaign;
    this.rlvTickets = rlvTickets;
    this.tvCampaignSubmitOrder = tvCampaignSubmitOrder;
    this.tvOrderSum = tvOrderSum;
    this.tvSignUpInfo = tvSignUpInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, narrowed to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCampaignSignUpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and nothing is attached;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignSignUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attaching happens once, in the check below.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_campaign_sign_up_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignSignUpInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup assigns id before breaking, so id is definitely set when the throw below
    // reads it. The success path returns from inside the block and never reaches the throw.
    missingId: {
      TextView ivCampaignDate = ViewBindings.findChildViewById(rootView, R.id.iv_campaign_date);
      if (ivCampaignDate == null) {
        id = R.id.iv_campaign_date;
        break missingId;
      }
      TextView ivCampaignName = ViewBindings.findChildViewById(rootView, R.id.iv_campaign_name);
      if (ivCampaignName == null) {
        id = R.id.iv_campaign_name;
        break missingId;
      }
      ImageView ivCampaignerSignUpArrow = ViewBindings.findChildViewById(rootView,
          R.id.iv_campaigner_sign_up_arrow);
      if (ivCampaignerSignUpArrow == null) {
        id = R.id.iv_campaigner_sign_up_arrow;
        break missingId;
      }
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, R.id.iv_poster);
      if (ivPoster == null) {
        id = R.id.iv_poster;
        break missingId;
      }
      TextView ivSponsorAccount = ViewBindings.findChildViewById(rootView, R.id.iv_sponsor_account);
      if (ivSponsorAccount == null) {
        id = R.id.iv_sponsor_account;
        break missingId;
      }
      ImageView ivSponsorAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_sponsor_avatar);
      if (ivSponsorAvatar == null) {
        id = R.id.iv_sponsor_avatar;
        break missingId;
      }
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, R.id.ll_parent);
      if (llParent == null) {
        id = R.id.ll_parent;
        break missingId;
      }
      LinearLayout llWxPayCampaign = ViewBindings.findChildViewById(rootView,
          R.id.ll_wx_pay_campaign);
      if (llWxPayCampaign == null) {
        id = R.id.ll_wx_pay_campaign;
        break missingId;
      }
      // Lookups run in field order. For example, if rlv_tickets and tv_sign_up_info are both
      // absent, the message names only rlv_tickets.
      RecyclerView rlvTickets = ViewBindings.findChildViewById(rootView, R.id.rlv_tickets);
      if (rlvTickets == null) {
        id = R.id.rlv_tickets;
        break missingId;
      }
      TextView tvCampaignSubmitOrder = ViewBindings.findChildViewById(rootView,
          R.id.tv_campaign_submit_order);
      if (tvCampaignSubmitOrder == null) {
        id = R.id.tv_campaign_submit_order;
        break missingId;
      }
      TextView tvOrderSum = ViewBindings.findChildViewById(rootView, R.id.tv_order_sum);
      if (tvOrderSum == null) {
        id = R.id.tv_order_sum;
        break missingId;
      }
      TextView tvSignUpInfo = ViewBindings.findChildViewById(rootView, R.id.tv_sign_up_info);
      if (tvSignUpInfo == null) {
        id = R.id.tv_sign_up_info;
        break missingId;
      }
      // Casting requires the root to be a RelativeLayout; a different root class throws
      // ClassCastException even when all twelve children exist.
      return new ActivityCampaignSignUpInfoBinding((RelativeLayout) rootView, ivCampaignDate,
          ivCampaignName, ivCampaignerSignUpArrow, ivPoster, ivSponsorAccount, ivSponsorAvatar,
          llParent, llWxPayCampaign, rlvTickets, tvCampaignSubmitOrder, tvOrderSum, tvSignUpInfo);
    }
    // Converts the numeric ID into its full "package:type/entry" resource name, so the message
    // names the absent view rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
