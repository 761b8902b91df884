/*
 * Gives typed access to the campaign sign-up settings layout, whose LinearLayout root holds six
 * required children: an EditText, a Switch, a RecyclerView, a LinearLayout and two TextViews.
 * inflate builds the tree from the layout resource and hands it to bind. bind resolves each child
 * in field order and constructs the holder only when all are present.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityCampaignSignUpSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAdvisoryTelephone;

  @NonNull
  public final LinearLayout llDeadline;

  @NonNull
  public final RecyclerView rlvRecyclerview;

  /**
   * Declared as the framework Switch, so the layout's toggle_btn must be that class or a subclass,
   * because bind's lookup casts to it.
   */
  @NonNull
  public final Switch toggleBtn;

  @NonNull
  public final TextView tvAddCustomFillItem;

  @NonNull
  public final TextView tvDeadline;

  private ActivityCampaignSignUpSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editAdvisoryTelephone, @NonNull LinearLayout llDeadline,
      @NonNull RecyclerView rlvRecyclerview, @NonNull Switch toggleBtn,
      @NonNull TextView tvAddCustomFillItem, @NonNull TextView tvDeadline) {
    this.rootView = rootView;
    this.editAdvisoryTelephone = editAdvisoryTelephone;
    this.llDeadline = llDeadline;
    this.rlvRecyclerview = rlvRecyclerview;
    this.toggleBtn = toggleBtn;
    this.tvAddCustomFillItem = tvAddCustomFillItem;
    this.tvDeadline = tvDeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers can use LinearLayout methods on the
    // root without casting.
    return rootView;
  }

  @NonNull
  public static ActivityCampaignSignUpSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params;
    // the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignSignUpSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the check below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_campaign_sign_up_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignSignUpSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // A failed check stores the ID and breaks to the throw after this block. For example, if
    // toggle_btn is the only absent child, the first three lookups succeed, id becomes
    // R.id.toggle_btn and the last two are never tried.
    missingId: {
      EditText editAdvisoryTelephone = ViewBindings.findChildViewById(rootView,
          R.id.edit_advisory_telephone);
      if (editAdvisoryTelephone == null) {
        id = R.id.edit_advisory_telephone;
        break missingId;
      }
      LinearLayout llDeadline = ViewBindings.findChildViewById(rootView, R.id.ll_deadline);
      if (llDeadline == null) {
        id = R.id.ll_deadline;
        break missingId;
      }
      RecyclerView rlvRecyclerview = ViewBindings.findChildViewById(rootView, R.id.rlv_recyclerview);
      if (rlvRecyclerview == null) {
        id = R.id.rlv_recyclerview;
        break missingId;
      }
      Switch toggleBtn = ViewBindings.findChildViewById(rootView, R.id.toggle_btn);
      if (toggleBtn == null) {
        id = R.id.toggle_btn;
        break missingId;
      }
      TextView tvAddCustomFillItem = ViewBindings.findChildViewById(rootView,
          R.id.tv_add_custom_fill_item);
      if (tvAddCustomFillItem == null) {
        id = R.id.tv_add_custom_fill_item;
        break missingId;
      }
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, R.id.tv_deadline);
      if (tvDeadline == null) {
        id = R.id.tv_deadline;
        break missingId;
      }
      // The cast needs a LinearLayout root; a different root class throws ClassCastException after
      // all six lookups succeed.
      return new ActivityCampaignSignUpSettingBinding((LinearLayout) rootView,
          editAdvisoryTelephone, llDeadline, rlvRecyclerview, toggleBtn, tvAddCustomFillItem,
          tvDeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
