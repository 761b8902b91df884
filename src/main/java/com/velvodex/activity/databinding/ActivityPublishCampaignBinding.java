/*
 * Binds the campaign publishing form so its inputs, images, containers and labels are reachable as
 * typed final fields. Both inflate overloads inflate the layout, optionally attach it, and then
 * call bind. bind looks up twenty-five required children under the root in one fixed order and
 * passes them to the private constructor. If any of them is absent, it throws instead of
 * returning. getRoot exposes the ScrollView that wraps the whole form, which is the view a caller
 * adds to the screen.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityPublishCampaignBinding implements ViewBinding {
  /**
   * The ScrollView bind received, kept private so callers go through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText etCampaignContent;

  @NonNull
  public final EditText etCampaignTheme;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivCampaignPoster;

  @NonNull
  public final ImageView ivCampaignSignUpExpense;

  @NonNull
  public final ImageView ivCampaignSignUpScope;

  @NonNull
  public final ImageView ivCampaignSignUpSetting;

  /**
   * Typed as a plain View, so whatever widget carries this id satisfies the lookup; only its
   * absence can fail bind.
   */
  @NonNull
  public final View lineUploadPic;

  @NonNull
  public final LinearLayout llAddPic;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llParent;

  /**
   * This and the next two sign-up containers are RelativeLayout, unlike the other ll fields, which
   * are LinearLayout. Code that casts them, or reads layout params from their children, must use
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llSignUpExpense;

  @NonNull
  public final RelativeLayout llSignUpScope;

  @NonNull
  public final RelativeLayout llSignUpSetting;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final TextView pbtvCampaignPoster;

  @NonNull
  public final TextView tvAddPic;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSignUpAlreadySet;

  @NonNull
  public final TextView tvSignUpExpenseAlreadySet;

  @NonNull
  public final TextView tvSignUpScopeAlreadySet;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Only bind calls this, so the twenty-five arguments arrive already checked for null and in the
   * same order as the lookups.
   */
  private ActivityPublishCampaignBinding(@NonNull ScrollView rootView,
      @NonNull EditText editAddress, @NonNull EditText etCampaignContent,
      @NonNull EditText etCampaignTheme, @NonNull ImageView ivAddImage,
      @NonNull ImageView ivCampaignPoster, @NonNull ImageView ivCampaignSignUpExpense,
      @NonNull ImageView ivCampaignSignUpScope, @NonNull ImageView ivCampaignSignUpSetting,
      @NonNull View lineUploadPic, @NonNull LinearLayout llAddPic, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llEndTime, @NonNull LinearLayout llParent,
      @NonNull RelativeLayout llSignUpExpense, @NonNull RelativeLayout llSignUpScope,
      @NonNull RelativeLayout llSignUpSetting, @NonNull LinearLayout llStartTime,
      @NonNull TextView pbtvCampaignPoster, @NonNull TextView tvAddPic, @NonNull TextView tvAddress,
      @NonNull TextView tvEndTime, @NonNull TextView tvSignUpAlreadySet,
      @NonNull TextView tvSignUpExpenseAlreadySet, @NonNull TextView tvSignUpScopeAlreadySet,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.editAddress = editAddress;
    this.etCampaignContent = etCampaignContent;
    this.etCampaignTheme = etCampaignTheme;
    this.ivAddImage = ivAddImage;
    this.ivCampaignPoster = ivCampaignPoster;
    this.ivCampaignSignUpExpense = ivCampaignSignUpExpense;
    this.ivCampaignSignUpScope = ivCampaignSignUpScope;
    this.ivCampaignSignUpSetting = ivCampaignSignUpSetting;
    this.lineUploadPic = lineUploadPic;
    this.llAddPic = llAddPic;
    this.llAddress = llAddress;
    this.llEndTime = llEndTime;
    this.llParent = llParent;
    this.llSignUpExpense = llSignUpExpense;
    this.llSignUpScope = llSignUpScope;
    this.llSignUpSetting = llSignUpSetting;
    this.llStartTime = llStartTime;
    this.pbtvCampaignPoster = pbtvCampaignPoster;
    this.tvAddPic = tvAddPic;
    this.tvAddress = tvAddress;
    this.tvEndTime = tvEndTime;
    this.tvSignUpAlreadySet = tvSignUpAlreadySet;
    this.tvSignUpExpenseAlreadySet = tvSignUpExpenseAlreadySet;
    this.tvSignUpScopeAlreadySet = tvSignUpScopeAlreadySet;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Returns the ScrollView rather than a bare View, matching the root cast done in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ActivityPublishCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with a null parent, addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityPublishCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the inflated root itself; passing parent still lets the
    // inflater size the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_publish_campaign, parent, false);
    // Attaching by hand keeps the inflated root in hand for bind, whatever the flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with all twenty-five views present or throws; a caller never sees a
   * binding with some views missing.
   */
  @NonNull
  public static ActivityPublishCampaignBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    // The break target for every failed lookup. id is declared before the block so its last value
    // survives the jump and can be reported after it.
    missingId: {
      id = R.id.edit_address;
      // The result of findChildViewById is cast to the declared type on assignment, so a view
      // under this id that is not an EditText throws ClassCastException here.
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      // Example: if edit_address resolves but et_campaign_content does not, id holds
      // R.id.et_campaign_content at the break, and that name appears in the exception even if
      // later views are also absent.
      id = R.id.et_campaign_content;
      EditText etCampaignContent = ViewBindings.findChildViewById(rootView, id);
      if (etCampaignContent == null) {
        break missingId;
      }

      id = R.id.et_campaign_theme;
      EditText etCampaignTheme = ViewBindings.findChildViewById(rootView, id);
      if (etCampaignTheme == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.iv_campaign_poster;
      ImageView ivCampaignPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignPoster == null) {
        break missingId;
      }

      id = R.id.iv_campaign_sign_up_expense;
      ImageView ivCampaignSignUpExpense = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignSignUpExpense == null) {
        break missingId;
      }

      id = R.id.iv_campaign_sign_up_scope;
      ImageView ivCampaignSignUpScope = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignSignUpScope == null) {
        break missingId;
      }

      id = R.id.iv_campaign_sign_up_setting;
      ImageView ivCampaignSignUpSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignSignUpSetting == null) {
        break missingId;
      }

      id = R.id.line_upload_pic;
      // Reassigning id before each lookup is what makes the report accurate; a lookup added
      // without first setting id would report the previous view's name.
      View lineUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (lineUploadPic == null) {
        break missingId;
      }

      id = R.id.ll_add_pic;
      LinearLayout llAddPic = ViewBindings.findChildViewById(rootView, id);
      if (llAddPic == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_sign_up_expense;
      // Declared as RelativeLayout to match the field, so the layout must give this id to a
      // RelativeLayout or a subclass of it.
      RelativeLayout llSignUpExpense = ViewBindings.findChildViewById(rootView, id);
      if (llSignUpExpense == null) {
        break missingId;
      }

      id = R.id.ll_sign_up_scope;
      RelativeLayout llSignUpScope = ViewBindings.findChildViewById(rootView, id);
      if (llSignUpScope == null) {
        break missingId;
      }

      id = R.id.ll_sign_up_setting;
      RelativeLayout llSignUpSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSignUpSetting == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.pbtv_campaign_poster;
      TextView pbtvCampaignPoster = ViewBindings.findChildViewById(rootView, id);
      if (pbtvCampaignPoster == null) {
        break missingId;
      }

      id = R.id.tv_add_pic;
      TextView tvAddPic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPic == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_already_set;
      TextView tvSignUpAlreadySet = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpAlreadySet == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_expense_already_set;
      TextView tvSignUpExpenseAlreadySet = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpExpenseAlreadySet == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_scope_already_set;
      TextView tvSignUpScopeAlreadySet = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpScopeAlreadySet == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException here, after
      // every child lookup has already passed.
      return new ActivityPublishCampaignBinding((ScrollView) rootView, editAddress,
          etCampaignContent, etCampaignTheme, ivAddImage, ivCampaignPoster,
          ivCampaignSignUpExpense, ivCampaignSignUpScope, ivCampaignSignUpSetting, lineUploadPic,
          llAddPic, llAddress, llEndTime, llParent, llSignUpExpense, llSignUpScope,
          llSignUpSetting, llStartTime, pbtvCampaignPoster, tvAddPic, tvAddress, tvEndTime,
          tvSignUpAlreadySet, tvSignUpExpenseAlreadySet, tvSignUpScopeAlreadySet, tvStartTime);
    }
    // Reached only through a break, so id is the first required view, in lookup order, that was
    // not found; getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as NullPointerException carrying the resource name, rather than
    // returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
