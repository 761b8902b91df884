/*
 * Wraps the login_city_select layout: a LinearLayout root holding a ListView, a LinearLayout and
 * two included views, which are exposed as their own binding objects. bind looks up four ids in a
 * fixed order and wraps each included view as soon as it is found. It builds the instance only
 * when all four are present. The first absent id, in that order, is the one named in the thrown
 * NullPointerException.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class LoginCitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView cityLvcity;

  /**
   * This is the binding built by LayoutLoadFailBinding.bind from the view found at ll_load_fail,
   * not a bare view.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  @NonNull
  public final LinearLayout llSelectCity;

  private LoginCitySelectBinding(@NonNull LinearLayout rootView, @NonNull ListView cityLvcity,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LayoutLoadingBinding llLoading,
      @NonNull LinearLayout llSelectCity) {
    this.rootView = rootView;
    this.cityLvcity = cityLvcity;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llSelectCity = llSelectCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCitySelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.city_lvcity;
      ListView cityLvcity = ViewBindings.findChildViewById(rootView, id);
      if (cityLvcity == null) {
        break missingId;
      }

      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws surfaces before
      // ll_loading is checked.
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_llLoading = LayoutLoadingBinding.bind(llLoading);

      id = R.id.ll_select_city;
      LinearLayout llSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCity == null) {
        break missingId;
      }

      return new LoginCitySelectBinding((LinearLayout) rootView, cityLvcity, binding_llLoadFail,
          binding_llLoading, llSelectCity);
    }
    // id holds the last id assigned before the break. For example, with city_lvcity and
    // ll_load_fail present but ll_loading absent, id is R.id.ll_loading and the message ends with
    // its resource name in package:id/ll_loading form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
