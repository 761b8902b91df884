/*
 * Wraps the social_class_fragment layout, whose LinearLayout root doubles as refreshLayout, plus
 * one descendant LinearLayout with id webview. Both inflate overloads finish in bind, which checks
 * that single id before building the instance.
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

public final class SocialClassFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final LinearLayout webview;

  private SocialClassFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout refreshLayout, @NonNull LinearLayout webview) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialClassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialClassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.social_class_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialClassFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same object that getRoot returns. A root of another type throws
      // ClassCastException before the webview lookup.
      LinearLayout refreshLayout = (LinearLayout) rootView;

      // webview is the only lookup, so on a break id always holds R.id.webview and the message
      // names it.
      id = R.id.webview;
      LinearLayout webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new SocialClassFragmentBinding((LinearLayout) rootView, refreshLayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
