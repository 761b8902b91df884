/*
 * Binds the activity_album_pay_result layout, whose root is a RelativeLayout, to a Button, an
 * ImageView, a LinearLayout and a TextView. Inflation always funnels into bind, which checks the
 * four ids in a fixed order and builds the binding only when all are present, so callers can use
 * every field without null checks.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ActivityAlbumPayResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout missing both this button and any other child reports
   * btn_pay_result.
   */
  @NonNull
  public final Button btnPayResult;

  @NonNull
  public final ImageView ivPayResult;

  @NonNull
  public final LinearLayout llPayResult;

  @NonNull
  public final TextView tvPayResult;

  private ActivityAlbumPayResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPayResult, @NonNull ImageView ivPayResult,
      @NonNull LinearLayout llPayResult, @NonNull TextView tvPayResult) {
    this.rootView = rootView;
    this.btnPayResult = btnPayResult;
    this.ivPayResult = ivPayResult;
    this.llPayResult = llPayResult;
    this.tvPayResult = tvPayResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachment, when requested, happens through addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_album_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumPayResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any check skips the return and leaves id set to the id that failed.
    missingId: {
      id = R.id.btn_pay_result;
      Button btnPayResult = ViewBindings.findChildViewById(rootView, id);
      if (btnPayResult == null) {
        break missingId;
      }

      id = R.id.iv_pay_result;
      ImageView ivPayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPayResult == null) {
        break missingId;
      }

      id = R.id.ll_pay_result;
      LinearLayout llPayResult = ViewBindings.findChildViewById(rootView, id);
      if (llPayResult == null) {
        break missingId;
      }

      id = R.id.tv_pay_result;
      TextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      return new ActivityAlbumPayResultBinding((RelativeLayout) rootView, btnPayResult, ivPayResult,
          llPayResult, tvPayResult);
    }
    // Example: if btn_pay_result and iv_pay_result exist but ll_pay_result does not, the break
    // happens at the third check and the message names the resource of R.id.ll_pay_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
