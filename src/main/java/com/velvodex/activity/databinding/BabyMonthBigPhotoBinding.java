/*
 * Binds the baby_month_big_photo layout, a RelativeLayout root, to sixteen required children that
 * include a ViewPager, a ProgressBar and various text, image and layout views. The inflate
 * overloads build the view tree and pass its root to bind, which resolves each child by id in a
 * fixed order inside one labeled block. The first absent id breaks out to a shared throw, so a
 * holder is created only when all sixteen lookups succeed. The constructor then assigns each field
 * once.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velvodex.activity.R;

public final class BabyMonthBigPhotoBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These public fields are final and set only by the private constructor, so an instance keeps
   * the views it was bound with for its whole life.
   */
  @NonNull
  public final TextView babyMonthBigDescirp;

  @NonNull
  public final ViewPager babyMonthBigPhotoViewpage;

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
  public final RelativeLayout classSocialRelDetail;

  @NonNull
  public final ImageView imgRed;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llDownloadPhoto;

  @NonNull
  public final ProgressBar loadbarphoto;

  @NonNull
  public final ImageView voiceIconIv;

  @NonNull
  public final LinearLayout voiceLl;

  /**
   * Private, so bind is the only way to build an instance; parameters follow the same order as the
   * lookups in bind.
   */
  private BabyMonthBigPhotoBinding(@NonNull RelativeLayout rootView,
                                   @NonNull TextView babyMonthBigDescirp,
                                   @NonNull ViewPager babyMonthBigPhotoViewpage,
                                   @NonNull LinearLayout classCommentLinBottomTextView,
                                   @NonNull TextView classCommentTextRed,
                                   @NonNull ImageView classCommentTriangleImg,
                                   @NonNull RelativeLayout classSocialCommentBottomTotal,
                                   @NonNull TextView classSocialCommentCommentusers,
                                   @NonNull LinearLayout classSocialCommentLinContent,
                                   @NonNull ImageView classSocialCommentPhotoButton0,
                                   @NonNull RelativeLayout classSocialRelDetail,
                                   @NonNull ImageView imgRed,
                                   @NonNull LinearLayout llBottomLayout,
                                   @NonNull LinearLayout llDownloadPhoto,
                                   @NonNull ProgressBar loadbarphoto, @NonNull ImageView voiceIconIv,
                                   @NonNull LinearLayout voiceLl) {
    this.rootView = rootView;
    this.babyMonthBigDescirp = babyMonthBigDescirp;
    this.babyMonthBigPhotoViewpage = babyMonthBigPhotoViewpage;
    this.classCommentLinBottomTextView = classCommentLinBottomTextView;
    this.classCommentTextRed = classCommentTextRed;
    this.classCommentTriangleImg = classCommentTriangleImg;
    this.classSocialCommentBottomTotal = classSocialCommentBottomTotal;
    this.classSocialCommentCommentusers = classSocialCommentCommentusers;
    this.classSocialCommentLinContent = classSocialCommentLinContent;
    this.classSocialCommentPhotoButton0 = classSocialCommentPhotoButton0;
    this.classSocialRelDetail = classSocialRelDetail;
    this.imgRed = imgRed;
    this.llBottomLayout = llBottomLayout;
    this.llDownloadPhoto = llDownloadPhoto;
    this.loadbarphoto = loadbarphoto;
    this.voiceIconIv = voiceIconIv;
    this.voiceLl = voiceLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyMonthBigPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyMonthBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; addView attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.baby_month_big_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a failed lookup throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static BabyMonthBigPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Example: if the first seven lookups succeed but class_social_comment_lin_content is absent,
    // id is left at that id, the remaining eight lookups are skipped, and the message names it.
    missingId: {
      id = R.id.baby_month_big_Descirp;
      // findChildViewById returns a generic type that is cast on assignment, so a view with this
      // id but a different class throws ClassCastException instead of reaching the missing-id
      // error.
      TextView babyMonthBigDescirp = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthBigDescirp == null) {
        break missingId;
      }

      id = R.id.baby_month_big_photo_viewpage;
      ViewPager babyMonthBigPhotoViewpage = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthBigPhotoViewpage == null) {
        break missingId;
      }

      id = R.id.class_comment_lin_bottom_textView;
      LinearLayout classCommentLinBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (classCommentLinBottomTextView == null) {
        break missingId;
      }

      id = R.id.class_comment_text_red;
      TextView classCommentTextRed = ViewBindings.findChildViewById(rootView, id);
      if (classCommentTextRed == null) {
        break missingId;
      }

      id = R.id.class_comment_triangle_img;
      ImageView classCommentTriangleImg = ViewBindings.findChildViewById(rootView, id);
      if (classCommentTriangleImg == null) {
        break missingId;
      }

      // When several views are missing, only the first in this order is reported; correcting it
      // may expose the next one on a later bind.
      id = R.id.class_social_comment_bottom_total;
      RelativeLayout classSocialCommentBottomTotal = ViewBindings.findChildViewById(rootView, id);
      if (classSocialCommentBottomTotal == null) {
        break missingId;
      }

      id = R.id.class_social_comment_commentusers;
      TextView classSocialCommentCommentusers = ViewBindings.findChildViewById(rootView, id);
      if (classSocialCommentCommentusers == null) {
        break missingId;
      }

      id = R.id.class_social_comment_lin_content;
      LinearLayout classSocialCommentLinContent = ViewBindings.findChildViewById(rootView, id);
      if (classSocialCommentLinContent == null) {
        break missingId;
      }

      id = R.id.class_social_comment_photoButton0;
      ImageView classSocialCommentPhotoButton0 = ViewBindings.findChildViewById(rootView, id);
      if (classSocialCommentPhotoButton0 == null) {
        break missingId;
      }

      id = R.id.class_social_rel_detail;
      RelativeLayout classSocialRelDetail = ViewBindings.findChildViewById(rootView, id);
      if (classSocialRelDetail == null) {
        break missingId;
      }

      id = R.id.img_red;
      ImageView imgRed = ViewBindings.findChildViewById(rootView, id);
      if (imgRed == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_download_photo;
      LinearLayout llDownloadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadPhoto == null) {
        break missingId;
      }

      // The progress bar is required like every other child; a layout without it cannot be bound
      // at all.
      id = R.id.loadbarphoto;
      ProgressBar loadbarphoto = ViewBindings.findChildViewById(rootView, id);
      if (loadbarphoto == null) {
        break missingId;
      }

      id = R.id.voice_icon_iv;
      ImageView voiceIconIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIconIv == null) {
        break missingId;
      }

      // voice_ll is checked last, so its absence is reported only once every earlier view is
      // present.
      id = R.id.voice_ll;
      LinearLayout voiceLl = ViewBindings.findChildViewById(rootView, id);
      if (voiceLl == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. Several share a type, such as the LinearLayout
      // and ImageView ones, so a swap would still compile yet assign views to the wrong fields.
      // The root cast requires a RelativeLayout.
      return new BabyMonthBigPhotoBinding((RelativeLayout) rootView, babyMonthBigDescirp,
          babyMonthBigPhotoViewpage, classCommentLinBottomTextView, classCommentTextRed,
          classCommentTriangleImg, classSocialCommentBottomTotal, classSocialCommentCommentusers,
          classSocialCommentLinContent, classSocialCommentPhotoButton0, classSocialRelDetail,
          imgRed, llBottomLayout, llDownloadPhoto, loadbarphoto, voiceIconIv, voiceLl);
    }
    // getResourceName converts the saved numeric id into its package:type/entry name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
