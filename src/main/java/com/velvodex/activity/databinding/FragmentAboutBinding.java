package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.xui.widget.grouplist.XUIGroupListView;

import com.velvodex.activity.R;

/**
 * Data binding base class for the fragment_about layout. It declares no variables; its fields are the
 * views the fragment reaches, set once from the mapped views.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final XUIGroupListView aboutList;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionCode;

  /**
   * The parameter order must match the argument order used by FragmentAboutBindingImpl.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, XUIGroupListView aboutList, TextView copyright, TextView version, TextView versionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutList = aboutList;
    this.copyright = copyright;
    this.version = version;
    this.versionCode = versionCode;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.fragment_about.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
