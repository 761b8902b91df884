/*
 * Gives typed access to the eight views of the activity_join_school layout, held under a
 * RelativeLayout root. The layout includes a name field, class selection rows and a submit button.
 * A caller inflates through either inflate overload, which creates the tree and passes its root to
 * bind. bind resolves each ID in turn and constructs the object only if all are present. Any
 * missing ID raises an exception naming that ID instead of leaving a field null.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityJoinSchoolBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivCampaignerSignUpArrow;

  @NonNull
  public final LinearLayout llClassSetting;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView tvClassAlreadySet;

  @NonNull
  public final TextView tvClassSelect;

  /**
   * Private, so bind is the only source of instances, and every argument it passes has already
   * been null-checked.
   */
  private ActivityJoinSchoolBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editName, @NonNull ImageView ivCampaignerSignUpArrow,
      @NonNull LinearLayout llClassSetting, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llParent, @NonNull Button submitBtn,
      @NonNull TextView tvClassAlreadySet, @NonNull TextView tvClassSelect) {
    this.rootView = rootView;
    this.editName = editName;
    this.ivCampaignerSignUpArrow = ivCampaignerSignUpArrow;
    this.llClassSetting = llClassSetting;
    this.llInfo = llInfo;
    this.llParent = llParent;
    this.submitBtn = submitBtn;
    this.tvClassAlreadySet = tvClassAlreadySet;
    this.tvClassSelect = tvClassSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach. The root therefore carries
    // no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches during inflation. Adding the view is done by the
    // explicit addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_join_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinSchoolBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Each lookup searches the root's descendants for the ID. The first lookup that returns null
      // jumps past the constructor call with id still set to that ID.
      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.iv_campaigner_sign_up_arrow;
      ImageView ivCampaignerSignUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignerSignUpArrow == null) {
        break missingId;
      }

      id = R.id.ll_class_setting;
      LinearLayout llClassSetting = ViewBindings.findChildViewById(rootView, id);
      if (llClassSetting == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      // submit_btn must resolve to a Button or a subclass of it, since the result is typed as
      // Button.
      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_class_already_set;
      TextView tvClassAlreadySet = ViewBindings.findChildViewById(rootView, id);
      if (tvClassAlreadySet == null) {
        break missingId;
      }

      id = R.id.tv_class_select;
      TextView tvClassSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvClassSelect == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; a different top-level element
      // throws ClassCastException.
      return new ActivityJoinSchoolBinding((RelativeLayout) rootView, editName,
          ivCampaignerSignUpArrow, llClassSetting, llInfo, llParent, submitBtn, tvClassAlreadySet,
          tvClassSelect);
    }
    // A missing ll_info, for example, yields "Missing required view with ID: " followed by a name
    // of the form package:id/ll_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
