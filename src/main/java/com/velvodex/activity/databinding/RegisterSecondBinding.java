package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

/**
 * Register Second View Binding
 */
public final class RegisterSecondBinding implements ViewBinding {
  /**
   * getRoot returns this RelativeLayout. bind casts the supplied root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loginHomeBtnFinish;

  /**
   * Bound as a LinearLayout. If the view with this id has another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout registerSecondBabyInfo;

  @NonNull
  public final EditText registerSecondConfirmPassword;

  @NonNull
  public final EditText registerSecondPhone;

  @NonNull
  public final EditText registerSecondSetPassword;

  private RegisterSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull Button loginHomeBtnFinish, @NonNull LinearLayout registerSecondBabyInfo,
      @NonNull EditText registerSecondConfirmPassword, @NonNull EditText registerSecondPhone,
      @NonNull EditText registerSecondSetPassword) {
    this.rootView = rootView;
    this.loginHomeBtnFinish = loginHomeBtnFinish;
    this.registerSecondBabyInfo = registerSecondBabyInfo;
    this.registerSecondConfirmPassword = registerSecondConfirmPassword;
    this.registerSecondPhone = registerSecondPhone;
    this.registerSecondSetPassword = registerSecondSetPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate method to create RegisterSecondBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @return An instance of RegisterSecondBinding
   */
  @NonNull
  public static RegisterSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters from XML are left unresolved.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method to create RegisterSecondBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @param parent The ViewGroup the inflated view may be added to
   * @param attachToRoot True to add the inflated view to parent
   * @return An instance of RegisterSecondBinding
   */
  @NonNull
  public static RegisterSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches here. The method adds the view itself so that bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.register_second, parent, false);
    // A null parent with attachToRoot true throws NullPointerException at addView.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind method to create RegisterSecondBinding instance
   *
   * @param rootView The root view of the layout to bind
   * @return An instance of RegisterSecondBinding
   * @throws NullPointerException if a required child view is missing
   */
  @NonNull
  public static RegisterSecondBinding bind(@NonNull View rootView) {
    // Tracks the id in progress, so a missing view can be named after leaving the block.
    int id;
    // Five lookups in field order. Any one returning null skips the constructor, and the exception
    // below reports that id.
    missingId: {
      id = R.id.login_home_btn_finish;
      Button loginHomeBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (loginHomeBtnFinish == null) {
        break missingId;
      }

      id = R.id.register_second_baby_info;
      LinearLayout registerSecondBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (registerSecondBabyInfo == null) {
        break missingId;
      }

      id = R.id.register_second_confirm_password;
      EditText registerSecondConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerSecondConfirmPassword == null) {
        break missingId;
      }

      id = R.id.register_second_phone;
      EditText registerSecondPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerSecondPhone == null) {
        break missingId;
      }

      id = R.id.register_second_set_password;
      EditText registerSecondSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerSecondSetPassword == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a RelativeLayout.
      return new RegisterSecondBinding((RelativeLayout) rootView, loginHomeBtnFinish,
          registerSecondBabyInfo, registerSecondConfirmPassword, registerSecondPhone,
          registerSecondSetPassword);
    }
    // The error names only the first missing id, so fixing it may expose the next one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
