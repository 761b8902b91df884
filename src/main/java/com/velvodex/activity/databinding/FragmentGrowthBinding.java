/*
 * Declares the data-binding type for fragment_growth, exposing a StatefulLayout and a RecyclerView
 * as public fields. Instances come from ViewDataBinding.inflateInternal or the static bind helper,
 * which create the concrete subclass for the layout, such as FragmentGrowthBindingImpl. The
 * overloads without a component argument forward to the deprecated ones, using DataBindingUtil's
 * default component.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.xui.widget.statelayout.StatefulLayout;

import com.velvodex.activity.R;

public abstract class FragmentGrowthBinding extends ViewDataBinding {
  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final RecyclerView lvTimeline;

  /**
   * Protected so only a subclass can build it. _localFieldCount tells the base class how many
   * observable fields the subclass tracks; the subclass passes zero.
   */
  protected FragmentGrowthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatefulLayout llStateful, RecyclerView lvTimeline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llStateful = llStateful;
    this.lvTimeline = lvTimeline;
  }

  @NonNull
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_growth and returns the binding the library creates for it, typed as this
    // class.
    return ViewDataBinding.<FragmentGrowthBinding>inflateInternal(inflater, R.layout.fragment_growth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with a null root and no attaching, so the view has no parent
    // layout params.
    return ViewDataBinding.<FragmentGrowthBinding>inflateInternal(inflater, R.layout.fragment_growth, null, false, component);
  }

  public static FragmentGrowthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGrowthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base helper returns a general ViewDataBinding for the given
    // layout id.
    return (FragmentGrowthBinding)bind(component, view, R.layout.fragment_growth);
  }
}
