/*
 * Binds a list item layout whose RelativeLayout root must hold a CheckBox, an ImageView, a
 * TextView and a divider View. Either inflate overload builds the tree and defers to bind. bind
 * checks the four ids in order and throws on the first missing one, so every field of a returned
 * binding is non-null.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ContantsFragmentAllChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox contantsAllChildCheckbox;

  @NonNull
  public final ImageView contantsAllChildImg;

  @NonNull
  public final TextView contantsAllChildName;

  @NonNull
  public final View itemDivider;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private ContantsFragmentAllChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox contantsAllChildCheckbox, @NonNull ImageView contantsAllChildImg,
      @NonNull TextView contantsAllChildName, @NonNull View itemDivider) {
    this.rootView = rootView;
    this.contantsAllChildCheckbox = contantsAllChildCheckbox;
    this.contantsAllChildImg = contantsAllChildImg;
    this.contantsAllChildName = contantsAllChildName;
    this.itemDivider = itemDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContantsFragmentAllChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContantsFragmentAllChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the row's own root. When a parent is present, it
    // supplies only layout params until the addView below.
    View root = inflater.inflate(R.layout.contants_fragment_all_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContantsFragmentAllChildItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // The first id not found is the one reported: if both contants_all_child_checkbox and
      // item_divider are absent, only the checkbox id appears in the exception.
      CheckBox contantsAllChildCheckbox = ViewBindings.findChildViewById(rootView, R.id.contants_all_child_checkbox);
      if (contantsAllChildCheckbox == null) {
        id = R.id.contants_all_child_checkbox;
        break missingId;
      }

      ImageView contantsAllChildImg = ViewBindings.findChildViewById(rootView, R.id.contants_all_child_img);
      if (contantsAllChildImg == null) {
        id = R.id.contants_all_child_img;
        break missingId;
      }

      // The id name contants_all_child_Name has a capital N. Resource names are case-sensitive, so
      // the layout must declare it exactly that way.
      TextView contantsAllChildName = ViewBindings.findChildViewById(rootView, R.id.contants_all_child_Name);
      if (contantsAllChildName == null) {
        id = R.id.contants_all_child_Name;
        break missingId;
      }

      // item_divider is the same R.id constant that ContantsClassItemBinding looks up, so both
      // layouts share one divider id.
      View itemDivider = ViewBindings.findChildViewById(rootView, R.id.item_divider);
      if (itemDivider == null) {
        id = R.id.item_divider;
        break missingId;
      }

      return new ContantsFragmentAllChildItemBinding((RelativeLayout) rootView,
          contantsAllChildCheckbox, contantsAllChildImg, contantsAllChildName, itemDivider);
    }
    // Only reached after a break, so id is always set. getResourceName gives the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
