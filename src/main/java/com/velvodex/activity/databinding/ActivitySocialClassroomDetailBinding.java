/*
 * Binds the views of the activity_social_classroom_detail layout, rooted in a LinearLayout, to ten
 * typed final fields. inflate builds the view tree and hands it to bind, which resolves each child
 * ID in order. It creates the binding only when all ten are found; otherwise it throws a
 * NullPointerException naming the first absent ID. Instances are immutable holders of view
 * references, and getRoot returns the root.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.velvodex.activity.R;

public final class ActivitySocialClassroomDetailBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot, which returns it as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCampaignPoster;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSignUp;

  @NonNull
  public final LinearLayout llayoutCollection;

  @NonNull
  public final LinearLayout llayoutConsult;

  @NonNull
  public final LinearLayout llayoutSignUp;

  /**
   * Typed as the PagerSlidingTabStrip from the com.astuetz library. bind resolves it next to
   * viewPager but does not link the two, so any connection between them is left to callers.
   */
  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySocialClassroomDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCampaignPoster, @NonNull ImageView ivCollection,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llSignUp,
      @NonNull LinearLayout llayoutCollection, @NonNull LinearLayout llayoutConsult,
      @NonNull LinearLayout llayoutSignUp, @NonNull PagerSlidingTabStrip tabs,
      @NonNull TextView tvCollection, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivCampaignPoster = ivCampaignPoster;
    this.ivCollection = ivCollection;
    this.llParent = llParent;
    this.llSignUp = llSignUp;
    this.llayoutCollection = llayoutCollection;
    this.llayoutConsult = llayoutConsult;
    this.llayoutSignUp = llayoutSignUp;
    this.tabs = tabs;
    this.tvCollection = tvCollection;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialClassroomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root gets no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialClassroomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that it returns the layout root; when asked, the
    // root is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.activity_social_classroom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialClassroomDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path can report exactly which ID failed.
    int id;
    // The block is left early on the first null lookup; later IDs are then never searched.
    missingId: {
      id = R.id.iv_campaign_poster;
      ImageView ivCampaignPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignPoster == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_sign_up;
      LinearLayout llSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llSignUp == null) {
        break missingId;
      }

      id = R.id.llayout_collection;
      LinearLayout llayoutCollection = ViewBindings.findChildViewById(rootView, id);
      if (llayoutCollection == null) {
        break missingId;
      }

      id = R.id.llayout_consult;
      LinearLayout llayoutConsult = ViewBindings.findChildViewById(rootView, id);
      if (llayoutConsult == null) {
        break missingId;
      }

      id = R.id.llayout_sign_up;
      LinearLayout llayoutSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llayoutSignUp == null) {
        break missingId;
      }

      // For example, if the seven views before it are found but R.id.tabs is not, the break leaves
      // id set to R.id.tabs and the message names it.
      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with all ten children non-null; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ActivitySocialClassroomDetailBinding((LinearLayout) rootView, ivCampaignPoster,
          ivCollection, llParent, llSignUp, llayoutCollection, llayoutConsult, llayoutSignUp, tabs,
          tvCollection, viewPager);
    }
    // The ID is turned into its full package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
