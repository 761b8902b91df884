/*
 * Wraps the login_school_brief_to_login layout and exposes a LinearLayout root with one Button and
 * one TextView. LoginSchoolBriefBinding.bind calls this bind twice, on two different views. Each
 * call searches only that view's subtree, so the two results hold independent references.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class LoginSchoolBriefToLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginBriefBtnLogin;

  @NonNull
  public final TextView loginBriefSchoolName;

  private LoginSchoolBriefToLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginBriefBtnLogin, @NonNull TextView loginBriefSchoolName) {
    this.rootView = rootView;
    this.loginBriefBtnLogin = loginBriefBtnLogin;
    this.loginBriefSchoolName = loginBriefSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSchoolBriefToLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSchoolBriefToLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_school_brief_to_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root because inflate was told not to attach; with attach set to
    // true, the inflater would return the parent instead.
    return bind(root);
  }

  @NonNull
  public static LoginSchoolBriefToLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The Button is checked first, so if both views are missing the message names
      // login_brief_btn_login.
      id = R.id.login_brief_btn_login;
      Button loginBriefBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefBtnLogin == null) {
        break missingId;
      }

      id = R.id.login_brief_school_name;
      TextView loginBriefSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefSchoolName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after both lookups
      // have succeeded.
      return new LoginSchoolBriefToLoginBinding((LinearLayout) rootView, loginBriefBtnLogin,
          loginBriefSchoolName);
    }
    // A failure here leaves no partly built binding, since the constructor only runs after every
    // lookup succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
