package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.R;

/**
 * Data binding base class for the growth_list_item layout. It declares no variables; its fields are the
 * views the fragment reaches, set once from the mapped views.
 */
public abstract class GrowthListItemBinding extends ViewDataBinding {
  /**
   * The parameter order must match the argument order used by GrowthListItemBindingImpl.
   */
  protected GrowthListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GrowthListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GrowthListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GrowthListItemBinding>inflateInternal(inflater, R.layout.growth_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static GrowthListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GrowthListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GrowthListItemBinding>inflateInternal(inflater, R.layout.growth_list_item, null, false, component);
  }

  public static GrowthListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GrowthListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.growth_list_item.
    return (GrowthListItemBinding)bind(component, view, R.layout.growth_list_item);
  }
}
