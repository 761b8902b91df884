/*
 * Wraps the campaign_custom_info_item layout, a LinearLayout root holding one required edit field
 * and one required text view. inflate creates the tree and delegates to bind. bind looks up both
 * ids and either builds the binding or throws, naming the absent one.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class CampaignCustomInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCampaignerInfo;

  @NonNull
  public final TextView tvTitle;

  private CampaignCustomInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editCampaignerInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editCampaignerInfo = editCampaignerInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignCustomInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignCustomInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the item root for bind. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.campaign_custom_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignCustomInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // edit_campaigner_info is checked first, so if both children are missing the exception names
    // it and tv_title is never looked up.
    missingId: {
      id = R.id.edit_campaigner_info;
      EditText editCampaignerInfo = ViewBindings.findChildViewById(rootView, id);
      if (editCampaignerInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CampaignCustomInfoItemBinding((LinearLayout) rootView, editCampaignerInfo,
          tvTitle);
    }
    // The message is the fixed prefix followed by the resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
