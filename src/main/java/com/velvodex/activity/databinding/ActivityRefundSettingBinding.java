/*
 * Binds the refund setting screen, giving typed access to three check boxes, their three row
 * containers and four labels. An instance is built through inflate, which inflates the layout and
 * then calls bind, or through bind directly on an existing view. bind resolves ten required
 * children in order and throws on the first one that is absent. getRoot returns the LinearLayout
 * that holds the whole screen.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityRefundSettingBinding implements ViewBinding {
  /**
   * Set once by the constructor to the view bind searched, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRefund1;

  @NonNull
  public final CheckBox cbRefund2;

  @NonNull
  public final CheckBox cbRefund3;

  @NonNull
  public final RelativeLayout rlBeforeEnd;

  @NonNull
  public final RelativeLayout rlDayRefund;

  @NonNull
  public final RelativeLayout rlNoRefund;

  @NonNull
  public final TextView tvBeforeEnd;

  @NonNull
  public final TextView tvCostName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPlaces;

  /**
   * Reachable only from bind, so each argument has already been checked for null.
   */
  private ActivityRefundSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbRefund1, @NonNull CheckBox cbRefund2, @NonNull CheckBox cbRefund3,
      @NonNull RelativeLayout rlBeforeEnd, @NonNull RelativeLayout rlDayRefund,
      @NonNull RelativeLayout rlNoRefund, @NonNull TextView tvBeforeEnd,
      @NonNull TextView tvCostName, @NonNull TextView tvCount, @NonNull TextView tvPlaces) {
    this.rootView = rootView;
    this.cbRefund1 = cbRefund1;
    this.cbRefund2 = cbRefund2;
    this.cbRefund3 = cbRefund3;
    this.rlBeforeEnd = rlBeforeEnd;
    this.rlDayRefund = rlDayRefund;
    this.rlNoRefund = rlNoRefund;
    this.tvBeforeEnd = tvBeforeEnd;
    this.tvCostName = tvCostName;
    this.tvCount = tvCount;
    this.tvPlaces = tvPlaces;
  }

  /**
   * Covariant override returning LinearLayout, which spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attaching to the caller.
   */
  @NonNull
  public static ActivityRefundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityRefundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root itself, which bind requires, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_refund_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All ten lookups must succeed. The first absent one ends the search, so a single call reports
   * at most one missing id.
   */
  @NonNull
  public static ActivityRefundSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // A view found under this id that is not a CheckBox throws ClassCastException on this
      // assignment, because the generic lookup result is cast to the declared type.
      id = R.id.cb_refund1;
      CheckBox cbRefund1 = ViewBindings.findChildViewById(rootView, id);
      if (cbRefund1 == null) {
        break missingId;
      }

      id = R.id.cb_refund2;
      CheckBox cbRefund2 = ViewBindings.findChildViewById(rootView, id);
      if (cbRefund2 == null) {
        break missingId;
      }

      id = R.id.cb_refund3;
      CheckBox cbRefund3 = ViewBindings.findChildViewById(rootView, id);
      if (cbRefund3 == null) {
        break missingId;
      }

      // Example: if all three check boxes resolve but rl_before_end does not, id holds
      // R.id.rl_before_end and that name is the one reported.
      id = R.id.rl_before_end;
      RelativeLayout rlBeforeEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlBeforeEnd == null) {
        break missingId;
      }

      id = R.id.rl_day_refund;
      RelativeLayout rlDayRefund = ViewBindings.findChildViewById(rootView, id);
      if (rlDayRefund == null) {
        break missingId;
      }

      id = R.id.rl_no_refund;
      RelativeLayout rlNoRefund = ViewBindings.findChildViewById(rootView, id);
      if (rlNoRefund == null) {
        break missingId;
      }

      id = R.id.tv_before_end;
      TextView tvBeforeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeEnd == null) {
        break missingId;
      }

      id = R.id.tv_cost_name;
      TextView tvCostName = ViewBindings.findChildViewById(rootView, id);
      if (tvCostName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_places;
      TextView tvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaces == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRefundSettingBinding((LinearLayout) rootView, cbRefund1, cbRefund2,
          cbRefund3, rlBeforeEnd, rlDayRefund, rlNoRefund, tvBeforeEnd, tvCostName, tvCount,
          tvPlaces);
    }
    // id still holds the value set before the failed lookup, because it is declared outside the
    // labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
