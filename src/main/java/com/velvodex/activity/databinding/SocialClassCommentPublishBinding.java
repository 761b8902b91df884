/*
 * Provides typed references into the social_class_comment_publish layout, whose root is a
 * RelativeLayout exposed both through getRoot and as classPublishRel. The inflate overloads build
 * the tree and pass it to bind. bind casts the root first, then finds nine descendants in a fixed
 * order, including the EditLinearLayout and NoScrollGridView types. The instance is created only
 * when every lookup succeeds; otherwise a NullPointerException names the first id that was absent.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.EditLinearLayout;
import cn.velvodex.widget.NoScrollGridView;

import com.velvodex.activity.R;

public final class SocialClassCommentPublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout classPublishRel;

  @NonNull
  public final EditText classPulibcEditTextIntro;

  @NonNull
  public final NoScrollGridView classSendPublishGridView;

  @NonNull
  public final LinearLayout editRelBg;

  @NonNull
  public final EditLinearLayout ell;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final RatingBar rbClassScore;

  @NonNull
  public final RatingBar rbMechanismScore;

  @NonNull
  public final RatingBar rbTeacherScore;

  @NonNull
  public final ScrollView sv;

  private SocialClassCommentPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout classPublishRel, @NonNull EditText classPulibcEditTextIntro,
      @NonNull NoScrollGridView classSendPublishGridView, @NonNull LinearLayout editRelBg,
      @NonNull EditLinearLayout ell, @NonNull LinearLayout llPhotos,
      @NonNull RatingBar rbClassScore, @NonNull RatingBar rbMechanismScore,
      @NonNull RatingBar rbTeacherScore, @NonNull ScrollView sv) {
    this.rootView = rootView;
    this.classPublishRel = classPublishRel;
    this.classPulibcEditTextIntro = classPulibcEditTextIntro;
    this.classSendPublishGridView = classSendPublishGridView;
    this.editRelBg = editRelBg;
    this.ell = ell;
    this.llPhotos = llPhotos;
    this.rbClassScore = rbClassScore;
    this.rbMechanismScore = rbMechanismScore;
    this.rbTeacherScore = rbTeacherScore;
    this.sv = sv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialClassCommentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialClassCommentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root. The parent only
    // contributes layout params, and attachment, if requested, happens through addView, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.social_class_comment_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialClassCommentPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as classPublishRel rather than found by id, since findChildViewById
      // searches only descendants. This cast precedes every lookup, so a root that is not a
      // RelativeLayout fails with ClassCastException at once.
      RelativeLayout classPublishRel = (RelativeLayout) rootView;

      // Each id is stored before its lookup, so a break leaves the failing one. For example, if
      // edit_rel_bg is missing, the first two views are found, id holds R.id.edit_rel_bg, and ell
      // and the later ids are not searched.
      id = R.id.class_pulibc_editText_intro;
      EditText classPulibcEditTextIntro = ViewBindings.findChildViewById(rootView, id);
      if (classPulibcEditTextIntro == null) {
        break missingId;
      }

      id = R.id.class_send_publish_gridView;
      // findChildViewById returns whatever view has this id. If the layout declares a class other
      // than NoScrollGridView here, the assignment throws ClassCastException instead of reporting
      // a missing view.
      NoScrollGridView classSendPublishGridView = ViewBindings.findChildViewById(rootView, id);
      if (classSendPublishGridView == null) {
        break missingId;
      }

      id = R.id.edit_rel_bg;
      LinearLayout editRelBg = ViewBindings.findChildViewById(rootView, id);
      if (editRelBg == null) {
        break missingId;
      }

      id = R.id.ell;
      EditLinearLayout ell = ViewBindings.findChildViewById(rootView, id);
      if (ell == null) {
        break missingId;
      }

      id = R.id.ll_photos;
      LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      id = R.id.rb_class_score;
      RatingBar rbClassScore = ViewBindings.findChildViewById(rootView, id);
      if (rbClassScore == null) {
        break missingId;
      }

      id = R.id.rb_mechanism_score;
      RatingBar rbMechanismScore = ViewBindings.findChildViewById(rootView, id);
      if (rbMechanismScore == null) {
        break missingId;
      }

      id = R.id.rb_teacher_score;
      RatingBar rbTeacherScore = ViewBindings.findChildViewById(rootView, id);
      if (rbTeacherScore == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      return new SocialClassCommentPublishBinding((RelativeLayout) rootView, classPublishRel,
          classPulibcEditTextIntro, classSendPublishGridView, editRelBg, ell, llPhotos,
          rbClassScore, rbMechanismScore, rbTeacherScore, sv);
    }
    // The numeric id becomes a package:id/entry name, so a missing ScrollView yields a message
    // ending in id/sv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
