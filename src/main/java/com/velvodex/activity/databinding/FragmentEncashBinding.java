package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvodex.activity.R;

/**
 * Data binding base class for the fragment_encash layout. It declares no variables; its fields are the
 * views the fragment reaches, set once from the mapped views.
 */
public abstract class FragmentEncashBinding extends ViewDataBinding {
  @NonNull
  public final EditText editWithdrawalsAccount;

  @NonNull
  public final RecyclerView rvHistoryAccount;

  @NonNull
  public final TextView tvWithdrawalsAccount;

  /**
   * The parameter order must match the argument order used by FragmentEncashBindingImpl.
   */
  protected FragmentEncashBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editWithdrawalsAccount, RecyclerView rvHistoryAccount, TextView tvWithdrawalsAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editWithdrawalsAccount = editWithdrawalsAccount;
    this.rvHistoryAccount = rvHistoryAccount;
    this.tvWithdrawalsAccount = tvWithdrawalsAccount;
  }

  @NonNull
  public static FragmentEncashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEncashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEncashBinding>inflateInternal(inflater, R.layout.fragment_encash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEncashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEncashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEncashBinding>inflateInternal(inflater, R.layout.fragment_encash, null, false, component);
  }

  public static FragmentEncashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEncashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.fragment_encash.
    return (FragmentEncashBinding)bind(component, view, R.layout.fragment_encash);
  }
}
