/*
 * Binds the baby_month_item layout, a LinearLayout root holding ten named child views of TextView,
 * ImageView, LinearLayout and RelativeLayout types. Callers obtain an instance through inflate,
 * which inflates and then binds, or through bind on an existing root. bind fetches the ten
 * children one by one and builds the binding only after all are found. Each view is then read
 * straight from its public final field.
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

public final class BabyMonthItemBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView babyImgPbtv;

  @NonNull
  public final LinearLayout babyMonthImgLin;

  @NonNull
  public final TextView babyMonthItemDate;

  @NonNull
  public final ImageView babyMonthItemImgAddTag;

  @NonNull
  public final ImageView babyMonthItemImgContent;

  @NonNull
  public final ImageView babyMonthItemImgPublic;

  @NonNull
  public final LinearLayout babyMonthItemLinPublic;

  @NonNull
  public final TextView babyMonthItemTv;

  @NonNull
  public final TextView babyMonthItemTvContent;

  @NonNull
  public final RelativeLayout chatImageRel;

  private BabyMonthItemBinding(@NonNull LinearLayout rootView, @NonNull TextView babyImgPbtv,
      @NonNull LinearLayout babyMonthImgLin, @NonNull TextView babyMonthItemDate,
      @NonNull ImageView babyMonthItemImgAddTag, @NonNull ImageView babyMonthItemImgContent,
      @NonNull ImageView babyMonthItemImgPublic, @NonNull LinearLayout babyMonthItemLinPublic,
      @NonNull TextView babyMonthItemTv, @NonNull TextView babyMonthItemTvContent,
      @NonNull RelativeLayout chatImageRel) {
    this.rootView = rootView;
    this.babyImgPbtv = babyImgPbtv;
    this.babyMonthImgLin = babyMonthImgLin;
    this.babyMonthItemDate = babyMonthItemDate;
    this.babyMonthItemImgAddTag = babyMonthItemImgAddTag;
    this.babyMonthItemImgContent = babyMonthItemImgContent;
    this.babyMonthItemImgPublic = babyMonthItemImgPublic;
    this.babyMonthItemLinPublic = babyMonthItemLinPublic;
    this.babyMonthItemTv = babyMonthItemTv;
    this.babyMonthItemTvContent = babyMonthItemTvContent;
    this.chatImageRel = chatImageRel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters here; when attachToParent is true, the view is added
    // afterward, and a null parent would then fail at addView.
    View root = inflater.inflate(R.layout.baby_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyMonthItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields, and the block exits at the first miss. For example,
    // if baby_month_item_date is absent, the first two lookups succeed, id is set to
    // baby_month_item_date, the null check breaks out, and the exception names that ID. Later
    // views are never searched.
    missingId: {
      id = R.id.baby_img_pbtv;
      // findChildViewById returns a generic type, so a view with this ID but of a different class
      // fails with ClassCastException on assignment instead of returning null.
      TextView babyImgPbtv = ViewBindings.findChildViewById(rootView, id);
      if (babyImgPbtv == null) {
        break missingId;
      }

      id = R.id.baby_month_img_lin;
      LinearLayout babyMonthImgLin = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthImgLin == null) {
        break missingId;
      }

      id = R.id.baby_month_item_date;
      TextView babyMonthItemDate = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthItemDate == null) {
        break missingId;
      }

      id = R.id.baby_month_item_img_add_tag;
      ImageView babyMonthItemImgAddTag = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthItemImgAddTag == null) {
        break missingId;
      }

      id = R.id.baby_month_item_img_content;
      ImageView babyMonthItemImgContent = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthItemImgContent == null) {
        break missingId;
      }

      id = R.id.baby_month_item_img_public;
      ImageView babyMonthItemImgPublic = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthItemImgPublic == null) {
        break missingId;
      }

      id = R.id.baby_month_item_lin_public;
      LinearLayout babyMonthItemLinPublic = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthItemLinPublic == null) {
        break missingId;
      }

      id = R.id.baby_month_item_tv;
      TextView babyMonthItemTv = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthItemTv == null) {
        break missingId;
      }

      id = R.id.baby_month_item_tv_content;
      TextView babyMonthItemTvContent = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthItemTvContent == null) {
        break missingId;
      }

      id = R.id.chat_image_rel;
      RelativeLayout chatImageRel = ViewBindings.findChildViewById(rootView, id);
      if (chatImageRel == null) {
        break missingId;
      }

      // This is reached only after all ten lookups return non-null, and the root cast throws if
      // the layout root is not a LinearLayout.
      return new BabyMonthItemBinding((LinearLayout) rootView, babyImgPbtv, babyMonthImgLin,
          babyMonthItemDate, babyMonthItemImgAddTag, babyMonthItemImgContent,
          babyMonthItemImgPublic, babyMonthItemLinPublic, babyMonthItemTv, babyMonthItemTvContent,
          chatImageRel);
    }
    // Because id is reassigned before each lookup, it always holds the ID of the view whose lookup
    // just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
