/*
 * Inflates or binds the chat_item_home_work layout and exposes seven child views: two ImageViews
 * and five TextViews. Both inflate overloads end in bind, which validates every child by id before
 * calling the private constructor. A binding therefore either holds every reference or is never
 * created.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ChatItemHomeWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatNotifyIcon;

  @NonNull
  public final TextView notifyFromUser;

  @NonNull
  public final TextView notifyItemContent;

  @NonNull
  public final TextView notifyItemTitle;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNotifyTime;

  /**
   * Only stores the references and performs no checks, which is why it is private and reached only
   * from bind after every lookup has succeeded.
   */
  private ChatItemHomeWorkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chatNotifyIcon, @NonNull TextView notifyFromUser,
      @NonNull TextView notifyItemContent, @NonNull TextView notifyItemTitle,
      @NonNull ImageView redDot, @NonNull TextView tvDetail, @NonNull TextView tvNotifyTime) {
    this.rootView = rootView;
    this.chatNotifyIcon = chatNotifyIcon;
    this.notifyFromUser = notifyFromUser;
    this.notifyItemContent = notifyItemContent;
    this.notifyItemTitle = notifyItemTitle;
    this.redDot = redDot;
    this.tvDetail = tvDetail;
    this.tvNotifyTime = tvNotifyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. When attachToParent is true and
    // parent is null, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.chat_item_home_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemHomeWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order, and the first null stops the rest. For a layout lacking
    // red_dot and tv_detail, the first four succeed, the search stops at red_dot, and only red_dot
    // is reported.
    missingId: {
      id = R.id.chat_notify_icon;
      ImageView chatNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatNotifyIcon == null) {
        break missingId;
      }

      id = R.id.notify_from_user;
      TextView notifyFromUser = ViewBindings.findChildViewById(rootView, id);
      if (notifyFromUser == null) {
        break missingId;
      }

      id = R.id.notify_item_content;
      TextView notifyItemContent = ViewBindings.findChildViewById(rootView, id);
      if (notifyItemContent == null) {
        break missingId;
      }

      id = R.id.notify_item_title;
      TextView notifyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyItemTitle == null) {
        break missingId;
      }

      id = R.id.red_dot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_notify_time;
      TextView tvNotifyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTime == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // here, after all child lookups have passed.
      return new ChatItemHomeWorkBinding((LinearLayout) rootView, chatNotifyIcon, notifyFromUser,
          notifyItemContent, notifyItemTitle, redDot, tvDetail, tvNotifyTime);
    }
    // The message is built from the resource name, not the numeric id, so it reads as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
