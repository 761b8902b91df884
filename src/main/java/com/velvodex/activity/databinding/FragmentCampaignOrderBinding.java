/*
 * Gives typed access to the campaign order fragment layout: a RelativeLayout root holding one
 * NestFullListView under nfl_campaign_order. The inflate overloads inflate unattached, add the
 * view to the parent only when asked, and then call bind. bind either returns the binding or
 * throws a NullPointerException with the missing id's resource name.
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

import cn.velvodex.view.NestFullListview.NestFullListView;

import com.velvodex.activity.R;

public final class FragmentCampaignOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestFullListView nflCampaignOrder;

  private FragmentCampaignOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull NestFullListView nflCampaignOrder) {
    this.rootView = rootView;
    this.nflCampaignOrder = nflCampaignOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand, so the returned root is always the
    // inflated layout.
    View root = inflater.inflate(R.layout.fragment_campaign_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignOrderBinding bind(@NonNull View rootView) {
    // id holds the resource id of the missing view when the block is left early.
    int id;
    // If the lookup fails, id still holds R.id.nfl_campaign_order, and the code after the block
    // reports its resource name.
    missingId: {
      id = R.id.nfl_campaign_order;
      NestFullListView nflCampaignOrder = ViewBindings.findChildViewById(rootView, id);
      if (nflCampaignOrder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new FragmentCampaignOrderBinding((RelativeLayout) rootView, nflCampaignOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
