/*
 * Binds the item_six_pic layout: a LinearLayout root with three text views, six image views, a
 * sender icon and a sender name. The inflate overloads build the tree and always finish in bind.
 * bind looks up all eleven children in a fixed order and builds a binding only if each is found.
 * If any is missing it throws a NullPointerException naming the first absent id, so callers never
 * receive a binding with a null field.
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

public final class ItemSixPicBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns exactly this object.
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
  public final ImageView imgFive;

  @NonNull
  public final ImageView imgFour;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgSix;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final ImageView senderIcon;

  @NonNull
  public final TextView senderName;

  /**
   * Private and called only from bind, after all eleven children have passed their null checks.
   */
  private ItemSixPicBinding(@NonNull LinearLayout rootView, @NonNull TextView batchDesc,
      @NonNull TextView batchTime, @NonNull TextView className, @NonNull ImageView imgFive,
      @NonNull ImageView imgFour, @NonNull ImageView imgOne, @NonNull ImageView imgSix,
      @NonNull ImageView imgThree, @NonNull ImageView imgTwo, @NonNull ImageView senderIcon,
      @NonNull TextView senderName) {
    this.rootView = rootView;
    this.batchDesc = batchDesc;
    this.batchTime = batchTime;
    this.className = className;
    this.imgFive = imgFive;
    this.imgFour = imgFour;
    this.imgOne = imgOne;
    this.imgSix = imgSix;
    this.imgThree = imgThree;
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
  public static ItemSixPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without resolved layout parameters and not added
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSixPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the step below adds the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_six_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSixPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order follows the field order, not the image numbers: imgFive and imgFour are
      // checked before imgOne. If imgOne and imgFive were both missing, id would be left at
      // R.id.imgFive, and the message would name imgFive.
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

      id = R.id.imgFive;
      ImageView imgFive = ViewBindings.findChildViewById(rootView, id);
      if (imgFive == null) {
        break missingId;
      }

      id = R.id.imgFour;
      ImageView imgFour = ViewBindings.findChildViewById(rootView, id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.imgOne;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.imgSix;
      ImageView imgSix = ViewBindings.findChildViewById(rootView, id);
      if (imgSix == null) {
        break missingId;
      }

      id = R.id.imgThree;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new ItemSixPicBinding((LinearLayout) rootView, batchDesc, batchTime, className,
          imgFive, imgFour, imgOne, imgSix, imgThree, imgTwo, senderIcon, senderName);
    }
    // Converts the failed id into a package:type/entry name ending in, for example, id/imgFive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
