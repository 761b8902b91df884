/*
 * Binds the baby_thum_item layout: a LinearLayout root with one ImageView, babyThumItemImg. Both
 * inflate overloads end in bind, which returns the binding or throws, naming the missing ID.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class BabyThumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView babyThumItemImg;

  private BabyThumItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView babyThumItemImg) {
    this.rootView = rootView;
    this.babyThumItemImg = babyThumItemImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyThumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyThumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters; the view is attached only through
    // the later addView.
    View root = inflater.inflate(R.layout.baby_thum_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyThumItemBinding bind(@NonNull View rootView) {
    int id;
    // Only baby_thum_item_img is looked up, so it is the only ID this exception can name.
    missingId: {
      id = R.id.baby_thum_item_img;
      ImageView babyThumItemImg = ViewBindings.findChildViewById(rootView, id);
      if (babyThumItemImg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new BabyThumItemBinding((LinearLayout) rootView, babyThumItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
