package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

/**
 * Register Popup View Binding
 */
public final class RegisterPopupBinding implements ViewBinding {
  /**
   * The layout's top element. bind casts whatever root it receives to LinearLayout, so the layout
   * must keep a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip2;

  private RegisterPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull ImageView ivAd, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tip, @NonNull TextView tip2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivAd = ivAd;
    this.linearLayout2 = linearLayout2;
    this.tip = tip;
    this.tip2 = tip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate method to create RegisterPopupBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @return An instance of RegisterPopupBinding
   */
  @NonNull
  public static RegisterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method to create RegisterPopupBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @param parent The ViewGroup the inflated view may be added to
   * @param attachToRoot True to add the inflated view to parent
   * @return An instance of RegisterPopupBinding
   */
  @NonNull
  public static RegisterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is always told not to attach, so the value returned is the inflated root itself
    // and not the parent. Passing parent still lets the root's layout parameters be generated.
    View root = inflater.inflate(R.layout.register_popup, parent, false);
    // If attachToRoot is true and parent is null, addView throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind method to create RegisterPopupBinding instance
   *
   * @param rootView The root view of the layout to bind
   * @return An instance of RegisterPopupBinding
   * @throws NullPointerException if a required child view is missing
   */
  @NonNull
  public static RegisterPopupBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view.
    int id;
    // Lookups run in field order and any null leaves the block. The constructor is reached only
    // when all six views were found.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new RegisterPopupBinding((LinearLayout) rootView, btnCancel, btnOk, ivAd,
          linearLayout2, tip, tip2);
    }
    // The message carries the resource name, in the form package:id/name, rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
