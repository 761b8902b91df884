/*
 * Binds the child_info_item layout to typed final fields: a RelativeLayout root holding a check
 * box, three text views, an inner LinearLayout and two plain line views. Both inflate methods
 * inflate the layout and pass its root to bind. bind can also be called on a root that was
 * inflated elsewhere. bind builds an instance only after all seven lookups succeed, so no field of
 * a live instance is null.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ChildInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox babyCb;

  @NonNull
  public final TextView babyClass;

  @NonNull
  public final LinearLayout babyInfoLayout;

  @NonNull
  public final TextView babyName;

  @NonNull
  public final View babyRelationsLine;

  @NonNull
  public final TextView babyRelationsTv;

  @NonNull
  public final View relationsLine;

  /**
   * Private: instances come only from bind, after every argument has been checked.
   */
  private ChildInfoItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox babyCb,
      @NonNull TextView babyClass, @NonNull LinearLayout babyInfoLayout,
      @NonNull TextView babyName, @NonNull View babyRelationsLine,
      @NonNull TextView babyRelationsTv, @NonNull View relationsLine) {
    this.rootView = rootView;
    this.babyCb = babyCb;
    this.babyClass = babyClass;
    this.babyInfoLayout = babyInfoLayout;
    this.babyName = babyName;
    this.babyRelationsLine = babyRelationsLine;
    this.babyRelationsTv = babyRelationsTv;
    this.relationsLine = relationsLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind expects,
    // instead of the parent. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.child_info_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the failed view. With
      // several views missing, only the first in this order is reported.
      id = R.id.baby_cb;
      CheckBox babyCb = ViewBindings.findChildViewById(rootView, id);
      if (babyCb == null) {
        break missingId;
      }

      id = R.id.baby_class;
      TextView babyClass = ViewBindings.findChildViewById(rootView, id);
      if (babyClass == null) {
        break missingId;
      }

      id = R.id.baby_info_layout;
      LinearLayout babyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (babyInfoLayout == null) {
        break missingId;
      }

      id = R.id.baby_name;
      TextView babyName = ViewBindings.findChildViewById(rootView, id);
      if (babyName == null) {
        break missingId;
      }

      id = R.id.baby_relations_line;
      View babyRelationsLine = ViewBindings.findChildViewById(rootView, id);
      if (babyRelationsLine == null) {
        break missingId;
      }

      id = R.id.baby_relations_tv;
      TextView babyRelationsTv = ViewBindings.findChildViewById(rootView, id);
      if (babyRelationsTv == null) {
        break missingId;
      }

      id = R.id.relations_line;
      View relationsLine = ViewBindings.findChildViewById(rootView, id);
      if (relationsLine == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, else it throws ClassCastException.
      return new ChildInfoItemBinding((RelativeLayout) rootView, babyCb, babyClass, babyInfoLayout,
          babyName, babyRelationsLine, babyRelationsTv, relationsLine);
    }
    // Example: if baby_cb, baby_class and baby_info_layout are found but baby_name is not, id
    // holds R.id.baby_name. The message then ends with its full resource name, such as
    // package:id/baby_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
