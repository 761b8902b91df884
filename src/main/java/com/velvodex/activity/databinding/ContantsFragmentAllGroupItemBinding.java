/*
 * Binds a list group row whose RelativeLayout root must contain a CheckBox, an ImageView and a
 * TextView. inflate builds the tree and passes the root to bind, which resolves the three children
 * by id and throws on the first missing one. The root is also exposed as constantsAllSumRel, so
 * that field and getRoot() return the same object.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ContantsFragmentAllGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constantsAllSumRel;

  @NonNull
  public final CheckBox contantsAllGroupCheckbox;

  @NonNull
  public final ImageView contantsAllGroupIndicator;

  @NonNull
  public final TextView contantsAllGroupName;

  private ContantsFragmentAllGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constantsAllSumRel, @NonNull CheckBox contantsAllGroupCheckbox,
      @NonNull ImageView contantsAllGroupIndicator, @NonNull TextView contantsAllGroupName) {
    this.rootView = rootView;
    this.constantsAllSumRel = constantsAllSumRel;
    this.contantsAllGroupCheckbox = contantsAllGroupCheckbox;
    this.contantsAllGroupIndicator = contantsAllGroupIndicator;
    this.contantsAllGroupName = contantsAllGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContantsFragmentAllGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContantsFragmentAllGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row's root, which bind requires. A
    // non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.contants_fragment_all_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContantsFragmentAllGroupItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Taken from the root, not looked up, so it has no null check. This cast runs before any
      // lookup, so a root that is not a RelativeLayout fails with ClassCastException before any
      // missing-id check.
      RelativeLayout constantsAllSumRel = (RelativeLayout) rootView;

      // For example, if contants_all_group_indicator is absent, the checkbox is found and id
      // becomes R.id.contants_all_group_indicator. contants_all_groupName is then never looked up,
      // and the message ends in id/contants_all_group_indicator.
      CheckBox contantsAllGroupCheckbox = ViewBindings.findChildViewById(rootView, R.id.contants_all_group_checkbox);
      if (contantsAllGroupCheckbox == null) {
        id = R.id.contants_all_group_checkbox;
        break missingId;
      }

      ImageView contantsAllGroupIndicator = ViewBindings.findChildViewById(rootView, R.id.contants_all_group_indicator);
      if (contantsAllGroupIndicator == null) {
        id = R.id.contants_all_group_indicator;
        break missingId;
      }

      TextView contantsAllGroupName = ViewBindings.findChildViewById(rootView, R.id.contants_all_groupName);
      if (contantsAllGroupName == null) {
        id = R.id.contants_all_groupName;
        break missingId;
      }

      return new ContantsFragmentAllGroupItemBinding((RelativeLayout) rootView, constantsAllSumRel,
          contantsAllGroupCheckbox, contantsAllGroupIndicator, contantsAllGroupName);
    }
    // Reached only after a break. getResourceName converts the recorded id into the
    // package:type/entry form shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
