/*
 * Binds the web_item layout: a LinearLayout root holding a WebView, an ImageView, a nested
 * LinearLayout and seven text views. inflate creates the tree and calls bind. bind resolves all
 * ten children by ID in a fixed order and throws a NullPointerException naming the first one
 * absent. Each child is then exposed as a final public field, set once by the private constructor.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class WebItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classHomeItemContent;

  @NonNull
  public final TextView classHomeItemDate;

  @NonNull
  public final ImageView classHomeItemImgAvater;

  @NonNull
  public final TextView classHomeItemName;

  @NonNull
  public final TextView classHomeItemTvFail;

  @NonNull
  public final LinearLayout llFirstImage;

  @NonNull
  public final TextView pbtvFirstImage;

  @NonNull
  public final TextView tvSchoolId;

  @NonNull
  public final TextView typetvFirstImage;

  @NonNull
  public final WebView webItemView;

  private WebItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classHomeItemContent, @NonNull TextView classHomeItemDate,
      @NonNull ImageView classHomeItemImgAvater, @NonNull TextView classHomeItemName,
      @NonNull TextView classHomeItemTvFail, @NonNull LinearLayout llFirstImage,
      @NonNull TextView pbtvFirstImage, @NonNull TextView tvSchoolId,
      @NonNull TextView typetvFirstImage, @NonNull WebView webItemView) {
    this.rootView = rootView;
    this.classHomeItemContent = classHomeItemContent;
    this.classHomeItemDate = classHomeItemDate;
    this.classHomeItemImgAvater = classHomeItemImgAvater;
    this.classHomeItemName = classHomeItemName;
    this.classHomeItemTvFail = classHomeItemTvFail;
    this.llFirstImage = llFirstImage;
    this.pbtvFirstImage = pbtvFirstImage;
    this.tvSchoolId = tvSchoolId;
    this.typetvFirstImage = typetvFirstImage;
    this.webItemView = webItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static WebItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no container to take layout
    // params from and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached. Attaching happens in a separate addView step, so
    // with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.web_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each ID is stored in id just before its lookup. If the first nine children exist but
    // web_item_view does not, the tenth check breaks with id set to web_item_view, and that name
    // appears in the exception.
    missingId: {
      id = R.id.class_home_item_content;
      TextView classHomeItemContent = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemContent == null) {
        break missingId;
      }

      id = R.id.class_home_item_date;
      TextView classHomeItemDate = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemDate == null) {
        break missingId;
      }

      id = R.id.class_home_item_img_avater;
      ImageView classHomeItemImgAvater = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemImgAvater == null) {
        break missingId;
      }

      id = R.id.class_home_item_name;
      TextView classHomeItemName = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemName == null) {
        break missingId;
      }

      id = R.id.class_home_item_tv_fail;
      TextView classHomeItemTvFail = ViewBindings.findChildViewById(rootView, id);
      if (classHomeItemTvFail == null) {
        break missingId;
      }

      id = R.id.ll_first_image;
      LinearLayout llFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (llFirstImage == null) {
        break missingId;
      }

      id = R.id.pbtv_first_image;
      // The generic result is cast to the declared type on assignment. A view with this ID that is
      // not a TextView throws ClassCastException rather than reaching the null check.
      TextView pbtvFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (pbtvFirstImage == null) {
        break missingId;
      }

      id = R.id.tv_schoolId;
      TextView tvSchoolId = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolId == null) {
        break missingId;
      }

      id = R.id.typetv_first_image;
      TextView typetvFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (typetvFirstImage == null) {
        break missingId;
      }

      id = R.id.web_item_view;
      // This lookup finds the WebView in the inflated tree; nothing here configures it.
      WebView webItemView = ViewBindings.findChildViewById(rootView, id);
      if (webItemView == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayout, or this cast throws ClassCastException
      // after every lookup has succeeded.
      return new WebItemBinding((LinearLayout) rootView, classHomeItemContent, classHomeItemDate,
          classHomeItemImgAvater, classHomeItemName, classHomeItemTvFail, llFirstImage,
          pbtvFirstImage, tvSchoolId, typetvFirstImage, webItemView);
    }
    // Reached only by a break, since the block otherwise returns. The name comes from the one ID
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
