/*
 * Declares the typed fields for the activity_photo_detail data-binding layout: a buy button,
 * comment and description text views, a ViewPager, a progress bar, a TitleBar, and several
 * containers and images. Unlike the plain view bindings, it extends ViewDataBinding and creates no
 * views itself. Every inflate and bind overload funnels into the library's inflateInternal or bind
 * helpers with the layout id and a binding component, and a concrete subclass fills these fields.
 * Overloads that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.xui.widget.actionbar.TitleBar;

import com.velvodex.activity.R;

/**
 * Abstract because it only declares the views; a subclass supplies them, one per field, through
 * the protected constructor.
 */
public abstract class ActivityPhotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuyPhoto;

  @NonNull
  public final LinearLayout classCommentLinBottomTextView;

  @NonNull
  public final TextView classCommentTextRed;

  @NonNull
  public final ImageView classCommentTriangleImg;

  @NonNull
  public final RelativeLayout classSocialCommentBottomTotal;

  @NonNull
  public final TextView classSocialCommentCommentusers;

  @NonNull
  public final LinearLayout classSocialCommentLinContent;

  @NonNull
  public final ImageView classSocialCommentPhotoButton0;

  @NonNull
  public final TextView classSocialCommentPtoDescripton;

  @NonNull
  public final ViewPager classSocialCommentViewpage;

  @NonNull
  public final RelativeLayout classSocialRelDetail;

  @NonNull
  public final ImageView imgRed;

  @NonNull
  public final LinearLayout llCollectionPhoto;

  @NonNull
  public final ProgressBar loadbarphoto;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ImageView voiceIconIv;

  @NonNull
  public final LinearLayout voiceLl;

  /**
   * _localFieldCount tells the base class how many observable local fields the binding tracks. The
   * remaining arguments are stored unchanged, one per public field, in the order listed.
   */
  protected ActivityPhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuyPhoto, LinearLayout classCommentLinBottomTextView,
      TextView classCommentTextRed, ImageView classCommentTriangleImg,
      RelativeLayout classSocialCommentBottomTotal, TextView classSocialCommentCommentusers,
      LinearLayout classSocialCommentLinContent, ImageView classSocialCommentPhotoButton0,
      TextView classSocialCommentPtoDescripton, ViewPager classSocialCommentViewpage,
      RelativeLayout classSocialRelDetail, ImageView imgRed, LinearLayout llCollectionPhoto,
      ProgressBar loadbarphoto, TitleBar titlebar, ImageView voiceIconIv, LinearLayout voiceLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyPhoto = btnBuyPhoto;
    this.classCommentLinBottomTextView = classCommentLinBottomTextView;
    this.classCommentTextRed = classCommentTextRed;
    this.classCommentTriangleImg = classCommentTriangleImg;
    this.classSocialCommentBottomTotal = classSocialCommentBottomTotal;
    this.classSocialCommentCommentusers = classSocialCommentCommentusers;
    this.classSocialCommentLinContent = classSocialCommentLinContent;
    this.classSocialCommentPhotoButton0 = classSocialCommentPhotoButton0;
    this.classSocialCommentPtoDescripton = classSocialCommentPtoDescripton;
    this.classSocialCommentViewpage = classSocialCommentViewpage;
    this.classSocialRelDetail = classSocialRelDetail;
    this.imgRed = imgRed;
    this.llCollectionPhoto = llCollectionPhoto;
    this.loadbarphoto = loadbarphoto;
    this.titlebar = titlebar;
    this.voiceIconIv = voiceIconIv;
    this.voiceLl = voiceLl;
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null, so this behaves like the four-argument
    // overload called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component, passed as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_photo_detail into root, attaching it when
    // attachToRoot is true, and returns the binding created for the inflated views. The explicit
    // type argument fixes the return type.
    return ViewDataBinding.<ActivityPhotoDetailBinding>inflateInternal(inflater, R.layout.activity_photo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, with the given binding component passed as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attach set to false, so the view tree
    // stays detached until the caller adds it.
    return ViewDataBinding.<ActivityPhotoDetailBinding>inflateInternal(inflater, R.layout.activity_photo_detail, null, false, component);
  }

  @NonNull
  public static ActivityPhotoDetailBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view with the given binding component, passed as an Object.
   */
  @Deprecated
  public static ActivityPhotoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind helper builds the binding for this view and layout id.
    // The cast is needed because the helper returns the base type.
    return (ActivityPhotoDetailBinding)bind(component, view, R.layout.activity_photo_detail);
  }
}
