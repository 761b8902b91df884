/*
 * Wraps the attendance_manager layout, a LinearLayout root holding one SwipeMenuListView, in a
 * holder obtained through inflate or bind. bind resolves the list by id and throws a
 * NullPointerException naming that id when it is absent, so a returned holder always carries the
 * list.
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

import cn.velvodex.view.swipelistview.SwipeMenuListView;

import com.velvodex.activity.R;

public final class AttendanceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeMenuListView attendanceListView;

  private AttendanceManagerBinding(@NonNull LinearLayout rootView,
                                   @NonNull SwipeMenuListView attendanceListView) {
    this.rootView = rootView;
    this.attendanceListView = attendanceListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attendance_manager, parent, false);
    // Inflation never attaches; addView does so only on request, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // With a single lookup, the labeled block only routes its one failure to the shared throw
    // below.
    missingId: {
      id = R.id.attendance_listView;
      SwipeMenuListView attendanceListView = ViewBindings.findChildViewById(rootView, id);
      if (attendanceListView == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise ClassCastException.
      return new AttendanceManagerBinding((LinearLayout) rootView, attendanceListView);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
