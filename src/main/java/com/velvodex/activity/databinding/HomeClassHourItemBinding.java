/*
 * Wraps one home_class_hour_item row: an ImageView and three TextViews under a LinearLayout root.
 * inflate loads the row, optionally adding it to a parent, and bind resolves iv_playing,
 * tv_free_watch, tv_lesson_name and tv_time in that order. The binding exists only when all four
 * are found; otherwise bind throws a NullPointerException naming the first missing one.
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

import com.velvodex.activity.R;

public final class HomeClassHourItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final TextView tvFreeWatch;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvTime;

  private HomeClassHourItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlaying,
      @NonNull TextView tvFreeWatch, @NonNull TextView tvLessonName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPlaying = ivPlaying;
    this.tvFreeWatch = tvFreeWatch;
    this.tvLessonName = tvLessonName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeClassHourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeClassHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row the parent's layout params without attaching it.
    // addView runs only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.home_class_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeClassHourItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_playing;
      // Each lookup searches the views below rootView for the id. A match of another widget class
      // fails at this assignment with a ClassCastException, not with the missing-view error.
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.tv_free_watch;
      TextView tvFreeWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeWatch == null) {
        break missingId;
      }

      id = R.id.tv_lesson_name;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new HomeClassHourItemBinding((LinearLayout) rootView, ivPlaying, tvFreeWatch,
          tvLessonName, tvTime);
    }
    // Example: if only tv_time is absent, the first three lookups pass, id holds R.id.tv_time, and
    // the message ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
