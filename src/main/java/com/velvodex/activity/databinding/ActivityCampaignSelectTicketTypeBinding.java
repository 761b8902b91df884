/*
 * Gives typed access to the ticket-type selection layout: a RelativeLayout root with seven
 * required children, among them a poster ImageView, a ticket-type ListView, a LinearLayout and
 * four TextViews. Each inflate overload builds the tree from the layout resource and hands it to
 * bind. bind looks up the children in field order and constructs the holder only once all are
 * found. The private constructor sets every public final field once, so a binding stays tied to
 * the single tree it was made from.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityCampaignSelectTicketTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed TextView despite its prefix. The lookup in bind casts to this type, so a view of another
   * class under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivCampaignDate;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ListView lvTicketType;

  @NonNull
  public final TextView tvCampaignName;

  @NonNull
  public final TextView tvCampaignSubmitOrder;

  @NonNull
  public final TextView tvOrderSum;

  private ActivityCampaignSelectTicketTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivCampaignDate, @NonNull ImageView ivPoster, @NonNull LinearLayout llParent,
      @NonNull ListView lvTicketType, @NonNull TextView tvCampaignName,
      @NonNull TextView tvCampaignSubmitOrder, @NonNull TextView tvOrderSum) {
    this.rootView = rootView;
    this.ivCampaignDate = ivCampaignDate;
    this.ivPoster = ivPoster;
    this.llParent = llParent;
    this.lvTicketType = lvTicketType;
    this.tvCampaignName = tvCampaignName;
    this.tvCampaignSubmitOrder = tvCampaignSubmitOrder;
    this.tvOrderSum = tvOrderSum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignSelectTicketTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignSelectTicketTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_campaign_select_ticket_type, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignSelectTicketTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // Each failed check records its ID and breaks out of this labelled block, skipping the return
    // and landing on the throw. For example, if both iv_poster and tv_order_sum are absent,
    // iv_poster is tested first and is the only one named.
    missingId: {
      TextView ivCampaignDate = ViewBindings.findChildViewById(rootView, R.id.iv_campaign_date);
      if (ivCampaignDate == null) {
        id = R.id.iv_campaign_date;
        break missingId;
      }
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, R.id.iv_poster);
      if (ivPoster == null) {
        id = R.id.iv_poster;
        break missingId;
      }
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, R.id.ll_parent);
      if (llParent == null) {
        id = R.id.ll_parent;
        break missingId;
      }
      ListView lvTicketType = ViewBindings.findChildViewById(rootView, R.id.lv_ticket_type);
      if (lvTicketType == null) {
        id = R.id.lv_ticket_type;
        break missingId;
      }
      TextView tvCampaignName = ViewBindings.findChildViewById(rootView, R.id.tv_campaign_name);
      if (tvCampaignName == null) {
        id = R.id.tv_campaign_name;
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
      return new ActivityCampaignSelectTicketTypeBinding((RelativeLayout) rootView, ivCampaignDate,
          ivPoster, llParent, lvTicketType, tvCampaignName, tvCampaignSubmitOrder, tvOrderSum);
    }
    // getResourceName turns the integer ID into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
