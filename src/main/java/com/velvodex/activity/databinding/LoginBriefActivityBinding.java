/*
 * Wraps the login_brief_activity layout and gives typed access to its LinearLayout root and the
 * login_brief_tv text view. Callers get an instance from either inflate overload, which both
 * finish in bind, or from bind on an existing view tree. The instance only holds final references
 * and never looks views up again.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class LoginBriefActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginBriefTv;

  private LoginBriefActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginBriefTv) {
    this.rootView = rootView;
    this.loginBriefTv = loginBriefTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBriefActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBriefActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_brief_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBriefActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.login_brief_tv;
      // findChildViewById searches the root's children and their subtrees, so the root's own id is
      // never matched here.
      TextView loginBriefTv = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefTv == null) {
        break missingId;
      }

      return new LoginBriefActivityBinding((LinearLayout) rootView, loginBriefTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
