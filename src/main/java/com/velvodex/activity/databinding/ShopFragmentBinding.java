/*
 * Binds shop_fragment: a RelativeLayout root with an included load-failure sub-layout, a
 * LinearLayout and a WebView. bind finds the included view and immediately wraps it in
 * LayoutLoadFailBinding, then finds the other two. The included layout is therefore bound before
 * the remaining lookups run, and inflate simply builds the tree and calls bind.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ShopFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as a nested binding; the included view itself is not kept as a separate field here.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LinearLayout shopLoadingLl;

  @NonNull
  public final WebView shopWebview;

  private ShopFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LinearLayout shopLoadingLl,
      @NonNull WebView shopWebview) {
    this.rootView = rootView;
    this.llLoadFail = llLoadFail;
    this.shopLoadingLl = shopLoadingLl;
    this.shopWebview = shopWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      // Runs before shop_loading_ll and shop_webview are checked, so anything
      // LayoutLoadFailBinding.bind throws surfaces first, even when later views are also missing.
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.shop_loading_ll;
      LinearLayout shopLoadingLl = ViewBindings.findChildViewById(rootView, id);
      if (shopLoadingLl == null) {
        break missingId;
      }

      id = R.id.shop_webview;
      // The WebView is only located and stored here; this class does no page loading and applies
      // no settings.
      WebView shopWebview = ViewBindings.findChildViewById(rootView, id);
      if (shopWebview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ShopFragmentBinding((RelativeLayout) rootView, binding_llLoadFail, shopLoadingLl,
          shopWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
