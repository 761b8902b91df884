/*
 * Gives typed access to the notify_type_list layout: a LinearLayout root holding a single
 * ListView. The inflate overloads create the view and defer to bind, which finds the list by id.
 * bind returns the holder or throws naming lv_notify_type.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class NotifyTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvNotifyType;

  private NotifyTypeListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvNotifyType) {
    this.rootView = rootView;
    this.lvNotifyType = lvNotifyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.notify_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyTypeListBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup means the only name the exception can carry is lv_notify_type.
    missingId: {
      id = R.id.lv_notify_type;
      ListView lvNotifyType = ViewBindings.findChildViewById(rootView, id);
      if (lvNotifyType == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and another type throws ClassCastException.
      return new NotifyTypeListBinding((LinearLayout) rootView, lvNotifyType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
