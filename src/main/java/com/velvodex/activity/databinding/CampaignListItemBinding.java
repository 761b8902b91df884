/*
 * Wraps the campaign_list_item layout: a LinearLayout root with two required image views and five
 * required text views, each held in a final public field. Instances come only from bind, reached
 * either directly with an existing root or through inflate, which first creates the tree. bind
 * checks every child and either returns a fully populated binding or throws. getRoot returns the
 * same root that bind was given, typed as LinearLayout.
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

public final class CampaignListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCampaignPoster;

  @NonNull
  public final ImageView ivPublisherAvatar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCampaignName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPublisherName;

  /**
   * Private so that unchecked references cannot be passed in. bind supplies the references in the
   * same order as the parameters.
   */
  private CampaignListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCampaignPoster, @NonNull ImageView ivPublisherAvatar,
      @NonNull TextView tvAddress, @NonNull TextView tvAmount, @NonNull TextView tvCampaignName,
      @NonNull TextView tvEndTime, @NonNull TextView tvPublisherName) {
    this.rootView = rootView;
    this.ivCampaignPoster = ivCampaignPoster;
    this.ivPublisherAvatar = ivPublisherAvatar;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvCampaignName = tvCampaignName;
    this.tvEndTime = tvEndTime;
    this.tvPublisherName = tvPublisherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is done below by addView, so that the inflated
    // item root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.campaign_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignListItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set to that view's resource. For example, if only
    // tv_end_time is absent, the five lookups before it succeed and the exception names
    // tv_end_time.
    missingId: {
      id = R.id.iv_campaign_poster;
      ImageView ivCampaignPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignPoster == null) {
        break missingId;
      }

      id = R.id.iv_publisher_avatar;
      ImageView ivPublisherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPublisherAvatar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_campaign_name;
      TextView tvCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignName == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_publisher_name;
      TextView tvPublisherName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisherName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast assumes the layout root is
      // a LinearLayout.
      return new CampaignListItemBinding((LinearLayout) rootView, ivCampaignPoster,
          ivPublisherAvatar, tvAddress, tvAmount, tvCampaignName, tvEndTime, tvPublisherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
