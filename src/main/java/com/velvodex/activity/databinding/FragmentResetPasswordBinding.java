/*
 * Declares the data-binding view holder for the fragment_reset_password layout, with 16 public
 * final fields: two buttons, four MaterialEditText fields, four icons, four divider views, a
 * ConstraintLayout container and a Guideline. The class is abstract, and the protected constructor
 * only stores views that a subclass has already located and cast. The static inflate and bind
 * overloads use the default DataBindingComponent or one the caller passes. All of them hand
 * R.layout.fragment_reset_password to ViewDataBinding, which builds or finds the binding for the
 * view tree.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText;

import com.velvodex.activity.R;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetVcode;

  @NonNull
  public final Button btnResetPwd;

  @NonNull
  public final AppCompatImageView confirmPasswordIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialEditText editConfirmPassword;

  @NonNull
  public final MaterialEditText editMobile;

  @NonNull
  public final MaterialEditText editVcode;

  @NonNull
  public final Guideline guidelineMobile;

  @NonNull
  public final View line2;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line7;

  @NonNull
  public final MaterialEditText loginHomeEditSetPassword;

  @NonNull
  public final AppCompatImageView loginHomeIconMessage;

  @NonNull
  public final AppCompatImageView loginIconSetPassword;

  @NonNull
  public final AppCompatImageView mobileIcon;

  /**
   * The subclass supplies the views in exactly this parameter order and passes 0 for
   * _localFieldCount. Reordering parameters without changing the subclass would put views into the
   * wrong fields, or fail on a cast.
   */
  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetVcode, Button btnResetPwd, AppCompatImageView confirmPasswordIcon,
      ConstraintLayout container, MaterialEditText editConfirmPassword,
      MaterialEditText editMobile, MaterialEditText editVcode, Guideline guidelineMobile,
      View line2, View line4, View line5, View line7, MaterialEditText loginHomeEditSetPassword,
      AppCompatImageView loginHomeIconMessage, AppCompatImageView loginIconSetPassword,
      AppCompatImageView mobileIcon) {
    // The base class stores the component and root first. Each field is then set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetVcode = btnGetVcode;
    this.btnResetPwd = btnResetPwd;
    this.confirmPasswordIcon = confirmPasswordIcon;
    this.container = container;
    this.editConfirmPassword = editConfirmPassword;
    this.editMobile = editMobile;
    this.editVcode = editVcode;
    this.guidelineMobile = guidelineMobile;
    this.line2 = line2;
    this.line4 = line4;
    this.line5 = line5;
    this.line7 = line7;
    this.loginHomeEditSetPassword = loginHomeEditSetPassword;
    this.loginHomeIconMessage = loginHomeIconMessage;
    this.loginIconSetPassword = loginIconSetPassword;
    this.mobileIcon = mobileIcon;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component when called, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot reaches the data-binding inflater unchanged. With a root and true, the view is
    // added to root, and the binding for the inflated layout is still returned.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent is involved, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
  }

  public static FragmentResetPasswordBinding bind(@NonNull View view) {
    // Binds an existing view tree inflated from fragment_reset_password, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding maps this layout ID to a FragmentResetPasswordBinding
    // instance.
    return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}
