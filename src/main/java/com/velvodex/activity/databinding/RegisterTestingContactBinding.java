/*
 * Gives typed access to the root and seven child views of the register_testing_contact layout.
 * inflate builds the view tree and passes its root to bind, or a caller can pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and either
 * returns a complete instance or throws, so every field of a returned instance refers to a found
 * view.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.BounceScrollView;

import com.velvodex.activity.R;

/**
 * Register Testing Contact View Binding
 */
public final class RegisterTestingContactBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete root type.
   */
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final RelativeLayout registerFirstChildBirthdayRel;

  @NonNull
  public final TextView registerFirstChildBirthdayTv;

  @NonNull
  public final EditText registerFirstChildName;

  @NonNull
  public final ExpandableListView registerFirstExpendListRelationShip;

  @NonNull
  public final ExpandableListView registerFirstExpendListSex;

  @NonNull
  public final Button registerFirstHomeBtnNext;

  @NonNull
  public final ImageView setIconTitleNext;

  /**
   * Private, so the only way to get an instance is bind, which runs after all seven lookups have
   * succeeded.
   */
  private RegisterTestingContactBinding(@NonNull BounceScrollView rootView,
      @NonNull RelativeLayout registerFirstChildBirthdayRel,
      @NonNull TextView registerFirstChildBirthdayTv, @NonNull EditText registerFirstChildName,
      @NonNull ExpandableListView registerFirstExpendListRelationShip,
      @NonNull ExpandableListView registerFirstExpendListSex,
      @NonNull Button registerFirstHomeBtnNext, @NonNull ImageView setIconTitleNext) {
    this.rootView = rootView;
    this.registerFirstChildBirthdayRel = registerFirstChildBirthdayRel;
    this.registerFirstChildBirthdayTv = registerFirstChildBirthdayTv;
    this.registerFirstChildName = registerFirstChildName;
    this.registerFirstExpendListRelationShip = registerFirstExpendListRelationShip;
    this.registerFirstExpendListSex = registerFirstExpendListSex;
    this.registerFirstHomeBtnNext = registerFirstHomeBtnNext;
    this.setIconTitleNext = setIconTitleNext;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate method to create RegisterTestingContactBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @return An instance of RegisterTestingContactBinding
   */
  @NonNull
  public static RegisterTestingContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and the caller must add getRoot() to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method to create RegisterTestingContactBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @param parent The ViewGroup the inflated view may be added to
   * @param attachToRoot True to add the inflated view to parent
   * @return An instance of RegisterTestingContactBinding
   */
  @NonNull
  public static RegisterTestingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflates with attachToRoot false, so that bind runs on the layout's own root. If
    // attaching is wanted, the root is added by hand just below.
    View root = inflater.inflate(R.layout.register_testing_contact, parent, false);
    if (attachToRoot) {
      // An attachToRoot of true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind method to create RegisterTestingContactBinding instance
   *
   * @param rootView The root view of the layout to bind
   * @return An instance of RegisterTestingContactBinding
   * @throws NullPointerException if a required child view is missing
   */
  @NonNull
  public static RegisterTestingContactBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so after a break it still names the view
    // that was not found.
    int id;
    // Any lookup that returns null breaks out of this labeled block to the throw below. When
    // several views are absent, the error names the first one in this sequence.
    missingId: {
      id = R.id.register_first_child_birthday_rel;
      // Searches beneath rootView for a view with this id. The typed assignment means a view with
      // the id but a different class fails with a ClassCastException, not a null.
      RelativeLayout registerFirstChildBirthdayRel = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstChildBirthdayRel == null) {
        break missingId;
      }

      id = R.id.register_first_child_birthday_tv;
      TextView registerFirstChildBirthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstChildBirthdayTv == null) {
        break missingId;
      }

      id = R.id.register_first_child_name;
      EditText registerFirstChildName = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstChildName == null) {
        break missingId;
      }

      id = R.id.register_first_expendList_relationShip;
      ExpandableListView registerFirstExpendListRelationShip = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstExpendListRelationShip == null) {
        break missingId;
      }

      id = R.id.register_first_expendList_sex;
      ExpandableListView registerFirstExpendListSex = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstExpendListSex == null) {
        break missingId;
      }

      id = R.id.register_first_home_btn_next;
      Button registerFirstHomeBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstHomeBtnNext == null) {
        break missingId;
      }

      id = R.id.set_icon_title_next;
      ImageView setIconTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (setIconTitleNext == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a BounceScrollView, and any other root type
      // throws a ClassCastException here.
      return new RegisterTestingContactBinding((BounceScrollView) rootView,
          registerFirstChildBirthdayRel, registerFirstChildBirthdayTv, registerFirstChildName,
          registerFirstExpendListRelationShip, registerFirstExpendListSex,
          registerFirstHomeBtnNext, setIconTitleNext);
    }
    // Turns the numeric id into its resource name for the message. For example, if only
    // register_first_child_name is absent, the first two lookups pass, id is set to that name's
    // id, the third lookup breaks, and this reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
