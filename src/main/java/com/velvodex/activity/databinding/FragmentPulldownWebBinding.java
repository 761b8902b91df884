/*
 * Holds typed references to the views of the fragment_pulldown_web layout, whose root is a
 * SmartRefreshLayout containing a LollipopFixedWebView. Both inflate overloads end in bind, and
 * bind can also be called on a view that is already inflated. bind casts the root and then looks
 * up the web view by ID, and it throws at once if that view is absent.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.base.webview.LollipopFixedWebView;

import com.velvodex.activity.R;

public final class FragmentPulldownWebBinding implements ViewBinding {
  @NonNull
  private final com.scwang.smartrefresh.layout.SmartRefreshLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both arguments, so
   * the refresh layout is the layout root itself.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final LollipopFixedWebView webView;

  private FragmentPulldownWebBinding(
      @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout rootView,
      @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public com.scwang.smartrefresh.layout.SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPulldownWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPulldownWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pulldown_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPulldownWebBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a SmartRefreshLayout throws ClassCastException
    // before any ID lookup.
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) rootView;

    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found.
    // The code after the block turns that ID into a readable resource name.
    missingId: {
      id = R.id.webView;
      // Searches the views under rootView for the ID and returns null when no view has it.
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentPulldownWebBinding((com.scwang.smartrefresh.layout.SmartRefreshLayout) rootView, refreshLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so the message ends with the name of
    // R.id.webView rather than its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
