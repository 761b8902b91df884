/*
 * Wraps the campaign_manage_list_item layout, whose LinearLayout root holds six required children:
 * a LinearLayout container, a RelativeLayout container, an image view and three text views.
 * inflate builds the tree and passes it to bind. bind looks up each id in turn and throws, naming
 * the first one not found; otherwise it creates the binding through the private constructor.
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

public final class CampaignManageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RelativeLayout rlParticipantManage;

  @NonNull
  public final TextView tvCampaignDate;

  @NonNull
  public final TextView tvCampaignName;

  @NonNull
  public final TextView tvCampaignStatus;

  /**
   * Holds references only. bind has already guaranteed each is non-null, so the constructor does
   * no checks.
   */
  private CampaignManageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPoster, @NonNull LinearLayout llParent,
      @NonNull RelativeLayout rlParticipantManage, @NonNull TextView tvCampaignDate,
      @NonNull TextView tvCampaignName, @NonNull TextView tvCampaignStatus) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.llParent = llParent;
    this.rlParticipantManage = rlParticipantManage;
    this.tvCampaignDate = tvCampaignDate;
    this.tvCampaignName = tvCampaignName;
    this.tvCampaignStatus = tvCampaignStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignManageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignManageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the item root. With attachToParent true, a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.campaign_manage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignManageListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so the error path can report it. If ll_parent is
    // missing, only iv_poster has been found, and the message names ll_parent.
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.rl_participant_manage;
      // findChildViewById is generic, so the result is cast to RelativeLayout by this assignment,
      // and a view of another type with this id fails with ClassCastException.
      RelativeLayout rlParticipantManage = ViewBindings.findChildViewById(rootView, id);
      if (rlParticipantManage == null) {
        break missingId;
      }

      id = R.id.tv_campaign_date;
      TextView tvCampaignDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDate == null) {
        break missingId;
      }

      id = R.id.tv_campaign_name;
      TextView tvCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignName == null) {
        break missingId;
      }

      id = R.id.tv_campaign_status;
      TextView tvCampaignStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignStatus == null) {
        break missingId;
      }

      return new CampaignManageListItemBinding((LinearLayout) rootView, ivPoster, llParent,
          rlParticipantManage, tvCampaignDate, tvCampaignName, tvCampaignStatus);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
