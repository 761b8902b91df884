/*
 * Holds typed references to the views of the fragment_social_classroom_introduce layout, whose
 * root is a BounceScrollView. inflate builds the view tree and passes it to bind. bind looks up
 * each required child by id and either returns a binding holding all of them or throws an
 * exception naming the first id it could not find. The fields are final, so they stay fixed for
 * the life of the binding.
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

import cn.velvodex.view.BounceScrollView;
import cn.velvodex.view.FlowLayout;

import com.velvodex.activity.R;

public final class FragmentSocialClassroomIntroduceBinding implements ViewBinding {
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final RelativeLayout rlCampaignManage;

  @NonNull
  public final RelativeLayout rlOrderManage;

  @NonNull
  public final TextView tvClassDuration;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvNumOfPeople;

  @NonNull
  public final TextView tvOrganizationIntroduce;

  @NonNull
  public final TextView tvPanorama;

  private FragmentSocialClassroomIntroduceBinding(@NonNull BounceScrollView rootView,
      @NonNull FlowLayout flowlayout, @NonNull RelativeLayout rlCampaignManage,
      @NonNull RelativeLayout rlOrderManage, @NonNull TextView tvClassDuration,
      @NonNull TextView tvIntroduce, @NonNull TextView tvNumOfPeople,
      @NonNull TextView tvOrganizationIntroduce, @NonNull TextView tvPanorama) {
    this.rootView = rootView;
    this.flowlayout = flowlayout;
    this.rlCampaignManage = rlCampaignManage;
    this.rlOrderManage = rlOrderManage;
    this.tvClassDuration = tvClassDuration;
    this.tvIntroduce = tvIntroduce;
    this.tvNumOfPeople = tvNumOfPeople;
    this.tvOrganizationIntroduce = tvOrganizationIntroduce;
    this.tvPanorama = tvPanorama;
  }

  /**
   * The root is returned already typed as BounceScrollView, so callers can use its own methods
   * without a cast.
   */
  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialClassroomIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is created detached and is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialClassroomIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and then added by hand, so bind
    // receives the layout's own root and not the parent. When attachToParent is true the parent
    // must not be null, because parent.addView would then throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_social_classroom_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialClassroomIntroduceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the return, so control reaches the throw below only when a lookup came back
    // null. Lookups run in field order and stop at the first miss, so later views are never
    // searched for.
    missingId: {
      id = R.id.flowlayout;
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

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

      id = R.id.tv_class_duration;
      TextView tvClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDuration == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_num_of_people;
      TextView tvNumOfPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOfPeople == null) {
        break missingId;
      }

      id = R.id.tv_organization_introduce;
      TextView tvOrganizationIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_panorama;
      TextView tvPanorama = ViewBindings.findChildViewById(rootView, id);
      if (tvPanorama == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is given a root view that is not a
      // BounceScrollView.
      return new FragmentSocialClassroomIntroduceBinding((BounceScrollView) rootView, flowlayout,
          rlCampaignManage, rlOrderManage, tvClassDuration, tvIntroduce, tvNumOfPeople,
          tvOrganizationIntroduce, tvPanorama);
    }
    // For example, if tv_introduce is absent, id still holds R.id.tv_introduce. getResourceName
    // turns it into the full name in the form package:id/tv_introduce, and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
