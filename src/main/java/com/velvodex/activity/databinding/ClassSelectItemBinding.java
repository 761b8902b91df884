/*
 * Binds the class_select_item layout, a RelativeLayout containing an ImageView, a text view and a
 * LinearLayout, to final public fields. Either inflate method inflates the layout and defers to
 * bind, and bind can also wrap an existing root. All three lookups must succeed before an instance
 * is built, so its fields are never null.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ClassSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView classImgIconNext;

  @NonNull
  public final TextView className;

  @NonNull
  public final LinearLayout llClassName;

  /**
   * Private: bind is the only caller and passes views it has already found.
   */
  private ClassSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView classImgIconNext, @NonNull TextView className,
      @NonNull LinearLayout llClassName) {
    this.rootView = rootView;
    this.classImgIconNext = classImgIconNext;
    this.className = className;
    this.llClassName = llClassName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching is done
    // separately, which needs a non-null parent.
    View root = inflater.inflate(R.layout.class_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The three lookups run in order, and id is updated before each, so a break leaves the first
      // missing id in it.
      id = R.id.class_img_icon_next;
      ImageView classImgIconNext = ViewBindings.findChildViewById(rootView, id);
      if (classImgIconNext == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.ll_class_name;
      LinearLayout llClassName = ViewBindings.findChildViewById(rootView, id);
      if (llClassName == null) {
        break missingId;
      }

      // Requires a RelativeLayout at the layout root.
      return new ClassSelectItemBinding((RelativeLayout) rootView, classImgIconNext, className,
          llClassName);
    }
    // For example, if class_img_icon_next is found but class_name is not, the message ends with
    // the resource name of R.id.class_name. In that case ll_class_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
