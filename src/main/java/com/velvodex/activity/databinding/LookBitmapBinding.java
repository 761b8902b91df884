/*
 * Binds the look_bitmap layout, a LinearLayout root whose children include the LinearLayout
 * bottomgallary, a GrapeGridview, the ImageView cut, the TextView geshu and a ViewPager. The
 * caller either inflates through an inflate overload or hands an existing root to bind, and both
 * paths end in bind. bind resolves the five children in declaration order and throws on the first
 * one absent. The binding keeps the references only and adds no behaviour.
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
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.view.selectimg.GrapeGridview;

import com.velvodex.activity.R;

public final class LookBitmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomgallary;

  @NonNull
  public final GrapeGridview browsegridview;

  @NonNull
  public final ImageView cut;

  @NonNull
  public final TextView geshu;

  @NonNull
  public final ViewPager viewpager;

  private LookBitmapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomgallary,
      @NonNull GrapeGridview browsegridview, @NonNull ImageView cut, @NonNull TextView geshu,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomgallary = bottomgallary;
    this.browsegridview = browsegridview;
    this.cut = cut;
    this.geshu = geshu;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and then added by hand. This keeps parent's
    // layout params for the root while leaving attachment to the caller's flag. A true flag with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.look_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookBitmapBinding bind(@NonNull View rootView) {
    // id holds the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.bottomgallary;
      LinearLayout bottomgallary = ViewBindings.findChildViewById(rootView, id);
      if (bottomgallary == null) {
        break missingId;
      }

      id = R.id.browsegridview;
      // The view is taken as a GrapeGridview. If the view under this id is of another class, the
      // mismatch shows as a ClassCastException at this assignment, not as a missing-view error.
      GrapeGridview browsegridview = ViewBindings.findChildViewById(rootView, id);
      if (browsegridview == null) {
        break missingId;
      }

      id = R.id.cut;
      ImageView cut = ViewBindings.findChildViewById(rootView, id);
      if (cut == null) {
        break missingId;
      }

      id = R.id.geshu;
      TextView geshu = ViewBindings.findChildViewById(rootView, id);
      if (geshu == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new LookBitmapBinding((LinearLayout) rootView, bottomgallary, browsegridview, cut,
          geshu, viewpager);
    }
    // This line is reached only through a break, so id is the first of the five ids not found. For
    // example, it is R.id.cut when bottomgallary and browsegridview were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
