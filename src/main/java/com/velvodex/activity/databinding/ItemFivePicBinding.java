/*
 * Binds the item_five_pic layout: a LinearLayout root with six ImageViews and four TextViews.
 * inflate builds the tree and passes its root to bind, which looks up all ten children by id. bind
 * either returns a binding with every field set or throws, naming the first id it could not find.
 * The binding only holds references; it sets no content on the views.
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

public final class ItemFivePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchDesc;

  @NonNull
  public final TextView batchTime;

  @NonNull
  public final TextView className;

  /**
   * The image fields are declared and looked up in alphabetical order of their names (Five, Four,
   * One, Three, Two), not in numeric order. Keep this in mind when matching a reported id to a
   * field.
   */
  @NonNull
  public final ImageView imgFive;

  @NonNull
  public final ImageView imgFour;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final ImageView senderIcon;

  @NonNull
  public final TextView senderName;

  private ItemFivePicBinding(@NonNull LinearLayout rootView, @NonNull TextView batchDesc,
      @NonNull TextView batchTime, @NonNull TextView className, @NonNull ImageView imgFive,
      @NonNull ImageView imgFour, @NonNull ImageView imgOne, @NonNull ImageView imgThree,
      @NonNull ImageView imgTwo, @NonNull ImageView senderIcon, @NonNull TextView senderName) {
    this.rootView = rootView;
    this.batchDesc = batchDesc;
    this.batchTime = batchTime;
    this.className = className;
    this.imgFive = imgFive;
    this.imgFour = imgFour;
    this.imgOne = imgOne;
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

  /**
   * Without a parent, the root's layout_ attributes are not applied on inflation. Use the
   * three-argument form with the intended container to keep them.
   */
  @NonNull
  public static ItemFivePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFivePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. inflate then returns the item root
    // rather than parent, so bind receives the LinearLayout it casts.
    View root = inflater.inflate(R.layout.item_five_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFivePicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every miss breaks to the code after this block, where id still holds the id just tried. For
    // example, with batchDesc and batchTime present but className absent, the third lookup breaks
    // and className is reported.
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
      // The lookup's result is cast to TextView on assignment. A view of another class under this
      // id throws ClassCastException instead of the missing-view exception.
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

      // The cast to LinearLayout comes after all lookups, so a wrong root type shows up only once
      // every child has been found.
      return new ItemFivePicBinding((LinearLayout) rootView, batchDesc, batchTime, className, imgFive,
          imgFour, imgOne, imgThree, imgTwo, senderIcon, senderName);
    }
    // The message carries the full resource name, for example
    // "com.velvodex.activity:id/senderName" when senderName is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
