/*
 * Binds the views of the activity_social_class_sign_up_info layout, whose root is a
 * RelativeLayout, to typed final fields so callers reach them without their own lookups. Both
 * inflate overloads end in bind, which looks up thirteen child IDs in a fixed order and builds an
 * instance only when every one is found. The constructor is private, so bind is the only way to
 * get an instance, and every instance therefore holds non-null views. A missing ID stops the
 * lookups and raises a NullPointerException naming that ID.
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

public final class ActivitySocialClassSignUpInfoBinding implements ViewBinding {
  /**
   * The inflated root is kept private and reached through getRoot, while the child views are
   * public and final, each set once by the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClassBanner;

  @NonNull
  public final ImageView ivSponsorAvatar;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llWxPayCampaign;

  @NonNull
  public final RecyclerView rlvTickets;

  @NonNull
  public final TextView tvCampaignSubmitOrder;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderSum;

  @NonNull
  public final TextView tvSocialClass;

  @NonNull
  public final TextView tvSocialClassDate;

  @NonNull
  public final TextView tvSocialClassIntroduce;

  @NonNull
  public final TextView tvTicketPrice;

  private ActivitySocialClassSignUpInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClassBanner, @NonNull ImageView ivSponsorAvatar,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llWxPayCampaign,
      @NonNull RecyclerView rlvTickets, @NonNull TextView tvCampaignSubmitOrder,
      @NonNull TextView tvClassName, @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderSum,
      @NonNull TextView tvSocialClass, @NonNull TextView tvSocialClassDate,
      @NonNull TextView tvSocialClassIntroduce, @NonNull TextView tvTicketPrice) {
    this.rootView = rootView;
    this.ivClassBanner = ivClassBanner;
    this.ivSponsorAvatar = ivSponsorAvatar;
    this.llParent = llParent;
    this.llWxPayCampaign = llWxPayCampaign;
    this.rlvTickets = rlvTickets;
    this.tvCampaignSubmitOrder = tvCampaignSubmitOrder;
    this.tvClassName = tvClassName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderSum = tvOrderSum;
    this.tvSocialClass = tvSocialClass;
    this.tvSocialClassDate = tvSocialClassDate;
    this.tvSocialClassIntroduce = tvSocialClassIntroduce;
    this.tvTicketPrice = tvTicketPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialClassSignUpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater builds no layout params from a container and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialClassSignUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attach is
    // always false here, so the inflater returns the layout root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_social_class_sign_up_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialClassSignUpInfoBinding bind(@NonNull View rootView) {
    // id always holds the ID tried last, so after a break it names the first view that was not
    // found.
    int id;
    // Each null lookup breaks out of this labelled block, and the return inside is reached only
    // when all thirteen views exist. findChildViewById is generic, so a view with the right ID but
    // the wrong type fails at its assignment with ClassCastException instead of the missing-ID
    // message.
    missingId: {
      id = R.id.iv_class_banner;
      ImageView ivClassBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivClassBanner == null) {
        break missingId;
      }

      // For example, if iv_class_banner is found but iv_sponsor_avatar is not, id is
      // R.id.iv_sponsor_avatar when the break runs, and the eleven later lookups are skipped.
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

      id = R.id.rlv_tickets;
      RecyclerView rlvTickets = ViewBindings.findChildViewById(rootView, id);
      if (rlvTickets == null) {
        break missingId;
      }

      id = R.id.tv_campaign_submit_order;
      TextView tvCampaignSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignSubmitOrder == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_sum;
      TextView tvOrderSum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSum == null) {
        break missingId;
      }

      id = R.id.tv_social_class;
      TextView tvSocialClass = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialClass == null) {
        break missingId;
      }

      id = R.id.tv_social_class_date;
      TextView tvSocialClassDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialClassDate == null) {
        break missingId;
      }

      id = R.id.tv_social_class_introduce;
      TextView tvSocialClassIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialClassIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_ticket_price;
      TextView tvTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPrice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found, so a root of another
      // type fails here with ClassCastException.
      return new ActivitySocialClassSignUpInfoBinding((RelativeLayout) rootView, ivClassBanner,
          ivSponsorAvatar, llParent, llWxPayCampaign, rlvTickets, tvCampaignSubmitOrder,
          tvClassName, tvOrderNumber, tvOrderSum, tvSocialClass, tvSocialClassDate,
          tvSocialClassIntroduce, tvTicketPrice);
    }
    // getResourceName gives the full package:id/name form for the failed ID, which goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
