/*
 * Wraps the campaign_cost_setting_item layout, which has a LinearLayout root, and exposes its
 * seven required children: three edit fields, an image view and three text views. Callers either
 * inflate a new tree, optionally adding it to a parent, or pass an existing root to bind. Both
 * routes build the instance only through bind, which verifies each child before calling the
 * private constructor. A returned binding therefore has every field non-null, and its references
 * stay fixed for its lifetime.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class CampaignCostSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAmount;

  @NonNull
  public final EditText editCostName;

  @NonNull
  public final EditText editPlaces;

  @NonNull
  public final ImageView ivRemoveItem;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCostName;

  @NonNull
  public final TextView tvPlaces;

  /**
   * Stores references only. The argument order must match the order in which bind passes them,
   * because several parameters share a type and a swap would still compile.
   */
  private CampaignCostSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editAmount, @NonNull EditText editCostName, @NonNull EditText editPlaces,
      @NonNull ImageView ivRemoveItem, @NonNull TextView tvAmount, @NonNull TextView tvCostName,
      @NonNull TextView tvPlaces) {
    this.rootView = rootView;
    this.editAmount = editAmount;
    this.editCostName = editCostName;
    this.editPlaces = editPlaces;
    this.ivRemoveItem = ivRemoveItem;
    this.tvAmount = tvAmount;
    this.tvCostName = tvCostName;
    this.tvPlaces = tvPlaces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignCostSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignCostSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added separately, so bind always receives the layout root.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.campaign_cost_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignCostSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. If edit_amount and
    // edit_cost_name are found but edit_places is missing, id stays set to edit_places for the
    // message, and the four later ids are never looked up.
    missingId: {
      id = R.id.edit_amount;
      EditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.edit_cost_name;
      EditText editCostName = ViewBindings.findChildViewById(rootView, id);
      if (editCostName == null) {
        break missingId;
      }

      id = R.id.edit_places;
      EditText editPlaces = ViewBindings.findChildViewById(rootView, id);
      if (editPlaces == null) {
        break missingId;
      }

      id = R.id.iv_remove_item;
      ImageView ivRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveItem == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cost_name;
      TextView tvCostName = ViewBindings.findChildViewById(rootView, id);
      if (tvCostName == null) {
        break missingId;
      }

      id = R.id.tv_places;
      TextView tvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaces == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // seven children were found.
      return new CampaignCostSettingItemBinding((LinearLayout) rootView, editAmount, editCostName,
          editPlaces, ivRemoveItem, tvAmount, tvCostName, tvPlaces);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
