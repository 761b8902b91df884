/*
 * Binds the class-list screen: inflate turns the layout resource into a view tree, and bind takes
 * out its single MyListView child. If that child is absent, bind fails and reports the child's ID
 * by resource name. The root is cast to LinearLayout, so binding a view of another type throws
 * ClassCastException.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class AddClassActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyListView classList;

  private AddClassActivityBinding(@NonNull LinearLayout rootView, @NonNull MyListView classList) {
    this.rootView = rootView;
    this.classList = classList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddClassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddClassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_class_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddClassActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.class_list;
      MyListView classList = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view below the root carries class_list. The block is left so that the
      // code after it can report that ID by name.
      if (classList == null) {
        break missingId;
      }

      return new AddClassActivityBinding((LinearLayout) rootView, classList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
