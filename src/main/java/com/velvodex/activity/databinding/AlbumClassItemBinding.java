/*
 * Holds the views of one row, a class name text and a trailing icon, under a RelativeLayout root.
 * inflate builds the row from its layout and passes the root to bind. bind looks up the text view
 * first and the icon second and returns the binding only if both exist. getRoot then gives callers
 * the row view to place in a list or container.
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

public final class AlbumClassItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView className;

  @NonNull
  public final ImageView loginSchoolImgIconNext;

  private AlbumClassItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView className,
      @NonNull ImageView loginSchoolImgIconNext) {
    this.rootView = rootView;
    this.className = className;
    this.loginSchoolImgIconNext = loginSchoolImgIconNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is still passed so the row's XML width and height become layout params that fit that
    // parent's type, which matters when the row is later added to a list.
    View root = inflater.inflate(R.layout.album_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumClassItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.login_school_img_icon_next;
      ImageView loginSchoolImgIconNext = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolImgIconNext == null) {
        break missingId;
      }

      // Reaching this line means both lookups found non-null views, so every @NonNull field holds.
      return new AlbumClassItemBinding((RelativeLayout) rootView, className,
          loginSchoolImgIconNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
