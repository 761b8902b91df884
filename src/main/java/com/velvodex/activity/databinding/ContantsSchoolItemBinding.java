/*
 * Wraps one contants_school_item layout, whose root is a ConstraintLayout, and exposes its child
 * views as final fields. inflate creates the layout and hands its root to bind, and bind also
 * accepts a root created elsewhere. bind requires four child ids, stops at the first one it cannot
 * find and throws with that view's resource name. The root is exposed twice, through getRoot and
 * through relativeLayout2.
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

public final class ContantsSchoolItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerline;

  @NonNull
  public final CheckBox contactsSchoolCb;

  @NonNull
  public final ImageView contactsSchoolIconIv;

  @NonNull
  public final TextView contactsSchoolNameTv;

  /**
   * The same object as rootView; bind takes it from the root itself instead of searching the
   * children, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  private ContantsSchoolItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerline, @NonNull CheckBox contactsSchoolCb,
      @NonNull ImageView contactsSchoolIconIv, @NonNull TextView contactsSchoolNameTv,
      @NonNull ConstraintLayout relativeLayout2) {
    this.rootView = rootView;
    this.centerline = centerline;
    this.contactsSchoolCb = contactsSchoolCb;
    this.contactsSchoolIconIv = contactsSchoolIconIv;
    this.contactsSchoolNameTv = contactsSchoolNameTv;
    this.relativeLayout2 = relativeLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContantsSchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContantsSchoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.contants_school_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as centerline, contacts_school_cb, contacts_school_icon_iv,
   * contacts_school_name_tv. If only the checkbox is absent, id holds R.id.contacts_school_cb when
   * the block is left, the icon and name are never searched, and the exception names
   * contacts_school_cb.
   */
  @NonNull
  public static ContantsSchoolItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.centerline;
      Guideline centerline = ViewBindings.findChildViewById(rootView, id);
      if (centerline == null) {
        break missingId;
      }

      id = R.id.contacts_school_cb;
      CheckBox contactsSchoolCb = ViewBindings.findChildViewById(rootView, id);
      if (contactsSchoolCb == null) {
        break missingId;
      }

      id = R.id.contacts_school_icon_iv;
      ImageView contactsSchoolIconIv = ViewBindings.findChildViewById(rootView, id);
      if (contactsSchoolIconIv == null) {
        break missingId;
      }

      id = R.id.contacts_school_name_tv;
      TextView contactsSchoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactsSchoolNameTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after all four
      // child lookups have succeeded.
      ConstraintLayout relativeLayout2 = (ConstraintLayout) rootView;

      return new ContantsSchoolItemBinding((ConstraintLayout) rootView, centerline, contactsSchoolCb,
          contactsSchoolIconIv, contactsSchoolNameTv, relativeLayout2);
    }
    // The id left by the last break is turned into its full resource name, so the message points
    // at the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
