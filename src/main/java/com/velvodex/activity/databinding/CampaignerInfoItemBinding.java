/*
 * Inflates the campaigner_info_item layout, or binds an existing view tree from it, and exposes
 * its LinearLayout root plus a NestFullListView and two TextViews. Creation always goes through
 * bind, which looks up each child by id and never builds a partial binding.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.NestFullListview.NestFullListView;

import com.velvodex.activity.R;

public final class CampaignerInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestFullListView rlvCustom;

  @NonNull
  public final TextView tvTicketNumber;

  @NonNull
  public final TextView tvTicketType;

  private CampaignerInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull NestFullListView rlvCustom, @NonNull TextView tvTicketNumber,
      @NonNull TextView tvTicketType) {
    this.rootView = rootView;
    this.rlvCustom = rlvCustom;
    this.tvTicketNumber = tvTicketNumber;
    this.tvTicketType = tvTicketType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignerInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignerInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload lands here with a null parent and no attach, so the root gets no
    // parent-derived layout params and is left unattached.
    View root = inflater.inflate(R.layout.campaigner_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignerInfoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rlv_custom;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this id.
      NestFullListView rlvCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlvCustom == null) {
        break missingId;
      }

      id = R.id.tv_ticket_number;
      TextView tvTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type;
      TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType == null) {
        break missingId;
      }

      return new CampaignerInfoItemBinding((LinearLayout) rootView, rlvCustom, tvTicketNumber,
          tvTicketType);
    }
    // Reached only through a break. getResourceName turns the remembered id into a readable name
    // of the form package:id/entry; if only the last lookup fails, the name ends in
    // id/tv_ticket_type. That name is then thrown inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
