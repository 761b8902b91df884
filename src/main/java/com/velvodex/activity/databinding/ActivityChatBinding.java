/*
 * Holds typed references to sixteen child views of the chat layout, plus its RelativeLayout root,
 * so callers avoid repeated findViewById calls. Instances are created along one path: inflate
 * loads the layout resource, optionally adds it to a parent, then hands the new root to bind. bind
 * looks up each child in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. After construction nothing changes, because every field is final and set
 * once by the private constructor.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

/**
 * Implements ViewBinding so generic code can reach the inflated hierarchy through getRoot without
 * knowing the concrete layout.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * The top of the inflated layout. bind casts its argument to RelativeLayout, so a root of
   * another ViewGroup type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView chatContantNameImg;

  @NonNull
  public final RelativeLayout chatContantNamesLayout;

  @NonNull
  public final TextView chatContantTv;

  @NonNull
  public final TextView chatContantTvNames;

  @NonNull
  public final EditText circlePublicdDiscussEditInput;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final RelativeLayout layoutInputp;

  @NonNull
  public final TextView locationPhotoTv;

  @NonNull
  public final MyListView msgListView;

  @NonNull
  public final ImageButton otherFunctionBtn;

  @NonNull
  public final RelativeLayout otherFunctionLayout;

  @NonNull
  public final TextView sendMessageTv;

  @NonNull
  public final ImageView switchFunctionBtn;

  @NonNull
  public final TextView takePhotoTv;

  @NonNull
  public final Button voiceBtn;

  /**
   * Private, so bind is the only way to get an instance, and bind passes a non-null view for every
   * parameter.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView chatContantNameImg, @NonNull RelativeLayout chatContantNamesLayout,
      @NonNull TextView chatContantTv, @NonNull TextView chatContantTvNames,
      @NonNull EditText circlePublicdDiscussEditInput, @NonNull RelativeLayout inputLayout,
      @NonNull RelativeLayout layoutInputp, @NonNull TextView locationPhotoTv,
      @NonNull MyListView msgListView, @NonNull ImageButton otherFunctionBtn,
      @NonNull RelativeLayout otherFunctionLayout, @NonNull TextView sendMessageTv,
      @NonNull ImageView switchFunctionBtn, @NonNull TextView takePhotoTv,
      @NonNull Button voiceBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.chatContantNameImg = chatContantNameImg;
    this.chatContantNamesLayout = chatContantNamesLayout;
    this.chatContantTv = chatContantTv;
    this.chatContantTvNames = chatContantTvNames;
    this.circlePublicdDiscussEditInput = circlePublicdDiscussEditInput;
    this.inputLayout = inputLayout;
    this.layoutInputp = layoutInputp;
    this.locationPhotoTv = locationPhotoTv;
    this.msgListView = msgListView;
    this.otherFunctionBtn = otherFunctionBtn;
    this.otherFunctionLayout = otherFunctionLayout;
    this.sendMessageTv = sendMessageTv;
    this.switchFunctionBtn = switchFunctionBtn;
    this.takePhotoTv = takePhotoTv;
    this.voiceBtn = voiceBtn;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout parameters from a container and is attached
   * nowhere; the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent rather than the new layout root when asked to attach, and bind needs the layout root.
    // Passing parent still lets the inflater build layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on its own for a view already inflated from this layout. It throws rather than
   * returning a partly filled binding.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so when a break leaves the block, id still names
    // the view that was not found, and later lookups are never tried. For example, if
    // chat_contant_name_img is absent, bottom_layout is found, the second check breaks, and the
    // exception reports chat_contant_name_img.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_contant_name_img;
      ImageView chatContantNameImg = ViewBindings.findChildViewById(rootView, id);
      if (chatContantNameImg == null) {
        break missingId;
      }

      id = R.id.chat_contant_names_layout;
      RelativeLayout chatContantNamesLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatContantNamesLayout == null) {
        break missingId;
      }

      id = R.id.chat_contant_tv;
      TextView chatContantTv = ViewBindings.findChildViewById(rootView, id);
      if (chatContantTv == null) {
        break missingId;
      }

      id = R.id.chat_contant_tv_names;
      TextView chatContantTvNames = ViewBindings.findChildViewById(rootView, id);
      if (chatContantTvNames == null) {
        break missingId;
      }

      id = R.id.circle_publicd_discuss_edit_input;
      EditText circlePublicdDiscussEditInput = ViewBindings.findChildViewById(rootView, id);
      if (circlePublicdDiscussEditInput == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.layout_inputp;
      RelativeLayout layoutInputp = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputp == null) {
        break missingId;
      }

      id = R.id.location_photo_tv;
      TextView locationPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (locationPhotoTv == null) {
        break missingId;
      }

      id = R.id.msg_listView;
      MyListView msgListView = ViewBindings.findChildViewById(rootView, id);
      if (msgListView == null) {
        break missingId;
      }

      id = R.id.other_function_btn;
      ImageButton otherFunctionBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherFunctionBtn == null) {
        break missingId;
      }

      id = R.id.other_function_layout;
      RelativeLayout otherFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherFunctionLayout == null) {
        break missingId;
      }

      id = R.id.send_message_tv;
      TextView sendMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageTv == null) {
        break missingId;
      }

      id = R.id.switch_function_btn;
      ImageView switchFunctionBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchFunctionBtn == null) {
        break missingId;
      }

      id = R.id.take_photo_tv;
      TextView takePhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTv == null) {
        break missingId;
      }

      id = R.id.voice_btn;
      Button voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new ActivityChatBinding((RelativeLayout) rootView, bottomLayout, chatContantNameImg,
          chatContantNamesLayout, chatContantTv, chatContantTvNames, circlePublicdDiscussEditInput,
          inputLayout, layoutInputp, locationPhotoTv, msgListView, otherFunctionBtn,
          otherFunctionLayout, sendMessageTv, switchFunctionBtn, takePhotoTv, voiceBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
