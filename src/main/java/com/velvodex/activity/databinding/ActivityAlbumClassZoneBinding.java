/*
 * Binds the activity_album_class_zone layout, whose root is a RelativeLayout, to typed fields for
 * a list view, a plain View, a LinearLayout and two included layouts held as their own bindings.
 * Inflation always ends in bind, which looks up each child by id in a fixed order and either
 * builds the binding from all of them or throws.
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

public final class ActivityAlbumClassZoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView classZoneListView;

  /**
   * Holds the included layout's own binding, built from the view found under R.id.ll_load_fail,
   * not the raw view.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llSelectSchool;

  private ActivityAlbumClassZoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView classZoneListView, @NonNull LayoutLoadFailBinding llLoadFail,
      @NonNull LayoutLoadingBinding llLoading, @NonNull View llNoData,
      @NonNull LinearLayout llSelectSchool) {
    this.rootView = rootView;
    this.classZoneListView = classZoneListView;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llSelectSchool = llSelectSchool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumClassZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumClassZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so the view is attached only by
    // the addView call below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_album_class_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumClassZoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.class_zone_listView;
      ListView classZoneListView = ViewBindings.findChildViewById(rootView, id);
      if (classZoneListView == null) {
        break missingId;
      }

      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // This nested bind runs as soon as its lookup succeeds, so it has already run by the time a
      // later id is found missing.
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

      return new ActivityAlbumClassZoneBinding((RelativeLayout) rootView, classZoneListView,
          binding_llLoadFail, binding_llLoading, llNoData, llSelectSchool);
    }
    // Example: if the list view and ll_load_fail are found but ll_loading is not, id is still
    // R.id.ll_loading here and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
