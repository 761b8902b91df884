/*
 * Binds the relation children screen, exposing two row containers and their two image views as
 * typed final fields. inflate inflates the layout, optionally attaches it to a parent, and then
 * hands it to bind. bind looks up the four children in order and throws naming the first one that
 * is missing. getRoot returns the BounceScrollView at the top of the layout.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.BounceScrollView;

import com.velvodex.activity.R;

public final class ActivityRelationChildrenBinding implements ViewBinding {
  /**
   * Set only by bind, to the view it searched, cast to BounceScrollView.
   */
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final ImageView ivChildrenAccount;

  @NonNull
  public final ImageView ivChildrenInfo;

  @NonNull
  public final RelativeLayout rlChildrenAccount;

  @NonNull
  public final RelativeLayout rlChildrenInfo;

  /**
   * Private, so instances exist only after all four lookups in bind have succeeded.
   */
  private ActivityRelationChildrenBinding(@NonNull BounceScrollView rootView,
      @NonNull ImageView ivChildrenAccount, @NonNull ImageView ivChildrenInfo,
      @NonNull RelativeLayout rlChildrenAccount, @NonNull RelativeLayout rlChildrenInfo) {
    this.rootView = rootView;
    this.ivChildrenAccount = ivChildrenAccount;
    this.ivChildrenInfo = ivChildrenInfo;
    this.rlChildrenAccount = rlChildrenAccount;
    this.rlChildrenInfo = rlChildrenInfo;
  }

  /**
   * Returns the BounceScrollView type so callers need no cast.
   */
  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself comes back for bind; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_relation_children, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationChildrenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // A view under this id that is not an ImageView throws ClassCastException here, because the
      // generic lookup result is cast on assignment.
      id = R.id.iv_children_account;
      ImageView ivChildrenAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivChildrenAccount == null) {
        break missingId;
      }

      id = R.id.iv_children_info;
      ImageView ivChildrenInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivChildrenInfo == null) {
        break missingId;
      }

      id = R.id.rl_children_account;
      RelativeLayout rlChildrenAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlChildrenAccount == null) {
        break missingId;
      }

      id = R.id.rl_children_info;
      RelativeLayout rlChildrenInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlChildrenInfo == null) {
        break missingId;
      }

      // The root must be a BounceScrollView; any other root type throws ClassCastException after
      // all four lookups pass.
      return new ActivityRelationChildrenBinding((BounceScrollView) rootView, ivChildrenAccount,
          ivChildrenInfo, rlChildrenAccount, rlChildrenInfo);
    }
    // Example: if iv_children_account and iv_children_info resolve but rl_children_account does
    // not, id holds R.id.rl_children_account and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
