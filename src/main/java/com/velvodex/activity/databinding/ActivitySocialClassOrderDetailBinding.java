/*
 * Binds the views of the activity_social_class_order_detail layout to typed final fields so
 * callers reach them without repeated lookups. Both inflate methods end in bind, and bind also
 * accepts a root that was inflated elsewhere. bind looks up each required child by id in a fixed
 * order. It either builds the binding from all nine views or throws an exception that names the
 * first id it could not find. The private constructor sets every field once, so a binding keeps
 * the same view objects as the tree it came from.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivitySocialClassOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQrcpde;

  /**
   * Typed as ScrollView despite its name, so the view carrying ll_parent in this layout must be a
   * ScrollView or the lookup in bind fails on assignment.
   */
  @NonNull
  public final ScrollView llParent;

  @NonNull
  public final TextView tvClassEndTime;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassStartTime;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvSocialClass;

  @NonNull
  public final TextView tvTicketPrice;

  private ActivitySocialClassOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQrcpde, @NonNull ScrollView llParent, @NonNull TextView tvClassEndTime,
      @NonNull TextView tvClassName, @NonNull TextView tvClassStartTime,
      @NonNull TextView tvOrderId, @NonNull TextView tvPayTime, @NonNull TextView tvSocialClass,
      @NonNull TextView tvTicketPrice) {
    this.rootView = rootView;
    this.ivQrcpde = ivQrcpde;
    this.llParent = llParent;
    this.tvClassEndTime = tvClassEndTime;
    this.tvClassName = tvClassName;
    this.tvClassStartTime = tvClassStartTime;
    this.tvOrderId = tvOrderId;
    this.tvPayTime = tvPayTime;
    this.tvSocialClass = tvSocialClass;
    this.tvTicketPrice = tvTicketPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialClassOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attachment gives a detached tree whose root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialClassOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attachment
    // is left to the step below, so the returned root is always the layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.activity_social_class_order_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and the parent is dereferenced here, so a caller
      // asking for attachment must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialClassOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding that view's id. For example, if
    // tv_order_id is absent, the five lookups before it succeed and the exception names
    // tv_order_id even when later views are also missing.
    missingId: {
      id = R.id.iv_qrcpde;
      ImageView ivQrcpde = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcpde == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      ScrollView llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tv_class_end_time;
      TextView tvClassEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassEndTime == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_class_start_time;
      TextView tvClassStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassStartTime == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_social_class;
      TextView tvSocialClass = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialClass == null) {
        break missingId;
      }

      id = R.id.tv_ticket_price;
      TextView tvTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivitySocialClassOrderDetailBinding((RelativeLayout) rootView, ivQrcpde,
          llParent, tvClassEndTime, tvClassName, tvClassStartTime, tvOrderId, tvPayTime,
          tvSocialClass, tvTicketPrice);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_pay_time yields a
    // message ending in id/tv_pay_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
