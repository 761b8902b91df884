/*
 * Gives typed access to the campaign member list layout, a RelativeLayout root holding one
 * MyListView. Both inflate overloads build the view tree from that layout and pass it to bind,
 * which finds the list among the root's descendants and only then constructs the holder. bind may
 * also be given a tree inflated elsewhere.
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

public final class ActivityCampaignMemberListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyListView lvMember;

  private ActivityCampaignMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull MyListView lvMember) {
    this.rootView = rootView;
    this.lvMember = lvMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params, while false keeps the root
    // detached until the check below. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.activity_campaign_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignMemberListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      MyListView lvMember = ViewBindings.findChildViewById(rootView, R.id.lv_member);
      if (lvMember == null) {
        id = R.id.lv_member;
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityCampaignMemberListBinding((RelativeLayout) rootView, lvMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
