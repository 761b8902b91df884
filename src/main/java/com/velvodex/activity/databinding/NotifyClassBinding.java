/*
 * Gives typed access to the notify_class layout: a RelativeLayout root holding a receiver-select
 * image and a group-name text. The inflate overloads create the views and defer to bind, which
 * resolves both children by id. bind returns a complete holder or throws NullPointerException
 * naming the first missing child.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class NotifyClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectReceiver;

  @NonNull
  public final TextView tvGroupName;

  private NotifyClassBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectReceiver, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivSelectReceiver = ivSelectReceiver;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true adds the view on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.notify_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyClassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run image first, then text. If both are absent, the message names
    // iv_select_receiver. If only the text is absent, it names tv_group_name.
    missingId: {
      id = R.id.iv_select_receiver;
      ImageView ivSelectReceiver = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectReceiver == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and another root type throws ClassCastException
      // here.
      return new NotifyClassBinding((RelativeLayout) rootView, ivSelectReceiver, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
