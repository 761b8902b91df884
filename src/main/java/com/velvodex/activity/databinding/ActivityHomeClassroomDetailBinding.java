/*
 * Gives typed access to the views of the activity_home_classroom_detail layout so callers need no
 * ID lookups of their own. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds seven child views by ID and hands them, with the root, to the private constructor. If
 * any required view is absent, bind throws instead of returning a partly filled object, so every
 * field of a returned instance refers to a view in the tree. A caller usually inflates once, uses
 * getRoot as the content view and then reads the public fields.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.view.JZVideoPlayer.MyJZVideoPlayerStandard;

import com.astuetz.PagerSlidingTabStrip;
import com.velvodex.activity.R;

public final class ActivityHomeClassroomDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyJZVideoPlayerStandard jzVideo;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSignUp;

  @NonNull
  public final LinearLayout llayoutSignUp;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances can only come from bind, after every view has been found non-null.
   */
  private ActivityHomeClassroomDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MyJZVideoPlayerStandard jzVideo, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llSignUp, @NonNull LinearLayout llayoutSignUp,
      @NonNull PagerSlidingTabStrip tabs, @NonNull TextView tvPrice,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
    this.llParent = llParent;
    this.llSignUp = llSignUp;
    this.llayoutSignUp = llayoutSignUp;
    this.tabs = tabs;
    this.tvPrice = tvPrice;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeClassroomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeClassroomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit that
    // parent while the attach is left to the next step. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_home_classroom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeClassroomDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.jz_video;
      MyJZVideoPlayerStandard jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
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

      id = R.id.llayout_sign_up;
      LinearLayout llayoutSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llayoutSignUp == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityHomeClassroomDetailBinding((LinearLayout) rootView, jzVideo, llParent,
          llSignUp, llayoutSignUp, tabs, tvPrice, viewPager);
    }
    // id still holds the ID that failed, so a missing tv_price gives a message ending in a name of
    // the form package:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
