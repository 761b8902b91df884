/*
 * Inflates or wraps the activity_album_temp layout and exposes its RelativeLayout root and five
 * required children, two of them included sections with their own bindings. The inflate overloads
 * create the tree and delegate to bind. bind resolves ids one by one and throws
 * NullPointerException with the first unresolved name, so no field of a returned instance is null.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityAlbumTempBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  /**
   * A plain View reference, so any type-specific call needs a cast.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llSelectSchool;

  @NonNull
  public final ListView mySchoolListView;

  private ActivityAlbumTempBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LayoutLoadingBinding llLoading,
      @NonNull View llNoData, @NonNull LinearLayout llSelectSchool,
      @NonNull ListView mySchoolListView) {
    this.rootView = rootView;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llSelectSchool = llSelectSchool;
    this.mySchoolListView = mySchoolListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root proper layout params while leaving it detached;
    // addView below attaches it only on request, and requires a non-null parent then.
    View root = inflater.inflate(R.layout.activity_album_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumTempBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each search lets a break report exactly which view was missing.
    missingId: {
      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // Delegating to the included layout's bind means a missing child inside it raises that
      // binding's error before ll_no_data and later ids are checked here.
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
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

      id = R.id.my_school_listView;
      ListView mySchoolListView = ViewBindings.findChildViewById(rootView, id);
      if (mySchoolListView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityAlbumTempBinding((RelativeLayout) rootView, binding_llLoadFail,
          binding_llLoading, llNoData, llSelectSchool, mySchoolListView);
    }
    // The qualified resource name makes the message readable; the lookup itself relies on id still
    // being a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
