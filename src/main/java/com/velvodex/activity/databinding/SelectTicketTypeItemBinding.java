/*
 * Binds select_ticket_type_item: a RelativeLayout root carrying a custom CounterView and two
 * TextViews. bind resolves cv_counter, tv_ticket_sum and tv_ticket_type in that order and stops at
 * the first one missing, naming it in the exception. inflate only builds the tree and forwards its
 * root to bind.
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

import cn.velvodex.view.customcarcountview.CounterView;

import com.velvodex.activity.R;

public final class SelectTicketTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom CounterView from cn.velvodex.view.customcarcountview, so the layout's
   * cv_counter element must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CounterView cvCounter;

  @NonNull
  public final TextView tvTicketSum;

  @NonNull
  public final TextView tvTicketType;

  private SelectTicketTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CounterView cvCounter, @NonNull TextView tvTicketSum,
      @NonNull TextView tvTicketType) {
    this.rootView = rootView;
    this.cvCounter = cvCounter;
    this.tvTicketSum = tvTicketSum;
    this.tvTicketType = tvTicketType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTicketTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTicketTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout params suited to parent without being
    // added to it. When attachToParent is true, parent must not be null or the addView call
    // throws.
    View root = inflater.inflate(R.layout.select_ticket_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTicketTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_counter;
      CounterView cvCounter = ViewBindings.findChildViewById(rootView, id);
      if (cvCounter == null) {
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

      // The root cast requires a RelativeLayout; any other root type fails here after all three
      // lookups have already succeeded.
      return new SelectTicketTypeItemBinding((RelativeLayout) rootView, cvCounter, tvTicketSum,
          tvTicketType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
