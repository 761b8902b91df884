/*
 * Wraps one inflated social_class_order_list_item layout and holds typed references to its
 * RelativeLayout root and twelve required child views; rlItem is the root itself. Callers either
 * use one of the two inflate methods, which both end in bind, or pass an existing view straight to
 * bind. bind looks the children up in a fixed order and builds the object only when every one is
 * found, so a returned binding never holds a null field. The first missing child stops the search
 * and raises an exception that names its id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class SocialClassOrderListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivClassBanner;
    @NonNull
    public final ImageView ivSponsorAvatar;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvOrderFee;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvRead;
    @NonNull
    public final TextView tvSign;
    @NonNull
    public final TextView tvSocialClass;
    @NonNull
    public final TextView tvSocialClassDate;
    @NonNull
    public final TextView tvSocialClassIntroduce;
    @NonNull
    public final TextView tvSocialClassStatus;

    /**
     * The constructor is private, so bind is the only way to create an instance, and bind has
     * already null-checked every argument.
     */
    private SocialClassOrderListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClassBanner, @NonNull ImageView ivSponsorAvatar, @NonNull LinearLayout llTop, @NonNull RelativeLayout rlItem, @NonNull TextView tvComment, @NonNull TextView tvOrderFee, @NonNull TextView tvPay, @NonNull TextView tvRead, @NonNull TextView tvSign, @NonNull TextView tvSocialClass, @NonNull TextView tvSocialClassDate, @NonNull TextView tvSocialClassIntroduce, @NonNull TextView tvSocialClassStatus) {
        this.rootView = rootView;
        this.ivClassBanner = ivClassBanner;
        this.ivSponsorAvatar = ivSponsorAvatar;
        this.llTop = llTop;
        this.rlItem = rlItem;
        this.tvComment = tvComment;
        this.tvOrderFee = tvOrderFee;
        this.tvPay = tvPay;
        this.tvRead = tvRead;
        this.tvSign = tvSign;
        this.tvSocialClass = tvSocialClass;
        this.tvSocialClassDate = tvSocialClassDate;
        this.tvSocialClassIntroduce = tvSocialClassIntroduce;
        this.tvSocialClassStatus = tvSocialClassStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialClassOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialClassOrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build the root's layout
        // params from the parent without adding the root to it, so the addView below is the only
        // attach step. When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.social_class_order_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths go through the same lookup, so an inflated layout that lacks a
        // required child fails here instead of returning a half-filled binding.
        return bind(root);
    }

    @NonNull
    public static SocialClassOrderListItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the error.
        int id;
        // Each lookup sets id first and breaks out of this labeled block when the result is null,
        // so control reaches the throw below only with id naming the first missing view. When all
        // views are found, the method returns from inside the block.
        missingId:
        {
            id = R.id.iv_class_banner;
            ImageView ivClassBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivClassBanner == null) {
                break missingId;
            }

            id = R.id.iv_sponsor_avatar;
            ImageView ivSponsorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSponsorAvatar == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            // rlItem is not searched for, because ViewBindings.findChildViewById searches only the
            // root's children and their descendants. The cast throws ClassCastException if
            // rootView is not a RelativeLayout, and that happens only after the first three
            // lookups have passed.
            RelativeLayout rlItem = (RelativeLayout) rootView;

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_order_fee;
            TextView tvOrderFee = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderFee == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_read;
            TextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.tv_social_class;
            TextView tvSocialClass = ViewBindings.findChildViewById(rootView, id);
            if (tvSocialClass == null) {
                break missingId;
            }

            id = R.id.tv_social_class_date;
            TextView tvSocialClassDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSocialClassDate == null) {
                break missingId;
            }

            id = R.id.tv_social_class_introduce;
            TextView tvSocialClassIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvSocialClassIntroduce == null) {
                break missingId;
            }

            id = R.id.tv_social_class_status;
            TextView tvSocialClassStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSocialClassStatus == null) {
                break missingId;
            }

            // The root is cast again here, so the same RelativeLayout is stored both as rootView
            // and as rlItem.
            return new SocialClassOrderListItemBinding((RelativeLayout) rootView, ivClassBanner,
                    ivSponsorAvatar, llTop, rlItem, tvComment, tvOrderFee, tvPay, tvRead, tvSign,
                    tvSocialClass, tvSocialClassDate, tvSocialClassIntroduce, tvSocialClassStatus);
        }
        // For example, if tv_pay is absent, the checks for iv_class_banner through tv_order_fee
        // pass and id is left at R.id.tv_pay. getResourceName then gives a name of the form
        // package:id/tv_pay for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
