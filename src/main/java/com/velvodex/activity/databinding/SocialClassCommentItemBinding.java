/*
 * Binds the social_class_comment_item layout to typed fields for its nine descendant views and
 * keeps the LinearLayout root separately for getRoot. The inflate overloads create the view tree
 * and hand it to bind. bind checks each id in turn and constructs the immutable instance only
 * after all nine are found. The root is not exposed as a named field here, and it is cast only
 * when the constructor is called, so a root of the wrong type is detected after the lookups.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class SocialClassCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPublisherAvatar;

  @NonNull
  public final LinearLayout llCourseIntroduction;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llPrompt;

  @NonNull
  public final RatingBar rbScore;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCourseIntroduction;

  @NonNull
  public final TextView tvQuestioner;

  @NonNull
  public final TextView tvRatingScore;

  private SocialClassCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPublisherAvatar, @NonNull LinearLayout llCourseIntroduction,
      @NonNull LinearLayout llItem, @NonNull LinearLayout llPrompt, @NonNull RatingBar rbScore,
      @NonNull TextView tvClassName, @NonNull TextView tvCourseIntroduction,
      @NonNull TextView tvQuestioner, @NonNull TextView tvRatingScore) {
    this.rootView = rootView;
    this.ivPublisherAvatar = ivPublisherAvatar;
    this.llCourseIntroduction = llCourseIntroduction;
    this.llItem = llItem;
    this.llPrompt = llPrompt;
    this.rbScore = rbScore;
    this.tvClassName = tvClassName;
    this.tvCourseIntroduction = tvCourseIntroduction;
    this.tvQuestioner = tvQuestioner;
    this.tvRatingScore = tvRatingScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialClassCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no params from a container; pass the
    // parent to the three-argument form when one is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialClassCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. Attaching, when
    // asked for, is done by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.social_class_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialClassCommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it on the failing one. For
      // example, if ll_prompt is absent, the first three lookups succeed, id holds R.id.ll_prompt,
      // and rb_score onward is never searched.
      id = R.id.iv_publisher_avatar;
      ImageView ivPublisherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPublisherAvatar == null) {
        break missingId;
      }

      id = R.id.ll_course_introduction;
      LinearLayout llCourseIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llCourseIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_prompt;
      LinearLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llPrompt == null) {
        break missingId;
      }

      id = R.id.rb_score;
      RatingBar rbScore = ViewBindings.findChildViewById(rootView, id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_course_introduction;
      TextView tvCourseIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_questioner;
      TextView tvQuestioner = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestioner == null) {
        break missingId;
      }

      id = R.id.tv_rating_score;
      TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingScore == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The LinearLayout cast can still
      // throw ClassCastException if the inflated root has another type.
      return new SocialClassCommentItemBinding((LinearLayout) rootView, ivPublisherAvatar,
          llCourseIntroduction, llItem, llPrompt, rbScore, tvClassName, tvCourseIntroduction,
          tvQuestioner, tvRatingScore);
    }
    // Converts the numeric id into its package:id/entry resource name for the message, for example
    // one ending in id/tv_rating_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
