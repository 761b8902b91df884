/*
 * Binds the children_info_item layout to typed final fields: a RelativeLayout with a divider view,
 * a RadiusImageView, an ImageView and three text views. The inflate methods inflate the layout and
 * hand its root to bind. bind can also take a root inflated elsewhere. An instance exists only
 * after all six child lookups have found their views, so its fields are never null.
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

import cn.velvodex.xui.widget.imageview.RadiusImageView;

import com.velvodex.activity.R;

public final class ChildrenInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final RadiusImageView ivChildAvatar;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvChildId;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvChildPhone;

  /**
   * Reached only from bind, which has already checked each view.
   */
  private ChildrenInfoItemBinding(@NonNull RelativeLayout rootView, @NonNull View itemDivider,
      @NonNull RadiusImageView ivChildAvatar, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvChildId, @NonNull TextView tvChildName, @NonNull TextView tvChildPhone) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.ivChildAvatar = ivChildAvatar;
    this.ivRightArrow = ivRightArrow;
    this.tvChildId = tvChildId;
    this.tvChildName = tvChildName;
    this.tvChildPhone = tvChildPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildrenInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildrenInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root rather than parent, while parent still
    // lends layout parameters. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.children_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildrenInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it identifies the view that was not
      // found. Later views are not checked.
      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.iv_child_avatar;
      RadiusImageView ivChildAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChildAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_child_id;
      TextView tvChildId = ViewBindings.findChildViewById(rootView, id);
      if (tvChildId == null) {
        break missingId;
      }

      id = R.id.tv_child_name;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tv_child_phone;
      TextView tvChildPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChildPhone == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout.
      return new ChildrenInfoItemBinding((RelativeLayout) rootView, itemDivider, ivChildAvatar,
          ivRightArrow, tvChildId, tvChildName, tvChildPhone);
    }
    // Example: with item_divider and iv_child_avatar present but iv_right_arrow absent, id equals
    // R.id.iv_right_arrow. The exception text then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
