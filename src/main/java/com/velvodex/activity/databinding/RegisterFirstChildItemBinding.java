/*
 * Binds the register_first_child_item layout, a LinearLayout root holding one TextView, to a final
 * field. Both inflate overloads build the tree and pass its root to bind. bind resolves
 * register_expend_child_item_text and constructs the holder only if that lookup is non-null.
 * Otherwise the id is named in a NullPointerException, and a root that is not a LinearLayout fails
 * the cast with ClassCastException.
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

public final class RegisterFirstChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView registerExpendChildItemText;

  private RegisterFirstChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView registerExpendChildItemText) {
    this.rootView = rootView;
    this.registerExpendChildItemText = registerExpendChildItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFirstChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFirstChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; when attachToParent is true the root is added below, so a null
    // parent in that case throws.
    View root = inflater.inflate(R.layout.register_first_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFirstChildItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With one lookup, the only id this block can report is register_expend_child_item_text.
    missingId: {
      id = R.id.register_expend_child_item_text;
      TextView registerExpendChildItemText = ViewBindings.findChildViewById(rootView, id);
      if (registerExpendChildItemText == null) {
        break missingId;
      }

      return new RegisterFirstChildItemBinding((LinearLayout) rootView, registerExpendChildItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
