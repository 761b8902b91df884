/*
 * Binds an album entry row made of two images and two text views under a RelativeLayout root. The
 * static methods are the only way to get an instance: inflate creates the views, and bind checks
 * arrow, icon, count and name in that order. On the first gap, bind throws with the missing ID's
 * resource name. The resulting object keeps the root and the four children for its whole life, and
 * getRoot returns that same root each time.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class AlbumClassZoneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlbumArrow;

  @NonNull
  public final ImageView ivAlbumIcon;

  @NonNull
  public final TextView tvAlbumCount;

  @NonNull
  public final TextView tvAlbumName;

  private AlbumClassZoneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlbumArrow, @NonNull ImageView ivAlbumIcon,
      @NonNull TextView tvAlbumCount, @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.ivAlbumArrow = ivAlbumArrow;
    this.ivAlbumIcon = ivAlbumIcon;
    this.tvAlbumCount = tvAlbumCount;
    this.tvAlbumName = tvAlbumName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the concrete RelativeLayout rather than View, which narrows the ViewBinding return
    // type so callers need no cast.
    return rootView;
  }

  @NonNull
  public static AlbumClassZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumClassZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_class_zone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumClassZoneItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_album_arrow;
      ImageView ivAlbumArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumArrow == null) {
        break missingId;
      }

      id = R.id.iv_album_icon;
      ImageView ivAlbumIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumIcon == null) {
        break missingId;
      }

      id = R.id.tv_album_count;
      TextView tvAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumCount == null) {
        // Leaving the labelled block skips the constructor. For example, if the arrow and icon are
        // found but tv_album_count is absent, id still holds R.id.tv_album_count, and the
        // exception names it.
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      return new AlbumClassZoneItemBinding((RelativeLayout) rootView, ivAlbumArrow, ivAlbumIcon,
          tvAlbumCount, tvAlbumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
