/*
 * Gives typed access to the social_class_lesson_item layout: an ImageView, a RelativeLayout and
 * three TextViews below a LinearLayout root. Either inflate overload leads to bind. bind resolves
 * the five ids in a fixed order, stops at the first absent one, and builds the instance only when
 * none is missing.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class SocialClassLessonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginBriefItemIconNext;

  @NonNull
  public final RelativeLayout rlLesson;

  @NonNull
  public final TextView tvClassHourTime;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTeacher;

  private SocialClassLessonItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginBriefItemIconNext, @NonNull RelativeLayout rlLesson,
      @NonNull TextView tvClassHourTime, @NonNull TextView tvCount, @NonNull TextView tvTeacher) {
    this.rootView = rootView;
    this.loginBriefItemIconNext = loginBriefItemIconNext;
    this.rlLesson = rlLesson;
    this.tvClassHourTime = tvClassHourTime;
    this.tvCount = tvCount;
    this.tvTeacher = tvTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialClassLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no container params; use the
    // three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialClassLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.social_class_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialClassLessonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so a break leaves it on the failing view. For example, with
      // rl_lesson missing, the icon lookup succeeds, id holds R.id.rl_lesson, and the three
      // TextViews are never searched.
      id = R.id.login_brief_item_icon_next;
      ImageView loginBriefItemIconNext = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefItemIconNext == null) {
        break missingId;
      }

      id = R.id.rl_lesson;
      RelativeLayout rlLesson = ViewBindings.findChildViewById(rootView, id);
      if (rlLesson == null) {
        break missingId;
      }

      id = R.id.tv_class_hour_time;
      TextView tvClassHourTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassHourTime == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      // Reached only with all five views non-null. The LinearLayout cast happens here, after the
      // lookups, so a mistyped root throws ClassCastException rather than the missing-view error.
      return new SocialClassLessonItemBinding((LinearLayout) rootView, loginBriefItemIconNext,
          rlLesson, tvClassHourTime, tvCount, tvTeacher);
    }
    // The id becomes a package:id/entry resource name, such as one ending in id/tv_teacher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
