/*
 * Abstract data-binding base for the children account fragment layout. It exposes seventeen child
 * views as public fields, which the subclass constructor fills. These include two MaterialEditText
 * inputs, a SuperTextView, a Button, a SwipeMenuListView and several divider views. The inflate
 * and bind factories all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_children_account. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers get this abstract type, and the library supplies
 * the concrete subclass chosen by the layout id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.view.swipelistview.SwipeMenuListView;
import cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText;
import cn.velvodex.xui.widget.textview.supertextview.SuperTextView;

import com.velvodex.activity.R;

public abstract class FragmentChildrenAccountBinding extends ViewDataBinding {
  @NonNull
  public final SwipeMenuListView childrenLv;

  @NonNull
  public final AppCompatImageView confirmPasswordIcon;

  /**
   * ConstraintLayout parent that the guideline and the icon, input and line views are laid out
   * against.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialEditText editKidAccount;

  @NonNull
  public final MaterialEditText editKidName;

  @NonNull
  public final SuperTextView expendListRelationShip;

  /**
   * A Guideline only positions other views in the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guidelineMobile;

  @NonNull
  public final TextView infoText;

  /**
   * Typed as plain View, like line4, line5 and view2, so any view type with the matching id is
   * accepted.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final AppCompatImageView loginIconSetPassword;

  @NonNull
  public final AppCompatImageView mobileIcon;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final View view2;

  /**
   * Parameter order must match the order in which the subclass passes its array slots.
   * editKidAccount and editKidName share a type, so swapping them still compiles but binds the
   * wrong views.
   */
  protected FragmentChildrenAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeMenuListView childrenLv, AppCompatImageView confirmPasswordIcon,
      ConstraintLayout container, MaterialEditText editKidAccount, MaterialEditText editKidName,
      SuperTextView expendListRelationShip, Guideline guidelineMobile, TextView infoText, View line2,
      View line4, View line5, AppCompatImageView loginIconSetPassword,
      AppCompatImageView mobileIcon, Button sureBtn, TextView textView5, TextView textView6,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childrenLv = childrenLv;
    this.confirmPasswordIcon = confirmPasswordIcon;
    this.container = container;
    this.editKidAccount = editKidAccount;
    this.editKidName = editKidName;
    this.expendListRelationShip = expendListRelationShip;
    this.guidelineMobile = guidelineMobile;
    this.infoText = infoText;
    this.line2 = line2;
    this.line4 = line4;
    this.line5 = line5;
    this.loginIconSetPassword = loginIconSetPassword;
    this.mobileIcon = mobileIcon;
    this.sureBtn = sureBtn;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.view2 = view2;
  }

  @NonNull
  public static FragmentChildrenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildrenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentChildrenAccountBinding>inflateInternal(inflater, R.layout.fragment_children_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChildrenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildrenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must place getRoot() in a view tree.
    return ViewDataBinding.<FragmentChildrenAccountBinding>inflateInternal(inflater, R.layout.fragment_children_account, null, false, component);
  }

  public static FragmentChildrenAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildrenAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_children_account, because the library
    // picks the binding class from that layout id.
    return (FragmentChildrenAccountBinding)bind(component, view, R.layout.fragment_children_account);
  }
}
