/*
 * Declares the data-binding view holder for the fragment_register layout, with 28 public final
 * fields for its inputs, icons, divider views, radio buttons and status view. The class is
 * abstract. A concrete subclass gets the views from the data-binding runtime, casts them and
 * passes them to the protected constructor, which only stores them. The static inflate and bind
 * overloads use either the default DataBindingComponent or one the caller supplies. Each overload
 * hands R.layout.fragment_register to ViewDataBinding, which inflates or maps the view tree and
 * returns the matching binding instance.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText;
import cn.velvodex.xui.widget.popupwindow.status.StatusView;

import com.velvodex.activity.R;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetVcode;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox checkPolicy;

  @NonNull
  public final AppCompatImageView confirmPasswordIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialEditText editConfirmPassword;

  @NonNull
  public final MaterialEditText editMobile;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final MaterialEditText editVcode;

  @NonNull
  public final Guideline guidelineMobile;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final LinearLayout layoutEula;

  @NonNull
  public final View line1;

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

  @NonNull
  public final AppCompatImageView nameIcon;

  @NonNull
  public final RadioButton radioBoy;

  @NonNull
  public final RadioButton radioGirl;

  @NonNull
  public final RadioGroup radioSex;

  @NonNull
  public final StatusView status;

  @NonNull
  public final TextView tvEula;

  @NonNull
  public final TextView tvEula2;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass in this
   * package passes 0. The views arrive already located and cast in this parameter order, so a
   * change to the order must be matched in the subclass.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetVcode, Button btnRegister, CheckBox checkPolicy,
      AppCompatImageView confirmPasswordIcon, ConstraintLayout container,
      MaterialEditText editConfirmPassword, MaterialEditText editMobile,
      MaterialEditText editName, MaterialEditText editVcode, Guideline guidelineMobile,
      AppCompatImageView ivTop, LinearLayout layoutEula, View line1, View line2, View line4,
      View line5, View line7, MaterialEditText loginHomeEditSetPassword,
      AppCompatImageView loginHomeIconMessage, AppCompatImageView loginIconSetPassword,
      AppCompatImageView mobileIcon, AppCompatImageView nameIcon, RadioButton radioBoy,
      RadioButton radioGirl, RadioGroup radioSex, StatusView status, TextView tvEula,
      TextView tvEula2) {
    // The base class keeps the component and the root view. The fields below are then assigned
    // once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetVcode = btnGetVcode;
    this.btnRegister = btnRegister;
    this.checkPolicy = checkPolicy;
    this.confirmPasswordIcon = confirmPasswordIcon;
    this.container = container;
    this.editConfirmPassword = editConfirmPassword;
    this.editMobile = editMobile;
    this.editName = editName;
    this.editVcode = editVcode;
    this.guidelineMobile = guidelineMobile;
    this.ivTop = ivTop;
    this.layoutEula = layoutEula;
    this.line1 = line1;
    this.line2 = line2;
    this.line4 = line4;
    this.line5 = line5;
    this.line7 = line7;
    this.loginHomeEditSetPassword = loginHomeEditSetPassword;
    this.loginHomeIconMessage = loginHomeIconMessage;
    this.loginIconSetPassword = loginIconSetPassword;
    this.mobileIcon = mobileIcon;
    this.nameIcon = nameIcon;
    this.radioBoy = radioBoy;
    this.radioGirl = radioGirl;
    this.radioSex = radioSex;
    this.status = status;
    this.tvEula = tvEula;
    this.tvEula2 = tvEula2;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads DataBindingUtil's current default component at call time. A component installed with
    // setDefaultComponent therefore reaches every binding made through this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal passes attachToRoot straight through to the data-binding inflater, so it
    // needs no separate addView step. The explicit type argument types the returned binding.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component and inflates detached, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false returns a detached view whose root layout params are
    // not resolved against any parent.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from fragment_register, using the current default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the protected static bind of ViewDataBinding with this layout's ID. The cast
    // relies on that layout mapping to a FragmentRegisterBinding instance.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
