/*
 * Wraps the campaign_buy_tickets_info_item layout, whose root must be a LinearLayout, and exposes
 * its three required text views as final fields. inflate produces the view tree and hands it to
 * bind. bind resolves each id in order and either builds the instance or throws, naming the first
 * missing id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class CampaignBuyTicketsInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTicketCount;

  @NonNull
  public final TextView tvTicketSum;

  @NonNull
  public final TextView tvTicketType;

  private CampaignBuyTicketsInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTicketCount, @NonNull TextView tvTicketSum,
      @NonNull TextView tvTicketType) {
    this.rootView = rootView;
    this.tvTicketCount = tvTicketCount;
    this.tvTicketSum = tvTicketSum;
    this.tvTicketType = tvTicketType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBuyTicketsInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBuyTicketsInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item's own root, which bind
    // casts to LinearLayout. When attachToParent is true the parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.campaign_buy_tickets_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBuyTicketsInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing resource. If tv_ticket_count and tv_ticket_type are both absent, only
    // tv_ticket_count is reported.
    missingId: {
      id = R.id.tv_ticket_count;
      TextView tvTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCount == null) {
        break missingId;
      }

      id = R.id.tv_ticket_sum;
      TextView tvTicketSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSum == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type;
      TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType == null) {
        break missingId;
      }

      return new CampaignBuyTicketsInfoItemBinding((LinearLayout) rootView, tvTicketCount,
          tvTicketSum, tvTicketType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
