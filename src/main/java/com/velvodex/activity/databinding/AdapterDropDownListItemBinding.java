/*
 * Binds the adapter_drop_down_list_item layout, a LinearLayout root, to its single TextView with
 * the ID text. inflate creates the view and calls bind, which either returns the binding or throws
 * a NullPointerException giving that ID's resource name.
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

public final class AdapterDropDownListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private AdapterDropDownListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDropDownListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDropDownListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item root; addView then attaches it to parent
    // only when asked, and parent must then not be null.
    View root = inflater.inflate(R.layout.adapter_drop_down_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDropDownListItemBinding bind(@NonNull View rootView) {
    // A view under this ID of a type other than TextView fails the assignment with
    // ClassCastException.
    TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
    }
    // Succeeds only when the root is a LinearLayout; otherwise the cast throws ClassCastException.
    return new AdapterDropDownListItemBinding((LinearLayout) rootView, text);
  }
}
