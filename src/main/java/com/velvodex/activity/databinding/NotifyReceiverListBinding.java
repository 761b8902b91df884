/*
 * Gives typed access to the notify_receiver_list layout: a LinearLayout root holding one
 * ExpandableListView. The inflate overloads create the view and pass it to bind, which finds the
 * list by id. bind either wraps both views or throws naming elv_receiver.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class NotifyReceiverListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elvReceiver;

  private NotifyReceiverListBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elvReceiver) {
    this.rootView = rootView;
    this.elvReceiver = elvReceiver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyReceiverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyReceiverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.notify_receiver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyReceiverListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean elv_receiver is missing, and that is the
    // name reported below.
    missingId: {
      id = R.id.elv_receiver;
      ExpandableListView elvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (elvReceiver == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NotifyReceiverListBinding((LinearLayout) rootView, elvReceiver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
