package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.xui.widget.imageview.RadiusImageView;
import cn.velvodex.xui.widget.textview.supertextview.SuperTextView;

import com.velvodex.activity.R;

/**
 * Data binding base class for the fragment_profile layout. It declares no variables; its fields are the
 * views the fragment reaches, set once from the mapped views.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView accountId;

  @NonNull
  public final SuperTextView accountName;

  @NonNull
  public final SuperTextView accountPassword;

  @NonNull
  public final RelativeLayout avatar;

  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvBindWx;

  /**
   * The parameter order must match the argument order used by FragmentProfileBindingImpl.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, SuperTextView accountId, SuperTextView accountName, SuperTextView accountPassword, RelativeLayout avatar, RadiusImageView avatarImage, Button btnExit, TextView tvBindWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountId = accountId;
    this.accountName = accountName;
    this.accountPassword = accountPassword;
    this.avatar = avatar;
    this.avatarImage = avatarImage;
    this.btnExit = btnExit;
    this.tvBindWx = tvBindWx;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
