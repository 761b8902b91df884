/*
 * Binds the class_social_home_fragment_item layout to final public fields: a LinearLayout root
 * holding five text views, an ImageView and a NoScrollGridView. Both inflate methods inflate the
 * layout and pass its root to bind, and bind may also be given a root inflated elsewhere. The
 * seven views are looked up in order, and an instance is created only when all are present.
 * Callers can therefore use every field without null checks.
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

import cn.velvodex.widget.NoScrollGridView;

import com.velvodex.activity.R;

public final class ClassSocialHomeFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classHomeItemContent;

  @NonNull
  public final TextView classHomeItemDate;

  @NonNull
  public final NoScrollGridView classHomeItemGridView;

  @NonNull
  public final ImageView classHomeItemImgAvater;

  @NonNull
  public final TextView classHomeItemName;

  @NonNull
  public final TextView classHomeItemTvFail;

  @NonNull
  public final TextView tvSchoolId;

  /**
   * Only bind calls this, with views it has already found.
   */
  private ClassSocialHomeFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classHomeItemContent, @NonNull TextView classHomeItemDate,
      @NonNull NoScrollGridView classHomeItemGridView,
      @NonNull ImageView classHomeItemImgAvater, @NonNull TextView classHomeItemName,
      @NonNull TextView classHomeItemTvFail, @NonNull TextView tvSchoolId) {
    this.rootView = rootView;
    this.classHomeItemContent = classHomeItemContent;
    this.classHomeItemDate = classHomeItemDate;
    this.classHomeItemGridView = classHomeItemGridView;
    this.classHomeItemImgAvater = classHomeItemImgAvater;
    this.classHomeItemName = classHomeItemName;
    this.classHomeItemTvFail = classHomeItemTvFail;
    this.tvSchoolId = tvSchoolId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSocialHomeFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassSocialHomeFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root, not parent, to bind. parent only shapes layout
    // parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.class_social_home_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassSocialHomeFragmentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so a break reports the first missing view. Views
      // after it are not looked up.
      id = R.id.class_home_item_content;
      TextView classHomeItemContent = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemContent == null) {
        break missingId;
      }

      id = R.id.class_home_item_date;
      TextView classHomeItemDate = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemDate == null) {
        break missingId;
      }

      id = R.id.class_home_item_gridView;
      // The result is assigned as a NoScrollGridView, so a view with this id of another type would
      // fail with ClassCastException.
      NoScrollGridView classHomeItemGridView = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemGridView == null) {
        break missingId;
      }

      id = R.id.class_home_item_img_avater;
      ImageView classHomeItemImgAvater = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemImgAvater == null) {
        break missingId;
      }

      id = R.id.class_home_item_name;
      TextView classHomeItemName = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemName == null) {
        break missingId;
      }

      id = R.id.class_home_item_tv_fail;
      TextView classHomeItemTvFail = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemTvFail == null) {
        break missingId;
      }

      id = R.id.tv_schoolId;
      TextView tvSchoolId = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolId == null) {
        break missingId;
      }

      // Needs a LinearLayout as the layout root for this cast.
      return new ClassSocialHomeFragmentItemBinding((LinearLayout) rootView, classHomeItemContent,
          classHomeItemDate, classHomeItemGridView, classHomeItemImgAvater, classHomeItemName,
          classHomeItemTvFail, tvSchoolId);
    }
    // Example: if class_home_item_content and class_home_item_date are found but
    // class_home_item_gridView is not, id remains R.id.class_home_item_gridView. The message then
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
