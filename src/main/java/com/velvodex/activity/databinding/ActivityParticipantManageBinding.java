/*
 * Wraps the activity_participant_manage layout, which has a RelativeLayout root, and exposes a
 * MyListView and an export TextView. Both inflate overloads end in bind. bind finds the two
 * children and returns the binding, or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

/**
 * View binding for the activity_participant_manage layout.
 * */
public final class ActivityParticipantManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyListView lvCampaign;

  @NonNull
  public final TextView tvExport;

  private ActivityParticipantManageBinding(@NonNull RelativeLayout rootView,
      @NonNull MyListView lvCampaign, @NonNull TextView tvExport) {
    this.rootView = rootView;
    this.lvCampaign = lvCampaign;
    this.tvExport = tvExport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticipantManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipantManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the inflated root, which is the view bind
    // casts. The parent is still used to build its layout params. Attaching with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.activity_participant_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipantManageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the view that was not found. If
    // lv_campaign is missing, tv_export is never looked up and the message names lv_campaign.
    missingId: {
      id = R.id.lv_campaign;
      MyListView lvCampaign = ViewBindings.findChildViewById(rootView, id);
      if (lvCampaign == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      return new ActivityParticipantManageBinding((RelativeLayout) rootView, lvCampaign, tvExport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
