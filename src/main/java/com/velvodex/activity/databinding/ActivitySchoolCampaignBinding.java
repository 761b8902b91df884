/*
 * Binds the activity_school_campaign layout, a LinearLayout root holding two RelativeLayouts, to
 * typed final fields. The inflate overloads build the tree and hand its root to bind. bind finds
 * each child by id and either returns a complete binding or throws, naming the first id that is
 * absent.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivitySchoolCampaignBinding implements ViewBinding {
  /**
   * Root of the bound tree, also returned by getRoot; bind casts it to LinearLayout only after
   * both lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCampaignManage;

  @NonNull
  public final RelativeLayout rlOrderManage;

  private ActivitySchoolCampaignBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCampaignManage, @NonNull RelativeLayout rlOrderManage) {
    this.rootView = rootView;
    this.rlCampaignManage = rlCampaignManage;
    this.rlOrderManage = rlOrderManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. When attachToParent is true, the
    // root is added below, so bind still receives the layout root; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_school_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolCampaignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks rl_campaign_manage, then rl_order_manage. If both are missing, the error names
    // rl_campaign_manage, because id is not advanced past the first failure.
    missingId: {
      id = R.id.rl_campaign_manage;
      RelativeLayout rlCampaignManage = ViewBindings.findChildViewById(rootView, id);
      if (rlCampaignManage == null) {
        break missingId;
      }

      id = R.id.rl_order_manage;
      RelativeLayout rlOrderManage = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderManage == null) {
        break missingId;
      }

      return new ActivitySchoolCampaignBinding((LinearLayout) rootView, rlCampaignManage,
          rlOrderManage);
    }
    // The id left in id is turned into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
