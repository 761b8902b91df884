/*
 * Wraps the login_school_select_item layout and gives typed access to its RelativeLayout root, two
 * TextViews and two ImageViews. Both inflate overloads finish in bind, and bind alone can wrap a
 * view tree that was inflated elsewhere. Either way, the four ids are checked in a fixed order and
 * the instance is built only when all of them are present.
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

public final class LoginSchoolSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loginSchoolAdress;

  @NonNull
  public final ImageView loginSchoolImgIcon;

  @NonNull
  public final ImageView loginSchoolImgIconNext;

  @NonNull
  public final TextView loginSchoolName;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * view.
   */
  private LoginSchoolSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loginSchoolAdress, @NonNull ImageView loginSchoolImgIcon,
      @NonNull ImageView loginSchoolImgIconNext, @NonNull TextView loginSchoolName) {
    this.rootView = rootView;
    this.loginSchoolAdress = loginSchoolAdress;
    this.loginSchoolImgIcon = loginSchoolImgIcon;
    this.loginSchoolImgIconNext = loginSchoolImgIconNext;
    this.loginSchoolName = loginSchoolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSchoolSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to passing no parent and attach false: the root is left detached with no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSchoolSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is passed only so its layout parameters can be generated for the root.
    // Attaching happens after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_school_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSchoolSelectItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.login_school_adress;
      TextView loginSchoolAdress = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolAdress == null) {
        break missingId;
      }

      // The two ImageViews have separate ids and are checked in turn, so each must exist in the
      // layout.
      id = R.id.login_school_img_icon;
      ImageView loginSchoolImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolImgIcon == null) {
        break missingId;
      }

      id = R.id.login_school_img_icon_next;
      ImageView loginSchoolImgIconNext = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolImgIconNext == null) {
        break missingId;
      }

      id = R.id.login_school_name;
      TextView loginSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolName == null) {
        break missingId;
      }

      return new LoginSchoolSelectItemBinding((RelativeLayout) rootView, loginSchoolAdress,
          loginSchoolImgIcon, loginSchoolImgIconNext, loginSchoolName);
    }
    // For example, when only login_school_name is absent, the first three lookups succeed, id ends
    // as R.id.login_school_name and the message names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
