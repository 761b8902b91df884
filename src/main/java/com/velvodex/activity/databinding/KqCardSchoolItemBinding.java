/*
 * Binds the kq_card_school_item layout, whose root is a LinearLayout, and exposes its list view
 * and school-name text view as final fields. Both inflate methods create the root and pass it to
 * bind, and callers can also call bind on a root they already hold. bind looks up each child under
 * the root and builds the binding through the private constructor, or throws naming the first id
 * it could not find.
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

import cn.velvodex.view.swipelistview.SwipeMenuListView;

import com.velvodex.activity.R;

public final class KqCardSchoolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the attendance_listView id; bind throws before construction if it is absent, so
   * this field is never null.
   */
  @NonNull
  public final SwipeMenuListView attendanceListView;

  @NonNull
  public final TextView tvSchoolName;

  private KqCardSchoolItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeMenuListView attendanceListView, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.attendanceListView = attendanceListView;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KqCardSchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the root itself when asked; passing true with a null parent throws at addView.
   */
  @NonNull
  public static KqCardSchoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kq_card_school_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KqCardSchoolItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, so when both views are absent the message names
    // attendance_listView. For example, if only tv_school_name is missing, id ends as
    // R.id.tv_school_name and the message ends in id/tv_school_name.
    missingId: {
      id = R.id.attendance_listView;
      SwipeMenuListView attendanceListView = ViewBindings.findChildViewById(rootView, id);
      if (attendanceListView == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new KqCardSchoolItemBinding((LinearLayout) rootView, attendanceListView,
          tvSchoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
