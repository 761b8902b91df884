/*
 * Wraps the activity_my_order_item layout: a LinearLayout holding a count container and five text
 * views for an order's date, item name, number, status and ticket sum. inflate creates the row's
 * view tree and hands its root to bind. bind looks up the six children in a fixed order and throws
 * on the first one that is absent, so any instance it returns has every field set.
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

/**
 * View binding for the activity_my_order_item layout. */
public final class ActivityMyOrderItemBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the view passed to bind, after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvTicketSum;

  private ActivityMyOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCount, @NonNull TextView tvDate, @NonNull TextView tvItemName,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvTicketSum) {
    this.rootView = rootView;
    this.llCount = llCount;
    this.tvDate = tvDate;
    this.tvItemName = tvItemName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvTicketSum = tvTicketSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument stays false so the inflater returns the layout's root and not the
    // parent. Attaching happens separately below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_count, tv_date, tv_item_name, tv_order_number, tv_order_status,
    // tv_ticket_sum. The first null result breaks out with id still holding that view's id. So if
    // tv_date and tv_order_status are both missing, only tv_date is reported.
    missingId: {
      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_ticket_sum;
      TextView tvTicketSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSum == null) {
        break missingId;
      }

      return new ActivityMyOrderItemBinding((LinearLayout) rootView, llCount, tvDate, tvItemName,
          tvOrderNumber, tvOrderStatus, tvTicketSum);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. If
    // these resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
