/*
 * Binds the twenty required views of the activity_campaign_detail layout to typed public fields.
 * Unlike the sibling bindings, the root here is a RelativeLayout. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up each child ID in field order and constructs
 * the binding only if every lookup returns a view. Otherwise it throws a NullPointerException
 * naming the first absent ID. Because every field is final and non-null after construction,
 * callers can use any view without checking for null.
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

import cn.velvodex.view.HorizontalListView;

import com.velvodex.activity.R;

public final class ActivityCampaignDetailBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot and the cast in bind both assume the layout's top-level
   * element is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout's view with this ID must be a HorizontalListView or a subclass; the unchecked
   * lookup in bind turns a mismatch into a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final HorizontalListView hlvApplicant;

  @NonNull
  public final ImageView ivCampaignPoster;

  @NonNull
  public final ImageView ivCampaignSponsorAvatar;

  @NonNull
  public final ImageView ivTicketTypeIcon;

  @NonNull
  public final LinearLayout llAddPic;

  @NonNull
  public final LinearLayout llEnrollment;

  @NonNull
  public final LinearLayout llParent;

  /**
   * Distinct from llayoutSignUp below: ll_sign_up and llayout_sign_up are separate IDs, each
   * required, and a change to one does not affect the other.
   */
  @NonNull
  public final LinearLayout llSignUp;

  @NonNull
  public final LinearLayout llayoutSignUp;

  @NonNull
  public final TextView tvCampaignDetail;

  @NonNull
  public final TextView tvCampaignName;

  @NonNull
  public final TextView tvCampaignSponsorName;

  @NonNull
  public final TextView tvCampaignType;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEnrollment;

  @NonNull
  public final TextView tvPlaces;

  @NonNull
  public final TextView tvPublishDate;

  @NonNull
  public final TextView tvSignUpCount;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTicketType;

  /**
   * Parameters are positional and many share a type, so swapping two TextView or LinearLayout
   * arguments still compiles but binds each field to the wrong view. Keep this order matched to
   * the call in bind.
   */
  private ActivityCampaignDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalListView hlvApplicant, @NonNull ImageView ivCampaignPoster,
      @NonNull ImageView ivCampaignSponsorAvatar, @NonNull ImageView ivTicketTypeIcon,
      @NonNull LinearLayout llAddPic, @NonNull LinearLayout llEnrollment,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llSignUp,
      @NonNull LinearLayout llayoutSignUp, @NonNull TextView tvCampaignDetail,
      @NonNull TextView tvCampaignName, @NonNull TextView tvCampaignSponsorName,
      @NonNull TextView tvCampaignType, @NonNull TextView tvEndTime, @NonNull TextView tvEnrollment,
      @NonNull TextView tvPlaces, @NonNull TextView tvPublishDate, @NonNull TextView tvSignUpCount,
      @NonNull TextView tvStartTime, @NonNull TextView tvTicketType) {
    this.rootView = rootView;
    this.hlvApplicant = hlvApplicant;
    this.ivCampaignPoster = ivCampaignPoster;
    this.ivCampaignSponsorAvatar = ivCampaignSponsorAvatar;
    this.ivTicketTypeIcon = ivTicketTypeIcon;
    this.llAddPic = llAddPic;
    this.llEnrollment = llEnrollment;
    this.llParent = llParent;
    this.llSignUp = llSignUp;
    this.llayoutSignUp = llayoutSignUp;
    this.tvCampaignDetail = tvCampaignDetail;
    this.tvCampaignName = tvCampaignName;
    this.tvCampaignSponsorName = tvCampaignSponsorName;
    this.tvCampaignType = tvCampaignType;
    this.tvEndTime = tvEndTime;
    this.tvEnrollment = tvEnrollment;
    this.tvPlaces = tvPlaces;
    this.tvPublishDate = tvPublishDate;
    this.tvSignUpCount = tvSignUpCount;
    this.tvStartTime = tvStartTime;
    this.tvTicketType = tvTicketType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout params have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout's own root instead of parent, which bind requires; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_campaign_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attachment, so when a lookup fails the root remains added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when the block exits early id names the
      // failed view. With both ll_parent and tv_ticket_type missing, the message names ll_parent,
      // since its check runs earlier.
      id = R.id.hlv_applicant;
      HorizontalListView hlvApplicant = ViewBindings.findChildViewById(rootView, id);
      if (hlvApplicant == null) {
        break missingId;
      }

      id = R.id.iv_campaign_poster;
      ImageView ivCampaignPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignPoster == null) {
        break missingId;
      }

      id = R.id.iv_campaign_sponsor_avatar;
      ImageView ivCampaignSponsorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignSponsorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_ticket_type_icon;
      ImageView ivTicketTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketTypeIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_pic;
      LinearLayout llAddPic = ViewBindings.findChildViewById(rootView, id);
      if (llAddPic == null) {
        break missingId;
      }

      id = R.id.ll_enrollment;
      LinearLayout llEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (llEnrollment == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      // Checked separately from llayout_sign_up on the next step; the layout must contain both.
      id = R.id.ll_sign_up;
      LinearLayout llSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llSignUp == null) {
        break missingId;
      }

      id = R.id.llayout_sign_up;
      LinearLayout llayoutSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llayoutSignUp == null) {
        break missingId;
      }

      id = R.id.tv_campaign_detail;
      TextView tvCampaignDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDetail == null) {
        break missingId;
      }

      id = R.id.tv_campaign_name;
      TextView tvCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignName == null) {
        break missingId;
      }

      id = R.id.tv_campaign_sponsor_name;
      TextView tvCampaignSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignSponsorName == null) {
        break missingId;
      }

      id = R.id.tv_campaign_type;
      TextView tvCampaignType = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignType == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_enrollment;
      TextView tvEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollment == null) {
        break missingId;
      }

      id = R.id.tv_places;
      TextView tvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaces == null) {
        break missingId;
      }

      id = R.id.tv_publish_date;
      TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishDate == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_count;
      TextView tvSignUpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpCount == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type;
      TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. Arguments follow the constructor's
      // parameter order exactly, and the cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      return new ActivityCampaignDetailBinding((RelativeLayout) rootView, hlvApplicant,
          ivCampaignPoster, ivCampaignSponsorAvatar, ivTicketTypeIcon, llAddPic, llEnrollment,
          llParent, llSignUp, llayoutSignUp, tvCampaignDetail, tvCampaignName, tvCampaignSponsorName,
          tvCampaignType, tvEndTime, tvEnrollment, tvPlaces, tvPublishDate, tvSignUpCount,
          tvStartTime, tvTicketType);
    }
    // Converts the ID of the first missing view to its resource name so the exception identifies
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
