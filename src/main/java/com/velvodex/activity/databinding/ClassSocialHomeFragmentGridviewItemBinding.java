/*
 * Binds the class_social_home_fragment_gridview_item layout to final public fields: a
 * RelativeLayout root with two image views, two text views and a LinearLayout. Callers inflate
 * through either inflate method, both of which pass the root to bind, or call bind on a root they
 * already have. bind looks up the five views in a fixed order and throws on the first one it
 * cannot find. A constructed instance therefore never holds a null field.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ClassSocialHomeFragmentGridviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView classHomePageGridviewItemImg;

  @NonNull
  public final TextView classHomePageGridviewItemPbtv;

  @NonNull
  public final LinearLayout classHomePageGridviewItemRel;

  @NonNull
  public final TextView classHomePageGridviewItemTv;

  @NonNull
  public final ImageView classHomePageGridviewMoreItemImg;

  /**
   * Private: only bind calls it, after every view lookup has returned non-null.
   */
  private ClassSocialHomeFragmentGridviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView classHomePageGridviewItemImg,
      @NonNull TextView classHomePageGridviewItemPbtv,
      @NonNull LinearLayout classHomePageGridviewItemRel,
      @NonNull TextView classHomePageGridviewItemTv,
      @NonNull ImageView classHomePageGridviewMoreItemImg) {
    this.rootView = rootView;
    this.classHomePageGridviewItemImg = classHomePageGridviewItemImg;
    this.classHomePageGridviewItemPbtv = classHomePageGridviewItemPbtv;
    this.classHomePageGridviewItemRel = classHomePageGridviewItemRel;
    this.classHomePageGridviewItemTv = classHomePageGridviewItemTv;
    this.classHomePageGridviewMoreItemImg = classHomePageGridviewMoreItemImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSocialHomeFragmentGridviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root carries no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassSocialHomeFragmentGridviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own root instead of parent, so bind receives the
    // layout it expects. parent only provides layout parameters.
    View root = inflater.inflate(R.layout.class_social_home_fragment_gridview_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, so the two must be passed together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassSocialHomeFragmentGridviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is overwritten just before each lookup, so after a break it holds the id of the view
      // that was not found.
      id = R.id.class_home_page_gridview_item_img;
      ImageView classHomePageGridviewItemImg = ViewBindings.findChildViewById(rootView, id);
      if (classHomePageGridviewItemImg == null) {
        break missingId;
      }

      id = R.id.class_home_page_gridview_item_pbtv;
      TextView classHomePageGridviewItemPbtv = ViewBindings.findChildViewById(rootView, id);
      if (classHomePageGridviewItemPbtv == null) {
        break missingId;
      }

      id = R.id.class_home_page_gridview_item_rel;
      LinearLayout classHomePageGridviewItemRel = ViewBindings.findChildViewById(rootView, id);
      if (classHomePageGridviewItemRel == null) {
        break missingId;
      }

      id = R.id.class_home_page_gridview_item_tv;
      TextView classHomePageGridviewItemTv = ViewBindings.findChildViewById(rootView, id);
      if (classHomePageGridviewItemTv == null) {
        break missingId;
      }

      id = R.id.class_home_page_gridview_more_item_img;
      ImageView classHomePageGridviewMoreItemImg = ViewBindings.findChildViewById(rootView, id);
      if (classHomePageGridviewMoreItemImg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new ClassSocialHomeFragmentGridviewItemBinding((RelativeLayout) rootView,
          classHomePageGridviewItemImg, classHomePageGridviewItemPbtv, classHomePageGridviewItemRel,
          classHomePageGridviewItemTv, classHomePageGridviewMoreItemImg);
    }
    // Example: if the img and pbtv views are found but class_home_page_gridview_item_rel is not,
    // id stays R.id.class_home_page_gridview_item_rel. Its full resource name then ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
