package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.R;

/**
 * Data binding base class for the fragment_pay layout. It declares no variables; its fields are the
 * views the fragment reaches, set once from the mapped views.
 */
public abstract class FragmentPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAliPaySelect;

  @NonNull
  public final ImageView ivWxPaySelect;

  @NonNull
  public final RelativeLayout rlAliPay;

  @NonNull
  public final RelativeLayout rlWxPay;

  @NonNull
  public final TextView tvCampaignSubmitOrder;

  @NonNull
  public final TextView tvSocialClass;

  @NonNull
  public final TextView tvTicketPrice;

  /**
   * The parameter order must match the argument order used by FragmentPayBindingImpl.
   */
  protected FragmentPayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAliPaySelect, ImageView ivWxPaySelect, RelativeLayout rlAliPay, RelativeLayout rlWxPay, TextView tvCampaignSubmitOrder, TextView tvSocialClass, TextView tvTicketPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAliPaySelect = ivAliPaySelect;
    this.ivWxPaySelect = ivWxPaySelect;
    this.rlAliPay = rlAliPay;
    this.rlWxPay = rlWxPay;
    this.tvCampaignSubmitOrder = tvCampaignSubmitOrder;
    this.tvSocialClass = tvSocialClass;
    this.tvTicketPrice = tvTicketPrice;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPayBinding>inflateInternal(inflater, R.layout.fragment_pay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPayBinding>inflateInternal(inflater, R.layout.fragment_pay, null, false, component);
  }

  public static FragmentPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.fragment_pay.
    return (FragmentPayBinding)bind(component, view, R.layout.fragment_pay);
  }
}
