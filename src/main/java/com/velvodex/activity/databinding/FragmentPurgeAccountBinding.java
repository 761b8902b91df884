/*
 * Binds the fragment_purge_account layout, whose root is a LinearLayout, to nine typed child
 * views: two buttons, three MaterialEditText fields and four TextViews. Both inflate overloads
 * route into bind. bind looks up each child by ID in a fixed order and builds the binding only
 * when every child is found. The first missing view stops the lookups and raises an exception
 * naming that view's resource. Every field is final and set once in the private constructor, so
 * one binding always refers to a single inflated view tree.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText;

import com.velvodex.activity.R;

public final class FragmentPurgeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetVcode;

  @NonNull
  public final Button btnPurgeAccount;

  @NonNull
  public final MaterialEditText editPassword;

  @NonNull
  public final MaterialEditText mobile;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final MaterialEditText vcode;

  @NonNull
  public final TextView vcodeLabel;

  private FragmentPurgeAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetVcode,
      @NonNull Button btnPurgeAccount, @NonNull MaterialEditText editPassword,
      @NonNull MaterialEditText mobile, @NonNull TextView mobileLabel,
      @NonNull TextView passwordLabel, @NonNull TextView textView8, @NonNull MaterialEditText vcode,
      @NonNull TextView vcodeLabel) {
    this.rootView = rootView;
    this.btnGetVcode = btnGetVcode;
    this.btnPurgeAccount = btnPurgeAccount;
    this.editPassword = editPassword;
    this.mobile = mobile;
    this.mobileLabel = mobileLabel;
    this.passwordLabel = passwordLabel;
    this.textView8 = textView8;
    this.vcode = vcode;
    this.vcodeLabel = vcodeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurgeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller adds getRoot() to a container later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurgeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the inflater always returns the layout root rather
    // than the parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_purge_account, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurgeAccountBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a break leaves the block, it therefore holds the
    // ID of the view that was missing.
    int id;
    missingId: {
      // Lookups run in this order. For example, if btn_get_vcode is found but btnPurgeAccount is
      // not, the second check breaks out with id set to R.id.btnPurgeAccount. The remaining seven
      // views are then never searched.
      id = R.id.btn_get_vcode;
      Button btnGetVcode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVcode == null) {
        break missingId;
      }

      id = R.id.btnPurgeAccount;
      Button btnPurgeAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnPurgeAccount == null) {
        break missingId;
      }

      id = R.id.edit_password;
      MaterialEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.mobile;
      MaterialEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobileLabel;
      TextView mobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileLabel == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.vcode;
      MaterialEditText vcode = ViewBindings.findChildViewById(rootView, id);
      if (vcode == null) {
        break missingId;
      }

      id = R.id.vcodeLabel;
      TextView vcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (vcodeLabel == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a LinearLayout
      // but has every child present therefore throws ClassCastException here, not the missing-view
      // exception.
      return new FragmentPurgeAccountBinding((LinearLayout) rootView, btnGetVcode,
          btnPurgeAccount, editPassword, mobile, mobileLabel, passwordLabel, textView8, vcode,
          vcodeLabel);
    }
    // Reached only through a break. getResourceName turns the failed ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
