/*
 * Binds the fragment_home_class_data layout, whose only required child is a WebView. inflate
 * builds the tree from the layout, attaches it only on request, and passes the root to bind. bind
 * either returns a binding wrapping the root LinearLayout and the WebView, or throws naming the
 * WebView id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class FragmentHomeClassDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView microClassDataWebview;

  private FragmentHomeClassDataBinding(@NonNull LinearLayout rootView,
      @NonNull WebView microClassDataWebview) {
    this.rootView = rootView;
    this.microClassDataWebview = microClassDataWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeClassDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeClassDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the optional addView afterwards attaches the root, so the
    // returned binding wraps the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_home_class_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeClassDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    // With one lookup, a break can only mean micro_class_data_webview was not found below the
    // root.
    missingId: {
      id = R.id.micro_class_data_webview;
      WebView microClassDataWebview = ViewBindings.findChildViewById(rootView, id);
      if (microClassDataWebview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here with
      // ClassCastException.
      return new FragmentHomeClassDataBinding((LinearLayout) rootView, microClassDataWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
