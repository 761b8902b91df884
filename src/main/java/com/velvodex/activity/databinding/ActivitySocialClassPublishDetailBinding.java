/*
 * Binds the views of the activity_social_class_publish_detail layout to final fields. These are
 * three RelativeLayout rows and seven TextViews, ten views in all. A caller gets a binding by
 * inflating through either inflate method or by passing an existing root to bind. bind looks up
 * each id in alphabetical field order, builds the binding only when all ten views exist, and
 * otherwise throws an exception that names the first absent id. Because the fields are final and
 * the constructor is private, bind is the only place bindings are created.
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

import com.velvodex.activity.R;

public final class ActivitySocialClassPublishDetailBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout through getRoot, matching the cast performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlClassBeginTime;

  @NonNull
  public final RelativeLayout rlClassEndTime;

  @NonNull
  public final RelativeLayout rlClassHourName;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvClassBeginTime;

  @NonNull
  public final TextView tvClassEndTime;

  @NonNull
  public final TextView tvClassHour;

  @NonNull
  public final TextView tvClassLimitPrompt;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCoupon;

  private ActivitySocialClassPublishDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlClassBeginTime, @NonNull RelativeLayout rlClassEndTime,
      @NonNull RelativeLayout rlClassHourName, @NonNull TextView tvAge,
      @NonNull TextView tvClassBeginTime, @NonNull TextView tvClassEndTime,
      @NonNull TextView tvClassHour, @NonNull TextView tvClassLimitPrompt,
      @NonNull TextView tvClassName, @NonNull TextView tvCoupon) {
    this.rootView = rootView;
    this.rlClassBeginTime = rlClassBeginTime;
    this.rlClassEndTime = rlClassEndTime;
    this.rlClassHourName = rlClassHourName;
    this.tvAge = tvAge;
    this.tvClassBeginTime = tvClassBeginTime;
    this.tvClassEndTime = tvClassEndTime;
    this.tvClassHour = tvClassHour;
    this.tvClassLimitPrompt = tvClassLimitPrompt;
    this.tvClassName = tvClassName;
    this.tvCoupon = tvCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialClassPublishDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is created without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialClassPublishDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here; the layout params come from the parent when one is given, and
    // any adding happens in the next step.
    View root = inflater.inflate(R.layout.activity_social_class_publish_detail, parent, false);
    // A true flag requires a non-null parent, because it is used directly in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialClassPublishDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, and the first null exits the block. If tv_age and
    // tv_coupon are both missing, id is left at tv_age, since that lookup comes fourth and
    // tv_coupon's comes last.
    missingId: {
      id = R.id.rl_class_begin_time;
      RelativeLayout rlClassBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (rlClassBeginTime == null) {
        break missingId;
      }

      id = R.id.rl_class_end_time;
      RelativeLayout rlClassEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlClassEndTime == null) {
        break missingId;
      }

      id = R.id.rl_class_hour_name;
      RelativeLayout rlClassHourName = ViewBindings.findChildViewById(rootView, id);
      if (rlClassHourName == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_class_begin_time;
      TextView tvClassBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_class_end_time;
      TextView tvClassEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassEndTime == null) {
        break missingId;
      }

      id = R.id.tv_class_hour;
      TextView tvClassHour = ViewBindings.findChildViewById(rootView, id);
      if (tvClassHour == null) {
        break missingId;
      }

      // Each lookup is typed by its target variable, so the view carrying an id must be a TextView
      // here or the assignment fails.
      id = R.id.tv_class_limit_prompt;
      TextView tvClassLimitPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvClassLimitPrompt == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast assumes the root is a LinearLayout.
      return new ActivitySocialClassPublishDetailBinding((LinearLayout) rootView, rlClassBeginTime,
          rlClassEndTime, rlClassHourName, tvAge, tvClassBeginTime, tvClassEndTime, tvClassHour,
          tvClassLimitPrompt, tvClassName, tvCoupon);
    }
    // getResourceName gives the package:type/entry form of the id that stopped the lookups, e.g.
    // one ending in id/tv_class_limit_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
