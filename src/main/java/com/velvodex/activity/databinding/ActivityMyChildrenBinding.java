/*
 * Wraps the activity_my_children layout, which has a RelativeLayout root, and exposes its
 * swipe-menu list and two image views. inflate builds the tree and hands the root to bind. bind
 * resolves the three children in order and constructs the binding only when all are present;
 * otherwise it throws, naming the first missing id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.swipelistview.SwipeMenuListView;

import com.velvodex.activity.R;

/**
 * View binding for the activity_my_children layout.
 * */
public final class ActivityMyChildrenBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, because bind casts the view it receives; binding any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeMenuListView childrenLv;

  @NonNull
  public final ImageView contanctChildren;

  @NonNull
  public final ImageView createChildren;

  private ActivityMyChildrenBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeMenuListView childrenLv, @NonNull ImageView contanctChildren,
      @NonNull ImageView createChildren) {
    this.rootView = rootView;
    this.childrenLv = childrenLv;
    this.contanctChildren = contanctChildren;
    this.createChildren = createChildren;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout itself; a true flag would make
    // LayoutInflater return the parent instead. addView attaches the view afterwards when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyChildrenBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and lands on the throw, with id still
    // set to the lookup that failed. If contanct_children is missing, create_children is never
    // searched.
    missingId: {
      id = R.id.children_lv;
      SwipeMenuListView childrenLv = ViewBindings.findChildViewById(rootView, id);
      if (childrenLv == null) {
        break missingId;
      }

      id = R.id.contanct_children;
      ImageView contanctChildren = ViewBindings.findChildViewById(rootView, id);
      if (contanctChildren == null) {
        break missingId;
      }

      id = R.id.create_children;
      ImageView createChildren = ViewBindings.findChildViewById(rootView, id);
      if (createChildren == null) {
        break missingId;
      }

      return new ActivityMyChildrenBinding((RelativeLayout) rootView, childrenLv, contanctChildren,
          createChildren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
