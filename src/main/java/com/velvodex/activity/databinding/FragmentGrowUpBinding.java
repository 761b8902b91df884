/*
 * Binds the fragment_grow_up layout to fifteen typed child views plus its root LinearLayout. The
 * children are a FlowLayout, image views, linear layouts, text views and a RelativeLayout. inflate
 * creates the tree from the layout, attaches it to the parent only on request, and passes the root
 * to bind. bind searches for every child by id in a fixed order and builds the binding only if all
 * are present; otherwise it throws, naming the first id it did not find. The views are exposed as
 * public final fields, with the root available through getRoot.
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

import cn.velvodex.view.FlowLayout;

import com.velvodex.activity.R;

public final class FragmentGrowUpBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; every child view is instead a public final field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view from the cn.velvodex.view package. bind requires it like every other child: if it is
   * absent, the binding is never built.
   */
  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final ImageView ivBabyBook;

  @NonNull
  public final ImageView ivCollectionIcon;

  @NonNull
  public final ImageView ivOrderIcon;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llKq;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llWallet;

  /**
   * The set-prefixed members are view fields, not setters. This one holds the TextView found under
   * set_account_number.
   */
  @NonNull
  public final TextView setAccountNumber;

  @NonNull
  public final ImageView setIconTitleNext;

  @NonNull
  public final ImageView setImgAvater;

  @NonNull
  public final RelativeLayout setPhoto;

  @NonNull
  public final TextView setUserName;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * Private, so instances only come from bind. There, every argument has already been checked as
   * non-null, and the parameters appear in the same order as the lookups.
   */
  private FragmentGrowUpBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flowlayout,
      @NonNull ImageView ivBabyBook, @NonNull ImageView ivCollectionIcon,
      @NonNull ImageView ivOrderIcon, @NonNull LinearLayout llChild,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llKq, @NonNull LinearLayout llOrder,
      @NonNull LinearLayout llWallet, @NonNull TextView setAccountNumber,
      @NonNull ImageView setIconTitleNext, @NonNull ImageView setImgAvater,
      @NonNull RelativeLayout setPhoto, @NonNull TextView setUserName,
      @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.flowlayout = flowlayout;
    this.ivBabyBook = ivBabyBook;
    this.ivCollectionIcon = ivCollectionIcon;
    this.ivOrderIcon = ivOrderIcon;
    this.llChild = llChild;
    this.llCollection = llCollection;
    this.llKq = llKq;
    this.llOrder = llOrder;
    this.llWallet = llWallet;
    this.setAccountNumber = setAccountNumber;
    this.setIconTitleNext = setIconTitleNext;
    this.setImgAvater = setImgAvater;
    this.setPhoto = setPhoto;
    this.setUserName = setUserName;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. When attachToParent is true, the root is added by the
    // explicit addView, so the value returned is still the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_grow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path. Because id is
    // assigned before each search, the message names the first missing view in this order. For
    // example, with flowlayout and iv_baby_book present but iv_collection_icon absent, the
    // exception names iv_collection_icon and no later id is checked.
    missingId: {
      id = R.id.flowlayout;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself.
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.iv_baby_book;
      ImageView ivBabyBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyBook == null) {
        break missingId;
      }

      id = R.id.iv_collection_icon;
      ImageView ivCollectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionIcon == null) {
        break missingId;
      }

      id = R.id.iv_order_icon;
      ImageView ivOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIcon == null) {
        break missingId;
      }

      id = R.id.ll_child;
      LinearLayout llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_kq;
      LinearLayout llKq = ViewBindings.findChildViewById(rootView, id);
      if (llKq == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.set_account_number;
      TextView setAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (setAccountNumber == null) {
        break missingId;
      }

      id = R.id.set_icon_title_next;
      ImageView setIconTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (setIconTitleNext == null) {
        break missingId;
      }

      id = R.id.set_img_avater;
      ImageView setImgAvater = ViewBindings.findChildViewById(rootView, id);
      if (setImgAvater == null) {
        break missingId;
      }

      id = R.id.set_photo;
      RelativeLayout setPhoto = ViewBindings.findChildViewById(rootView, id);
      if (setPhoto == null) {
        break missingId;
      }

      id = R.id.set_user_name;
      TextView setUserName = ViewBindings.findChildViewById(rootView, id);
      if (setUserName == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several are the same
      // type, so a swap would still compile but bind the wrong view to a field. The cast requires
      // the layout root to be a LinearLayout.
      return new FragmentGrowUpBinding((LinearLayout) rootView, flowlayout, ivBabyBook,
          ivCollectionIcon, ivOrderIcon, llChild, llCollection, llKq, llOrder, llWallet,
          setAccountNumber, setIconTitleNext, setImgAvater, setPhoto, setUserName, tvSchoolName);
    }
    // Reached only through a break; it converts the last assigned id into its resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
