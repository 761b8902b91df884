package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.xui.widget.textview.supertextview.SuperTextView;

import com.velvodex.activity.R;

/**
 * Data binding base class for the fragment_class_publish layout. It declares no variables; its fields are the
 * views the fragment reaches, set once from the mapped views.
 */
public abstract class FragmentClassPublishBinding extends ViewDataBinding {
  @NonNull
  public final EditText editDesc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView tvSelectSchool;

  /**
   * The parameter order must match the argument order used by FragmentClassPublishBindingImpl.
   */
  protected FragmentClassPublishBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editDesc, RecyclerView recyclerView, SuperTextView tvSelectSchool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editDesc = editDesc;
    this.recyclerView = recyclerView;
    this.tvSelectSchool = tvSelectSchool;
  }

  @NonNull
  public static FragmentClassPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassPublishBinding>inflateInternal(inflater, R.layout.fragment_class_publish, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClassPublishBinding>inflateInternal(inflater, R.layout.fragment_class_publish, null, false, component);
  }

  public static FragmentClassPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.fragment_class_publish.
    return (FragmentClassPublishBinding)bind(component, view, R.layout.fragment_class_publish);
  }
}
