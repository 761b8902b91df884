/*
 * Defines the typed handle for the fragment_login layout. It has one public final field for each
 * view that has an id, and the constructor fills each field once. Static factories either inflate
 * the layout or attach to a view that is already inflated. Each overload without a component
 * argument looks up DataBindingUtil.getDefaultComponent() and forwards to its sibling, so every
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_login. The class is abstract, and the instance these calls return is built by
 * a subclass that maps the layout's views into the constructor arguments.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText;
import cn.velvodex.xui.widget.edittext.verify.VerifyCodeEditText;

import com.velvodex.activity.R;

/**
 * Callers reach the login views only through this type. A new id'd view in the layout therefore
 * needs a field here, a constructor parameter, and a matching argument in the subclass, because
 * every final field must be assigned in the constructor.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLongin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout captcha;

  @NonNull
  public final TextView captchaLabel;

  @NonNull
  public final VerifyCodeEditText captchavalue;

  @NonNull
  public final ImageView captcode;

  @NonNull
  public final CheckBox checkPolicy;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button forgetPasswordTv;

  /**
   * Guideline is a ConstraintLayout helper that only positions other views and draws nothing. It
   * is exposed like any other id'd view.
   */
  @NonNull
  public final Guideline guidelinePassword;

  @NonNull
  public final Guideline guidelineUsername;

  @NonNull
  public final Guideline guidelineVcenter;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialEditText loginHomeEditPassword;

  @NonNull
  public final MaterialEditText loginHomeEditUsername;

  @NonNull
  public final AppCompatImageView loginHomeIconPassword;

  @NonNull
  public final AppCompatImageView loginHomeImgLogo;

  @NonNull
  public final LinearLayout lvButtons;

  @NonNull
  public final AppCompatImageView mobileIcon;

  @NonNull
  public final TextView servicePhoneNumber;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvEula;

  @NonNull
  public final TextView tvEula2;

  @NonNull
  public final TextView userManual;

  @NonNull
  public final AppCompatImageView wxLogin;

  /**
   * Receives each view already located and cast by the subclass. Several parameters share a type:
   * six are TextView, four are AppCompatImageView and three are Button. Swapping two same-typed
   * arguments still compiles but binds the wrong view, so the caller's argument order must follow
   * this parameter list exactly.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLongin, Button btnRegister, ConstraintLayout captcha, TextView captchaLabel,
      VerifyCodeEditText captchavalue, ImageView captcode, CheckBox checkPolicy,
      ConstraintLayout constraintLayout, Button forgetPasswordTv, Guideline guidelinePassword,
      Guideline guidelineUsername, Guideline guidelineVcenter, LinearLayout linearLayout,
      MaterialEditText loginHomeEditPassword, MaterialEditText loginHomeEditUsername,
      AppCompatImageView loginHomeIconPassword, AppCompatImageView loginHomeImgLogo,
      LinearLayout lvButtons, AppCompatImageView mobileIcon, TextView servicePhoneNumber,
      View splitLine, TextView textView, TextView tvEula, TextView tvEula2, TextView userManual,
      AppCompatImageView wxLogin) {
    // super must run before the fields are set. It records the component and root, and
    // _localFieldCount sizes the base class's table of observed fields (the subclass passes 0).
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLongin = btnLongin;
    this.btnRegister = btnRegister;
    this.captcha = captcha;
    this.captchaLabel = captchaLabel;
    this.captchavalue = captchavalue;
    this.captcode = captcode;
    this.checkPolicy = checkPolicy;
    this.constraintLayout = constraintLayout;
    this.forgetPasswordTv = forgetPasswordTv;
    this.guidelinePassword = guidelinePassword;
    this.guidelineUsername = guidelineUsername;
    this.guidelineVcenter = guidelineVcenter;
    this.linearLayout = linearLayout;
    this.loginHomeEditPassword = loginHomeEditPassword;
    this.loginHomeEditUsername = loginHomeEditUsername;
    this.loginHomeIconPassword = loginHomeIconPassword;
    this.loginHomeImgLogo = loginHomeImgLogo;
    this.lvButtons = lvButtons;
    this.mobileIcon = mobileIcon;
    this.servicePhoneNumber = servicePhoneNumber;
    this.splitLine = splitLine;
    this.textView = textView;
    this.tvEula = tvEula;
    this.tvEula2 = tvEula2;
    this.userManual = userManual;
    this.wxLogin = wxLogin;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.fragment_login through DataBindingUtil, which picks the
    // binding class registered for that layout id. When attachToRoot is true the tree is added to
    // root; otherwise root only supplies layout params.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that passes no parent and does not attach. The root's layout params
    // are therefore not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false yields a detached view tree, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, bindingComponent);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_login, for example by a fragment's own inflation;
    // the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind resolves the binding registered for R.layout.fragment_login on this view. The
    // cast relies on that lookup returning this layout's binding subclass.
    return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
  }
}
