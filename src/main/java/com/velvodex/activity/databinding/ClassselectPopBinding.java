/*
 * Wraps the classselect_pop layout, a LinearLayout root with one required TextView, in an object
 * that holds typed references to both. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks the TextView up by id and throws if it is absent, so a returned binding
 * never holds a null view.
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

public final class ClassselectPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSaveToBaby;

  private ClassselectPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSaveToBaby) {
    this.rootView = rootView;
    this.tvSaveToBaby = tvSaveToBaby;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassselectPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassselectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that the inflater returns the layout's own root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.classselect_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassselectPopBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      TextView tvSaveToBaby = ViewBindings.findChildViewById(rootView, R.id.tv_save_to_baby);
      if (tvSaveToBaby == null) {
        id = R.id.tv_save_to_baby;
        break missingId;
      }

      return new ClassselectPopBinding((LinearLayout) rootView, tvSaveToBaby);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
