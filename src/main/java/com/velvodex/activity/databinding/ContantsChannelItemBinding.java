/*
 * Binds a contacts channel item layout whose ConstraintLayout root holds a Guideline, an ImageView
 * and a TextView. inflate builds the tree, and bind looks the three children up by id, throwing on
 * the first one missing. The root itself is exposed twice, through getRoot() and through the
 * public relativeLayout field.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ContantsChannelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerline;

  @NonNull
  public final ImageView contactsSchoolIconIv;

  @NonNull
  public final TextView contactsSchoolNameTv;

  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * rootView and relativeLayout receive the same object from bind.
   */
  private ContantsChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerline, @NonNull ImageView contactsSchoolIconIv,
      @NonNull TextView contactsSchoolNameTv, @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.centerline = centerline;
    this.contactsSchoolIconIv = contactsSchoolIconIv;
    this.contactsSchoolNameTv = contactsSchoolNameTv;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContantsChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContantsChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root. A non-null parent only shapes
    // its layout params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.contants_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContantsChannelItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Children are checked in this order, so if both centerline and contacts_school_name_tv are
      // absent the exception names centerline.
      Guideline centerline = ViewBindings.findChildViewById(rootView, R.id.centerline);
      if (centerline == null) {
        id = R.id.centerline;
        break missingId;
      }

      ImageView contactsSchoolIconIv = ViewBindings.findChildViewById(rootView, R.id.contacts_school_icon_iv);
      if (contactsSchoolIconIv == null) {
        id = R.id.contacts_school_icon_iv;
        break missingId;
      }

      TextView contactsSchoolNameTv = ViewBindings.findChildViewById(rootView, R.id.contacts_school_name_tv);
      if (contactsSchoolNameTv == null) {
        id = R.id.contacts_school_name_tv;
        break missingId;
      }

      // Taken from the root rather than looked up, so it can't be missing and needs no null check.
      // The cast throws ClassCastException if the root is another type.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      return new ContantsChannelItemBinding((ConstraintLayout) rootView, centerline,
          contactsSchoolIconIv, contactsSchoolNameTv, relativeLayout);
    }
    // Only reached after a break. The message carries the resource name of the first missing id,
    // not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
