/*
 * Gives typed, ready-made references to the views of the showcase_content layout, so callers avoid
 * repeated id lookups. Both inflate overloads end in bind, which looks up nine descendant views by
 * id in a fixed order and only then builds the immutable instance through the private constructor.
 * The root is cast to LinearLayout and stored twice, as contentBox and as the value getRoot
 * returns, so both name the same view. A missing view ends in a NullPointerException that names
 * its id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ShowcaseContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final RadioButton greetingsBtnBeauty;

  @NonNull
  public final RadioButton greetingsBtnHard;

  @NonNull
  public final RadioButton greetingsBtnLove;

  @NonNull
  public final RadioButton greetingsBtnMmd;

  @NonNull
  public final Button greetingsSendBut;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final ImageView imgSkip;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout radioGroupLay;

  private ShowcaseContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentBox,
      @NonNull RadioButton greetingsBtnBeauty, @NonNull RadioButton greetingsBtnHard,
      @NonNull RadioButton greetingsBtnLove, @NonNull RadioButton greetingsBtnMmd,
      @NonNull Button greetingsSendBut, @NonNull ImageView imageContent, @NonNull ImageView imgSkip,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout radioGroupLay) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.greetingsBtnBeauty = greetingsBtnBeauty;
    this.greetingsBtnHard = greetingsBtnHard;
    this.greetingsBtnLove = greetingsBtnLove;
    this.greetingsBtnMmd = greetingsBtnMmd;
    this.greetingsSendBut = greetingsSendBut;
    this.imageContent = imageContent;
    this.imgSkip = imgSkip;
    this.radioGroup = radioGroup;
    this.radioGroupLay = radioGroupLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only supplies layout params for the
    // root's layout_ attributes, and inflate then returns the layout root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.showcase_content, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // The root is taken by cast rather than by lookup because findChildViewById searches only
      // below the root. This cast runs first, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout contentBox = (LinearLayout) rootView;

      // Each id is stored before its lookup, and the first absent view stops the chain. For
      // example, with greetings_btn_beauty present but greetings_btn_hard absent, id stays
      // R.id.greetings_btn_hard and the later views are never searched.
      id = R.id.greetings_btn_beauty;
      RadioButton greetingsBtnBeauty = ViewBindings.findChildViewById(rootView, id);
      if (greetingsBtnBeauty == null) {
        break missingId;
      }

      id = R.id.greetings_btn_hard;
      RadioButton greetingsBtnHard = ViewBindings.findChildViewById(rootView, id);
      if (greetingsBtnHard == null) {
        break missingId;
      }

      id = R.id.greetings_btn_love;
      RadioButton greetingsBtnLove = ViewBindings.findChildViewById(rootView, id);
      if (greetingsBtnLove == null) {
        break missingId;
      }

      id = R.id.greetings_btn_mmd;
      RadioButton greetingsBtnMmd = ViewBindings.findChildViewById(rootView, id);
      if (greetingsBtnMmd == null) {
        break missingId;
      }

      id = R.id.greetings_send_but;
      Button greetingsSendBut = ViewBindings.findChildViewById(rootView, id);
      if (greetingsSendBut == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.img_skip;
      ImageView imgSkip = ViewBindings.findChildViewById(rootView, id);
      if (imgSkip == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_group_lay;
      LinearLayout radioGroupLay = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLay == null) {
        break missingId;
      }

      return new ShowcaseContentBinding((LinearLayout) rootView, contentBox, greetingsBtnBeauty,
          greetingsBtnHard, greetingsBtnLove, greetingsBtnMmd, greetingsSendBut, imageContent,
          imgSkip, radioGroup, radioGroupLay);
    }
    // getResourceName turns the numeric id into a package:id/entry name, so the message ends in,
    // say, id/img_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
