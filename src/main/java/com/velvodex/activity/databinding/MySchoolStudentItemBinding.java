/*
 * Gives typed access to the my_school_student_item layout: a LinearLayout root holding an inner
 * LinearLayout and a student-name text. The inflate overloads create the views and hand them to
 * bind, which resolves both children by id. bind either returns a complete holder or throws with
 * the missing view's resource name.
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

import com.velvodex.activity.R;

public final class MySchoolStudentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindingTimeCardLl;

  @NonNull
  public final TextView studentName;

  private MySchoolStudentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindingTimeCardLl, @NonNull TextView studentName) {
    this.rootView = rootView;
    this.bindingTimeCardLl = bindingTimeCardLl;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySchoolStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySchoolStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the view is added
    // on the next lines, which requires a non-null parent.
    View root = inflater.inflate(R.layout.my_school_student_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySchoolStudentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in field order and stop at the first null. If both children are absent, the
    // message names binding_time_card_ll. If only the text is absent, it names student_name.
    missingId: {
      id = R.id.binding_time_card_ll;
      LinearLayout bindingTimeCardLl = ViewBindings.findChildViewById(rootView, id);
      if (bindingTimeCardLl == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and a different root type fails with
      // ClassCastException.
      return new MySchoolStudentItemBinding((LinearLayout) rootView, bindingTimeCardLl,
          studentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
