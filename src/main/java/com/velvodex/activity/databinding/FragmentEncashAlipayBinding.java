package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.R;

/**
 * Data binding base class for the fragment_encash_alipay layout. It declares no variables; its fields are the
 * views the fragment reaches, set once from the mapped views.
 */
public abstract class FragmentEncashAlipayBinding extends ViewDataBinding {
  @NonNull
  public final EditText editAccount;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final EditText editUsername;

  /**
   * The parameter order must match the argument order used by FragmentEncashAlipayBindingImpl.
   */
  protected FragmentEncashAlipayBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editAccount, EditText editTel, EditText editUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAccount = editAccount;
    this.editTel = editTel;
    this.editUsername = editUsername;
  }

  @NonNull
  public static FragmentEncashAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEncashAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEncashAlipayBinding>inflateInternal(inflater, R.layout.fragment_encash_alipay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEncashAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEncashAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEncashAlipayBinding>inflateInternal(inflater, R.layout.fragment_encash_alipay, null, false, component);
  }

  public static FragmentEncashAlipayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEncashAlipayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.fragment_encash_alipay.
    return (FragmentEncashAlipayBinding)bind(component, view, R.layout.fragment_encash_alipay);
  }
}
