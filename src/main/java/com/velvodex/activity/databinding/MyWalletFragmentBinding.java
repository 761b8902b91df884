/*
 * Declares the typed view fields for the my_wallet_fragment data-binding layout, plus the static
 * ways to obtain one. Every inflate overload ends in ViewDataBinding.inflateInternal, and every
 * bind overload ends in ViewDataBinding.bind, each given R.layout.my_wallet_fragment and a binding
 * component. The overloads without a component use DataBindingUtil.getDefaultComponent().
 * MyWalletFragmentBindingImpl fills the fourteen final fields through the protected constructor,
 * so they hold the views found when the binding was created.
 */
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

public abstract class MyWalletFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBuyFlower;

  @NonNull
  public final RelativeLayout myBillReport;

  @NonNull
  public final RelativeLayout rlCompletedWithdrawals;

  @NonNull
  public final RelativeLayout rlFlowerLog;

  @NonNull
  public final RelativeLayout rlFlowerWithdrawals;

  @NonNull
  public final RelativeLayout rlFlowers;

  @NonNull
  public final RelativeLayout rlMyBills;

  @NonNull
  public final RelativeLayout rlToBeConfirmed;

  @NonNull
  public final RelativeLayout rlWithdrawals;

  @NonNull
  public final ImageView setIconTitleNext;

  @NonNull
  public final TextView setUserName;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvFlowerCount;

  @NonNull
  public final TextView tvWithdrawals;

  /**
   * Each view argument is stored in the field of the same name. _bindingComponent, _root and
   * _localFieldCount go to ViewDataBinding unchanged, and MyWalletFragmentBindingImpl passes 0 for
   * the field count.
   */
  protected MyWalletFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBuyFlower, RelativeLayout myBillReport, RelativeLayout rlCompletedWithdrawals,
      RelativeLayout rlFlowerLog, RelativeLayout rlFlowerWithdrawals, RelativeLayout rlFlowers,
      RelativeLayout rlMyBills, RelativeLayout rlToBeConfirmed, RelativeLayout rlWithdrawals,
      ImageView setIconTitleNext, TextView setUserName, TextView tvAccount, TextView tvFlowerCount,
      TextView tvWithdrawals) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBuyFlower = ivBuyFlower;
    this.myBillReport = myBillReport;
    this.rlCompletedWithdrawals = rlCompletedWithdrawals;
    this.rlFlowerLog = rlFlowerLog;
    this.rlFlowerWithdrawals = rlFlowerWithdrawals;
    this.rlFlowers = rlFlowers;
    this.rlMyBills = rlMyBills;
    this.rlToBeConfirmed = rlToBeConfirmed;
    this.rlWithdrawals = rlWithdrawals;
    this.setIconTitleNext = setIconTitleNext;
    this.setUserName = setUserName;
    this.tvAccount = tvAccount;
    this.tvFlowerCount = tvFlowerCount;
    this.tvWithdrawals = tvWithdrawals;
  }

  @NonNull
  public static MyWalletFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as the four-argument form called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyWalletFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and casts the binding it returns to this type.
    return ViewDataBinding.<MyWalletFragmentBinding>inflateInternal(inflater, R.layout.my_wallet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyWalletFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The view is inflated without a parent, as in the
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyWalletFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the view detached, so the caller must add getRoot() to
    // a hierarchy.
    return ViewDataBinding.<MyWalletFragmentBinding>inflateInternal(inflater, R.layout.my_wallet_fragment, null, false, component);
  }

  public static MyWalletFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyWalletFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view came from. The returned
    // binding is then cast to this type.
    return (MyWalletFragmentBinding)bind(component, view, R.layout.my_wallet_fragment);
  }
}
