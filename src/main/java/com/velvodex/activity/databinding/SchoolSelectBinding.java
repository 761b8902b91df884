package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

/**
 * School Select View Binding
 */
public final class SchoolSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Included layouts are held as their own bindings, not as views. getRoot() on each gives the
   * included view.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  /**
   * Kept as a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llSelectSchool;

  @NonNull
  public final MyListView loginSchoolSelectListView;

  private SchoolSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LayoutLoadingBinding llLoading,
      @NonNull View llNoData, @NonNull LinearLayout llSelectSchool,
      @NonNull MyListView loginSchoolSelectListView) {
    this.rootView = rootView;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llSelectSchool = llSelectSchool;
    this.loginSchoolSelectListView = loginSchoolSelectListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate method to create SchoolSelectBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @return An instance of SchoolSelectBinding
   */
  @NonNull
  public static SchoolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent. The caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method to create SchoolSelectBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @param parent The ViewGroup the inflated view may be added to
   * @param attachToRoot True to add the inflated view to parent
   * @return An instance of SchoolSelectBinding
   */
  @NonNull
  public static SchoolSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches. The view is added below so that bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.school_select, parent, false);
    // A null parent with attachToRoot true throws NullPointerException at addView.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind method to create SchoolSelectBinding instance
   *
   * @param rootView The root view of the layout to bind
   * @return An instance of SchoolSelectBinding
   * @throws NullPointerException if a required child view is missing
   */
  @NonNull
  public static SchoolSelectBinding bind(@NonNull View rootView) {
    // Set before each lookup. After a break it names the missing view.
    int id;
    // Lookups run in field order. The first missing id exits the block and skips the remaining
    // checks.
    missingId: {
      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. A missing one there throws from
      // that bind, with that layout's id, before ll_loading is looked up.
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      // Same nested check as above. A failure here stops before ll_no_data is checked.
      LayoutLoadingBinding binding_llLoading = LayoutLoadingBinding.bind(llLoading);

      id = R.id.ll_no_data;
      View llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_select_school;
      LinearLayout llSelectSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSchool == null) {
        break missingId;
      }

      id = R.id.login_school_select_listView;
      MyListView loginSchoolSelectListView = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolSelectListView == null) {
        break missingId;
      }

      // The nested bindings are passed in, not the raw views. A root that is not a LinearLayout
      // throws ClassCastException.
      return new SchoolSelectBinding((LinearLayout) rootView, binding_llLoadFail, binding_llLoading,
          llNoData, llSelectSchool, loginSchoolSelectListView);
    }
    // Reports only ids missing at this level. Gaps inside the included layouts are reported by
    // their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
