/*
 * Binds the record_dialog layout, rooted at a RelativeLayout, to final typed fields, so callers
 * reach its image, layout and text views directly. Both inflate overloads build the tree and pass
 * its root to bind. bind resolves five ids in a fixed order, casts the root and builds the holder.
 * The first id that resolves to null is reported by resource name through a NullPointerException,
 * and nothing is constructed.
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

public final class RecordDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the root to that type, so binding a tree
   * with another root class throws ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recordImgCancle;

  @NonNull
  public final ImageView recordImgMic;

  @NonNull
  public final RelativeLayout recordImgRel;

  @NonNull
  public final LinearLayout recordMicLin;

  @NonNull
  public final TextView recordTvReminder;

  private RecordDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView recordImgCancle, @NonNull ImageView recordImgMic,
      @NonNull RelativeLayout recordImgRel, @NonNull LinearLayout recordMicLin,
      @NonNull TextView recordTvReminder) {
    this.rootView = rootView;
    this.recordImgCancle = recordImgCancle;
    this.recordImgMic = recordImgMic;
    this.recordImgRel = recordImgRel;
    this.recordMicLin = recordMicLin;
    this.recordTvReminder = recordTvReminder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_dialog, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block turns every null lookup into one exit path; if record_img_mic is absent
    // and every earlier view is present, id still equals R.id.record_img_mic when the break
    // reaches the throw below.
    missingId: {
      id = R.id.record_img_cancle;
      ImageView recordImgCancle = ViewBindings.findChildViewById(rootView, id);
      if (recordImgCancle == null) {
        break missingId;
      }

      id = R.id.record_img_mic;
      ImageView recordImgMic = ViewBindings.findChildViewById(rootView, id);
      if (recordImgMic == null) {
        break missingId;
      }

      id = R.id.record_img_rel;
      RelativeLayout recordImgRel = ViewBindings.findChildViewById(rootView, id);
      if (recordImgRel == null) {
        break missingId;
      }

      id = R.id.record_mic_lin;
      LinearLayout recordMicLin = ViewBindings.findChildViewById(rootView, id);
      if (recordMicLin == null) {
        break missingId;
      }

      id = R.id.record_tv_reminder;
      TextView recordTvReminder = ViewBindings.findChildViewById(rootView, id);
      if (recordTvReminder == null) {
        break missingId;
      }

      return new RecordDialogBinding((RelativeLayout) rootView, recordImgCancle, recordImgMic,
          recordImgRel, recordMicLin, recordTvReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
