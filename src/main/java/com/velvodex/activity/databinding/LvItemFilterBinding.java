/*
 * Wraps the single-view lv_item_filter layout, whose root is itself a FilterCheckedTextView. The
 * binding therefore exposes only getRoot and makes no child lookups.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velvodex.view.dropdownmenu.view.FilterCheckedTextView;

import com.velvodex.activity.R;

public final class LvItemFilterBinding implements ViewBinding {
  @NonNull
  private final FilterCheckedTextView rootView;

  private LvItemFilterBinding(@NonNull FilterCheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FilterCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lv_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemFilterBinding bind(@NonNull View rootView) {
    // With no children to search, a null root is the one failure checked here. It is reported by
    // the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FilterCheckedTextView.
    return new LvItemFilterBinding((FilterCheckedTextView) rootView);
  }
}
