/*
 * Binds the five child views of the activity_upload_oss_seting layout to typed final fields, with
 * a BounceScrollView from the app's view package as the root. inflate creates the tree and calls
 * bind. bind resolves the IDs in order and either returns a fully populated binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.BounceScrollView;

import com.velvodex.activity.R;

public final class ActivityUploadOssSetingBinding implements ViewBinding {
  /**
   * getRoot returns this as a BounceScrollView, the type bind casts the root to.
   */
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final ImageView ivDownloadPriceIcon;

  @NonNull
  public final RelativeLayout selectFoldersRl;

  /**
   * This Switch and wifiToggleBtn are separate views; each is found by its own ID, so swapping the
   * two IDs in the layout would swap which field each control lands in.
   */
  @NonNull
  public final Switch trafficToggleBtn;

  @NonNull
  public final TextView tvDownloadPrice;

  @NonNull
  public final Switch wifiToggleBtn;

  private ActivityUploadOssSetingBinding(@NonNull BounceScrollView rootView,
      @NonNull ImageView ivDownloadPriceIcon, @NonNull RelativeLayout selectFoldersRl,
      @NonNull Switch trafficToggleBtn, @NonNull TextView tvDownloadPrice,
      @NonNull Switch wifiToggleBtn) {
    this.rootView = rootView;
    this.ivDownloadPriceIcon = ivDownloadPriceIcon;
    this.selectFoldersRl = selectFoldersRl;
    this.trafficToggleBtn = trafficToggleBtn;
    this.tvDownloadPrice = tvDownloadPrice;
    this.wifiToggleBtn = wifiToggleBtn;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadOssSetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadOssSetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the layout root; when attachToParent is true, it
    // is added to parent below, which then must be non-null.
    View root = inflater.inflate(R.layout.activity_upload_oss_seting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadOssSetingBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the failure path can report which one was absent.
    int id;
    // Any null lookup breaks out to the throw; if, say, only wifi_toggle_btn is missing, the first
    // four lookups succeed and id is R.id.wifi_toggle_btn.
    missingId: {
      id = R.id.iv_download_price_icon;
      ImageView ivDownloadPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadPriceIcon == null) {
        break missingId;
      }

      id = R.id.select_folders_rl;
      RelativeLayout selectFoldersRl = ViewBindings.findChildViewById(rootView, id);
      if (selectFoldersRl == null) {
        break missingId;
      }

      id = R.id.traffic_toggle_btn;
      Switch trafficToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (trafficToggleBtn == null) {
        break missingId;
      }

      id = R.id.tv_download_price;
      TextView tvDownloadPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadPrice == null) {
        break missingId;
      }

      id = R.id.wifi_toggle_btn;
      Switch wifiToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (wifiToggleBtn == null) {
        break missingId;
      }

      // A root that is not a BounceScrollView makes this cast throw ClassCastException.
      return new ActivityUploadOssSetingBinding((BounceScrollView) rootView, ivDownloadPriceIcon,
          selectFoldersRl, trafficToggleBtn, tvDownloadPrice, wifiToggleBtn);
    }
    // Produces the full package:id/name form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
