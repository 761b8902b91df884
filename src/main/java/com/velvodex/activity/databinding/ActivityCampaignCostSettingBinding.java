/*
 * Maps the five required views of the activity_campaign_cost_setting layout onto typed fields
 * under a LinearLayout root. Either inflate overload inflates the layout and hands the root to
 * bind, which checks each ID in field order. It constructs the binding only when every view is
 * present, otherwise it throws a NullPointerException with the first missing ID's resource name.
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

public final class ActivityCampaignCostSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefundIcon;

  @NonNull
  public final RelativeLayout rlRefund;

  /**
   * Only located here; bind sets no adapter or layout manager on it, so the caller must before it
   * shows items.
   */
  @NonNull
  public final RecyclerView rlvCost;

  @NonNull
  public final TextView tvAddCustomRefundItem;

  @NonNull
  public final TextView tvRefundPrompt;

  private ActivityCampaignCostSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRefundIcon, @NonNull RelativeLayout rlRefund,
      @NonNull RecyclerView rlvCost, @NonNull TextView tvAddCustomRefundItem,
      @NonNull TextView tvRefundPrompt) {
    this.rootView = rootView;
    this.ivRefundIcon = ivRefundIcon;
    this.rlRefund = rlRefund;
    this.rlvCost = rlvCost;
    this.tvAddCustomRefundItem = tvAddCustomRefundItem;
    this.tvRefundPrompt = tvRefundPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignCostSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignCostSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root rather than parent; the parent, when given,
    // only contributes layout params at this step.
    View root = inflater.inflate(R.layout.activity_campaign_cost_setting, parent, false);
    // When true, parent must be non-null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignCostSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // With both rlv_cost and tv_refund_prompt absent, the exception names rlv_cost, because
      // lookups stop at the first null.
      id = R.id.iv_refund_icon;
      ImageView ivRefundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRefundIcon == null) {
        break missingId;
      }

      id = R.id.rl_refund;
      RelativeLayout rlRefund = ViewBindings.findChildViewById(rootView, id);
      if (rlRefund == null) {
        break missingId;
      }

      id = R.id.rlv_cost;
      RecyclerView rlvCost = ViewBindings.findChildViewById(rootView, id);
      if (rlvCost == null) {
        break missingId;
      }

      id = R.id.tv_add_custom_refund_item;
      TextView tvAddCustomRefundItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCustomRefundItem == null) {
        break missingId;
      }

      id = R.id.tv_refund_prompt;
      TextView tvRefundPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPrompt == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new ActivityCampaignCostSettingBinding((LinearLayout) rootView, ivRefundIcon, rlRefund,
          rlvCost, tvAddCustomRefundItem, tvRefundPrompt);
    }
    // id holds the ID whose lookup returned null, converted here to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
