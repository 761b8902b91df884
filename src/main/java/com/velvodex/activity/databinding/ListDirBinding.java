/*
 * Binds list_dir, a RelativeLayout root containing one ListView. The inflate methods create the
 * root and pass it to bind, which looks up id_list_dir. bind then builds the binding, or throws
 * naming that id when it is not found.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ListDirBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ListView found under the id_list_dir id; bind guarantees it is non-null.
   */
  @NonNull
  public final ListView idListDir;

  private ListDirBinding(@NonNull RelativeLayout rootView, @NonNull ListView idListDir) {
    this.rootView = rootView;
    this.idListDir = idListDir;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only provides layout parameters, then adds the root when
   * attachToParent is true; a null parent then throws.
   */
  @NonNull
  public static ListDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDirBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one id is checked, so any message from this method names id_list_dir.
    missingId: {
      id = R.id.id_list_dir;
      ListView idListDir = ViewBindings.findChildViewById(rootView, id);
      if (idListDir == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new ListDirBinding((RelativeLayout) rootView, idListDir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
