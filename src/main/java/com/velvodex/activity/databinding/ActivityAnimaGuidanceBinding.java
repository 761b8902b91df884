/*
 * Gives typed access to the six required views of the activity_anima_guidance layout, whose root
 * is a LinearLayout. Both inflate overloads funnel into bind, which looks up each child ID in
 * turn. It builds the binding only when all six are found; the first absent ID becomes a
 * NullPointerException carrying its resource name.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityAnimaGuidanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView guideLastImgBg;

  @NonNull
  public final ImageView guideLastImgEnter;

  @NonNull
  public final ImageView ivI;

  @NonNull
  public final ImageView ivT;

  @NonNull
  public final TextView skip;

  private ActivityAnimaGuidanceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView guideLastImgBg, @NonNull ImageView guideLastImgEnter,
      @NonNull ImageView ivI, @NonNull ImageView ivT, @NonNull TextView skip) {
    this.rootView = rootView;
    this.fl = fl;
    this.guideLastImgBg = guideLastImgBg;
    this.guideLastImgEnter = guideLastImgEnter;
    this.ivI = ivI;
    this.ivT = ivT;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimaGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimaGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout root instead of parent while a non-null parent still
    // supplies layout params. The manual addView below then needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_anima_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a failed lookup leaves the inflated root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAnimaGuidanceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Order only affects the error: if fl and skip were both absent, the message would name fl's
      // ID, since its lookup runs first.
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.guide_last_img_bg;
      ImageView guideLastImgBg = ViewBindings.findChildViewById(rootView, id);
      if (guideLastImgBg == null) {
        break missingId;
      }

      id = R.id.guide_last_img_enter;
      ImageView guideLastImgEnter = ViewBindings.findChildViewById(rootView, id);
      if (guideLastImgEnter == null) {
        break missingId;
      }

      id = R.id.iv_i;
      ImageView ivI = ViewBindings.findChildViewById(rootView, id);
      if (ivI == null) {
        break missingId;
      }

      id = R.id.iv_t;
      ImageView ivT = ViewBindings.findChildViewById(rootView, id);
      if (ivT == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast assumes rootView is this layout's
      // LinearLayout root and throws ClassCastException otherwise.
      return new ActivityAnimaGuidanceBinding((LinearLayout) rootView, fl, guideLastImgBg,
          guideLastImgEnter, ivI, ivT, skip);
    }
    // Turns the failing integer ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
