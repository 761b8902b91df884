/*
 * Binds the activity_campaign_list layout, a RelativeLayout root holding one required MyListView,
 * to typed fields. Both inflate overloads route through bind, which returns a binding once the
 * list is found. If it is absent, bind throws a NullPointerException naming its ID.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class ActivityCampaignListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a MyListView or a subclass in the layout, since the unchecked lookup in bind casts it.
   */
  @NonNull
  public final MyListView lvCampaign;

  private ActivityCampaignListBinding(@NonNull RelativeLayout rootView,
      @NonNull MyListView lvCampaign) {
    this.rootView = rootView;
    this.lvCampaign = lvCampaign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout root rather than parent; attachment happens below and then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_campaign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // The single lookup, so any missing-view failure from this class names lv_campaign.
      id = R.id.lv_campaign;
      MyListView lvCampaign = ViewBindings.findChildViewById(rootView, id);
      if (lvCampaign == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityCampaignListBinding((RelativeLayout) rootView, lvCampaign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
