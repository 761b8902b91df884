/*
 * Binds the model_count_view layout, a RelativeLayout root with the EditText etCount and the two
 * TextViews ivCountAdd and ivCountMinus. The inflate overloads produce the view and call bind.
 * bind checks the three children in order and throws naming the first id it fails to find.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ModelCountViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCount;

  /**
   * This field is typed as TextView, like ivCountMinus. bind fails with ClassCastException if the
   * view under iv_count_add is not a TextView.
   */
  @NonNull
  public final TextView ivCountAdd;

  @NonNull
  public final TextView ivCountMinus;

  private ModelCountViewBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCount,
      @NonNull TextView ivCountAdd, @NonNull TextView ivCountMinus) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.ivCountAdd = ivCountAdd;
    this.ivCountMinus = ivCountMinus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The view joins parent through addView when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.model_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCountViewBinding bind(@NonNull View rootView) {
    // id holds the first missing view for the error message.
    int id;
    // Lookups run in the order et_count, iv_count_add, iv_count_minus. The break on the first null
    // skips the rest, so only one missing id is reported.
    missingId: {
      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.iv_count_add;
      TextView ivCountAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCountAdd == null) {
        break missingId;
      }

      id = R.id.iv_count_minus;
      TextView ivCountMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivCountMinus == null) {
        break missingId;
      }

      return new ModelCountViewBinding((RelativeLayout) rootView, etCount, ivCountAdd,
          ivCountMinus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
