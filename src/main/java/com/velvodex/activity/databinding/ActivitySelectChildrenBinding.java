/*
 * Binds the activity_select_children layout, which has a RelativeLayout root, to five typed views:
 * two Buttons, a MyListView, a LinearLayout and an ImageView. Both inflate overloads inflate the
 * layout and delegate to bind, which resolves each view by id in a fixed order. bind returns a
 * binding only when every view is present and throws otherwise, so no field of a built instance is
 * ever null.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class ActivitySelectChildrenBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; bind casts it to RelativeLayout after the
   * five lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateChildAccount;

  @NonNull
  public final Button btnRelationChildAccount;

  @NonNull
  public final MyListView childrenLv;

  @NonNull
  public final LinearLayout llReserve;

  @NonNull
  public final ImageView relationChildrenBg;

  private ActivitySelectChildrenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreateChildAccount, @NonNull Button btnRelationChildAccount,
      @NonNull MyListView childrenLv, @NonNull LinearLayout llReserve,
      @NonNull ImageView relationChildrenBg) {
    this.rootView = rootView;
    this.btnCreateChildAccount = btnCreateChildAccount;
    this.btnRelationChildAccount = btnRelationChildAccount;
    this.childrenLv = childrenLv;
    this.llReserve = llReserve;
    this.relationChildrenBg = relationChildrenBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; layout params from the parent are therefore not applied,
    // and the caller adds getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so inflate returns the layout root, not the
    // parent; the manual addView below keeps bind pointed at that root.
    View root = inflater.inflate(R.layout.activity_select_children, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectChildrenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Five lookups run from btn_create_child_account to relation_children_bg and stop at the first
    // null. For example, if children_lv and ll_reserve are both absent, the loop breaks at
    // children_lv and only that id is reported.
    missingId: {
      id = R.id.btn_create_child_account;
      Button btnCreateChildAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateChildAccount == null) {
        break missingId;
      }

      id = R.id.btn_relation_child_account;
      Button btnRelationChildAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRelationChildAccount == null) {
        break missingId;
      }

      id = R.id.children_lv;
      MyListView childrenLv = ViewBindings.findChildViewById(rootView, id);
      if (childrenLv == null) {
        break missingId;
      }

      id = R.id.ll_reserve;
      LinearLayout llReserve = ViewBindings.findChildViewById(rootView, id);
      if (llReserve == null) {
        break missingId;
      }

      id = R.id.relation_children_bg;
      ImageView relationChildrenBg = ViewBindings.findChildViewById(rootView, id);
      if (relationChildrenBg == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only here, after all five children were found; a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new ActivitySelectChildrenBinding((RelativeLayout) rootView, btnCreateChildAccount,
          btnRelationChildAccount, childrenLv, llReserve, relationChildrenBg);
    }
    // Reports the first missing id by resource name rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
