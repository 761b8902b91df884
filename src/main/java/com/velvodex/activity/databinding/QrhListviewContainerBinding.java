/*
 * Binds the qrh__listview_container layout, whose FrameLayout root holds a MyListView and an
 * included loading section. bind looks up the list view and then the ll_loading view. It wraps
 * ll_loading in a BabyLayoutLoadingBinding, so the views inside that section are reached through
 * the nested holder. A null lookup for either id ends in a NullPointerException that names that
 * id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class QrhListviewContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyListView babyMonthListView;

  /**
   * Holds a nested binding, not a view; its root is the view found under ll_loading.
   */
  @NonNull
  public final BabyLayoutLoadingBinding llLoading;

  private QrhListviewContainerBinding(@NonNull FrameLayout rootView,
      @NonNull MyListView babyMonthListView, @NonNull BabyLayoutLoadingBinding llLoading) {
    this.rootView = rootView;
    this.babyMonthListView = babyMonthListView;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrhListviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrhListviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qrh__listview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrhListviewContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.baby_month_ListView;
      MyListView babyMonthListView = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthListView == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      // Looked up as a plain View because only its id is needed here; the views inside it are
      // resolved by BabyLayoutLoadingBinding.bind rather than by the checks in this block.
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      BabyLayoutLoadingBinding binding_llLoading = BabyLayoutLoadingBinding.bind(llLoading);

      return new QrhListviewContainerBinding((FrameLayout) rootView, babyMonthListView,
          binding_llLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
