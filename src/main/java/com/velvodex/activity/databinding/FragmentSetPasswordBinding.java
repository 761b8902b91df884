/*
 * Declares the typed fields for a data-bound password-change layout: four MaterialEditText inputs,
 * a submit Button, AppCompatImageView icons, four plain View fields and a Guideline, all inside a
 * ConstraintLayout. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_set_password, which builds the
 * matching concrete subclass and fills these fields from the view tree. The overloads without a
 * component use DataBindingUtil's default one.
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

public abstract class FragmentSetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatImageView confirmPasswordIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialEditText editAccountId;

  @NonNull
  public final MaterialEditText editConfirmPwd;

  @NonNull
  public final MaterialEditText editNewPwd;

  @NonNull
  public final MaterialEditText editOldPwd;

  @NonNull
  public final Guideline guidelineMobile;

  /**
   * line2, line4, line5 and line6 are typed as plain View, so only View methods can be called on
   * them without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final AppCompatImageView loginIconSetPassword;

  @NonNull
  public final AppCompatImageView mobileIcon;

  @NonNull
  public final AppCompatImageView mobileIcon2;

  /**
   * The parameter order must match the order in which the subclass passes its mapped views.
   * Swapping two arguments of the same type, such as two of the four MaterialEditText inputs,
   * would still compile but would bind the wrong views.
   */
  protected FragmentSetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, AppCompatImageView confirmPasswordIcon, ConstraintLayout container,
      MaterialEditText editAccountId, MaterialEditText editConfirmPwd,
      MaterialEditText editNewPwd, MaterialEditText editOldPwd, Guideline guidelineMobile,
      View line2, View line4, View line5, View line6, AppCompatImageView loginIconSetPassword,
      AppCompatImageView mobileIcon, AppCompatImageView mobileIcon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.confirmPasswordIcon = confirmPasswordIcon;
    this.container = container;
    this.editAccountId = editAccountId;
    this.editConfirmPwd = editConfirmPwd;
    this.editNewPwd = editNewPwd;
    this.editOldPwd = editOldPwd;
    this.guidelineMobile = guidelineMobile;
    this.line2 = line2;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.loginIconSetPassword = loginIconSetPassword;
    this.mobileIcon = mobileIcon;
    this.mobileIcon2 = mobileIcon2;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so a DataBindingComponent set up through DataBindingUtil
    // reaches the binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetPasswordBinding>inflateInternal(inflater, R.layout.fragment_set_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root gets no container layout params and is
    // not added to any view.
    return ViewDataBinding.<FragmentSetPasswordBinding>inflateInternal(inflater, R.layout.fragment_set_password, null, false, component);
  }

  public static FragmentSetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which concrete binding is created for the view, and the result is then
    // cast to this type.
    return (FragmentSetPasswordBinding)bind(component, view, R.layout.fragment_set_password);
  }
}
