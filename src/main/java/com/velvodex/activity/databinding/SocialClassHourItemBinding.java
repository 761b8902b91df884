/*
 * Maps the social_class_hour_item layout onto typed fields for one ImageView and three TextViews
 * under a LinearLayout root. The inflate overloads create the view tree and pass it to bind. bind
 * searches the four ids in order and constructs the instance only after all are found, casting the
 * root last.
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

public final class SocialClassHourItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginBriefItemIconNext;

  @NonNull
  public final TextView tvClassHourTime;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTeacher;

  private SocialClassHourItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginBriefItemIconNext, @NonNull TextView tvClassHourTime,
      @NonNull TextView tvCount, @NonNull TextView tvTeacher) {
    this.rootView = rootView;
    this.loginBriefItemIconNext = loginBriefItemIconNext;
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
  public static SocialClassHourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialClassHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout root for bind. When attaching is
    // requested, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.social_class_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialClassHourItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break reports the first missing view. For example,
      // if tv_count is absent, id holds R.id.tv_count and tv_teacher is never searched.
      id = R.id.login_brief_item_icon_next;
      ImageView loginBriefItemIconNext = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefItemIconNext == null) {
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

      // All four views have been found by this point. The root cast can still throw
      // ClassCastException if the layout's root is not a LinearLayout.
      return new SocialClassHourItemBinding((LinearLayout) rootView, loginBriefItemIconNext,
          tvClassHourTime, tvCount, tvTeacher);
    }
    // Turns the id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
