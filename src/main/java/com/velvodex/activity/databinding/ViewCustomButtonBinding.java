/*
 * Maps the view_custom_button layout onto six typed fields under a RelativeLayout root: two image
 * buttons, an image view, a LinearLayout and two text views. The two-argument inflate builds the
 * tree and calls bind. The one-argument form passes a null parent and does not attach. bind either
 * returns a complete instance or throws, so a caller holding one can use any field without null
 * checks.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ViewCustomButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnStart;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llCustomButton;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  private ViewCustomButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnStart, @NonNull ImageButton btnStop, @NonNull ImageView ivPic,
      @NonNull LinearLayout llCustomButton, @NonNull TextView tvAuthor, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.ivPic = ivPic;
    this.llCustomButton = llCustomButton;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the inflater uses it to create the root's layout params. Attaching is
    // left to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups share the variable id, one per field. If btn_start and btn_stop resolve but
    // iv_pic is absent, the break leaves id equal to iv_pic's ID, and the last three children are
    // never searched.
    missingId: {
      id = R.id.btn_start;
      ImageButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      ImageButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_custom_button;
      LinearLayout llCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (llCustomButton == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout. Another root type throws
      // ClassCastException only after all six children were found.
      return new ViewCustomButtonBinding((RelativeLayout) rootView, btnStart, btnStop, ivPic,
          llCustomButton, tvAuthor, tvName);
    }
    // getResourceName maps the failing ID back to its full name, so the exception tells which
    // layout element is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
