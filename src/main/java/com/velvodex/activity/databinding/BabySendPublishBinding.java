/*
 * Binds the baby_send_publish layout, whose RelativeLayout root holds an EditText, a GridView, two
 * LinearLayouts and a Switch. The root is also exposed as classPublishRel. bind first casts the
 * root, then resolves the five children in field order, and the private constructor stores them
 * only once all are found. Inflation follows the same inflate-then-bind path, and a missing child
 * produces a NullPointerException naming its ID.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class BabySendPublishBinding implements ViewBinding {
  /**
   * This field and classPublishRel end up holding the same RelativeLayout instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout classPublishRel;

  @NonNull
  public final EditText classPulibcEditTextIntro;

  @NonNull
  public final GridView classSendPublishGridView;

  @NonNull
  public final LinearLayout editRelBg;

  @NonNull
  public final LinearLayout imgLl;

  @NonNull
  public final Switch toggleBtn;

  private BabySendPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout classPublishRel, @NonNull EditText classPulibcEditTextIntro,
      @NonNull GridView classSendPublishGridView, @NonNull LinearLayout editRelBg,
      @NonNull LinearLayout imgLl, @NonNull Switch toggleBtn) {
    this.rootView = rootView;
    this.classPublishRel = classPublishRel;
    this.classPulibcEditTextIntro = classPulibcEditTextIntro;
    this.classSendPublishGridView = classSendPublishGridView;
    this.editRelBg = editRelBg;
    this.imgLl = imgLl;
    this.toggleBtn = toggleBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabySendPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabySendPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; adding to it is a separate
    // step and requires it to be non-null.
    View root = inflater.inflate(R.layout.baby_send_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabySendPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-ID check. No break can occur before id is first
      // assigned below, which keeps id definitely assigned where the exception is built.
      RelativeLayout classPublishRel = (RelativeLayout) rootView;

      // The field name classPulibcEditTextIntro follows this resource name exactly, spelling
      // included.
      id = R.id.class_pulibc_editText_intro;
      EditText classPulibcEditTextIntro = ViewBindings.findChildViewById(rootView, id);
      if (classPulibcEditTextIntro == null) {
        break missingId;
      }

      id = R.id.class_send_publish_gridView;
      GridView classSendPublishGridView = ViewBindings.findChildViewById(rootView, id);
      if (classSendPublishGridView == null) {
        break missingId;
      }

      id = R.id.edit_rel_bg;
      LinearLayout editRelBg = ViewBindings.findChildViewById(rootView, id);
      if (editRelBg == null) {
        break missingId;
      }

      id = R.id.img_ll;
      LinearLayout imgLl = ViewBindings.findChildViewById(rootView, id);
      if (imgLl == null) {
        break missingId;
      }

      id = R.id.toggle_btn;
      // The Switch is found by ID like the other views; a view with this ID but of another class
      // would throw on assignment.
      Switch toggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn == null) {
        break missingId;
      }

      return new BabySendPublishBinding((RelativeLayout) rootView, classPublishRel,
          classPulibcEditTextIntro, classSendPublishGridView, editRelBg, imgLl, toggleBtn);
    }
    // id holds the last ID attempted, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
