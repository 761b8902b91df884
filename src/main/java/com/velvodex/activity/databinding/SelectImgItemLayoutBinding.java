/*
 * Binds select_img_item_layout, which has a RelativeLayout root with one ImageView and two
 * TextViews. Callers either inflate from the layout or pass an existing root to bind. Both paths
 * end in bind, which checks all three children and either returns a fully populated holder or
 * throws.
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

public final class SelectImgItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imgCountTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView imgNameTv;

  private SelectImgItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imgCountTv, @NonNull ImageView imgIv, @NonNull TextView imgNameTv) {
    this.rootView = rootView;
    this.imgCountTv = imgCountTv;
    this.imgIv = imgIv;
    this.imgNameTv = imgNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImgItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImgItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_img_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root whether or not it was attached, because addView does
    // not change which view root refers to.
    return bind(root);
  }

  @NonNull
  public static SelectImgItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgCountTv;
      TextView imgCountTv = ViewBindings.findChildViewById(rootView, id);
      if (imgCountTv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.imgNameTv;
      TextView imgNameTv = ViewBindings.findChildViewById(rootView, id);
      if (imgNameTv == null) {
        break missingId;
      }

      return new SelectImgItemLayoutBinding((RelativeLayout) rootView, imgCountTv, imgIv,
          imgNameTv);
    }
    // A missing view surfaces as an unchecked NullPointerException. A layout with a renamed or
    // removed id fails at bind time with a message ending in, for example, id/imgNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
