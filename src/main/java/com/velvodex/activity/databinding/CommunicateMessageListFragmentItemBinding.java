/*
 * Binds a message list item layout whose RelativeLayout root must contain three ImageViews, four
 * TextViews and a FrameLayout. The inflate overloads build the view tree and hand its root to
 * bind. bind resolves every child by id in a fixed order and either returns a binding holding all
 * eight or throws, naming the first id it could not find. Callers read the public final fields
 * directly, and the private constructor sets them once.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class CommunicateMessageListFragmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView messageListAvater;

  @NonNull
  public final TextView messageListConstantsName;

  @NonNull
  public final TextView messageListCountText;

  @NonNull
  public final TextView messageListLastMsg;

  @NonNull
  public final TextView messageListTime;

  @NonNull
  public final FrameLayout messgaeListFrameLayout;

  @NonNull
  public final ImageView msgLastChatSendImg;

  @NonNull
  public final ImageView msgLastSendFail;

  /**
   * Private, so only bind creates instances, and bind passes an argument here only after finding
   * it non-null.
   */
  private CommunicateMessageListFragmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView messageListAvater, @NonNull TextView messageListConstantsName,
      @NonNull TextView messageListCountText, @NonNull TextView messageListLastMsg,
      @NonNull TextView messageListTime, @NonNull FrameLayout messgaeListFrameLayout,
      @NonNull ImageView msgLastChatSendImg, @NonNull ImageView msgLastSendFail) {
    this.rootView = rootView;
    this.messageListAvater = messageListAvater;
    this.messageListConstantsName = messageListConstantsName;
    this.messageListCountText = messageListCountText;
    this.messageListLastMsg = messageListLastMsg;
    this.messageListTime = messageListTime;
    this.messgaeListFrameLayout = messgaeListFrameLayout;
    this.msgLastChatSendImg = msgLastChatSendImg;
    this.msgLastSendFail = msgLastSendFail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicateMessageListFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunicateMessageListFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Passing false makes the
    // inflater return the item's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.communicate_message_list_fragment_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicateMessageListFragmentItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    // Each failed lookup stores its id and breaks out, so reaching the return means all eight were
    // found. For example, if the layout lacks msg_last_chat_send_img, the first six lookups
    // succeed and id becomes R.id.msg_last_chat_send_img. msg_last_send_fail is then never looked
    // up, and the thrown message ends in id/msg_last_chat_send_img.
    missingId: {
      ImageView messageListAvater = ViewBindings.findChildViewById(rootView, R.id.message_list_avater);
      if (messageListAvater == null) {
        id = R.id.message_list_avater;
        break missingId;
      }

      TextView messageListConstantsName = ViewBindings.findChildViewById(rootView, R.id.message_list_constants_name);
      if (messageListConstantsName == null) {
        id = R.id.message_list_constants_name;
        break missingId;
      }

      TextView messageListCountText = ViewBindings.findChildViewById(rootView, R.id.message_list_count_text);
      if (messageListCountText == null) {
        id = R.id.message_list_count_text;
        break missingId;
      }

      TextView messageListLastMsg = ViewBindings.findChildViewById(rootView, R.id.message_list_last_msg);
      if (messageListLastMsg == null) {
        id = R.id.message_list_last_msg;
        break missingId;
      }

      TextView messageListTime = ViewBindings.findChildViewById(rootView, R.id.message_list_time);
      if (messageListTime == null) {
        id = R.id.message_list_time;
        break missingId;
      }

      FrameLayout messgaeListFrameLayout = ViewBindings.findChildViewById(rootView, R.id.messgae_list_frameLayout);
      if (messgaeListFrameLayout == null) {
        id = R.id.messgae_list_frameLayout;
        break missingId;
      }

      ImageView msgLastChatSendImg = ViewBindings.findChildViewById(rootView, R.id.msg_last_chat_send_img);
      if (msgLastChatSendImg == null) {
        id = R.id.msg_last_chat_send_img;
        break missingId;
      }

      ImageView msgLastSendFail = ViewBindings.findChildViewById(rootView, R.id.msg_last_send_fail);
      if (msgLastSendFail == null) {
        id = R.id.msg_last_send_fail;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new CommunicateMessageListFragmentItemBinding((RelativeLayout) rootView,
          messageListAvater, messageListConstantsName, messageListCountText, messageListLastMsg,
          messageListTime, messgaeListFrameLayout, msgLastChatSendImg, msgLastSendFail);
    }
    // Reached only through a break, so id is always assigned here. getResourceName turns the
    // numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
