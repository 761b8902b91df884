/*
 * Gives typed access to the thirteen views of the activity_music_play layout under a LinearLayout
 * root. The views are play and stop buttons, a seek bar, an image view and a set of text views.
 * Either inflate overload builds the tree and delegates to bind. bind resolves each ID in a fixed
 * order and calls the private constructor only when all thirteen are found. The first absent view
 * ends binding with an exception that names it, so a returned instance never holds a null field.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.xui.widget.imageview.RadiusImageView;

import com.velvodex.activity.R;

public final class ActivityMusicPlayBinding implements ViewBinding {
  /**
   * Top-level LinearLayout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final ImageButton ibStop;

  @NonNull
  public final TextView idAnnouncer;

  @NonNull
  public final TextView idAutuor;

  @NonNull
  public final RadiusImageView ivPic;

  @NonNull
  public final LinearLayout llMusicdescript;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAnnouncer;

  @NonNull
  public final TextView tvAutuor;

  @NonNull
  public final TextView tvDescript;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvPlayStatus;

  @NonNull
  public final TextView tvStart;

  /**
   * Private, so instances can only be created by bind, and the argument order there must match
   * these parameters one for one.
   */
  private ActivityMusicPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibPlay,
      @NonNull ImageButton ibStop, @NonNull TextView idAnnouncer, @NonNull TextView idAutuor,
      @NonNull RadiusImageView ivPic, @NonNull LinearLayout llMusicdescript,
      @NonNull SeekBar seekBar, @NonNull TextView tvAnnouncer, @NonNull TextView tvAutuor,
      @NonNull TextView tvDescript, @NonNull TextView tvEnd, @NonNull TextView tvPlayStatus,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ibPlay = ibPlay;
    this.ibStop = ibStop;
    this.idAnnouncer = idAnnouncer;
    this.idAutuor = idAutuor;
    this.ivPic = ivPic;
    this.llMusicdescript = llMusicdescript;
    this.seekBar = seekBar;
    this.tvAnnouncer = tvAnnouncer;
    this.tvAutuor = tvAutuor;
    this.tvDescript = tvDescript;
    this.tvEnd = tvEnd;
    this.tvPlayStatus = tvPlayStatus;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater create layout params for that
    // parent type while the attach is left to addView. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups search the root's descendants in the order written. With both ib_stop and tv_end
      // absent, only ib_stop is reported, because binding stops at the first null.
      id = R.id.ib_play;
      ImageButton ibPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.ib_stop;
      ImageButton ibStop = ViewBindings.findChildViewById(rootView, id);
      if (ibStop == null) {
        break missingId;
      }

      id = R.id.id_announcer;
      TextView idAnnouncer = ViewBindings.findChildViewById(rootView, id);
      if (idAnnouncer == null) {
        break missingId;
      }

      id = R.id.id_autuor;
      TextView idAutuor = ViewBindings.findChildViewById(rootView, id);
      if (idAutuor == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // iv_pic must resolve to a RadiusImageView or a subclass of it, matching the field's
      // declared type.
      RadiusImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_musicdescript;
      LinearLayout llMusicdescript = ViewBindings.findChildViewById(rootView, id);
      if (llMusicdescript == null) {
        break missingId;
      }

      // seek_bar has to be a SeekBar here; a view of another class under this ID throws
      // ClassCastException at this assignment.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_announcer;
      TextView tvAnnouncer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncer == null) {
        break missingId;
      }

      id = R.id.tv_autuor;
      TextView tvAutuor = ViewBindings.findChildViewById(rootView, id);
      if (tvAutuor == null) {
        break missingId;
      }

      id = R.id.tv_descript;
      TextView tvDescript = ViewBindings.findChildViewById(rootView, id);
      if (tvDescript == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_play_status;
      TextView tvPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStatus == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // All thirteen views are confirmed non-null at this point. The cast also requires the
      // layout's top-level element to be a LinearLayout.
      return new ActivityMusicPlayBinding((LinearLayout) rootView, ibPlay, ibStop, idAnnouncer,
          idAutuor, ivPic, llMusicdescript, seekBar, tvAnnouncer, tvAutuor, tvDescript, tvEnd,
          tvPlayStatus, tvStart);
    }
    // id was last set by the step that broke out, so a missing tv_play_status yields a message
    // ending in a name of the form package:id/tv_play_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
