/*
 * Holds typed references to the four views of the activity_relation_children_list layout, which
 * has a RelativeLayout root: a MyListView, two LinearLayouts and a Button. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each view by id and creates an
 * instance only when all four are found. Every field is final and set once in the constructor, so
 * a binding stays tied to the tree it was made from.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class ActivityRelationChildrenListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to RelativeLayout only after all four child lookups
   * succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyListView childrenLv;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final Button relationBtn;

  private ActivityRelationChildrenListBinding(@NonNull RelativeLayout rootView,
      @NonNull MyListView childrenLv, @NonNull LinearLayout llBtn, @NonNull LinearLayout llParent,
      @NonNull Button relationBtn) {
    this.rootView = rootView;
    this.childrenLv = childrenLv;
    this.llBtn = llBtn;
    this.llParent = llParent;
    this.relationBtn = relationBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationChildrenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root's own layout params from the XML are not applied and
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationChildrenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attachment is always
    // false here. Passing true would make inflate return the parent, and bind would then search
    // the wrong root.
    View root = inflater.inflate(R.layout.activity_relation_children_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationChildrenListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and the block is left at the first failure. For example, if
    // ll_btn and relation_btn are both absent, id still holds ll_btn, so only ll_btn is named.
    missingId: {
      id = R.id.children_lv;
      MyListView childrenLv = ViewBindings.findChildViewById(rootView, id);
      if (childrenLv == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.relation_btn;
      Button relationBtn = ViewBindings.findChildViewById(rootView, id);
      if (relationBtn == null) {
        break missingId;
      }

      return new ActivityRelationChildrenListBinding((RelativeLayout) rootView, childrenLv, llBtn,
          llParent, relationBtn);
    }
    // Converts the numeric id to its resource name for the message, so callers get an exception
    // instead of a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
