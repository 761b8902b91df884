/*
 * Gives typed access to the three child views of the my_school_item layout: two images and a
 * school-name text inside a RelativeLayout root. Both inflate overloads create the view tree and
 * pass it to bind, and callers holding an inflated view can call bind directly. bind builds the
 * holder only when every child is found. The fields and root are final, so they keep pointing at
 * the views found at that moment.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class MySchoolItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loginSchoolImgIconNext;

  @NonNull
  public final ImageView mySchoolImgIcon;

  @NonNull
  public final TextView schoolName;

  private MySchoolItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loginSchoolImgIconNext, @NonNull ImageView mySchoolImgIcon,
      @NonNull TextView schoolName) {
    this.rootView = rootView;
    this.loginSchoolImgIconNext = loginSchoolImgIconNext;
    this.mySchoolImgIcon = mySchoolImgIcon;
    this.schoolName = schoolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySchoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attachToRoot
    // stays false. Adding the view happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.my_school_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySchoolItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block on the first null lookup with id still set to that lookup. For
    // example, if only school_name is absent, the two image lookups pass and the throw below
    // reports the school_name resource name.
    missingId: {
      id = R.id.login_school_img_icon_next;
      ImageView loginSchoolImgIconNext = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolImgIconNext == null) {
        break missingId;
      }

      id = R.id.my_school_img_icon;
      ImageView mySchoolImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (mySchoolImgIcon == null) {
        break missingId;
      }

      id = R.id.school_name;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other view type fails here with
      // ClassCastException even after all three children were found.
      return new MySchoolItemBinding((RelativeLayout) rootView, loginSchoolImgIconNext,
          mySchoolImgIcon, schoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
