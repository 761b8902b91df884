/*
 * Holds typed references to the required child views of the album_style_item layout, whose root is
 * a LinearLayout. Callers either inflate the layout through an inflate overload or pass an already
 * inflated view to bind. Both paths end in bind, which looks up each child by id and builds the
 * immutable holder. If any child is absent, bind throws before a holder exists, so a returned
 * instance never has a null field.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class AlbumStyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView ivAlbumIcon;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAlbumPrice;

  private AlbumStyleItemBinding(@NonNull LinearLayout rootView, @NonNull View itemDivider,
                                @NonNull ImageView ivAlbumIcon, @NonNull TextView tvAlbumName,
                                @NonNull TextView tvAlbumPrice) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.ivAlbumIcon = ivAlbumIcon;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumPrice = tvAlbumPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters and never attaches here; the addView
    // below does that, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.album_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumStyleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // A break leaves this block with id holding the lookup that failed, skips the constructor and
    // reaches the throw; later lookups never run.
    missingId: {
      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.iv_album_icon;
      ImageView ivAlbumIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumIcon == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_album_price;
      TextView tvAlbumPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumPrice == null) {
        break missingId;
      }

      return new AlbumStyleItemBinding((LinearLayout) rootView, itemDivider, ivAlbumIcon,
          tvAlbumName, tvAlbumPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
