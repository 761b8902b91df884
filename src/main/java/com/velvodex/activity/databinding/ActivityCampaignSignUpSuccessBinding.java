/*
 * Gives typed access to the campaign sign-up success layout, a RelativeLayout root with seven
 * required children: two ImageViews, a LinearLayout and four TextViews. inflate produces the tree
 * and passes it to bind. bind resolves the children in field order and constructs the holder only
 * when every lookup succeeds. The private constructor then fixes all fields for the life of the
 * binding.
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

public final class ActivityCampaignSignUpSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  /**
   * Typed TextView despite its prefix. bind casts the found view to TextView, so another view
   * class under that ID throws ClassCastException.
   */
  @NonNull
  public final TextView ivSponsorAccount;

  @NonNull
  public final ImageView ivSponsorAvatar;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvCampaignAddress;

  @NonNull
  public final TextView tvCampaignDate;

  @NonNull
  public final TextView tvCampaignName;

  private ActivityCampaignSignUpSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPoster, @NonNull TextView ivSponsorAccount,
      @NonNull ImageView ivSponsorAvatar, @NonNull LinearLayout llParent,
      @NonNull TextView tvCampaignAddress, @NonNull TextView tvCampaignDate,
      @NonNull TextView tvCampaignName) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.ivSponsorAccount = ivSponsorAccount;
    this.ivSponsorAvatar = ivSponsorAvatar;
    this.llParent = llParent;
    this.tvCampaignAddress = tvCampaignAddress;
    this.tvCampaignDate = tvCampaignDate;
    this.tvCampaignName = tvCampaignName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignSignUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignSignUpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching waits for the check below.
    // There, a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_campaign_sign_up_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignSignUpSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup sets id and breaks here, bypassing the return. For example, with
    // iv_sponsor_avatar absent, two lookups succeed, the third sets id and the remaining four
    // never run.
    missingId: {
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
      TextView tvCampaignAddress = ViewBindings.findChildViewById(rootView,
          R.id.tv_campaign_address);
      if (tvCampaignAddress == null) {
        id = R.id.tv_campaign_address;
        break missingId;
      }
      TextView tvCampaignDate = ViewBindings.findChildViewById(rootView, R.id.tv_campaign_date);
      if (tvCampaignDate == null) {
        id = R.id.tv_campaign_date;
        break missingId;
      }
      TextView tvCampaignName = ViewBindings.findChildViewById(rootView, R.id.tv_campaign_name);
      if (tvCampaignName == null) {
        id = R.id.tv_campaign_name;
        break missingId;
      }
      // The cast needs a RelativeLayout root, or ClassCastException is thrown even after every
      // child was found.
      return new ActivityCampaignSignUpSuccessBinding((RelativeLayout) rootView, ivPoster,
          ivSponsorAccount, ivSponsorAvatar, llParent, tvCampaignAddress, tvCampaignDate,
          tvCampaignName);
    }
    // Turns the numeric ID into its "package:type/entry" name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
