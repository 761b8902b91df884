/*
 * Binds the activity_kq_card_member layout, which has a LinearLayout root and one required list
 * view, student_lv. inflate creates the tree and passes its root to bind. bind returns an instance
 * only when student_lv is found; otherwise it throws an exception naming the missing ID.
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

public final class ActivityKqCardMemberBinding implements ViewBinding {
  /**
   * Layout root exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyListView studentLv;

  private ActivityKqCardMemberBinding(@NonNull LinearLayout rootView,
      @NonNull MyListView studentLv) {
    this.rootView = rootView;
    this.studentLv = studentLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKqCardMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKqCardMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. When attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_kq_card_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKqCardMemberBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.student_lv;
      MyListView studentLv = ViewBindings.findChildViewById(rootView, id);
      if (studentLv == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other top-level type throws ClassCastException.
      return new ActivityKqCardMemberBinding((LinearLayout) rootView, studentLv);
    }
    // With a single lookup, id can only hold student_lv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
