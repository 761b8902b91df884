/*
 * Gives typed access to the person_center layout: a RelativeLayout root holding one
 * ScrollListView. The inflate overloads create the view tree and pass it to bind. bind finds the
 * list by its person_center_pullToZoomListView id and throws naming that id when it is absent.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.ScrollListView;

import com.velvodex.activity.R;

public final class PersonCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollListView personCenterPullToZoomListView;

  private PersonCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollListView personCenterPullToZoomListView) {
    this.rootView = rootView;
    this.personCenterPullToZoomListView = personCenterPullToZoomListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true adds the view below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.person_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCenterBinding bind(@NonNull View rootView) {
    int id;
    // Only the list lookup can fail, so the exception below can only name
    // person_center_pullToZoomListView.
    missingId: {
      id = R.id.person_center_pullToZoomListView;
      ScrollListView personCenterPullToZoomListView = ViewBindings.findChildViewById(rootView, id);
      if (personCenterPullToZoomListView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the list
      // was found.
      return new PersonCenterBinding((RelativeLayout) rootView, personCenterPullToZoomListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
