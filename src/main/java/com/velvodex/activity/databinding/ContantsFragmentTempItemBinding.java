/*
 * Binds a list item layout made of a LinearLayout root with a single required TextView. inflate
 * builds the tree, and bind looks up the TextView by id, returning a binding only when it is found
 * and throwing a NullPointerException otherwise.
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

import com.velvodex.activity.R;

public final class ContantsFragmentTempItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contantsTempName;

  private ContantsFragmentTempItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contantsTempName) {
    this.rootView = rootView;
    this.contantsTempName = contantsTempName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContantsFragmentTempItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent without attaching, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContantsFragmentTempItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the item's own root. Attaching, if requested, is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.contants_fragment_temp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContantsFragmentTempItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // If contants_temp_name is absent, id is set, the block is left, and the exception names
      // that id. Otherwise the cast below requires the root to be a LinearLayout.
      TextView contantsTempName = ViewBindings.findChildViewById(rootView, R.id.contants_temp_name);
      if (contantsTempName == null) {
        id = R.id.contants_temp_name;
        break missingId;
      }

      return new ContantsFragmentTempItemBinding((LinearLayout) rootView, contantsTempName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
