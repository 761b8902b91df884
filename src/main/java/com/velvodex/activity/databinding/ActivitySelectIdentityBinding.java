/*
 * Binds the activity_select_identity layout, a LinearLayout root with three Buttons, to typed
 * fields. The inflate overloads inflate the layout and pass the root to bind. bind finds the three
 * buttons by id in a fixed order and builds the binding only if all three exist.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivitySelectIdentityBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot; bind casts it to LinearLayout only after all three
   * button lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnParent;

  @NonNull
  public final Button btnStudent;

  @NonNull
  public final Button btnTeacher;

  private ActivitySelectIdentityBinding(@NonNull LinearLayout rootView, @NonNull Button btnParent,
      @NonNull Button btnStudent, @NonNull Button btnTeacher) {
    this.rootView = rootView;
    this.btnParent = btnParent;
    this.btnStudent = btnStudent;
    this.btnTeacher = btnTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller is responsible for placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is done by hand so that bind gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_identity, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectIdentityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is btn_parent, btn_student, btn_teacher. If btn_student and btn_teacher are both
    // missing, id stays at btn_student when the block is left, so that is the name in the
    // exception.
    missingId: {
      id = R.id.btn_parent;
      Button btnParent = ViewBindings.findChildViewById(rootView, id);
      if (btnParent == null) {
        break missingId;
      }

      id = R.id.btn_student;
      Button btnStudent = ViewBindings.findChildViewById(rootView, id);
      if (btnStudent == null) {
        break missingId;
      }

      id = R.id.btn_teacher;
      Button btnTeacher = ViewBindings.findChildViewById(rootView, id);
      if (btnTeacher == null) {
        break missingId;
      }

      return new ActivitySelectIdentityBinding((LinearLayout) rootView, btnParent, btnStudent,
          btnTeacher);
    }
    // Looks up the resource name of the failing id for the message; a partial binding is never
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
