/*
 * Binds the whisper_mainactivity_top_layout layout. Its LinearLayout root holds three
 * LinearLayouts, one RelativeLayout, one ImageView and two TextViews. inflate creates that tree
 * and passes the root to bind. bind checks seven IDs in order and either builds an instance
 * holding every child or throws a NullPointerException naming the first ID it could not find.
 * Callers reach the left, centre and right parts of the layout through the public fields.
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

public final class WhisperMainactivityTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topLayoutLeftView;

  @NonNull
  public final LinearLayout topLayoutRightView;

  @NonNull
  public final RelativeLayout topLayoutRightViewGroup;

  @NonNull
  public final LinearLayout topLayoutRightViewTwo;

  @NonNull
  public final TextView whisperMainactivityTopCenterTv;

  @NonNull
  public final ImageView whisperMainactivityTopLeftIv;

  /**
   * Despite the Iv suffix, this field is declared and looked up as a TextView, so it exposes
   * TextView methods, not ImageView ones.
   */
  @NonNull
  public final TextView whisperMainactivityTopRightIv;

  private WhisperMainactivityTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topLayoutLeftView, @NonNull LinearLayout topLayoutRightView,
      @NonNull RelativeLayout topLayoutRightViewGroup,
      @NonNull LinearLayout topLayoutRightViewTwo,
      @NonNull TextView whisperMainactivityTopCenterTv,
      @NonNull ImageView whisperMainactivityTopLeftIv,
      @NonNull TextView whisperMainactivityTopRightIv) {
    this.rootView = rootView;
    this.topLayoutLeftView = topLayoutLeftView;
    this.topLayoutRightView = topLayoutRightView;
    this.topLayoutRightViewGroup = topLayoutRightViewGroup;
    this.topLayoutRightViewTwo = topLayoutRightViewTwo;
    this.whisperMainactivityTopCenterTv = whisperMainactivityTopCenterTv;
    this.whisperMainactivityTopLeftIv = whisperMainactivityTopLeftIv;
    this.whisperMainactivityTopRightIv = whisperMainactivityTopRightIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is returned as LinearLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static WhisperMainactivityTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhisperMainactivityTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater derive layout params without attaching.
    // attachToParent true then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.whisper_mainactivity_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhisperMainactivityTopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run left view, right view, right view group, right view two, then the centre text,
    // left image and right text. If the first four exist but whisper_mainactivity_top_center_tv
    // does not, id holds that ID when the break exits.
    missingId: {
      id = R.id.top_layout_left_view;
      LinearLayout topLayoutLeftView = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutLeftView == null) {
        break missingId;
      }

      id = R.id.top_layout_right_view;
      LinearLayout topLayoutRightView = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutRightView == null) {
        break missingId;
      }

      id = R.id.top_layout_right_view_group;
      RelativeLayout topLayoutRightViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutRightViewGroup == null) {
        break missingId;
      }

      id = R.id.top_layout_right_view_two;
      LinearLayout topLayoutRightViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutRightViewTwo == null) {
        break missingId;
      }

      id = R.id.whisper_mainactivity_top_center_tv;
      TextView whisperMainactivityTopCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (whisperMainactivityTopCenterTv == null) {
        break missingId;
      }

      id = R.id.whisper_mainactivity_top_left_iv;
      ImageView whisperMainactivityTopLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (whisperMainactivityTopLeftIv == null) {
        break missingId;
      }

      id = R.id.whisper_mainactivity_top_right_iv;
      // If the element with this ID is not a TextView, the assignment throws ClassCastException
      // instead of taking the missing-ID path.
      TextView whisperMainactivityTopRightIv = ViewBindings.findChildViewById(rootView, id);
      if (whisperMainactivityTopRightIv == null) {
        break missingId;
      }

      // A root view that is not a LinearLayout makes this cast throw ClassCastException, even
      // though every child was found.
      return new WhisperMainactivityTopLayoutBinding((LinearLayout) rootView, topLayoutLeftView,
          topLayoutRightView, topLayoutRightViewGroup, topLayoutRightViewTwo,
          whisperMainactivityTopCenterTv, whisperMainactivityTopLeftIv,
          whisperMainactivityTopRightIv);
    }
    // getResourceName gives the full resource name of the failing ID, for example one ending in
    // ":id/whisper_mainactivity_top_right_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
