/*
 * Gives typed access to the user_detail_activity layout. Its root is a BounceScrollView holding a
 * nested header binding, an ImageView, a RelativeLayout, five text views and a button. inflate
 * produces the view tree and delegates to bind. bind resolves nine children in order and stops at
 * the first missing one with a NullPointerException that names it. The hf_base_head child is not
 * kept as a view: it is passed to HfBaseActivityTitleBinding.bind, and that result is stored, so
 * its inner views are reached through hfBaseHead.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.BounceScrollView;

import com.velvodex.activity.R;

public final class UserDetailActivityBinding implements ViewBinding {
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final HfBaseActivityTitleBinding hfBaseHead;

  @NonNull
  public final ImageView ivUserAvater;

  @NonNull
  public final RelativeLayout setLinExit;

  @NonNull
  public final TextView tvFromPrompt;

  @NonNull
  public final TextView tvStatusPrompt;

  @NonNull
  public final TextView tvUserFrom;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final Button userDetailSendBtn;

  private UserDetailActivityBinding(@NonNull BounceScrollView rootView,
      @NonNull HfBaseActivityTitleBinding hfBaseHead, @NonNull ImageView ivUserAvater,
      @NonNull RelativeLayout setLinExit, @NonNull TextView tvFromPrompt,
      @NonNull TextView tvStatusPrompt, @NonNull TextView tvUserFrom, @NonNull TextView tvUserName,
      @NonNull TextView tvUserStatus, @NonNull Button userDetailSendBtn) {
    this.rootView = rootView;
    this.hfBaseHead = hfBaseHead;
    this.ivUserAvater = ivUserAvater;
    this.setLinExit = setLinExit;
    this.tvFromPrompt = tvFromPrompt;
    this.tvStatusPrompt = tvStatusPrompt;
    this.tvUserFrom = tvUserFrom;
    this.tvUserName = tvUserName;
    this.tvUserStatus = tvUserStatus;
    this.userDetailSendBtn = userDetailSendBtn;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    // The return type is narrowed from View to BounceScrollView, so callers get the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static UserDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params matching that container, even
    // though it is not attached yet.
    View root = inflater.inflate(R.layout.user_detail_activity, parent, false);
    if (attachToParent) {
      // addView is called on parent here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // hf_base_head is checked first, so a missing header is reported before any other view. Its
      // nested bind also runs before the remaining eight lookups start.
      id = R.id.hf_base_head;
      View hfBaseHead = ViewBindings.findChildViewById(rootView, id);
      if (hfBaseHead == null) {
        break missingId;
      }
      HfBaseActivityTitleBinding binding_hfBaseHead = HfBaseActivityTitleBinding.bind(hfBaseHead);

      id = R.id.iv_user_avater;
      // findChildViewById returns a generic type that is cast on assignment. A view with this ID
      // that is not an ImageView throws ClassCastException instead of taking the missing-ID break.
      ImageView ivUserAvater = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvater == null) {
        break missingId;
      }

      id = R.id.set_lin_exit;
      RelativeLayout setLinExit = ViewBindings.findChildViewById(rootView, id);
      if (setLinExit == null) {
        break missingId;
      }

      id = R.id.tv_from_prompt;
      TextView tvFromPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvFromPrompt == null) {
        break missingId;
      }

      id = R.id.tv_status_prompt;
      TextView tvStatusPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPrompt == null) {
        break missingId;
      }

      id = R.id.tv_user_from;
      TextView tvUserFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFrom == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_status;
      TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      id = R.id.user_detail_send_btn;
      Button userDetailSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailSendBtn == null) {
        break missingId;
      }

      // The view given to bind must be a BounceScrollView; otherwise this cast throws
      // ClassCastException even though every child was found.
      return new UserDetailActivityBinding((BounceScrollView) rootView, binding_hfBaseHead,
          ivUserAvater, setLinExit, tvFromPrompt, tvStatusPrompt, tvUserFrom, tvUserName,
          tvUserStatus, userDetailSendBtn);
    }
    // For example, if user_detail_send_btn is the only child absent, id was last set to it, and
    // the message ends with ":id/user_detail_send_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
