/*
 * Binds the activity_album_detail layout, a RelativeLayout root holding a Button, two
 * LinearLayouts, a WebView and an included load-failure layout. Both inflate overloads end in
 * bind, which resolves the five children by id in declaration order and returns a binding only
 * when every one is present; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReserve;

  /**
   * Stored as the included layout's own binding, not as the raw view found by id.
   */
  @NonNull
  public final LayoutLoadFailBinding llLoadFail;

  @NonNull
  public final LinearLayout llReserve;

  @NonNull
  public final LinearLayout shopLoadingLl;

  @NonNull
  public final WebView shopWebview;

  private ActivityAlbumDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReserve,
      @NonNull LayoutLoadFailBinding llLoadFail, @NonNull LinearLayout llReserve,
      @NonNull LinearLayout shopLoadingLl, @NonNull WebView shopWebview) {
    this.rootView = rootView;
    this.btnReserve = btnReserve;
    this.llLoadFail = llLoadFail;
    this.llReserve = llReserve;
    this.shopLoadingLl = shopLoadingLl;
    this.shopWebview = shopWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for the root's layout
    // parameters while leaving the attach decision to the addView call below.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_reserve;
      Button btnReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnReserve == null) {
        break missingId;
      }

      id = R.id.ll_load_fail;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      LayoutLoadFailBinding binding_llLoadFail = LayoutLoadFailBinding.bind(llLoadFail);

      id = R.id.ll_reserve;
      LinearLayout llReserve = ViewBindings.findChildViewById(rootView, id);
      if (llReserve == null) {
        break missingId;
      }

      id = R.id.shop_loading_ll;
      LinearLayout shopLoadingLl = ViewBindings.findChildViewById(rootView, id);
      if (shopLoadingLl == null) {
        break missingId;
      }

      id = R.id.shop_webview;
      WebView shopWebview = ViewBindings.findChildViewById(rootView, id);
      if (shopWebview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups succeed, so a missing child
      // is reported before any ClassCastException from a root of another type.
      return new ActivityAlbumDetailBinding((RelativeLayout) rootView, btnReserve,
          binding_llLoadFail, llReserve, shopLoadingLl, shopWebview);
    }
    // Example: with btn_reserve present and ll_load_fail absent, the block is left at the second
    // check, so the name looked up here is that of R.id.ll_load_fail and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
