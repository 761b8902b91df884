/*
 * Wraps the login_city_select_item_head layout and exposes its LinearLayout root and two text
 * views, city_select_last_name and city_select_reminder_tv. Instances come from inflate, which
 * ends in bind, or from bind on an existing view. bind checks the two ids in that order and throws
 * a NullPointerException naming the first absent one.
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

public final class LoginCitySelectItemHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView citySelectLastName;

  @NonNull
  public final TextView citySelectReminderTv;

  private LoginCitySelectItemHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView citySelectLastName, @NonNull TextView citySelectReminderTv) {
    this.rootView = rootView;
    this.citySelectLastName = citySelectLastName;
    this.citySelectReminderTv = citySelectReminderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCitySelectItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCitySelectItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout parameters here, because the inflater is told not to
    // attach.
    View root = inflater.inflate(R.layout.login_city_select_item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCitySelectItemHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.city_select_last_name;
      TextView citySelectLastName = ViewBindings.findChildViewById(rootView, id);
      if (citySelectLastName == null) {
        break missingId;
      }

      // id is reassigned before every lookup, so the code after the block always reports the id
      // whose lookup just failed.
      id = R.id.city_select_reminder_tv;
      TextView citySelectReminderTv = ViewBindings.findChildViewById(rootView, id);
      if (citySelectReminderTv == null) {
        break missingId;
      }

      return new LoginCitySelectItemHeadBinding((LinearLayout) rootView, citySelectLastName,
          citySelectReminderTv);
    }
    // If both views are missing, only city_select_last_name is reported, since the first failed
    // lookup breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
