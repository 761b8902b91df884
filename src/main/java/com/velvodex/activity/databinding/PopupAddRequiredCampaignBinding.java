/*
 * Exposes the views of the popup_add_required_campaign layout: a dismiss text view, plus four
 * RelativeLayout rows for single and multiple text or select, each paired with an icon. inflate
 * creates the layout unattached, optionally adds it to the parent, and then relies on bind. bind
 * searches for the nine required ids one by one. It returns a binding whose final fields all point
 * into that one tree, or throws naming the first id it could not find.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class PopupAddRequiredCampaignBinding implements ViewBinding {
  /**
   * The popup's root. bind casts to LinearLayout, so binding any other root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classSocialItemDismiss;

  @NonNull
  public final ImageView multiSelectIcon;

  @NonNull
  public final ImageView multiTextIcon;

  /**
   * The four row containers are separate fields from the four icons. A caller changing a row's
   * appearance may need to update the container and its icon together.
   */
  @NonNull
  public final RelativeLayout rlMultiSelect;

  @NonNull
  public final RelativeLayout rlMultiText;

  @NonNull
  public final RelativeLayout rlSingleSelect;

  @NonNull
  public final RelativeLayout rlSingleText;

  @NonNull
  public final ImageView singleSelectIcon;

  @NonNull
  public final ImageView singleTextIcon;

  private PopupAddRequiredCampaignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classSocialItemDismiss, @NonNull ImageView multiSelectIcon,
      @NonNull ImageView multiTextIcon, @NonNull RelativeLayout rlMultiSelect,
      @NonNull RelativeLayout rlMultiText, @NonNull RelativeLayout rlSingleSelect,
      @NonNull RelativeLayout rlSingleText, @NonNull ImageView singleSelectIcon,
      @NonNull ImageView singleTextIcon) {
    this.rootView = rootView;
    this.classSocialItemDismiss = classSocialItemDismiss;
    this.multiSelectIcon = multiSelectIcon;
    this.multiTextIcon = multiTextIcon;
    this.rlMultiSelect = rlMultiSelect;
    this.rlMultiText = rlMultiText;
    this.rlSingleSelect = rlSingleSelect;
    this.rlSingleText = rlSingleText;
    this.singleSelectIcon = singleSelectIcon;
    this.singleTextIcon = singleTextIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces an unparented popup root, suitable for handing to a container the caller manages.
   */
  @NonNull
  public static PopupAddRequiredCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddRequiredCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater. That keeps the return value
    // the popup root rather than the parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.popup_add_required_campaign, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddRequiredCampaignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups follow field order. For example, if rl_single_select is missing while the first
    // five ids resolve, the block exits with id equal to R.id.rl_single_select, and single_text,
    // single_select_icon and single_text_icon are never checked.
    missingId: {
      id = R.id.class_social_item_dismiss;
      TextView classSocialItemDismiss = ViewBindings.findChildViewById(rootView, id);
      if (classSocialItemDismiss == null) {
        break missingId;
      }

      id = R.id.multi_select_icon;
      ImageView multiSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectIcon == null) {
        break missingId;
      }

      id = R.id.multi_text_icon;
      ImageView multiTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiTextIcon == null) {
        break missingId;
      }

      id = R.id.rl_multi_select;
      RelativeLayout rlMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlMultiSelect == null) {
        break missingId;
      }

      id = R.id.rl_multi_text;
      RelativeLayout rlMultiText = ViewBindings.findChildViewById(rootView, id);
      if (rlMultiText == null) {
        break missingId;
      }

      id = R.id.rl_single_select;
      RelativeLayout rlSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleSelect == null) {
        break missingId;
      }

      id = R.id.rl_single_text;
      RelativeLayout rlSingleText = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleText == null) {
        break missingId;
      }

      id = R.id.single_select_icon;
      ImageView singleSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectIcon == null) {
        break missingId;
      }

      id = R.id.single_text_icon;
      ImageView singleTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleTextIcon == null) {
        break missingId;
      }

      // Reached only when all nine views were found, so no field is ever null.
      return new PopupAddRequiredCampaignBinding((LinearLayout) rootView, classSocialItemDismiss,
          multiSelectIcon, multiTextIcon, rlMultiSelect, rlMultiText, rlSingleSelect, rlSingleText,
          singleSelectIcon, singleTextIcon);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
