/*
 * Binds login_area_select, a LinearLayout root holding a ListView, a LinearLayout and two included
 * layouts whose bindings are nested as fields. bind looks up four children in order. For the
 * included ones it finds their root as a plain View and passes it to LayoutLoadFailBinding.bind or
 * LayoutLoadingBinding.bind, which check their own children. One call to bind therefore checks
 * this layout and both included layouts before any binding is returned.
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

public final class LoginAreaSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryLvcountry;

  /**
   * Nested binding whose root is the view found under ll_load_fail; its tvLoadFail field reaches
   * the text view inside that included layout.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  /**
   * Nested binding for the view under ll_loading, giving access to its tvLoading child.
   */
  @NonNull
  public final LayoutLoadingBinding llLoading;

  @NonNull
  public final LinearLayout llSelectArea;

  private LoginAreaSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryLvcountry, @NonNull LayoutLoadFailBinding llLoadFail,
      @NonNull LayoutLoadingBinding llLoading, @NonNull LinearLayout llSelectArea) {
    this.rootView = rootView;
    this.countryLvcountry = countryLvcountry;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llSelectArea = llSelectArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAreaSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.country_lvcountry;
      ListView countryLvcountry = ViewBindings.findChildViewById(rootView, id);
      if (countryLvcountry == null) {
        break missingId;
      }

      id = R.id.ll_load_fail;
      LayoutLoadFailBinding llLoadFail;
      // Kept as a plain View because it is only handed to the nested bind. A null here reports
      // ll_load_fail, but a missing tv_load_fail inside the found view makes the nested bind throw
      // its own exception naming tv_load_fail.
      View llLoadFail_ = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail_ == null) {
        break missingId;
      }
      // The nested bind runs before ll_loading is looked up, so a missing view inside the fail
      // layout is reported even when later ids are also absent.
      llLoadFail = LayoutLoadFailBinding.bind(llLoadFail_);

      id = R.id.ll_loading;
      LayoutLoadingBinding llLoading;
      View llLoading_ = ViewBindings.findChildViewById(rootView, id);
      if (llLoading_ == null) {
        break missingId;
      }
      // A failure inside the loading layout propagates from LayoutLoadingBinding.bind, so
      // ll_select_area is never checked in that case.
      llLoading = LayoutLoadingBinding.bind(llLoading_);

      id = R.id.ll_select_area;
      LinearLayout llSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (llSelectArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after every nested binding
      // has already been built.
      return new LoginAreaSelectBinding((LinearLayout) rootView, countryLvcountry, llLoadFail,
          llLoading, llSelectArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
