/*
 * Binds a settings-style layout whose LinearLayout root holds three SuperTextView rows and a
 * Switch. The inflate overloads create the view tree and pass it to bind. bind resolves each child
 * by id in the declared order and returns the holder only if all four exist; otherwise it throws
 * for the first id it did not find.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.xui.widget.textview.supertextview.SuperTextView;

import com.velvodex.activity.R;

public final class FragmentSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView alertOption;

  @NonNull
  public final SuperTextView joinClass;

  @NonNull
  public final SuperTextView photoPrice;

  @NonNull
  public final Switch toggleAlert;

  private FragmentSetBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView alertOption,
      @NonNull SuperTextView joinClass, @NonNull SuperTextView photoPrice,
      @NonNull Switch toggleAlert) {
    this.rootView = rootView;
    this.alertOption = alertOption;
    this.joinClass = joinClass;
    this.photoPrice = photoPrice;
    this.toggleAlert = toggleAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the parent still supplies layout
    // params. A true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup. If photo_price is absent, the break leaves id at
    // R.id.photo_price, and the message gives that resource's full name in package:id/photo_price
    // form.
    missingId: {
      id = R.id.alert_option;
      SuperTextView alertOption = ViewBindings.findChildViewById(rootView, id);
      if (alertOption == null) {
        break missingId;
      }

      id = R.id.join_class;
      SuperTextView joinClass = ViewBindings.findChildViewById(rootView, id);
      if (joinClass == null) {
        break missingId;
      }

      id = R.id.photo_price;
      SuperTextView photoPrice = ViewBindings.findChildViewById(rootView, id);
      if (photoPrice == null) {
        break missingId;
      }

      id = R.id.toggle_alert;
      Switch toggleAlert = ViewBindings.findChildViewById(rootView, id);
      if (toggleAlert == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentSetBinding((LinearLayout) rootView, alertOption, joinClass, photoPrice,
          toggleAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
