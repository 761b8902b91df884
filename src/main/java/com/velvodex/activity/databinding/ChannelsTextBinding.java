/*
 * Inflates or binds the channels_text layout, a LinearLayout holding one ImageView and three
 * TextViews, and exposes them as final fields. The static inflate overloads funnel into bind,
 * which resolves each child by id in a fixed order and throws if any is absent, so a returned
 * binding is always complete.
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

public final class ChannelsTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bobaoImage;

  @NonNull
  public final TextView chanelContent;

  @NonNull
  public final TextView channelItemHour;

  @NonNull
  public final TextView channelItemYear;

  /**
   * Private so that bind's null checks cannot be skipped; it only stores references.
   */
  private ChannelsTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView bobaoImage,
      @NonNull TextView chanelContent, @NonNull TextView channelItemHour,
      @NonNull TextView channelItemYear) {
    this.rootView = rootView;
    this.bobaoImage = bobaoImage;
    this.chanelContent = chanelContent;
    this.channelItemHour = channelItemHour;
    this.channelItemYear = channelItemYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result has no parent and no parent-based layout
    // params, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channels_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups run in the order bobao_image, chanel_content, channel_item_hour,
    // channel_item_year. A null result breaks out early with id still pointing at that entry.
    missingId: {
      id = R.id.bobao_image;
      ImageView bobaoImage = ViewBindings.findChildViewById(rootView, id);
      if (bobaoImage == null) {
        break missingId;
      }

      id = R.id.chanel_content;
      TextView chanelContent = ViewBindings.findChildViewById(rootView, id);
      if (chanelContent == null) {
        break missingId;
      }

      id = R.id.channel_item_hour;
      TextView channelItemHour = ViewBindings.findChildViewById(rootView, id);
      if (channelItemHour == null) {
        break missingId;
      }

      id = R.id.channel_item_year;
      TextView channelItemYear = ViewBindings.findChildViewById(rootView, id);
      if (channelItemYear == null) {
        break missingId;
      }

      return new ChannelsTextBinding((LinearLayout) rootView, bobaoImage, chanelContent,
          channelItemHour, channelItemYear);
    }
    // For example, a layout lacking only channel_item_year passes three checks and ends here with
    // a message naming channel_item_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
