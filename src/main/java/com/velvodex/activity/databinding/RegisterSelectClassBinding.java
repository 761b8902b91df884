package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.ScrollListView2;

import com.velvodex.activity.R;

/**
 * Register Select Class View Binding
 */
public final class RegisterSelectClassBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout. bind casts to it without checking.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById is generic, so the type here is enforced only when the result is assigned. A
   * view with this id of any other class throws ClassCastException in bind.
   */
  @NonNull
  public final ScrollListView2 babyInfoLv;

  @NonNull
  public final Button loginBtnNext;

  @NonNull
  public final EditText registerEmergencyPhone;

  @NonNull
  public final ImageView registerEmergencySelect;

  @NonNull
  public final ExpandableListView registerExpendListRelationShip;

  @NonNull
  public final ScrollView safeCertificationSv;

  private RegisterSelectClassBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollListView2 babyInfoLv, @NonNull Button loginBtnNext,
      @NonNull EditText registerEmergencyPhone, @NonNull ImageView registerEmergencySelect,
      @NonNull ExpandableListView registerExpendListRelationShip,
      @NonNull ScrollView safeCertificationSv) {
    this.rootView = rootView;
    this.babyInfoLv = babyInfoLv;
    this.loginBtnNext = loginBtnNext;
    this.registerEmergencyPhone = registerEmergencyPhone;
    this.registerEmergencySelect = registerEmergencySelect;
    this.registerExpendListRelationShip = registerExpendListRelationShip;
    this.safeCertificationSv = safeCertificationSv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate method to create RegisterSelectClassBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @return An instance of RegisterSelectClassBinding
   */
  @NonNull
  public static RegisterSelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method to create RegisterSelectClassBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @param parent The ViewGroup the inflated view may be added to
   * @param attachToRoot True to add the inflated view to parent
   * @return An instance of RegisterSelectClassBinding
   */
  @NonNull
  public static RegisterSelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is told not to attach. Attaching is done by hand below so that the returned
    // view is always this layout's root.
    View root = inflater.inflate(R.layout.register_select_class, parent, false);
    // attachToRoot true requires a non-null parent; a null one throws NullPointerException at
    // addView.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind method to create RegisterSelectClassBinding instance
   *
   * @param rootView The root view of the layout to bind
   * @return An instance of RegisterSelectClassBinding
   * @throws NullPointerException if a required child view is missing
   */
  @NonNull
  public static RegisterSelectClassBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    // Six lookups in field order. A null result at any step exits the block and skips the rest.
    missingId: {
      id = R.id.baby_info_lv;
      ScrollListView2 babyInfoLv = ViewBindings.findChildViewById(rootView, id);
      if (babyInfoLv == null) {
        break missingId;
      }

      id = R.id.login_btn_next;
      Button loginBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnNext == null) {
        break missingId;
      }

      id = R.id.register_emergency_phone;
      EditText registerEmergencyPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerEmergencyPhone == null) {
        break missingId;
      }

      id = R.id.register_emergency_select;
      ImageView registerEmergencySelect = ViewBindings.findChildViewById(rootView, id);
      if (registerEmergencySelect == null) {
        break missingId;
      }

      id = R.id.register_expendList_relationShip;
      ExpandableListView registerExpendListRelationShip = ViewBindings.findChildViewById(rootView, id);
      if (registerExpendListRelationShip == null) {
        break missingId;
      }

      id = R.id.safe_certification_sv;
      ScrollView safeCertificationSv = ViewBindings.findChildViewById(rootView, id);
      if (safeCertificationSv == null) {
        break missingId;
      }

      // All children were found at this point. A root that is not a RelativeLayout still fails
      // here with ClassCastException.
      return new RegisterSelectClassBinding((RelativeLayout) rootView, babyInfoLv, loginBtnNext,
          registerEmergencyPhone, registerEmergencySelect, registerExpendListRelationShip,
          safeCertificationSv);
    }
    // Converts the numeric id to its resource name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
