/*
 * Binds the item_four_pic layout: a LinearLayout root plus three text views, four image views and
 * a sender icon and name, all found by id. The inflate overloads create the view tree and pass its
 * root to bind. bind returns an instance only once all nine children are present, and otherwise
 * throws a NullPointerException that names the missing id.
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

public final class ItemFourPicBinding implements ViewBinding {
  /**
   * Kept so getRoot hands back the same view whose children fill the public fields.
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

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ItemFourPicBinding(@NonNull LinearLayout rootView, @NonNull TextView batchDesc,
      @NonNull TextView batchTime, @NonNull TextView className, @NonNull ImageView imgFour,
      @NonNull ImageView imgOne, @NonNull ImageView imgThree, @NonNull ImageView imgTwo,
      @NonNull ImageView senderIcon, @NonNull TextView senderName) {
    this.rootView = rootView;
    this.batchDesc = batchDesc;
    this.batchTime = batchTime;
    this.className = className;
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

  @NonNull
  public static ItemFourPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from the root's XML are not turned into LayoutParams, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFourPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the add step below does the attaching, which
    // is why parent may not be null when it is true.
    View root = inflater.inflate(R.layout.item_four_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFourPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, which sets the error reported when several ids are missing. If
      // imgOne and imgFour are both absent, imgFour is checked first, so the message names
      // imgFour.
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

      // A non-LinearLayout root fails this cast with ClassCastException.
      return new ItemFourPicBinding((LinearLayout) rootView, batchDesc, batchTime, className,
          imgFour, imgOne, imgThree, imgTwo, senderIcon, senderName);
    }
    // id holds the first id that failed; its full resource name is added to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
