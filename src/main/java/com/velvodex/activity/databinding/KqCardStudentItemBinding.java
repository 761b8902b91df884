/*
 * Binds the kq_card_student_item layout, a LinearLayout row holding two text views and an image
 * view. The inflate methods build the root and hand it to bind, which resolves the three children
 * in a fixed order. It then calls the private constructor, or throws naming the first id not
 * found, so a returned binding always holds all three views.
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

public final class KqCardStudentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView even though it is looked up by the binding_image id; a view of another type
   * under that id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView bindingImage;

  @NonNull
  public final ImageView imageViewStudent;

  @NonNull
  public final TextView tvStudent;

  private KqCardStudentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bindingImage,
      @NonNull ImageView imageViewStudent, @NonNull TextView tvStudent) {
    this.rootView = rootView;
    this.bindingImage = bindingImage;
    this.imageViewStudent = imageViewStudent;
    this.tvStudent = tvStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KqCardStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and only added to parent afterwards, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static KqCardStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kq_card_student_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KqCardStudentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order binding_image, imageView_student, tv_student decides which id is reported. If the
    // first two exist and tv_student does not, the block is left with id set to R.id.tv_student
    // and the message names that resource.
    missingId: {
      id = R.id.binding_image;
      TextView bindingImage = ViewBindings.findChildViewById(rootView, id);
      if (bindingImage == null) {
        break missingId;
      }

      id = R.id.imageView_student;
      ImageView imageViewStudent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStudent == null) {
        break missingId;
      }

      id = R.id.tv_student;
      TextView tvStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvStudent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after all lookups
      // have succeeded.
      return new KqCardStudentItemBinding((LinearLayout) rootView, bindingImage, imageViewStudent,
          tvStudent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
