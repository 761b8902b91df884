/*
 * Holds the views of one message_list_fragment_notify_item row: a LinearLayout root with the
 * ImageView notifyAvater, a FrameLayout and four TextViews. Either inflate overload builds the row
 * and delegates to bind. bind reads the six children by id in a fixed order and returns the
 * holder, or throws naming the first absent id. broadcastLl is not looked up, because it is the
 * root itself, so broadcastLl and getRoot return the same object.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class MessageListFragmentNotifyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same instance as rootView, so any change made through broadcastLl, such as to its
   * visibility, applies to the whole row.
   */
  @NonNull
  public final LinearLayout broadcastLl;

  @NonNull
  public final ImageView notifyAvater;

  @NonNull
  public final TextView notifyConstantsName;

  @NonNull
  public final FrameLayout notifyFrameLayout;

  @NonNull
  public final TextView tvNotifyCount;

  @NonNull
  public final TextView tvNotifyTime;

  @NonNull
  public final TextView tvNotifyTitle;

  private MessageListFragmentNotifyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout broadcastLl, @NonNull ImageView notifyAvater,
      @NonNull TextView notifyConstantsName, @NonNull FrameLayout notifyFrameLayout,
      @NonNull TextView tvNotifyCount, @NonNull TextView tvNotifyTime,
      @NonNull TextView tvNotifyTitle) {
    this.rootView = rootView;
    this.broadcastLl = broadcastLl;
    this.notifyAvater = notifyAvater;
    this.notifyConstantsName = notifyConstantsName;
    this.notifyFrameLayout = notifyFrameLayout;
    this.tvNotifyCount = tvNotifyCount;
    this.tvNotifyTime = tvNotifyTime;
    this.tvNotifyTitle = tvNotifyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListFragmentNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListFragmentNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false. Attachment, when requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_list_fragment_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListFragmentNotifyItemBinding bind(@NonNull View rootView) {
    // id holds the first missing view for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before id is assigned. id is read only after a break, and no break can
      // happen before the first assignment below.
      LinearLayout broadcastLl = (LinearLayout) rootView;

      id = R.id.notify_avater;
      ImageView notifyAvater = ViewBindings.findChildViewById(rootView, id);
      if (notifyAvater == null) {
        break missingId;
      }

      id = R.id.notify_constants_name;
      TextView notifyConstantsName = ViewBindings.findChildViewById(rootView, id);
      if (notifyConstantsName == null) {
        break missingId;
      }

      id = R.id.notify_frameLayout;
      FrameLayout notifyFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_notify_count;
      TextView tvNotifyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyCount == null) {
        break missingId;
      }

      id = R.id.tv_notify_time;
      TextView tvNotifyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTime == null) {
        break missingId;
      }

      id = R.id.tv_notify_title;
      TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      return new MessageListFragmentNotifyItemBinding((LinearLayout) rootView, broadcastLl,
          notifyAvater, notifyConstantsName, notifyFrameLayout, tvNotifyCount, tvNotifyTime,
          tvNotifyTitle);
    }
    // For example, if the views up to tv_notify_count are found but tv_notify_time is not, id
    // still holds R.id.tv_notify_time. Its full resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
