/*
 * Binds the item_one_pic layout: a LinearLayout root with three text views, one content image, a
 * sender icon and a sender name. The inflate methods build the tree and then call bind, and bind
 * can also take a view inflated elsewhere. bind returns a binding only once all six ids are found,
 * and otherwise throws a NullPointerException naming the first missing id.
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

public final class ItemOnePicBinding implements ViewBinding {
  /**
   * Kept so getRoot returns the view that was searched for the children.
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
  public final ImageView senderIcon;

  @NonNull
  public final TextView senderName;

  /**
   * Only bind builds instances, so every argument has already passed its null check.
   */
  private ItemOnePicBinding(@NonNull LinearLayout rootView, @NonNull TextView batchDesc,
      @NonNull TextView batchTime, @NonNull TextView className, @NonNull ImageView imgOne,
      @NonNull ImageView senderIcon, @NonNull TextView senderName) {
    this.rootView = rootView;
    this.batchDesc = batchDesc;
    this.batchTime = batchTime;
    this.className = className;
    this.imgOne = imgOne;
    this.senderIcon = senderIcon;
    this.senderName = senderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from its XML and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the add below does
    // it, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_one_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnePicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      // imgOne is checked before the sender views. With imgOne and senderName both missing, the
      // error names imgOne.
      id = R.id.imgOne;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new ItemOnePicBinding((LinearLayout) rootView, batchDesc, batchTime, className, imgOne,
          senderIcon, senderName);
    }
    // Reached only by a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
