/*
 * Holds typed references to the views of one social_class_publish_item layout: a LinearLayout root
 * and seven required children. The inflate overloads create the layout and hand it to bind, and
 * bind can also be called directly on a view inflated elsewhere. bind checks the children in a
 * fixed order and builds the binding only when all seven are present, so its fields are never
 * null. It reports the first missing id through an exception.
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

public final class SocialClassPublishItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivArrowIcon;
    @NonNull
    public final ImageView ivDateIcon;
    @NonNull
    public final ImageView ivTeacherIcon;
    @NonNull
    public final LinearLayout llCoupon;
    @NonNull
    public final TextView tvClassName;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvItemName;

    /**
     * Only bind calls this constructor, after confirming that each child is non-null.
     */
    private SocialClassPublishItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrowIcon, @NonNull ImageView ivDateIcon, @NonNull ImageView ivTeacherIcon, @NonNull LinearLayout llCoupon, @NonNull TextView tvClassName, @NonNull TextView tvCoupon, @NonNull TextView tvItemName) {
        this.rootView = rootView;
        this.ivArrowIcon = ivArrowIcon;
        this.ivDateIcon = ivDateIcon;
        this.ivTeacherIcon = ivTeacherIcon;
        this.llCoupon = llCoupon;
        this.tvClassName = tvClassName;
        this.tvCoupon = tvCoupon;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialClassPublishItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialClassPublishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is still passed with attachToRoot false so that the root's layout params come
        // from it; attaching happens separately below. If attachToParent is true and parent is
        // null, addView throws.
        View root = inflater.inflate(R.layout.social_class_publish_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialClassPublishItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the error.
        int id;
        // A null from any lookup breaks out with id still set to that lookup's id. If all seven
        // succeed, the block returns and the throw is never reached.
        missingId:
        {
            id = R.id.iv_arrow_icon;
            ImageView ivArrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowIcon == null) {
                break missingId;
            }

            id = R.id.iv_date_icon;
            ImageView ivDateIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDateIcon == null) {
                break missingId;
            }

            id = R.id.iv_teacher_icon;
            ImageView ivTeacherIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTeacherIcon == null) {
                break missingId;
            }

            id = R.id.ll_coupon;
            LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }

            id = R.id.tv_class_name;
            TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
            if (tvClassName == null) {
                break missingId;
            }

            id = R.id.tv_coupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even though
            // all seven children were found.
            return new SocialClassPublishItemBinding((LinearLayout) rootView, ivArrowIcon,
                    ivDateIcon, ivTeacherIcon, llCoupon, tvClassName, tvCoupon, tvItemName);
        }
        // If, say, iv_date_icon is missing, iv_arrow_icon passes and id stays R.id.iv_date_icon,
        // so the message ends with a resource name such as package:id/iv_date_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
