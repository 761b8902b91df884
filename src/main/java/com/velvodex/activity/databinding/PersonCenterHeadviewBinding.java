/*
 * Gives typed access to the views of the person_center_headview layout, so callers can use the
 * avatar, background image, text views and containers without their own id lookups. Both inflate
 * overloads build the layout and pass its root to bind. bind resolves seven required child ids in
 * a fixed order. It then either constructs the binding or throws with the name of the first id it
 * could not find. All fields are final and are set once in the private constructor, so an instance
 * stays tied to the single view tree it was built from.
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

public final class PersonCenterHeadviewBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, kept as a LinearLayout because bind casts it to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView personCenterHeadviewAvater;

  @NonNull
  public final ImageView personCenterHeadviewImgBg;

  @NonNull
  public final LinearLayout personCenterHeadviewLinChild;

  @NonNull
  public final RelativeLayout personCenterHeadviewRelSum;

  @NonNull
  public final TextView personCenterHeadviewTv;

  @NonNull
  public final TextView personCenterPraise;

  @NonNull
  public final TextView personCenterPressedPraise;

  private PersonCenterHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView personCenterHeadviewAvater, @NonNull ImageView personCenterHeadviewImgBg,
      @NonNull LinearLayout personCenterHeadviewLinChild,
      @NonNull RelativeLayout personCenterHeadviewRelSum, @NonNull TextView personCenterHeadviewTv,
      @NonNull TextView personCenterPraise, @NonNull TextView personCenterPressedPraise) {
    this.rootView = rootView;
    this.personCenterHeadviewAvater = personCenterHeadviewAvater;
    this.personCenterHeadviewImgBg = personCenterHeadviewImgBg;
    this.personCenterHeadviewLinChild = personCenterHeadviewLinChild;
    this.personCenterHeadviewRelSum = personCenterHeadviewRelSum;
    this.personCenterHeadviewTv = personCenterHeadviewTv;
    this.personCenterPraise = personCenterPraise;
    this.personCenterPressedPraise = personCenterPressedPraise;
  }

  /**
   * Returns the inflated or bound root, so a caller can add it to a container or set it as
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCenterHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root takes no layout params from any
    // container and has no parent when returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCenterHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With
    // attachment, LayoutInflater returns the parent instead of the new root, and bind would then
    // search the wrong tree. Passing the parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.person_center_headview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCenterHeadviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so a break carries the id that failed. For example,
    // if the avatar and background are found but person_center_headview_lin_child is not, the
    // block exits at the third check with that id, and the remaining four ids are never searched.
    missingId: {
      id = R.id.person_center_headview_avater;
      ImageView personCenterHeadviewAvater = ViewBindings.findChildViewById(rootView, id);
      if (personCenterHeadviewAvater == null) {
        break missingId;
      }

      id = R.id.person_center_headview_img_bg;
      ImageView personCenterHeadviewImgBg = ViewBindings.findChildViewById(rootView, id);
      if (personCenterHeadviewImgBg == null) {
        break missingId;
      }

      id = R.id.person_center_headview_lin_child;
      LinearLayout personCenterHeadviewLinChild = ViewBindings.findChildViewById(rootView, id);
      if (personCenterHeadviewLinChild == null) {
        break missingId;
      }

      id = R.id.person_center_headview_rel_sum;
      RelativeLayout personCenterHeadviewRelSum = ViewBindings.findChildViewById(rootView, id);
      if (personCenterHeadviewRelSum == null) {
        break missingId;
      }

      id = R.id.person_center_headview_tv;
      TextView personCenterHeadviewTv = ViewBindings.findChildViewById(rootView, id);
      if (personCenterHeadviewTv == null) {
        break missingId;
      }

      id = R.id.person_center_praise;
      TextView personCenterPraise = ViewBindings.findChildViewById(rootView, id);
      if (personCenterPraise == null) {
        break missingId;
      }

      id = R.id.person_center_pressed_praise;
      TextView personCenterPressedPraise = ViewBindings.findChildViewById(rootView, id);
      if (personCenterPressedPraise == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast requires the root itself to
      // be a LinearLayout, otherwise a ClassCastException is thrown here.
      return new PersonCenterHeadviewBinding((LinearLayout) rootView, personCenterHeadviewAvater,
          personCenterHeadviewImgBg, personCenterHeadviewLinChild, personCenterHeadviewRelSum,
          personCenterHeadviewTv, personCenterPraise, personCenterPressedPraise);
    }
    // Converts the int id into its full resource name, so the exception names the layout element
    // that was missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
