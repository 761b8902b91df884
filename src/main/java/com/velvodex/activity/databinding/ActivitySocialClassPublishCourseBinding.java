/*
 * Binds the views of the activity_social_class_publish_course layout to final fields: three
 * RelativeLayout rows and three TextViews. Either inflate method inflates the layout without
 * attaching it, optionally adds it to the parent, and then hands the root to bind. bind resolves
 * the six ids in declaration order and fails on the first one missing, so a returned binding
 * always has every field non-null.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivitySocialClassPublishCourseBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the LinearLayout type so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlClassBeginTime;

  @NonNull
  public final RelativeLayout rlClassEndTime;

  @NonNull
  public final RelativeLayout rlClassHourName;

  @NonNull
  public final TextView tvClassBeginTime;

  @NonNull
  public final TextView tvClassEndTime;

  @NonNull
  public final TextView tvClassName;

  private ActivitySocialClassPublishCourseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlClassBeginTime, @NonNull RelativeLayout rlClassEndTime,
      @NonNull RelativeLayout rlClassHourName, @NonNull TextView tvClassBeginTime,
      @NonNull TextView tvClassEndTime, @NonNull TextView tvClassName) {
    this.rootView = rootView;
    this.rlClassBeginTime = rlClassBeginTime;
    this.rlClassEndTime = rlClassEndTime;
    this.rlClassHourName = rlClassHourName;
    this.tvClassBeginTime = tvClassBeginTime;
    this.tvClassEndTime = tvClassEndTime;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialClassPublishCourseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialClassPublishCourseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachment off lets the root take the parent's layout
    // params, and the root itself is always returned.
    View root = inflater.inflate(R.layout.activity_social_class_publish_course, parent, false);
    // With attachToParent true a null parent throws at addView, so attachment needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialClassPublishCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after a break it identifies exactly the view that
    // was not found. For example, a layout lacking rl_class_hour_name reports that id after the
    // two earlier lookups succeed.
    missingId: {
      id = R.id.rl_class_begin_time;
      RelativeLayout rlClassBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (rlClassBeginTime == null) {
        break missingId;
      }

      id = R.id.rl_class_end_time;
      RelativeLayout rlClassEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlClassEndTime == null) {
        break missingId;
      }

      id = R.id.rl_class_hour_name;
      RelativeLayout rlClassHourName = ViewBindings.findChildViewById(rootView, id);
      if (rlClassHourName == null) {
        break missingId;
      }

      id = R.id.tv_class_begin_time;
      TextView tvClassBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassBeginTime == null) {
        break missingId;
      }

      // The same id names appear in other layouts; each binding resolves them only within its own
      // root, so the views it finds belong to this tree.
      id = R.id.tv_class_end_time;
      TextView tvClassEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassEndTime == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type gives
      // ClassCastException instead of the missing-view message.
      return new ActivitySocialClassPublishCourseBinding((LinearLayout) rootView, rlClassBeginTime,
          rlClassEndTime, rlClassHourName, tvClassBeginTime, tvClassEndTime, tvClassName);
    }
    // Converts the numeric id to its package:type/entry name so the exception states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
