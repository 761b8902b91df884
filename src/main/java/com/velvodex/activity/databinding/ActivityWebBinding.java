/*
 * Binds the activity_web layout, a LinearLayout root, to its one child web_layout. Both inflate
 * overloads end in bind, which returns a binding or throws if that child is absent.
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

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout webLayout;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout webLayout) {
    this.rootView = rootView;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root comes back; it is added to parent only on request, and
    // parent then must be non-null.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block: the ID is used directly in both the lookup
    // and the error message.
    LinearLayout webLayout = ViewBindings.findChildViewById(rootView, R.id.web_layout);
    if (webLayout == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.web_layout)));
    }
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new ActivityWebBinding((LinearLayout) rootView, webLayout);
  }
}
