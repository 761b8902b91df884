/*
 * Gives typed access to the notify_receiver_item layout. Its LinearLayout root is also exposed as
 * llChildReceiver, so bind looks up only the tv_child_receiver text. The inflate overloads create
 * the view and defer to bind.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class NotifyReceiverItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChildReceiver;

  @NonNull
  public final TextView tvChildReceiver;

  private NotifyReceiverItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChildReceiver, @NonNull TextView tvChildReceiver) {
    this.rootView = rootView;
    this.llChildReceiver = llChildReceiver;
    this.tvChildReceiver = tvChildReceiver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyReceiverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyReceiverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. A true attachToParent adds the view below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.notify_receiver_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyReceiverItemBinding bind(@NonNull View rootView) {
    // The root layout itself is the llChildReceiver view.
    LinearLayout llChildReceiver = (LinearLayout) rootView;

    // Only one lookup can fail, so any missing-view exception from this method names
    // tv_child_receiver.
    int id;
    missingId: {
      id = R.id.tv_child_receiver;
      TextView tvChildReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvChildReceiver == null) {
        break missingId;
      }

      // rootView and llChildReceiver are the same object, so both fields point at one view. A root
      // that is not a LinearLayout already failed the earlier cast with ClassCastException, before
      // any lookup.
      return new NotifyReceiverItemBinding((LinearLayout) rootView, llChildReceiver,
          tvChildReceiver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
