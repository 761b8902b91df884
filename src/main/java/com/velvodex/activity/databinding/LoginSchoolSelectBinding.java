/*
 * Wraps the login_school_select layout, whose RelativeLayout root holds two included views, a
 * LinearLayout and a MyListView. The two included views are exposed as LayoutLoadFailBinding and
 * LayoutLoadingBinding objects built inside bind. The other two are plain view references. getRoot
 * returns a RelativeLayout, and bind casts the root to that type.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class LoginSchoolSelectBinding implements ViewBinding {
  /**
   * Because this field is typed as RelativeLayout, bind's cast requires the layout's root element
   * to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  @NonNull
  public final LinearLayout llSelectSchool;

  @NonNull
  public final MyListView loginSchoolSelectListView;

  private LoginSchoolSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LayoutLoadingBinding llLoading,
      @NonNull LinearLayout llSelectSchool, @NonNull MyListView loginSchoolSelectListView) {
    this.rootView = rootView;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llSelectSchool = llSelectSchool;
    this.loginSchoolSelectListView = loginSchoolSelectListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSchoolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSchoolSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_school_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view handed to bind is the inflated layout root, because the inflater did not attach it.
    return bind(root);
  }

  @NonNull
  public static LoginSchoolSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found, so its own failure is thrown before
      // the later ids are checked.
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_llLoading = LayoutLoadingBinding.bind(llLoading);

      id = R.id.ll_select_school;
      LinearLayout llSelectSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSchool == null) {
        break missingId;
      }

      // This id is checked last, so a missing list view is reported only when the three earlier
      // views were all found.
      id = R.id.login_school_select_listView;
      MyListView loginSchoolSelectListView = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolSelectListView == null) {
        break missingId;
      }

      return new LoginSchoolSelectBinding((RelativeLayout) rootView, binding_llLoadFail,
          binding_llLoading, llSelectSchool, loginSchoolSelectListView);
    }
    // For example, with ll_load_fail present and ll_loading absent, id is R.id.ll_loading, the
    // last value assigned before the break, and ll_select_school is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
