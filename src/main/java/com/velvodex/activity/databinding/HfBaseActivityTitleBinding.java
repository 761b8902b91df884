/*
 * Builds a typed holder for the hf_base_activity_title layout, the title bar that
 * HfBaseActivityBinding resolves through its bind. inflate loads the layout and defers to bind,
 * which looks up each required child view by id in a fixed order and stores the results in final
 * public fields. The first lookup that returns null stops the chain and is reported as a
 * NullPointerException carrying that view's resource name, so later views are never checked. The
 * root itself must be a LinearLayout, since it is cast to that type twice.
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

public final class HfBaseActivityTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactTextTitle;

  @NonNull
  public final LinearLayout hfBaseLeftLin;

  @NonNull
  public final LinearLayout hfBaseRightLin;

  @NonNull
  public final ImageView hfBaseShare;

  @NonNull
  public final TextView hfBaseTextRight;

  @NonNull
  public final TextView hfBaseTextRight1;

  @NonNull
  public final LinearLayout hfBaseTitleLin;

  @NonNull
  public final ImageView ivLeftBtn;

  @NonNull
  public final ImageView ivRightBtn;

  @NonNull
  public final LinearLayout llMessageTitle;

  @NonNull
  public final TextView messageTextTitle;

  @NonNull
  public final RelativeLayout rlTitleBg;

  @NonNull
  public final View textViewDivider;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which ensures every field is non-null before
   * calling it.
   */
  private HfBaseActivityTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactTextTitle, @NonNull LinearLayout hfBaseLeftLin,
      @NonNull LinearLayout hfBaseRightLin, @NonNull ImageView hfBaseShare,
      @NonNull TextView hfBaseTextRight, @NonNull TextView hfBaseTextRight1,
      @NonNull LinearLayout hfBaseTitleLin, @NonNull ImageView ivLeftBtn,
      @NonNull ImageView ivRightBtn, @NonNull LinearLayout llMessageTitle,
      @NonNull TextView messageTextTitle, @NonNull RelativeLayout rlTitleBg,
      @NonNull View textViewDivider, @NonNull TextView tvLeftText, @NonNull TextView tvTitleText,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.contactTextTitle = contactTextTitle;
    this.hfBaseLeftLin = hfBaseLeftLin;
    this.hfBaseRightLin = hfBaseRightLin;
    this.hfBaseShare = hfBaseShare;
    this.hfBaseTextRight = hfBaseTextRight;
    this.hfBaseTextRight1 = hfBaseTextRight1;
    this.hfBaseTitleLin = hfBaseTitleLin;
    this.ivLeftBtn = ivLeftBtn;
    this.ivRightBtn = ivRightBtn;
    this.llMessageTitle = llMessageTitle;
    this.messageTextTitle = messageTextTitle;
    this.rlTitleBg = rlTitleBg;
    this.textViewDivider = textViewDivider;
    this.tvLeftText = tvLeftText;
    this.tvTitleText = tvTitleText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HfBaseActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HfBaseActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards lets the parent supply layout parameters while
    // attaching stays optional. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.hf_base_activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HfBaseActivityTitleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // The labelled block has one normal exit, the return at its end. Every break falls through to
    // the error lines below it, and each break follows an assignment to id, so id holds the key
    // that failed.
    missingId: {
      id = R.id.contact_text_title;
      TextView contactTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTextTitle == null) {
        break missingId;
      }

      id = R.id.hf_base_left_lin;
      LinearLayout hfBaseLeftLin = ViewBindings.findChildViewById(rootView, id);
      if (hfBaseLeftLin == null) {
        break missingId;
      }

      id = R.id.hf_base_right_lin;
      LinearLayout hfBaseRightLin = ViewBindings.findChildViewById(rootView, id);
      if (hfBaseRightLin == null) {
        break missingId;
      }

      id = R.id.hf_base_share;
      ImageView hfBaseShare = ViewBindings.findChildViewById(rootView, id);
      if (hfBaseShare == null) {
        break missingId;
      }

      id = R.id.hf_base_text_right;
      TextView hfBaseTextRight = ViewBindings.findChildViewById(rootView, id);
      if (hfBaseTextRight == null) {
        break missingId;
      }

      id = R.id.hf_base_text_right_1;
      TextView hfBaseTextRight1 = ViewBindings.findChildViewById(rootView, id);
      if (hfBaseTextRight1 == null) {
        break missingId;
      }

      // The title container is the root layout itself, not a child, so it gets no lookup and id
      // keeps the previous key. A root that is not a LinearLayout fails here with a
      // ClassCastException before the remaining lookups run.
      LinearLayout hfBaseTitleLin = (LinearLayout) rootView;

      // The lookups continue in this order. Reordering them changes only which id is reported when
      // several views are missing, since only the first failure is seen.
      id = R.id.iv_left_btn;
      ImageView ivLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBtn == null) {
        break missingId;
      }

      id = R.id.iv_right_btn;
      ImageView ivRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBtn == null) {
        break missingId;
      }

      id = R.id.ll_message_title;
      LinearLayout llMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_text_title;
      TextView messageTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTextTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_bg;
      RelativeLayout rlTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBg == null) {
        break missingId;
      }

      id = R.id.textView_divider;
      View textViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (textViewDivider == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type, so a swapped
      // pair would still compile yet bind the wrong views.
      return new HfBaseActivityTitleBinding((LinearLayout) rootView, contactTextTitle, hfBaseLeftLin,
          hfBaseRightLin, hfBaseShare, hfBaseTextRight, hfBaseTextRight1, hfBaseTitleLin, ivLeftBtn,
          ivRightBtn, llMessageTitle, messageTextTitle, rlTitleBg, textViewDivider, tvLeftText,
          tvTitleText, viewDivider);
    }
    // getResourceName turns the numeric id into a package:type/entry name. A missing view_divider
    // is therefore reported with a name ending in id/view_divider rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
