/*
 * Binds a layout whose root is a LinearLayout holding two SuperTextView rows, and exposes those
 * rows as final fields. Both inflate overloads pass the new view tree to bind. bind looks up each
 * row by id and builds the holder only when every row is present; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.xui.widget.textview.supertextview.SuperTextView;

import com.velvodex.activity.R;

public final class FragmentSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView accountId;

  @NonNull
  public final SuperTextView purgeAccount;

  private FragmentSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView accountId, @NonNull SuperTextView purgeAccount) {
    this.rootView = rootView;
    this.accountId = accountId;
    this.purgeAccount = purgeAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without attaching, so the parent still supplies
    // layout params from the XML, and attaching is then done by hand. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the check, and the lookups run in field order, so
    // after a break id names the view that was missing.
    missingId: {
      id = R.id.account_id;
      SuperTextView accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.purge_account;
      SuperTextView purgeAccount = ViewBindings.findChildViewById(rootView, id);
      if (purgeAccount == null) {
        break missingId;
      }

      return new FragmentSecurityBinding((LinearLayout) rootView, accountId, purgeAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
