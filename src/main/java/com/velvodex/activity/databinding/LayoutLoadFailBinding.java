/*
 * Binds layout_load_fail, a LinearLayout root holding one text view. The inflate methods and bind
 * all end in a single lookup of tv_load_fail. LoginAreaSelectBinding also calls this bind on the
 * included view it finds under ll_load_fail, so this lookup runs during that binding as well.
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

public final class LayoutLoadFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up; a returned binding always carries it.
   */
  @NonNull
  public final TextView tvLoadFail;

  private LayoutLoadFailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoadFail) {
    this.rootView = rootView;
    this.tvLoadFail = tvLoadFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Detached inflation followed by an optional addView; attachToParent true with a null parent
   * throws at addView.
   */
  @NonNull
  public static LayoutLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_load_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only tv_load_fail is checked, so a missing view always yields a message naming tv_load_fail.
    missingId: {
      id = R.id.tv_load_fail;
      TextView tvLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFail == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new LayoutLoadFailBinding((LinearLayout) rootView, tvLoadFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
