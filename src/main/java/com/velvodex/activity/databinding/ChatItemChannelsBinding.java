/*
 * Inflates or binds the chat_item_channels layout and keeps typed references to its LinearLayout
 * root, two ImageViews, a nested LinearLayout and two TextViews. Callers obtain an instance only
 * through inflate or bind. bind checks every child id in order and either returns a complete
 * binding or throws naming the first missing view.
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

public final class ChatItemChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatItemChannelsContent;

  @NonNull
  public final ImageView chatItemChannelsImg;

  /**
   * A LinearLayout inside the root, found by id among the descendants, so it is a different view
   * from getRoot().
   */
  @NonNull
  public final LinearLayout chatItemChannelsLin;

  @NonNull
  public final TextView chatItemChannelsTitle;

  @NonNull
  public final TextView tvChannelTime;

  private ChatItemChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chatItemChannelsContent, @NonNull ImageView chatItemChannelsImg,
      @NonNull LinearLayout chatItemChannelsLin, @NonNull TextView chatItemChannelsTitle,
      @NonNull TextView tvChannelTime) {
    this.rootView = rootView;
    this.chatItemChannelsContent = chatItemChannelsContent;
    this.chatItemChannelsImg = chatItemChannelsImg;
    this.chatItemChannelsLin = chatItemChannelsLin;
    this.chatItemChannelsTitle = chatItemChannelsTitle;
    this.tvChannelTime = tvChannelTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view: with no parent, the root's layout params come from the layout
    // alone, and nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater returns the inflated root; with true it would
    // return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.chat_item_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemChannelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so its last value is still readable after a break.
    // For example, if chat_item_channels_lin is missing, id holds R.id.chat_item_channels_lin and
    // the two later lookups never run.
    missingId: {
      id = R.id.chat_item_channels_content;
      ImageView chatItemChannelsContent = ViewBindings.findChildViewById(rootView, id);
      if (chatItemChannelsContent == null) {
        break missingId;
      }

      id = R.id.chat_item_channels_img;
      ImageView chatItemChannelsImg = ViewBindings.findChildViewById(rootView, id);
      if (chatItemChannelsImg == null) {
        break missingId;
      }

      id = R.id.chat_item_channels_lin;
      LinearLayout chatItemChannelsLin = ViewBindings.findChildViewById(rootView, id);
      if (chatItemChannelsLin == null) {
        break missingId;
      }

      id = R.id.chat_item_channels_title;
      TextView chatItemChannelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatItemChannelsTitle == null) {
        break missingId;
      }

      id = R.id.tv_channel_time;
      TextView tvChannelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTime == null) {
        break missingId;
      }

      return new ChatItemChannelsBinding((LinearLayout) rootView, chatItemChannelsContent,
          chatItemChannelsImg, chatItemChannelsLin, chatItemChannelsTitle, tvChannelTime);
    }
    // Reached only after a break, since the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
