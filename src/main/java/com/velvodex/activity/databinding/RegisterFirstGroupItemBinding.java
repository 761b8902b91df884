/*
 * Binds the register_first_group_item layout, a LinearLayout root with an image view and a text
 * view, to two final fields. inflate builds the tree and calls bind. bind looks up
 * register_expend_group_item_img before register_expend_group_item_text and builds the holder only
 * when both are non-null. A failed lookup names its id in a NullPointerException, and no instance
 * is created.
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

public final class RegisterFirstGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView registerExpendGroupItemImg;

  @NonNull
  public final TextView registerExpendGroupItemText;

  private RegisterFirstGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView registerExpendGroupItemImg,
      @NonNull TextView registerExpendGroupItemText) {
    this.rootView = rootView;
    this.registerExpendGroupItemImg = registerExpendGroupItemImg;
    this.registerExpendGroupItemText = registerExpendGroupItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFirstGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFirstGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView below attaches only on request,
    // so the method always gets the LinearLayout root back.
    View root = inflater.inflate(R.layout.register_first_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFirstGroupItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If both views are absent, the image id is the one reported, because its check runs first and
    // breaks out at once.
    missingId: {
      id = R.id.register_expend_group_item_img;
      ImageView registerExpendGroupItemImg = ViewBindings.findChildViewById(rootView, id);
      if (registerExpendGroupItemImg == null) {
        break missingId;
      }

      id = R.id.register_expend_group_item_text;
      TextView registerExpendGroupItemText = ViewBindings.findChildViewById(rootView, id);
      if (registerExpendGroupItemText == null) {
        break missingId;
      }

      return new RegisterFirstGroupItemBinding((LinearLayout) rootView,
          registerExpendGroupItemImg, registerExpendGroupItemText);
    }
    // The id left by the failed check is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
