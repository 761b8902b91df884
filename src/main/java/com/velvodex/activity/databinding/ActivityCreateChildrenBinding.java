/*
 * Binds a layout whose root is a BounceScrollView and which holds a submit Button, a
 * RelativeLayout with a TextView named for a birthday, an EditText, two ExpandableListViews and an
 * ImageView. inflate loads the layout and forwards the root to bind. bind finds the seven views in
 * a fixed order. It stops at the first missing one and throws with its resource name; otherwise it
 * builds a binding whose final fields never change. getRoot returns the scroll view typed as
 * BounceScrollView.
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

public final class ActivityCreateChildrenBinding implements ViewBinding {
  /**
   * Typed as the custom BounceScrollView rather than a platform class. bind casts its argument to
   * this type, so the layout's top element must be one.
   */
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RelativeLayout registerFirstChildBirthdayRel;

  @NonNull
  public final TextView registerFirstChildBirthdayTv;

  @NonNull
  public final EditText registerFirstChildName;

  /**
   * This field and registerFirstExpendListSex share the same type, so bind cannot tell them apart
   * except by id; if the ids were swapped in the layout, the fields would swap without any error.
   */
  @NonNull
  public final ExpandableListView registerFirstExpendListRelationShip;

  @NonNull
  public final ExpandableListView registerFirstExpendListSex;

  @NonNull
  public final ImageView setIconTitleNext;

  /**
   * Private; parameters arrive in the same order that bind finds the views.
   */
  private ActivityCreateChildrenBinding(@NonNull BounceScrollView rootView,
      @NonNull Button btnSubmit, @NonNull RelativeLayout registerFirstChildBirthdayRel,
      @NonNull TextView registerFirstChildBirthdayTv, @NonNull EditText registerFirstChildName,
      @NonNull ExpandableListView registerFirstExpendListRelationShip,
      @NonNull ExpandableListView registerFirstExpendListSex, @NonNull ImageView setIconTitleNext) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.registerFirstChildBirthdayRel = registerFirstChildBirthdayRel;
    this.registerFirstChildBirthdayTv = registerFirstChildBirthdayTv;
    this.registerFirstChildName = registerFirstChildName;
    this.registerFirstExpendListRelationShip = registerFirstExpendListRelationShip;
    this.registerFirstExpendListSex = registerFirstExpendListSex;
    this.setIconTitleNext = setIconTitleNext;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityCreateChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
   */
  @NonNull
  public static ActivityCreateChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root, which bind requires, and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_create_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateChildrenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Seven lookups in field order, and a missing view ends the search at once. A layout lacking
    // both btn_submit and set_icon_title_next reports only btn_submit.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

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

      id = R.id.set_icon_title_next;
      ImageView setIconTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (setIconTitleNext == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of another ViewGroup type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ActivityCreateChildrenBinding((BounceScrollView) rootView, btnSubmit,
          registerFirstChildBirthdayRel, registerFirstChildBirthdayTv, registerFirstChildName,
          registerFirstExpendListRelationShip, registerFirstExpendListSex, setIconTitleNext);
    }
    // id here is whichever of the seven was assigned last before the break, and it is resolved to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
