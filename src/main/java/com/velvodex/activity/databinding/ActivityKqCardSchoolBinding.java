/*
 * Binds the activity_kq_card_school layout under a RelativeLayout root. Two of its children are
 * themselves bound: the load-fail and loading views are wrapped in LayoutLoadFailBinding and
 * LayoutLoadingBinding. The other views are held directly. bind checks each ID in order, binds the
 * two nested layouts as soon as their roots are found, and builds the instance only when
 * everything succeeds. Callers get one object that reaches both the top-level views and the views
 * inside the two nested layouts.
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

public final class ActivityKqCardSchoolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View joinSchoolLine;

  /**
   * A nested binding rather than a plain view. Its own fields give access to views inside the
   * ll_load_fail subtree.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llSelectSchool;

  @NonNull
  public final ListView mySchoolListView;

  /**
   * Private, so only bind creates instances, and only after every lookup and both nested binds
   * have succeeded.
   */
  private ActivityKqCardSchoolBinding(@NonNull RelativeLayout rootView,
      @NonNull View joinSchoolLine, @NonNull LayoutLoadFailBinding llLoadFail,
      @NonNull LayoutLoadingBinding llLoading, @NonNull View llNoData,
      @NonNull LinearLayout llSelectSchool, @NonNull ListView mySchoolListView) {
    this.rootView = rootView;
    this.joinSchoolLine = joinSchoolLine;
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
  public static ActivityKqCardSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKqCardSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. When attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_kq_card_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKqCardSchoolBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.join_school_line;
      View joinSchoolLine = ViewBindings.findChildViewById(rootView, id);
      if (joinSchoolLine == null) {
        break missingId;
      }

      id = R.id.ll_load_fail;
      // Found as a plain View first, because the nested binding's bind expects the root of that
      // nested layout.
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // This nested bind checks its own required views and throws with its own missing-ID message.
      // Such a failure escapes before the later IDs here are checked.
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      // Same pattern as ll_load_fail. The ll_loading view found above becomes the root passed to
      // LayoutLoadingBinding.bind.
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

      // Passes the nested bindings, not the raw views, so the llLoadFail and llLoading fields hold
      // binding objects. The cast requires a RelativeLayout root.
      return new ActivityKqCardSchoolBinding((RelativeLayout) rootView, joinSchoolLine,
          binding_llLoadFail, binding_llLoading, llNoData, llSelectSchool, mySchoolListView);
    }
    // Reached only from a break, with id naming the first absent view, for example
    // package:id/ll_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
