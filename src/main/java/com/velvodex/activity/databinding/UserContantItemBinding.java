/*
 * Binds the four required children of the user_contant_item layout under a RelativeLayout root: a
 * check box, an image, a text view and a divider view. inflate creates that layout and hands its
 * root to bind. bind looks up each child in a fixed order and either returns a filled instance or
 * throws, naming the first ID it could not find.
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

public final class UserContantItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox contactsCb;

  @NonNull
  public final ImageView contactsIconIv;

  @NonNull
  public final TextView contactsNameTv;

  @NonNull
  public final View itemDivider;

  /**
   * Only bind calls this private constructor, and it does so after every null check passes, so no
   * field of an instance is null.
   */
  private UserContantItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox contactsCb,
      @NonNull ImageView contactsIconIv, @NonNull TextView contactsNameTv,
      @NonNull View itemDivider) {
    this.rootView = rootView;
    this.contactsCb = contactsCb;
    this.contactsIconIv = contactsIconIv;
    this.contactsNameTv = contactsNameTv;
    this.itemDivider = itemDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserContantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserContantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately sends both cases
    // through the same bind call. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_contant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserContantItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in the order contacts_cb, contacts_icon_iv, contacts_name_tv, item_divider.
    // If two children are missing, only the first in this order is reported.
    missingId: {
      id = R.id.contacts_cb;
      CheckBox contactsCb = ViewBindings.findChildViewById(rootView, id);
      if (contactsCb == null) {
        break missingId;
      }

      id = R.id.contacts_icon_iv;
      ImageView contactsIconIv = ViewBindings.findChildViewById(rootView, id);
      if (contactsIconIv == null) {
        break missingId;
      }

      id = R.id.contacts_name_tv;
      TextView contactsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactsNameTv == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      return new UserContantItemBinding((RelativeLayout) rootView, contactsCb, contactsIconIv,
          contactsNameTv, itemDivider);
    }
    // This point is reached only through a break, because the block otherwise returns. So id holds
    // one of the four IDs set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
