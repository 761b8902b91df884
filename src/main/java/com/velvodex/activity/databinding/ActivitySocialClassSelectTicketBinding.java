/*
 * Binds the views of the activity_social_class_select_ticket layout to final fields: two
 * LinearLayouts, two ScrollListView2 lists and two TextViews. Both inflate methods inflate the
 * layout detached, attach it only on request, and pass the root to bind. bind resolves the six ids
 * in order, and a missing one ends the lookups with an exception that names it. A returned binding
 * therefore always has six non-null child views plus the RelativeLayout root.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.ScrollListView2;

import com.velvodex.activity.R;

public final class ActivitySocialClassSelectTicketBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the inflated root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSure;

  /**
   * The lookup assigns this id's view straight to ScrollListView2, so the layout must use that
   * view class for lv_class_hour.
   */
  @NonNull
  public final ScrollListView2 lvClassHour;

  @NonNull
  public final ScrollListView2 lvTicketType;

  @NonNull
  public final TextView tvCampaignSubmitOrder;

  @NonNull
  public final TextView tvClassName;

  private ActivitySocialClassSelectTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llSure,
      @NonNull ScrollListView2 lvClassHour, @NonNull ScrollListView2 lvTicketType,
      @NonNull TextView tvCampaignSubmitOrder, @NonNull TextView tvClassName) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.llSure = llSure;
    this.lvClassHour = lvClassHour;
    this.lvTicketType = lvTicketType;
    this.tvCampaignSubmitOrder = tvCampaignSubmitOrder;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialClassSelectTicketBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialClassSelectTicketBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off means the root of this layout is returned even when a parent
    // is given.
    View root = inflater.inflate(R.layout.activity_social_class_select_ticket, parent, false);
    // The parent is dereferenced only in this branch, so a null parent is accepted as long as no
    // attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialClassSelectTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break leaves id at the view just searched for. For example, if lv_ticket_type is
    // absent, the search stops there and the two text views are never looked up.
    missingId: {
      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_sure;
      LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
        break missingId;
      }

      id = R.id.lv_class_hour;
      ScrollListView2 lvClassHour = ViewBindings.findChildViewById(rootView, id);
      if (lvClassHour == null) {
        break missingId;
      }

      id = R.id.lv_ticket_type;
      ScrollListView2 lvTicketType = ViewBindings.findChildViewById(rootView, id);
      if (lvTicketType == null) {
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

      // A layout whose root is not a RelativeLayout fails on this cast with ClassCastException.
      return new ActivitySocialClassSelectTicketBinding((RelativeLayout) rootView, llParent, llSure,
          lvClassHour, lvTicketType, tvCampaignSubmitOrder, tvClassName);
    }
    // Turns the remembered id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
