/*
 * Wraps the activity_my_campaign layout, whose root is a BounceScrollView, and keeps direct
 * references to three RelativeLayout rows and one plain View, so callers avoid repeated
 * findViewById calls. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each child by id and returns the binding only if all of them exist; otherwise it
 * throws as soon as one is missing.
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

import cn.velvodex.view.BounceScrollView;

import com.velvodex.activity.R;

/**
 * View binding for the activity_my_campaign layout. */
public final class ActivityMyCampaignBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to this type, so a root of any other class
   * throws ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final RelativeLayout rlCampaignManage;

  @NonNull
  public final RelativeLayout rlOrderManage;

  @NonNull
  public final RelativeLayout rlSocialClassroom;

  @NonNull
  public final View vPublishClassroom;

  private ActivityMyCampaignBinding(@NonNull BounceScrollView rootView,
      @NonNull RelativeLayout rlCampaignManage, @NonNull RelativeLayout rlOrderManage,
      @NonNull RelativeLayout rlSocialClassroom, @NonNull View vPublishClassroom) {
    this.rootView = rootView;
    this.rlCampaignManage = rlCampaignManage;
    this.rlOrderManage = rlOrderManage;
    this.rlSocialClassroom = rlSocialClassroom;
    this.vPublishClassroom = vPublishClassroom;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which is the view bind needs. The parent, if given, still supplies layout
    // params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCampaignBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id still names the first
    // missing view. For example, if rl_order_manage is absent, rl_social_classroom is never
    // searched and the message reports the resource name of rl_order_manage.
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

      id = R.id.rl_social_classroom;
      RelativeLayout rlSocialClassroom = ViewBindings.findChildViewById(rootView, id);
      if (rlSocialClassroom == null) {
        break missingId;
      }

      id = R.id.v_publish_classroom;
      View vPublishClassroom = ViewBindings.findChildViewById(rootView, id);
      if (vPublishClassroom == null) {
        break missingId;
      }

      return new ActivityMyCampaignBinding((BounceScrollView) rootView, rlCampaignManage,
          rlOrderManage, rlSocialClassroom, vPublishClassroom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
