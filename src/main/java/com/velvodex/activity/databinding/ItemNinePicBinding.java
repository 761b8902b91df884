/*
 * Binds the item_nine_pic layout: a LinearLayout root with three text views, a NoScrollGridView
 * and a sender icon and name. The inflate methods create the tree and always go through bind. bind
 * checks all six children and only then builds the binding, so every public field is non-null. A
 * missing child raises a NullPointerException naming the first id that was not found.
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

import cn.velvodex.widget.NoScrollGridView;

import com.velvodex.activity.R;

public final class ItemNinePicBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchDesc;

  @NonNull
  public final TextView batchTime;

  @NonNull
  public final TextView className;

  @NonNull
  public final NoScrollGridView photoGridView;

  @NonNull
  public final ImageView senderIcon;

  @NonNull
  public final TextView senderName;

  /**
   * Reachable only from bind, which has already rejected any null child.
   */
  private ItemNinePicBinding(@NonNull LinearLayout rootView, @NonNull TextView batchDesc,
      @NonNull TextView batchTime, @NonNull TextView className,
      @NonNull NoScrollGridView photoGridView, @NonNull ImageView senderIcon,
      @NonNull TextView senderName) {
    this.rootView = rootView;
    this.batchDesc = batchDesc;
    this.batchTime = batchTime;
    this.className = className;
    this.photoGridView = photoGridView;
    this.senderIcon = senderIcon;
    this.senderName = senderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNinePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so any layout parameters must come later from
    // whatever view adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNinePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false; attaching happens in the step below, and only there is
    // a null parent a problem.
    View root = inflater.inflate(R.layout.item_nine_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNinePicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.batchDesc;
      TextView batchDesc = ViewBindings.findChildViewById(rootView, id);
      if (batchDesc == null) {
        break missingId;
      }

      id = R.id.batchTime;
      TextView batchTime = ViewBindings.findChildViewById(rootView, id);
      if (batchTime == null) {
        break missingId;
      }

      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      // photoGridView is checked before senderIcon and senderName. If all three were missing, only
      // photoGridView would appear in the error.
      id = R.id.photoGridView;
      NoScrollGridView photoGridView = ViewBindings.findChildViewById(rootView, id);
      if (photoGridView == null) {
        break missingId;
      }

      id = R.id.senderIcon;
      ImageView senderIcon = ViewBindings.findChildViewById(rootView, id);
      if (senderIcon == null) {
        break missingId;
      }

      id = R.id.senderName;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; binding a view of another type throws
      // ClassCastException.
      return new ItemNinePicBinding((LinearLayout) rootView, batchDesc, batchTime, className,
          photoGridView, senderIcon, senderName);
    }
    // id was last set before the lookup that failed, so this resolves exactly that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
