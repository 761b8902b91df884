/*
 * Declares the data-binding class for the fragment_tip_log layout, holding eleven view references:
 * four TextViews, two LinearLayouts, three plain Views, a MyListView and a SmartRefreshLayout. It
 * declares no bindable variable, so callers set the view contents themselves. All inflate and bind
 * overloads resolve through the library with R.layout.fragment_tip_log, and the library returns
 * the concrete subclass, which fills the fields through the protected constructor.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentTipLogBinding extends ViewDataBinding {
  @NonNull
  public final View getLine;

  @NonNull
  public final View giveLine;

  @NonNull
  public final LinearLayout llGetFlower;

  @NonNull
  public final LinearLayout llGiveFlower;

  /**
   * Typed as a plain View, so callers get only View methods, such as setVisibility, without a
   * cast.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final MyListView lvFlower;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvGetFlower;

  @NonNull
  public final TextView tvGetFlowerCount;

  @NonNull
  public final TextView tvGiveFlower;

  @NonNull
  public final TextView tvGiveFlowerCount;

  /**
   * The view arguments are stored exactly as given. The subclass passes them positionally in this
   * order, so two same-typed views swapped in that call would compile but bind the wrong widgets.
   */
  protected FragmentTipLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View getLine, View giveLine, LinearLayout llGetFlower, LinearLayout llGiveFlower,
      View llNoData, MyListView lvFlower, SmartRefreshLayout refreshLayout, TextView tvGetFlower,
      TextView tvGetFlowerCount, TextView tvGiveFlower, TextView tvGiveFlowerCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getLine = getLine;
    this.giveLine = giveLine;
    this.llGetFlower = llGetFlower;
    this.llGiveFlower = llGiveFlower;
    this.llNoData = llNoData;
    this.lvFlower = lvFlower;
    this.refreshLayout = refreshLayout;
    this.tvGetFlower = tvGetFlower;
    this.tvGetFlowerCount = tvGetFlowerCount;
    this.tvGiveFlower = tvGiveFlower;
    this.tvGiveFlowerCount = tvGiveFlowerCount;
  }

  @NonNull
  public static FragmentTipLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil holds as the default, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_tip_log into root, attaching it only when attachToRoot is true,
    // and returns the binding for that layout.
    return ViewDataBinding.<FragmentTipLogBinding>inflateInternal(inflater, R.layout.fragment_tip_log, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTipLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the tree is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag leave the returned root without a parent until the
    // caller adds it.
    return ViewDataBinding.<FragmentTipLogBinding>inflateInternal(inflater, R.layout.fragment_tip_log, null, false, component);
  }

  public static FragmentTipLogBinding bind(@NonNull View view) {
    // Binds an already inflated tree, which must come from fragment_tip_log.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTipLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the library's bind to this type.
    return (FragmentTipLogBinding)bind(component, view, R.layout.fragment_tip_log);
  }
}
