/*
 * Binds the chat_item_sys_msg layout, with six required views, to typed final fields. inflate
 * builds the tree and passes its root to bind. bind resolves each id in turn and either constructs
 * the object or throws a NullPointerException naming the first id it could not find.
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

public final class ChatItemSysMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifyItemContent;

  @NonNull
  public final TextView notifyItemTitle;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNotifyDate;

  @NonNull
  public final TextView tvNotifyTime;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private ChatItemSysMsgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notifyItemContent, @NonNull TextView notifyItemTitle,
      @NonNull ImageView redDot, @NonNull TextView tvDetail, @NonNull TextView tvNotifyDate,
      @NonNull TextView tvNotifyTime) {
    this.rootView = rootView;
    this.notifyItemContent = notifyItemContent;
    this.notifyItemTitle = notifyItemTitle;
    this.redDot = redDot;
    this.tvDetail = tvDetail;
    this.tvNotifyDate = tvNotifyDate;
    this.tvNotifyTime = tvNotifyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemSysMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSysMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so the returned view stays this layout's
    // LinearLayout. A true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.chat_item_sys_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSysMsgBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id still set, for the error message.
    int id;
    missingId: {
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

      id = R.id.tv_notify_date;
      TextView tvNotifyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyDate == null) {
        break missingId;
      }

      id = R.id.tv_notify_time;
      TextView tvNotifyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException follows.
      return new ChatItemSysMsgBinding((LinearLayout) rootView, notifyItemContent, notifyItemTitle,
          redDot, tvDetail, tvNotifyDate, tvNotifyTime);
    }
    // Example: if only red_dot is absent, id still equals R.id.red_dot, and the message names it.
    // tv_detail and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
