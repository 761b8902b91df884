/*
 * Binds a social_class_select_ticket_item layout, whose root is a RelativeLayout, to typed fields
 * for its four required children. The inflate overloads build the layout and pass it to bind. bind
 * finds each child by id in a fixed order and either returns a binding with every field set or
 * throws an exception naming the first missing id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class SocialClassSelectTicketItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rlFee;
    @NonNull
    public final TextView tvTicketCount;
    @NonNull
    public final TextView tvTicketSum;
    @NonNull
    public final TextView tvTicketType;

    /**
     * The constructor is private; bind passes it only views it has already checked for null.
     */
    private SocialClassSelectTicketItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlFee, @NonNull TextView tvTicketCount, @NonNull TextView tvTicketSum, @NonNull TextView tvTicketType) {
        this.rootView = rootView;
        this.rlFee = rlFee;
        this.tvTicketCount = tvTicketCount;
        this.tvTicketSum = tvTicketSum;
        this.tvTicketType = tvTicketType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialClassSelectTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialClassSelectTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout params for the root. A null
        // parent combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.social_class_select_ticket_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialClassSelectTicketItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the error.
        int id;
        // The lookups run rl_fee, tv_ticket_count, tv_ticket_sum, then tv_ticket_type. The first
        // null result breaks out of this block with id pointing at that view.
        missingId:
        {
            id = R.id.rl_fee;
            RelativeLayout rlFee = ViewBindings.findChildViewById(rootView, id);
            if (rlFee == null) {
                break missingId;
            }

            id = R.id.tv_ticket_count;
            TextView tvTicketCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketCount == null) {
                break missingId;
            }

            id = R.id.tv_ticket_sum;
            TextView tvTicketSum = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketSum == null) {
                break missingId;
            }

            id = R.id.tv_ticket_type;
            TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketType == null) {
                break missingId;
            }

            // The root is cast here, so a root that is not a RelativeLayout throws
            // ClassCastException after all four lookups have passed.
            return new SocialClassSelectTicketItemBinding((RelativeLayout) rootView, rlFee,
                    tvTicketCount, tvTicketSum, tvTicketType);
        }
        // Example: if only tv_ticket_sum is absent, the first two checks pass, id stays
        // R.id.tv_ticket_sum, and the message names tv_ticket_sum.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
