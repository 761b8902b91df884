/*
 * Wraps the inflated hf_base_activity layout in a typed holder: inflate loads the layout, and bind
 * resolves the nested title bar and the hf_base_lin_sub container by id. bind hands the title view
 * on to HfBaseActivityTitleBinding.bind, so that binding's own views are checked too. A binding is
 * built only when every required view is found; otherwise bind throws a NullPointerException
 * naming the missing id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class HfBaseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HfBaseActivityTitleBinding hfBaseHead;

  @NonNull
  public final LinearLayout hfBaseLinSub;

  private HfBaseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HfBaseActivityTitleBinding hfBaseHead, @NonNull LinearLayout hfBaseLinSub) {
    this.rootView = rootView;
    this.hfBaseHead = hfBaseHead;
    this.hfBaseLinSub = hfBaseLinSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HfBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HfBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters. Attaching
    // is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hf_base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HfBaseActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.hf_base_head;
      View hfBaseHead = ViewBindings.findChildViewById(rootView, id);
      if (hfBaseHead == null) {
        break missingId;
      }
      // A view missing inside the title bar throws from this nested bind, before hf_base_lin_sub
      // is checked.
      HfBaseActivityTitleBinding binding_hfBaseHead = HfBaseActivityTitleBinding.bind(hfBaseHead);

      id = R.id.hf_base_lin_sub;
      LinearLayout hfBaseLinSub = ViewBindings.findChildViewById(rootView, id);
      if (hfBaseLinSub == null) {
        break missingId;
      }

      return new HfBaseActivityBinding((LinearLayout) rootView, binding_hfBaseHead, hfBaseLinSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
