/*
 * Binds a LinearLayout-rooted layout that holds a MyListView, a LinearLayout, a plain View and two
 * included sub-layouts. bind looks each one up in order. For the two included ones, it passes the
 * found view to the nested binding's own bind, so the result is a tree of bindings. An exception
 * from any nested bind aborts the whole call, and when a direct child is missing, the exception
 * names its id.
 */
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

public final class ActivityClassSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyListView classSelectListView;

  /**
   * Nested binding for an included layout. Its inner views are reached through its fields, and its
   * top view through its getRoot.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  /**
   * Typed as a plain View with no nested binding, so callers cast it if they need a specific type.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final LinearLayout llSelectClass;

  private ActivityClassSelectBinding(@NonNull LinearLayout rootView,
      @NonNull MyListView classSelectListView, @NonNull LayoutLoadFailBinding llLoadFail,
      @NonNull LayoutLoadingBinding llLoading, @NonNull View llNoData,
      @NonNull LinearLayout llSelectClass) {
    this.rootView = rootView;
    this.classSelectListView = classSelectListView;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llSelectClass = llSelectClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_class_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.class_select_listView;
      MyListView classSelectListView = ViewBindings.findChildViewById(rootView, id);
      if (classSelectListView == null) {
        break missingId;
      }

      id = R.id.ll_load_fail;
      // Looked up as a plain View, because the nested binding, not this class, fixes the type of
      // the included layout. The null check must come before the nested bind, which takes a
      // non-null view.
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything thrown by the nested bind passes straight out
      // of this method.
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

      id = R.id.ll_select_class;
      LinearLayout llSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (llSelectClass == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the raw views, so the fields give typed access into
      // the included layouts.
      return new ActivityClassSelectBinding((LinearLayout) rootView, classSelectListView,
          binding_llLoadFail, binding_llLoading, llNoData, llSelectClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
