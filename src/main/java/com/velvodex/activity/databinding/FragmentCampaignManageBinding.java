/*
 * Gives typed access to the campaign management fragment layout, whose LinearLayout root must
 * contain a MyListView with id lv_campaign. Both inflate overloads inflate the layout unattached,
 * add it to the parent if asked, and pass it to bind. bind returns the binding or throws a
 * NullPointerException that names the missing id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class FragmentCampaignManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyListView lvCampaign;

  private FragmentCampaignManageBinding(@NonNull LinearLayout rootView,
      @NonNull MyListView lvCampaign) {
    this.rootView = rootView;
    this.lvCampaign = lvCampaign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by addView below, so the
    // inflated view and not the parent gets bound.
    View root = inflater.inflate(R.layout.fragment_campaign_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignManageBinding bind(@NonNull View rootView) {
    // id holds the resource id of the missing view when the block is left early.
    int id;
    // If the lookup fails, id still holds R.id.lv_campaign, and the code after the block turns it
    // into a resource name for the message.
    missingId: {
      id = R.id.lv_campaign;
      MyListView lvCampaign = ViewBindings.findChildViewById(rootView, id);
      if (lvCampaign == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is given a root of another type.
      return new FragmentCampaignManageBinding((LinearLayout) rootView, lvCampaign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
