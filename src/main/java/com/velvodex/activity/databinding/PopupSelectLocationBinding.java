/*
 * Gives typed access to the popup_select_location layout: a LinearLayout root, one TextView, and
 * two RelativeLayout children under the rl_offline_campaign and rl_online_campaign ids. A caller
 * gets an instance from inflate, which inflates and optionally attaches the layout, or from bind
 * when the view already exists. Construction goes only through bind, so every field is non-null
 * once an instance exists.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class PopupSelectLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView classSocialItemDismiss;

    @NonNull
    public final RelativeLayout rlOfflineCampaign;

    @NonNull
    public final RelativeLayout rlOnlineCampaign;

    private PopupSelectLocationBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView classSocialItemDismiss, @NonNull RelativeLayout rlOfflineCampaign,
                                     @NonNull RelativeLayout rlOnlineCampaign) {
        this.rootView = rootView;
        this.classSocialItemDismiss = classSocialItemDismiss;
        this.rlOfflineCampaign = rlOfflineCampaign;
        this.rlOnlineCampaign = rlOnlineCampaign;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_select_location, parent, false);
        // Requires a non-null parent when true, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSelectLocationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump with one break to the single error path
        // below.
        missingId:
        {
            id = R.id.class_social_item_dismiss;
            TextView classSocialItemDismiss = ViewBindings.findChildViewById(rootView, id);
            if (classSocialItemDismiss == null) {
                break missingId;
            }

            id = R.id.rl_offline_campaign;
            RelativeLayout rlOfflineCampaign = ViewBindings.findChildViewById(rootView, id);
            if (rlOfflineCampaign == null) {
                break missingId;
            }

            id = R.id.rl_online_campaign;
            RelativeLayout rlOnlineCampaign = ViewBindings.findChildViewById(rootView, id);
            if (rlOnlineCampaign == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout. Any other root type
            // throws ClassCastException here, not the missing-view error.
            return new PopupSelectLocationBinding((LinearLayout) rootView, classSocialItemDismiss,
                    rlOfflineCampaign, rlOnlineCampaign);
        }
        // Example: when rl_online_campaign is missing, the first two lookups succeed and id stays
        // R.id.rl_online_campaign. That id's resource name becomes part of the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
