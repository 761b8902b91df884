/*
 * Binds the chat_item_right layout to the same seventeen typed references that ChatItemLeftBinding
 * holds, including the same three nested section bindings. inflate turns the layout resource into
 * a tree and gives its root to bind. bind resolves ids in a fixed order, builds nested bindings as
 * their containers are found, and passes the results to the private constructor. Any absent view
 * stops the process with a NullPointerException carrying its resource name. Because the field set
 * matches the left row, code that fills a row can treat both bindings alike field by field.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.widget.BubbleImageView;

import com.velvodex.activity.R;

public final class ChatItemRightBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns. bind casts its argument to this type, so a differently
   * typed root raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatItemChannelsBinding chatChanleLayout;

  @NonNull
  public final ChannelsTextBinding chatChanleTextlayout;

  /**
   * Built by ChatItemMicroClassBinding.bind on the chat_home_class_layout subtree, so its ten ids
   * are required too.
   */
  @NonNull
  public final ChatItemMicroClassBinding chatHomeClassLayout;

  @NonNull
  public final BubbleImageView chatImage;

  @NonNull
  public final RelativeLayout chatImageRel;

  @NonNull
  public final TextView chatImgPbtv;

  @NonNull
  public final TextView chatRosterName;

  @NonNull
  public final ImageView chatSendFail;

  @NonNull
  public final ProgressBar chatSendProgressBar;

  @NonNull
  public final RelativeLayout chatVoiceLin;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout relativeLayoutMiddleRelative;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView voiceFlagImg;

  @NonNull
  public final TextView voiceSecTv;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after confirming that each argument was found.
   */
  private ChatItemRightBinding(@NonNull LinearLayout rootView,
      @NonNull ChatItemChannelsBinding chatChanleLayout,
      @NonNull ChannelsTextBinding chatChanleTextlayout,
      @NonNull ChatItemMicroClassBinding chatHomeClassLayout, @NonNull BubbleImageView chatImage,
      @NonNull RelativeLayout chatImageRel, @NonNull TextView chatImgPbtv,
      @NonNull TextView chatRosterName, @NonNull ImageView chatSendFail,
      @NonNull ProgressBar chatSendProgressBar, @NonNull RelativeLayout chatVoiceLin,
      @NonNull TextView datetime, @NonNull ImageView icon,
      @NonNull RelativeLayout relativeLayoutMiddleRelative, @NonNull TextView textView2,
      @NonNull ImageView voiceFlagImg, @NonNull TextView voiceSecTv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.chatChanleLayout = chatChanleLayout;
    this.chatChanleTextlayout = chatChanleTextlayout;
    this.chatHomeClassLayout = chatHomeClassLayout;
    this.chatImage = chatImage;
    this.chatImageRel = chatImageRel;
    this.chatImgPbtv = chatImgPbtv;
    this.chatRosterName = chatRosterName;
    this.chatSendFail = chatSendFail;
    this.chatSendProgressBar = chatSendProgressBar;
    this.chatVoiceLin = chatVoiceLin;
    this.datetime = datetime;
    this.icon = icon;
    this.relativeLayoutMiddleRelative = relativeLayoutMiddleRelative;
    this.textView2 = textView2;
    this.voiceFlagImg = voiceFlagImg;
    this.voiceSecTv = voiceSecTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is this row's root rather
    // than the parent. Attaching is done by hand afterwards. Passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.chat_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemRightBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.chat_chanle_layout;
      View chatChanleLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatChanleLayout == null) {
        break missingId;
      }
      // A nested bind runs before the remaining ids here are checked. A failure inside it
      // therefore reports the nested layout's missing id, not one from this layout.
      ChatItemChannelsBinding binding_chatChanleLayout = ChatItemChannelsBinding.bind(chatChanleLayout);

      id = R.id.chat_chanle_textlayout;
      View chatChanleTextlayout = ViewBindings.findChildViewById(rootView, id);
      if (chatChanleTextlayout == null) {
        break missingId;
      }
      ChannelsTextBinding binding_chatChanleTextlayout = ChannelsTextBinding.bind(chatChanleTextlayout);

      id = R.id.chat_home_class_layout;
      View chatHomeClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatHomeClassLayout == null) {
        break missingId;
      }
      // For example, if tv_teacher_name is missing inside the class card, the exception thrown
      // here names tv_teacher_name.
      ChatItemMicroClassBinding binding_chatHomeClassLayout = ChatItemMicroClassBinding.bind(chatHomeClassLayout);

      id = R.id.chat_image;
      BubbleImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chat_image_rel;
      RelativeLayout chatImageRel = ViewBindings.findChildViewById(rootView, id);
      if (chatImageRel == null) {
        break missingId;
      }

      id = R.id.chat_img_pbtv;
      TextView chatImgPbtv = ViewBindings.findChildViewById(rootView, id);
      if (chatImgPbtv == null) {
        break missingId;
      }

      id = R.id.chat_roster_name;
      TextView chatRosterName = ViewBindings.findChildViewById(rootView, id);
      if (chatRosterName == null) {
        break missingId;
      }

      id = R.id.chat_send_fail;
      ImageView chatSendFail = ViewBindings.findChildViewById(rootView, id);
      if (chatSendFail == null) {
        break missingId;
      }

      id = R.id.chat_send_progressBar;
      ProgressBar chatSendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chatSendProgressBar == null) {
        break missingId;
      }

      id = R.id.chatVoice_lin;
      RelativeLayout chatVoiceLin = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceLin == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.relativeLayout_middle_relative;
      RelativeLayout relativeLayoutMiddleRelative = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutMiddleRelative == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.voice_flag_img;
      ImageView voiceFlagImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceFlagImg == null) {
        break missingId;
      }

      id = R.id.voice_sec_tv;
      TextView voiceSecTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSecTv == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after every lookup above found its view.
      return new ChatItemRightBinding((LinearLayout) rootView, binding_chatChanleLayout,
          binding_chatChanleTextlayout, binding_chatHomeClassLayout, chatImage, chatImageRel,
          chatImgPbtv, chatRosterName, chatSendFail, chatSendProgressBar, chatVoiceLin, datetime,
          icon, relativeLayoutMiddleRelative, textView2, voiceFlagImg, voiceSecTv, webView);
    }
    // Example: chat_chanle_layout and chat_chanle_textlayout are found but chat_home_class_layout
    // is not. Then id is R.id.chat_home_class_layout, and the message appends that id's
    // "package:id/entry" name. Later absent views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
