/*
 * Wraps crop_image_layout, a RelativeLayout holding a ClipImageLayout and two buttons. inflate and
 * bind share one path: the inflated root is searched for cancleBtn, clipImageLayout and okBtn. The
 * binding is built only when all three are found; otherwise a NullPointerException naming the
 * missing id is thrown.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.activity.clipImage.ClipImageLayout;

import com.velvodex.activity.R;

public final class CropImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancleBtn;

  @NonNull
  public final ClipImageLayout clipImageLayout;

  @NonNull
  public final Button okBtn;

  private CropImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button cancleBtn,
      @NonNull ClipImageLayout clipImageLayout, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.clipImageLayout = clipImageLayout;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout params;
    // addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.crop_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancleBtn;
      Button cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.clipImageLayout;
      // The lookup is generic and takes its type from this assignment, so a view with this id that
      // is not a ClipImageLayout fails with ClassCastException rather than returning null.
      ClipImageLayout clipImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipImageLayout == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      return new CropImageLayoutBinding((RelativeLayout) rootView, cancleBtn, clipImageLayout,
          okBtn);
    }
    // This line is reached only through a break, so id holds the resource whose lookup returned
    // null; getResourceName gives a name like package:id/okBtn for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
