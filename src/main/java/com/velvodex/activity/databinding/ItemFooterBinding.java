/*
 * Holds typed references to the ten child views of the item_footer layout, whose root must be a
 * LinearLayout. Both inflate methods end in bind, and bind can also be given a view that was
 * inflated elsewhere. bind looks up every child by id and builds an instance only when all ten are
 * found, so each public field is set once and is never null. If the layout lacks any of these ids,
 * bind throws instead of returning a partial binding.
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

import cn.velvodex.view.MyListView2;

import com.velvodex.activity.R;

public final class ItemFooterBinding implements ViewBinding {
  /**
   * The exact view passed to bind, so getRoot returns the object the children were found under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classDiscussTextTime;

  @NonNull
  public final TextView classHomeItemDelete;

  @NonNull
  public final LinearLayout classHomeItemDiscussLin;

  @NonNull
  public final MyListView2 classHomeItemListview;

  @NonNull
  public final TextView classHomeItemPraise;

  @NonNull
  public final LinearLayout classHomeItemPraiseLin;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final LinearLayout llClassFrom;

  @NonNull
  public final LinearLayout llPicCount;

  @NonNull
  public final TextView photoCount;

  /**
   * Private, so bind is the only way to get an instance, and it passes in only views it has
   * already checked for null.
   */
  private ItemFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView classDiscussTextTime,
      @NonNull TextView classHomeItemDelete, @NonNull LinearLayout classHomeItemDiscussLin,
      @NonNull MyListView2 classHomeItemListview, @NonNull TextView classHomeItemPraise,
      @NonNull LinearLayout classHomeItemPraiseLin, @NonNull ImageView ivPraise,
      @NonNull LinearLayout llClassFrom, @NonNull LinearLayout llPicCount,
      @NonNull TextView photoCount) {
    this.rootView = rootView;
    this.classDiscussTextTime = classDiscussTextTime;
    this.classHomeItemDelete = classHomeItemDelete;
    this.classHomeItemDiscussLin = classHomeItemDiscussLin;
    this.classHomeItemListview = classHomeItemListview;
    this.classHomeItemPraise = classHomeItemPraise;
    this.classHomeItemPraiseLin = classHomeItemPraiseLin;
    this.ivPraise = ivPraise;
    this.llClassFrom = llClassFrom;
    this.llPicCount = llPicCount;
    this.photoCount = photoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no parent to build layout parameters
    // from, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches the view; parent only supplies layout parameters. When
    // attachToParent is true the root is added afterwards, so parent must be non-null then, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are tried in this order and the first null ends the search. If both iv_praise and
      // photoCount were absent, id stays at R.id.iv_praise, and only that name reaches the
      // message.
      id = R.id.class_discuss_text_time;
      TextView classDiscussTextTime = ViewBindings.findChildViewById(rootView, id);
      if (classDiscussTextTime == null) {
        break missingId;
      }

      id = R.id.class_home_item_delete;
      TextView classHomeItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemDelete == null) {
        break missingId;
      }

      id = R.id.class_home_item_discuss_lin;
      LinearLayout classHomeItemDiscussLin = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemDiscussLin == null) {
        break missingId;
      }

      id = R.id.class_home_item_listview;
      MyListView2 classHomeItemListview = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemListview == null) {
        break missingId;
      }

      id = R.id.class_home_item_praise;
      TextView classHomeItemPraise = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemPraise == null) {
        break missingId;
      }

      id = R.id.class_home_item_praise_lin;
      LinearLayout classHomeItemPraiseLin = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemPraiseLin == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.ll_class_from;
      LinearLayout llClassFrom = ViewBindings.findChildViewById(rootView, id);
      if (llClassFrom == null) {
        break missingId;
      }

      id = R.id.ll_pic_count;
      LinearLayout llPicCount = ViewBindings.findChildViewById(rootView, id);
      if (llPicCount == null) {
        break missingId;
      }

      id = R.id.photoCount;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type throws
      // ClassCastException here, even though every child was found.
      return new ItemFooterBinding((LinearLayout) rootView, classDiscussTextTime,
          classHomeItemDelete, classHomeItemDiscussLin, classHomeItemListview, classHomeItemPraise,
          classHomeItemPraiseLin, ivPraise, llClassFrom, llPicCount, photoCount);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into a package:type/entry name ending in, for example, id/photoCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
