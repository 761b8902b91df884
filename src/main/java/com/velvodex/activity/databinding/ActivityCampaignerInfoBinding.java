/*
 * Gives typed access to the campaigner info layout: a RelativeLayout root with a LinearLayout, a
 * NestFullListView and a TextView, all required. inflate builds the tree and calls bind. bind
 * resolves the three children in field order and constructs the holder only after all are found.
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

import cn.velvodex.view.NestFullListview.NestFullListView;

import com.velvodex.activity.R;

public final class ActivityCampaignerInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSubmit;

  /**
   * bind's lookup casts to NestFullListView, so the view under rlv_campaigner must be of that
   * class.
   */
  @NonNull
  public final NestFullListView rlvCampaigner;

  @NonNull
  public final TextView tvCampaignSubmitOrder;

  private ActivityCampaignerInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSubmit, @NonNull NestFullListView rlvCampaigner,
      @NonNull TextView tvCampaignSubmitOrder) {
    this.rootView = rootView;
    this.llSubmit = llSubmit;
    this.rlvCampaigner = rlvCampaigner;
    this.tvCampaignSubmitOrder = tvCampaignSubmitOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the parent must be
    // non-null, since addView below is called on it.
    View root = inflater.inflate(R.layout.activity_campaigner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignerInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // Each null result sets id and breaks to the throw. For example, if only
    // tv_campaign_submit_order is absent, the first two lookups succeed and the third supplies id.
    missingId: {
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, R.id.ll_submit);
      if (llSubmit == null) {
        id = R.id.ll_submit;
        break missingId;
      }
      NestFullListView rlvCampaigner = ViewBindings.findChildViewById(rootView, R.id.rlv_campaigner);
      if (rlvCampaigner == null) {
        id = R.id.rlv_campaigner;
        break missingId;
      }
      TextView tvCampaignSubmitOrder = ViewBindings.findChildViewById(rootView,
          R.id.tv_campaign_submit_order);
      if (tvCampaignSubmitOrder == null) {
        id = R.id.tv_campaign_submit_order;
        break missingId;
      }
      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ActivityCampaignerInfoBinding((RelativeLayout) rootView, llSubmit, rlvCampaigner,
          tvCampaignSubmitOrder);
    }
    // Converts the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
