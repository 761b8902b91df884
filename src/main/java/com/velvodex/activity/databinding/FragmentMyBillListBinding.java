package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

/**
 * Data binding base class for the fragment_my_bill_list layout. It declares no variables; its fields are the
 * views the fragment reaches, set once from the mapped views.
 */
public abstract class FragmentMyBillListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNoBill;

  @NonNull
  public final MyListView lvBill;

  /**
   * The parameter order must match the argument order used by FragmentMyBillListBindingImpl.
   */
  protected FragmentMyBillListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutNoBill, MyListView lvBill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoBill = layoutNoBill;
    this.lvBill = lvBill;
  }

  @NonNull
  public static FragmentMyBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBillListBinding>inflateInternal(inflater, R.layout.fragment_my_bill_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBillListBinding>inflateInternal(inflater, R.layout.fragment_my_bill_list, null, false, component);
  }

  public static FragmentMyBillListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBillListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.fragment_my_bill_list.
    return (FragmentMyBillListBinding)bind(component, view, R.layout.fragment_my_bill_list);
  }
}
