/*
 * Binds the select_class_item layout: a root LinearLayout plus four children found by id, namely
 * an ImageView, a nested LinearLayout, a plain View and a TextView. inflate creates the view tree
 * from the layout and hands its root to bind. bind resolves the children in a fixed order and
 * builds the holder only after all four are found.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class SelectClassItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  /**
   * Found by findChildViewById, which searches below the root, so this is a different view from
   * rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llSelectClass;

  @NonNull
  public final View selectDivider;

  @NonNull
  public final TextView tvClassName;

  private SelectClassItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull LinearLayout llSelectClass, @NonNull View selectDivider,
      @NonNull TextView tvClassName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.llSelectClass = llSelectClass;
    this.selectDivider = selectDivider;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectClassItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the id just tried, so the
    // exception names the first missing view. For example, if only tv_class_name is absent, the
    // first three lookups succeed and the message ends with that resource's name.
    missingId: {
      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.ll_select_class;
      LinearLayout llSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (llSelectClass == null) {
        break missingId;
      }

      id = R.id.select_divider;
      View selectDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectDivider == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the view passed in is this layout's root; a root of
      // another type fails here with ClassCastException.
      return new SelectClassItemBinding((LinearLayout) rootView, imgSelect, llSelectClass,
          selectDivider, tvClassName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
