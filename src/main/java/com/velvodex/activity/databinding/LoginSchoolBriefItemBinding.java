/*
 * Wraps the login_school_brief_item layout and gives typed access to its LinearLayout root, an
 * ImageView and two TextViews. Both inflate overloads end in bind, which can also wrap a view tree
 * the caller already holds. bind checks the three ids in declaration order and throws a
 * NullPointerException naming the first missing one.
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

public final class LoginSchoolBriefItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginBriefItemIconNext;

  @NonNull
  public final TextView loginBriefItemTime;

  @NonNull
  public final TextView loginBriefItemTitle;

  private LoginSchoolBriefItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginBriefItemIconNext, @NonNull TextView loginBriefItemTime,
      @NonNull TextView loginBriefItemTitle) {
    this.rootView = rootView;
    this.loginBriefItemIconNext = loginBriefItemIconNext;
    this.loginBriefItemTime = loginBriefItemTime;
    this.loginBriefItemTitle = loginBriefItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSchoolBriefItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSchoolBriefItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the layout root itself, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.login_school_brief_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSchoolBriefItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups start from the root's children, so the root itself is never matched against these
      // ids.
      id = R.id.login_brief_item_icon_next;
      ImageView loginBriefItemIconNext = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefItemIconNext == null) {
        break missingId;
      }

      id = R.id.login_brief_item_time;
      TextView loginBriefItemTime = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefItemTime == null) {
        break missingId;
      }

      id = R.id.login_brief_item_title;
      TextView loginBriefItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefItemTitle == null) {
        break missingId;
      }

      return new LoginSchoolBriefItemBinding((LinearLayout) rootView, loginBriefItemIconNext,
          loginBriefItemTime, loginBriefItemTitle);
    }
    // getResourceName turns the int id back into its package:id/name string, so the message shows
    // a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
