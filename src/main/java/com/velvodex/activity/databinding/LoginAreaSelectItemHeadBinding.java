/*
 * Binds login_area_select_item_head, a LinearLayout with two text views under
 * area_select_last_name and area_select_reminder_tv. Inflation and direct binding both end in
 * bind, which checks the two ids in that order. bind builds the binding through the private
 * constructor only when both are found.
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

public final class LoginAreaSelectItemHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First child checked by bind, found by the area_select_last_name id.
   */
  @NonNull
  public final TextView areaSelectLastName;

  /**
   * Checked only after areaSelectLastName was found.
   */
  @NonNull
  public final TextView areaSelectReminderTv;

  private LoginAreaSelectItemHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaSelectLastName, @NonNull TextView areaSelectReminderTv) {
    this.rootView = rootView;
    this.areaSelectLastName = areaSelectLastName;
    this.areaSelectReminderTv = areaSelectReminderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAreaSelectItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and only added to parent when attachToParent is true; passing a
   * null parent then throws at addView.
   */
  @NonNull
  public static LoginAreaSelectItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_area_select_item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAreaSelectItemHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are missing, the message names area_select_last_name. If only
    // area_select_reminder_tv is missing, id ends as R.id.area_select_reminder_tv and the message
    // names that resource.
    missingId: {
      id = R.id.area_select_last_name;
      TextView areaSelectLastName = ViewBindings.findChildViewById(rootView, id);
      if (areaSelectLastName == null) {
        break missingId;
      }

      id = R.id.area_select_reminder_tv;
      TextView areaSelectReminderTv = ViewBindings.findChildViewById(rootView, id);
      if (areaSelectReminderTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LoginAreaSelectItemHeadBinding((LinearLayout) rootView, areaSelectLastName,
          areaSelectReminderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
