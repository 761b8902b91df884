/*
 * Binds the activity_select_school layout, a LinearLayout root holding a single MyListView, to a
 * typed field. The inflate overloads inflate the layout and hand the root to bind. bind finds the
 * list by id and throws if it is absent.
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

public final class ActivitySelectSchoolBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot; bind casts it to LinearLayout once the list is
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyListView lvSelclass;

  private ActivitySelectSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull MyListView lvSelclass) {
    this.rootView = rootView;
    this.lvSelclass = lvSelclass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSchoolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only one view is required, so the error, if any, always names lv_selclass.
    missingId: {
      id = R.id.lv_selclass;
      MyListView lvSelclass = ViewBindings.findChildViewById(rootView, id);
      if (lvSelclass == null) {
        break missingId;
      }

      return new ActivitySelectSchoolBinding((LinearLayout) rootView, lvSelclass);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
