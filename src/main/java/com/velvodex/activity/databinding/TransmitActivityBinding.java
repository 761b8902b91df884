/*
 * Holds typed references to the views of the transmit_activity layout so callers avoid repeated
 * lookups. Both inflate overloads inflate that layout and pass the new root to bind, which finds
 * each required child by ID and throws if any one is absent. bind can also be called on a view
 * that is already inflated. The ll_loading child is not stored as a raw view; it is wrapped in its
 * own LayoutLoadingBinding. The private constructor is called only from bind, so an instance
 * exists only when every child was found.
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

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class TransmitActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout channelRl;

  @NonNull
  public final LinearLayout contactLl;

  @NonNull
  public final ImageView contactsClassIconIv;

  @NonNull
  public final TextView contactsClassNameTv;

  @NonNull
  public final MyListView contantsList;

  @NonNull
  public final View itemDivider;

  /**
   * This is a nested binding rather than a View, so the views of the included loading layout are
   * reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding llLoading;

  private TransmitActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout channelRl, @NonNull LinearLayout contactLl,
      @NonNull ImageView contactsClassIconIv, @NonNull TextView contactsClassNameTv,
      @NonNull MyListView contantsList, @NonNull View itemDivider,
      @NonNull LayoutLoadingBinding llLoading) {
    this.rootView = rootView;
    this.channelRl = channelRl;
    this.contactLl = contactLl;
    this.contactsClassIconIv = contactsClassIconIv;
    this.contactsClassNameTv = contactsClassNameTv;
    this.contantsList = contantsList;
    this.itemDivider = itemDivider;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransmitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransmitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when attaching is deferred, so LayoutInflater can build layout
    // params for the root from it. When attachToParent is true the parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.transmit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransmitActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. When a break leaves this block, id
    // therefore names the first view not found. For example, if channel_rl and contact_ll exist
    // but contacts_class_icon_iv does not, the third check breaks with id set to
    // contacts_class_icon_iv.
    missingId: {
      id = R.id.channel_rl;
      RelativeLayout channelRl = ViewBindings.findChildViewById(rootView, id);
      if (channelRl == null) {
        break missingId;
      }

      id = R.id.contact_ll;
      LinearLayout contactLl = ViewBindings.findChildViewById(rootView, id);
      if (contactLl == null) {
        break missingId;
      }

      id = R.id.contacts_class_icon_iv;
      ImageView contactsClassIconIv = ViewBindings.findChildViewById(rootView, id);
      if (contactsClassIconIv == null) {
        break missingId;
      }

      id = R.id.contacts_class_name_tv;
      TextView contactsClassNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactsClassNameTv == null) {
        break missingId;
      }

      id = R.id.contants_list;
      MyListView contantsList = ViewBindings.findChildViewById(rootView, id);
      if (contantsList == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      // The constructor receives the returned LayoutLoadingBinding, not the llLoading view itself.
      LayoutLoadingBinding binding_llLoading = LayoutLoadingBinding.bind(llLoading);

      // The cast needs the top element to be a RelativeLayout; any other view type throws
      // ClassCastException here, after all lookups have succeeded.
      return new TransmitActivityBinding((RelativeLayout) rootView, channelRl, contactLl,
          contactsClassIconIv, contactsClassNameTv, contantsList, itemDivider, binding_llLoading);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/contacts_class_icon_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
