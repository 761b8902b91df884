/*
 * Holds typed references for a social_classroom_list_item layout: its LinearLayout root and
 * fifteen required descendants, among them a FlowLayout and a RatingBar. Both inflate overloads
 * inflate the layout and pass its root to bind, which can also be called on a view that is already
 * inflated. bind looks each descendant up by id in a fixed order, and all fifteen must exist for a
 * binding to be returned, so none of its fields is null. The first missing view ends the search
 * with an exception that names its id.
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

import cn.velvodex.view.FlowLayout;

import com.velvodex.activity.R;

public final class SocialClassroomListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FlowLayout flowlayout;
    @NonNull
    public final ImageView ivPublisherAvatar;
    /**
     * Unlike the root, llItem is found by id, so it is a descendant and a different view from
     * rootView.
     */
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final LinearLayout llPrompt;
    @NonNull
    public final RatingBar rbScore;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvClassName;
    @NonNull
    public final TextView tvCourseIntroduction;
    @NonNull
    public final TextView tvOrderCount;
    @NonNull
    public final TextView tvPromptLine;
    @NonNull
    public final TextView tvPromptOrder;
    @NonNull
    public final TextView tvPromptSponsor;
    @NonNull
    public final TextView tvRatingScore;
    @NonNull
    public final TextView tvSponsor;
    @NonNull
    public final TextView tvTotalNum;

    /**
     * The constructor is private, so instances come only from bind. bind checks the fifteen
     * descendant arguments for null and casts the root.
     */
    private SocialClassroomListItemBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flowlayout, @NonNull ImageView ivPublisherAvatar, @NonNull LinearLayout llItem, @NonNull LinearLayout llPrompt, @NonNull RatingBar rbScore, @NonNull TextView tvAmount, @NonNull TextView tvClassName, @NonNull TextView tvCourseIntroduction, @NonNull TextView tvOrderCount, @NonNull TextView tvPromptLine, @NonNull TextView tvPromptOrder, @NonNull TextView tvPromptSponsor, @NonNull TextView tvRatingScore, @NonNull TextView tvSponsor, @NonNull TextView tvTotalNum) {
        this.rootView = rootView;
        this.flowlayout = flowlayout;
        this.ivPublisherAvatar = ivPublisherAvatar;
        this.llItem = llItem;
        this.llPrompt = llPrompt;
        this.rbScore = rbScore;
        this.tvAmount = tvAmount;
        this.tvClassName = tvClassName;
        this.tvCourseIntroduction = tvCourseIntroduction;
        this.tvOrderCount = tvOrderCount;
        this.tvPromptLine = tvPromptLine;
        this.tvPromptOrder = tvPromptOrder;
        this.tvPromptSponsor = tvPromptSponsor;
        this.tvRatingScore = tvRatingScore;
        this.tvSponsor = tvSponsor;
        this.tvTotalNum = tvTotalNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialClassroomListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, which leaves the root without layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialClassroomListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, while attachToRoot false keeps the
        // inflater from adding it. Attaching happens only in the branch below, which throws a
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.social_classroom_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths share bind's checks, so a layout that lacks a required view never
        // yields a binding.
        return bind(root);
    }

    @NonNull
    public static SocialClassroomListItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the error.
        int id;
        // Each lookup sets id before searching and breaks out on null. After the block, id names
        // the first missing view in the order flowlayout, iv_publisher_avatar, ll_item and so on
        // through tv_total_num. A complete layout returns from inside the block.
        missingId:
        {
            id = R.id.flowlayout;
            FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
            if (flowlayout == null) {
                break missingId;
            }

            id = R.id.iv_publisher_avatar;
            ImageView ivPublisherAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivPublisherAvatar == null) {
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

            // findChildViewById takes its return type from the assignment target. If the view with
            // this id is not a RatingBar, the assignment fails with ClassCastException rather than
            // the missing-view exception.
            id = R.id.rb_score;
            RatingBar rbScore = ViewBindings.findChildViewById(rootView, id);
            if (rbScore == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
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

            id = R.id.tv_order_count;
            TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCount == null) {
                break missingId;
            }

            id = R.id.tv_prompt_line;
            TextView tvPromptLine = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptLine == null) {
                break missingId;
            }

            id = R.id.tv_prompt_order;
            TextView tvPromptOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptOrder == null) {
                break missingId;
            }

            id = R.id.tv_prompt_sponsor;
            TextView tvPromptSponsor = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptSponsor == null) {
                break missingId;
            }

            id = R.id.tv_rating_score;
            TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
            if (tvRatingScore == null) {
                break missingId;
            }

            id = R.id.tv_sponsor;
            TextView tvSponsor = ViewBindings.findChildViewById(rootView, id);
            if (tvSponsor == null) {
                break missingId;
            }

            id = R.id.tv_total_num;
            TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalNum == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a LinearLayout, even when
            // every descendant was found.
            return new SocialClassroomListItemBinding((LinearLayout) rootView, flowlayout,
                    ivPublisherAvatar, llItem, llPrompt, rbScore, tvAmount, tvClassName,
                    tvCourseIntroduction, tvOrderCount, tvPromptLine, tvPromptOrder,
                    tvPromptSponsor, tvRatingScore, tvSponsor, tvTotalNum);
        }
        // For example, if only tv_prompt_order is absent, the ten lookups before it succeed and id
        // stays R.id.tv_prompt_order. The exception message then ends with a name such as
        // package:id/tv_prompt_order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
