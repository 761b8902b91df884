/*
 * Holds the image and text children of the baby_home_item layout, rooted at a LinearLayout, for
 * code that inflates or binds that row. inflate creates the view and delegates to bind. bind
 * resolves both children by id in order and returns a holder only when both exist.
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

public final class BabyHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView babyHomeItemImg;

  @NonNull
  public final TextView babyHomeItemMonth;

  private BabyHomeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView babyHomeItemImg,
                              @NonNull TextView babyHomeItemMonth) {
    this.rootView = rootView;
    this.babyHomeItemImg = babyHomeItemImg;
    this.babyHomeItemMonth = babyHomeItemMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only; attaching happens below on request and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.baby_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyHomeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // If the image is missing, the text lookup never runs and the error names baby_home_item_img;
    // if only the text is missing, id has already advanced and the error names
    // baby_home_item_month.
    missingId: {
      id = R.id.baby_home_item_img;
      ImageView babyHomeItemImg = ViewBindings.findChildViewById(rootView, id);
      if (babyHomeItemImg == null) {
        break missingId;
      }

      id = R.id.baby_home_item_month;
      TextView babyHomeItemMonth = ViewBindings.findChildViewById(rootView, id);
      if (babyHomeItemMonth == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise ClassCastException.
      return new BabyHomeItemBinding((LinearLayout) rootView, babyHomeItemImg, babyHomeItemMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
