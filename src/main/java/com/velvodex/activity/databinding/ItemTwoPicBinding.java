/*
 * Binds the item_two_pic layout, whose root LinearLayout holds four TextViews and three
 * ImageViews, to typed fields. Callers enter through inflate, which passes the new tree to bind,
 * or they call bind directly on a tree they already have. bind looks up the seven children in a
 * fixed order and returns a binding only when every one is present. Otherwise it throws an
 * exception that names the first absent id.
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

public final class ItemTwoPicBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that bind receives, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchDesc;

  @NonNull
  public final TextView batchTime;

  @NonNull
  public final TextView className;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final ImageView senderIcon;

  @NonNull
  public final TextView senderName;

  private ItemTwoPicBinding(@NonNull LinearLayout rootView, @NonNull TextView batchDesc,
      @NonNull TextView batchTime, @NonNull TextView className, @NonNull ImageView imgOne,
      @NonNull ImageView imgTwo, @NonNull ImageView senderIcon, @NonNull TextView senderName) {
    this.rootView = rootView;
    this.batchDesc = batchDesc;
    this.batchTime = batchTime;
    this.className = className;
    this.imgOne = imgOne;
    this.imgTwo = imgTwo;
    this.senderIcon = senderIcon;
    this.senderName = senderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwoPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller is responsible for placing the root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params here. Attaching happens on the next
    // line, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_two_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoPicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.batchDesc;
      TextView batchDesc = ViewBindings.findChildViewById(rootView, id);
      if (batchDesc == null) {
        break missingId;
      }

      id = R.id.batchTime;
      TextView batchTime = ViewBindings.findChildViewById(rootView, id);
      if (batchTime == null) {
        break missingId;
      }

      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.imgOne;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      // If imgOne is present but imgTwo is absent, the break leaves id at R.id.imgTwo, and the
      // checks for senderIcon and senderName never run.
      id = R.id.imgTwo;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.senderIcon;
      ImageView senderIcon = ViewBindings.findChildViewById(rootView, id);
      if (senderIcon == null) {
        break missingId;
      }

      id = R.id.senderName;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's top
      // element has another type.
      return new ItemTwoPicBinding((LinearLayout) rootView, batchDesc, batchTime, className, imgOne,
          imgTwo, senderIcon, senderName);
    }
    // e.g. "com.velvodex.activity:id/batchDesc" for the first check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
