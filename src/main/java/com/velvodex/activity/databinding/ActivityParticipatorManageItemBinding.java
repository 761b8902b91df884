/*
 * Wraps the activity_participator_manage_item layout: a LinearLayout with an icon and four text
 * views for item name, order status, ticket name and ticket sum. inflate produces the tree and
 * passes its root to bind. bind resolves the five children in declaration order and constructs the
 * binding only when every one is found; otherwise it throws at the first missing child.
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

/**
 * View binding for the activity_participator_manage_item layout.*/
public final class ActivityParticipatorManageItemBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind, after a cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvTicketSum;

  private ActivityParticipatorManageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemIcon, @NonNull TextView tvItemName, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvTicketName, @NonNull TextView tvTicketSum) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.tvItemName = tvItemName;
    this.tvOrderStatus = tvOrderStatus;
    this.tvTicketName = tvTicketName;
    this.tvTicketSum = tvTicketSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticipatorManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipatorManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false returns the layout's own root instead of the parent, so bind receives
    // the view it expects. Attaching is done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_participator_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipatorManageItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps straight to the throw, with id holding the failed lookup.
    // For example, a missing tv_ticket_name stops the search before tv_ticket_sum and is the only
    // id reported.
    missingId: {
      id = R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_ticket_name;
      TextView tvTicketName = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketName == null) {
        break missingId;
      }

      id = R.id.tv_ticket_sum;
      TextView tvTicketSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSum == null) {
        break missingId;
      }

      return new ActivityParticipatorManageItemBinding((LinearLayout) rootView, ivItemIcon,
          tvItemName, tvOrderStatus, tvTicketName, tvTicketSum);
    }
    // The numeric id is converted to its package:type/entry resource name for the message. If
    // these resources do not know the id, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
