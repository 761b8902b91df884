/*
 * Binds the chat_item_micro_class layout, a card of ten required views, to typed final fields.
 * inflate builds the tree and passes its root to bind. bind resolves each id in a fixed order and
 * either builds the object through the private constructor or throws a NullPointerException naming
 * the first absent id. Besides standalone use, the two chat row bindings call bind on their
 * chat_home_class_layout container, so that container's subtree must satisfy these same checks.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.FlowLayout;
import cn.velvodex.view.roundedimageview.RoundedImageView;

import com.velvodex.activity.R;

public final class ChatItemMicroClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatItemChannelsLin;

  @NonNull
  public final RoundedImageView chatItemImg;

  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final RatingBar rbScore;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassPrice;

  @NonNull
  public final TextView tvRatingScore;

  @NonNull
  public final TextView tvTeacherDesc;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Private, so bind is the only source of instances, and every argument has already been checked
   * for null.
   */
  private ChatItemMicroClassBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatItemChannelsLin, @NonNull RoundedImageView chatItemImg,
      @NonNull FlowLayout flowlayout, @NonNull RatingBar rbScore, @NonNull LinearLayout rlBottom,
      @NonNull TextView tvClassName, @NonNull TextView tvClassPrice,
      @NonNull TextView tvRatingScore, @NonNull TextView tvTeacherDesc,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.chatItemChannelsLin = chatItemChannelsLin;
    this.chatItemImg = chatItemImg;
    this.flowlayout = flowlayout;
    this.rbScore = rbScore;
    this.rlBottom = rlBottom;
    this.tvClassName = tvClassName;
    this.tvClassPrice = tvClassPrice;
    this.tvRatingScore = tvRatingScore;
    this.tvTeacherDesc = tvTeacherDesc;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemMicroClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMicroClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the root returned stays this card's
    // LinearLayout. A true flag requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.chat_item_micro_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemMicroClassBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.chat_item_channels_lin;
      LinearLayout chatItemChannelsLin = ViewBindings.findChildViewById(rootView, id);
      if (chatItemChannelsLin == null) {
        break missingId;
      }

      id = R.id.chat_item_img;
      RoundedImageView chatItemImg = ViewBindings.findChildViewById(rootView, id);
      if (chatItemImg == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.rb_score;
      RatingBar rbScore = ViewBindings.findChildViewById(rootView, id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_class_price;
      TextView tvClassPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClassPrice == null) {
        break missingId;
      }

      id = R.id.tv_rating_score;
      TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingScore == null) {
        break missingId;
      }

      id = R.id.tv_teacher_desc;
      TextView tvTeacherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherDesc == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The cast needs the passed view to be a LinearLayout. When bind is called from a row
      // binding, that means the nested container itself, otherwise a ClassCastException follows.
      return new ChatItemMicroClassBinding((LinearLayout) rootView, chatItemChannelsLin,
          chatItemImg, flowlayout, rbScore, rlBottom, tvClassName, tvClassPrice, tvRatingScore,
          tvTeacherDesc, tvTeacherName);
    }
    // If, say, only rb_score is absent, id still holds R.id.rb_score here. The message then ends
    // with that id's resource name, and any later ids are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
