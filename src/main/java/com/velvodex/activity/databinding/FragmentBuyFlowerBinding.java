/*
 * Abstract data-binding base for the buy-flower fragment layout. It holds six child views as
 * public fields, which the subclass constructor fills. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_buy_flower. The
 * forms without a component argument pass DataBindingUtil.getDefaultComponent(). The data-binding
 * library picks the concrete object from the layout id, so callers see only this type.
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

import cn.velvodex.view.customcarcountview.CounterView;

import com.velvodex.activity.R;

public abstract class FragmentBuyFlowerBinding extends ViewDataBinding {
  @NonNull
  public final CounterView cvCounter;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSure;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvFlowerCount;

  @NonNull
  public final TextView tvFlowerPrice;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the binding tracks.
   */
  protected FragmentBuyFlowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CounterView cvCounter, LinearLayout llParent, LinearLayout llSure, TextView tvBuy,
      TextView tvFlowerCount, TextView tvFlowerPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCounter = cvCounter;
    this.llParent = llParent;
    this.llSure = llSure;
    this.tvBuy = tvBuy;
    this.tvFlowerCount = tvFlowerCount;
    this.tvFlowerPrice = tvFlowerPrice;
  }

  @NonNull
  public static FragmentBuyFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, keeping one inflate path for
    // both overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBuyFlowerBinding>inflateInternal(inflater, R.layout.fragment_buy_flower, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuyFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates unattached, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBuyFlowerBinding>inflateInternal(inflater, R.layout.fragment_buy_flower, null, false, component);
  }

  public static FragmentBuyFlowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuyFlowerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_buy_flower, because the library
    // picks the binding class from that layout id.
    return (FragmentBuyFlowerBinding)bind(component, view, R.layout.fragment_buy_flower);
  }
}
