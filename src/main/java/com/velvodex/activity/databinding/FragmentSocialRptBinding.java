/*
 * Declares the data-binding class for the fragment_social_rpt layout. It holds a StatefulLayout, a
 * RecyclerView and one bindable adapter variable. All inflate and bind overloads resolve through
 * the library with R.layout.fragment_social_rpt, and the library returns the concrete subclass
 * that implements setAdapter. getAdapter returns whatever setAdapter last stored, which is null
 * before any call.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.xui.adapter.listview.BaseListAdapter;
import cn.velvodex.xui.widget.statelayout.StatefulLayout;

import com.velvodex.activity.R;

public abstract class FragmentSocialRptBinding extends ViewDataBinding {
  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final RecyclerView lvTimeline;

  /**
   * Protected so that the subclass can write it. The subclass sets it from both setAdapter and
   * setVariable.
   */
  @Bindable
  protected BaseListAdapter mAdapter;

  protected FragmentSocialRptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatefulLayout llStateful, RecyclerView lvTimeline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llStateful = llStateful;
    this.lvTimeline = lvTimeline;
  }

  /**
   * Abstract so that the subclass decides what assignment does. setVariable routes its adapter
   * case through this method.
   */
  public abstract void setAdapter(@Nullable BaseListAdapter adapter);

  @Nullable
  public BaseListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentSocialRptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil holds as the default, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialRptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_social_rpt into root, attaching it only when attachToRoot is
    // true, and returns the binding for that layout.
    return ViewDataBinding.<FragmentSocialRptBinding>inflateInternal(inflater, R.layout.fragment_social_rpt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialRptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialRptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the returned tree stays detached.
    return ViewDataBinding.<FragmentSocialRptBinding>inflateInternal(inflater, R.layout.fragment_social_rpt, null, false, component);
  }

  /**
   * Binds an already inflated tree, which must come from fragment_social_rpt.
   */
  public static FragmentSocialRptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialRptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the library's bind to this type.
    return (FragmentSocialRptBinding)bind(component, view, R.layout.fragment_social_rpt);
  }
}
