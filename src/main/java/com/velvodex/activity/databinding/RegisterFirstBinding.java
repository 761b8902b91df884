/*
 * Binds the register_first layout, whose root is a BounceScrollView, to final fields for its seven
 * required child views, among them an EditText, a Button and two ExpandableListView instances.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves each id in
 * field order and constructs the holder only when every lookup succeeds. The first absent id ends
 * the lookup and is named in a NullPointerException, so callers never receive a partly bound
 * instance.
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

public final class RegisterFirstBinding implements ViewBinding {
  /**
   * getRoot returns this as a BounceScrollView; bind casts the given root to that class, so a root
   * of any other type throws ClassCastException.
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
   * Only bind calls this, after null-checking every argument, so each public field is non-null for
   * the life of the instance.
   */
  private RegisterFirstBinding(@NonNull BounceScrollView rootView,
      @NonNull RelativeLayout registerFirstChildBirthdayRel,
      @NonNull TextView registerFirstChildBirthdayTv, @NonNull EditText registerFirstChildName,
      @NonNull ExpandableListView registerFirstExpendListRelationShip,
      @NonNull ExpandableListView registerFirstExpendListSex, @NonNull Button registerFirstHomeBtnNext,
      @NonNull ImageView setIconTitleNext) {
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

  @NonNull
  public static RegisterFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root, while attaching
    // stays under this method's control through addView.
    View root = inflater.inflate(R.layout.register_first, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFirstBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run in field order; if both the name input and the next button are absent, id still
    // holds R.id.register_first_child_name when the first break fires, so only that id is
    // reported.
    missingId: {
      id = R.id.register_first_child_birthday_rel;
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

      // Ids in this layout mix cases, as in register_first_expendList_relationShip, and the
      // reported name keeps that exact spelling from the resources.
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

      return new RegisterFirstBinding((BounceScrollView) rootView, registerFirstChildBirthdayRel,
          registerFirstChildBirthdayTv, registerFirstChildName,
          registerFirstExpendListRelationShip, registerFirstExpendListSex, registerFirstHomeBtnNext,
          setIconTitleNext);
    }
    // The resulting name has the form package:type/entry and is appended to a fixed prefix in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
