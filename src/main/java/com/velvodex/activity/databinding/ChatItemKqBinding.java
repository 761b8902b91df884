/*
 * Inflates or binds the chat_item_kq layout and holds its LinearLayout root with one ImageView and
 * four TextViews. bind looks each child up by id, stops at the first missing one and throws with
 * its name; otherwise it hands all five views to the private constructor.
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

public final class ChatItemKqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifyItemContent;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNotifyDate;

  @NonNull
  public final TextView tvNotifyTime;

  private ChatItemKqBinding(@NonNull LinearLayout rootView, @NonNull TextView notifyItemContent,
      @NonNull ImageView redDot, @NonNull TextView tvDetail, @NonNull TextView tvNotifyDate,
      @NonNull TextView tvNotifyTime) {
    this.rootView = rootView;
    this.notifyItemContent = notifyItemContent;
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
  public static ChatItemKqBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root comes back detached, with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemKqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root that bind
    // expects; the attach happens only afterwards.
    View root = inflater.inflate(R.layout.chat_item_kq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemKqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // notify_item_content, red_dot, tv_detail and tv_notify_time are also looked up by the
      // chat_item_home_work binding. Since the search stays inside rootView, each binding finds
      // only the view in its own tree.
      id = R.id.notify_item_content;
      TextView notifyItemContent = ViewBindings.findChildViewById(rootView, id);
      if (notifyItemContent == null) {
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

      // tv_notify_date is checked before tv_notify_time, so a layout missing both reports
      // tv_notify_date.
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

      return new ChatItemKqBinding((LinearLayout) rootView, notifyItemContent, redDot, tvDetail,
          tvNotifyDate, tvNotifyTime);
    }
    // Reached only through a break from the labeled block; the NullPointerException names the id
    // that the failing lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
