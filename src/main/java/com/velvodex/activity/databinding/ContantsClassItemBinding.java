/*
 * Binds a contacts class item whose ConstraintLayout root must contain five views: a Guideline, a
 * CheckBox, a TextView, an ImageView and a plain View. bind can be called directly or through
 * either inflate overload. It looks each view up by id in order and throws a NullPointerException
 * naming the first one that is missing. Otherwise the private constructor stores all five, plus
 * the root, in final fields.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ContantsClassItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerline;

  @NonNull
  public final CheckBox contactsClassCb;

  @NonNull
  public final TextView contactsClassNameTv;

  @NonNull
  public final ImageView imageView3;

  /**
   * Typed only as View, so any widget carrying the item_divider id satisfies the lookup.
   */
  @NonNull
  public final View itemDivider;

  private ContantsClassItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerline, @NonNull CheckBox contactsClassCb,
      @NonNull TextView contactsClassNameTv, @NonNull ImageView imageView3,
      @NonNull View itemDivider) {
    this.rootView = rootView;
    this.centerline = centerline;
    this.contactsClassCb = contactsClassCb;
    this.contactsClassNameTv = contactsClassNameTv;
    this.imageView3 = imageView3;
    this.itemDivider = itemDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContantsClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContantsClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item's own root comes back. When attachToParent is true,
    // the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.contants_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContantsClassItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    // A failed lookup records its id and leaves the block. For example, with imageView3 absent,
    // centerline, contacts_class_cb and contacts_class_name_tv are found and id is set to
    // R.id.imageView3. item_divider is then skipped, and the message ends in id/imageView3.
    missingId: {
      Guideline centerline = ViewBindings.findChildViewById(rootView, R.id.centerline);
      if (centerline == null) {
        id = R.id.centerline;
        break missingId;
      }

      CheckBox contactsClassCb = ViewBindings.findChildViewById(rootView, R.id.contacts_class_cb);
      if (contactsClassCb == null) {
        id = R.id.contacts_class_cb;
        break missingId;
      }

      TextView contactsClassNameTv = ViewBindings.findChildViewById(rootView, R.id.contacts_class_name_tv);
      if (contactsClassNameTv == null) {
        id = R.id.contacts_class_name_tv;
        break missingId;
      }

      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        id = R.id.imageView3;
        break missingId;
      }

      View itemDivider = ViewBindings.findChildViewById(rootView, R.id.item_divider);
      if (itemDivider == null) {
        id = R.id.item_divider;
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ContantsClassItemBinding((ConstraintLayout) rootView, centerline, contactsClassCb,
          contactsClassNameTv, imageView3, itemDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
