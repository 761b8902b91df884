/*
 * Binds select_img_fragment_layout, a LinearLayout root with a single required ListView. inflate
 * builds the tree and hands the root to bind, which either wraps both views or throws a
 * NullPointerException naming the list's id.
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

public final class SelectImgFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView selectImgFragmentListview;

  private SelectImgFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView selectImgFragmentListview) {
    this.rootView = rootView;
    this.selectImgFragmentListview = selectImgFragmentListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImgFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached. Use
    // the three-argument form when the view is meant to live inside a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImgFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_img_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImgFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so reaching the code after this block always means
    // select_img_fragment_listview was not found.
    missingId: {
      id = R.id.select_img_fragment_listview;
      ListView selectImgFragmentListview = ViewBindings.findChildViewById(rootView, id);
      if (selectImgFragmentListview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SelectImgFragmentLayoutBinding((LinearLayout) rootView,
          selectImgFragmentListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
