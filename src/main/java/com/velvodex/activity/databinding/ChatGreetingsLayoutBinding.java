/*
 * Inflates or binds the chat_greetings_layout layout and exposes eleven references besides the
 * root: four RadioButtons, a RadioGroup, two Buttons, two ImageViews and two LinearLayouts. bind
 * fills them by id lookup in a fixed order and throws on the first one missing. contentBox is the
 * exception: it is the root itself rather than a child. Every instance is made by bind through the
 * private constructor, so all fields are non-null and final.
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

public final class ChatGreetingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to it directly, so contentBox and getRoot()
   * always return one view.
   */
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
  public final Button greetingsNextBut;

  @NonNull
  public final Button greetingsSendBut;

  @NonNull
  public final ImageView imagSkip;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout radioGroupLay;

  private ChatGreetingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentBox, @NonNull RadioButton greetingsBtnBeauty,
      @NonNull RadioButton greetingsBtnHard, @NonNull RadioButton greetingsBtnLove,
      @NonNull RadioButton greetingsBtnMmd, @NonNull Button greetingsNextBut,
      @NonNull Button greetingsSendBut, @NonNull ImageView imagSkip,
      @NonNull ImageView imageContent, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout radioGroupLay) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.greetingsBtnBeauty = greetingsBtnBeauty;
    this.greetingsBtnHard = greetingsBtnHard;
    this.greetingsBtnLove = greetingsBtnLove;
    this.greetingsBtnMmd = greetingsBtnMmd;
    this.greetingsNextBut = greetingsNextBut;
    this.greetingsSendBut = greetingsSendBut;
    this.imagSkip = imagSkip;
    this.imageContent = imageContent;
    this.radioGroup = radioGroup;
    this.radioGroupLay = radioGroupLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGreetingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGreetingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which bind needs; attaching, if asked, happens after.
    View root = inflater.inflate(R.layout.chat_greetings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGreetingsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No id lookup is done for contentBox, because findChildViewById searches only the root's
      // descendants; the root is taken as is. This cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout contentBox = (LinearLayout) rootView;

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

      id = R.id.greetings_next_but;
      Button greetingsNextBut = ViewBindings.findChildViewById(rootView, id);
      if (greetingsNextBut == null) {
        break missingId;
      }

      id = R.id.greetings_send_but;
      Button greetingsSendBut = ViewBindings.findChildViewById(rootView, id);
      if (greetingsSendBut == null) {
        break missingId;
      }

      id = R.id.imag_skip;
      ImageView imagSkip = ViewBindings.findChildViewById(rootView, id);
      if (imagSkip == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      // This resource id is spelled radioGroup in camel case, unlike the other ids, so the layout
      // must declare it with exactly that name.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Last check: a layout missing only radio_group_lay passes nine lookups before breaking
      // here, and the exception names radio_group_lay.
      id = R.id.radio_group_lay;
      LinearLayout radioGroupLay = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLay == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through contentBox, so both refer to
      // the same view.
      return new ChatGreetingsLayoutBinding((LinearLayout) rootView, contentBox, greetingsBtnBeauty,
          greetingsBtnHard, greetingsBtnLove, greetingsBtnMmd, greetingsNextBut, greetingsSendBut,
          imagSkip, imageContent, radioGroup, radioGroupLay);
    }
    // getResourceName yields a package:id/entry string for the id left by the failing lookup, and
    // the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
