/*
 * Binds the kq_card_teacher_item layout, a LinearLayout row with a text view, an image view and a
 * second text view. Each inflate path ends in bind, which checks the children one by one and
 * either constructs the binding or throws an exception naming the missing id. The binding_image id
 * also appears in KqCardStudentItemBinding. This causes no clash, because each bind searches only
 * below the root it is given.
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

public final class KqCardTeacherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView; bind's assignment casts whatever view carries binding_image, so a
   * non-TextView there throws ClassCastException.
   */
  @NonNull
  public final TextView bindingImage;

  @NonNull
  public final ImageView imageViewTeacher;

  @NonNull
  public final TextView teacherText;

  private KqCardTeacherItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindingImage, @NonNull ImageView imageViewTeacher,
      @NonNull TextView teacherText) {
    this.rootView = rootView;
    this.bindingImage = bindingImage;
    this.imageViewTeacher = imageViewTeacher;
    this.teacherText = teacherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KqCardTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the manual addView runs only when attachToParent is true,
   * and a null parent in that case throws.
   */
  @NonNull
  public static KqCardTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kq_card_teacher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KqCardTeacherItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If binding_image and imageView_teacher are found but teacher_text is not, id holds
    // R.id.teacher_text on exit, so the message names teacher_text.
    missingId: {
      id = R.id.binding_image;
      TextView bindingImage = ViewBindings.findChildViewById(rootView, id);
      if (bindingImage == null) {
        break missingId;
      }

      id = R.id.imageView_teacher;
      ImageView imageViewTeacher = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTeacher == null) {
        break missingId;
      }

      id = R.id.teacher_text;
      TextView teacherText = ViewBindings.findChildViewById(rootView, id);
      if (teacherText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new KqCardTeacherItemBinding((LinearLayout) rootView, bindingImage, imageViewTeacher,
          teacherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
