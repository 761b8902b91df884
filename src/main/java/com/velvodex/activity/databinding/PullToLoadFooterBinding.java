/*
 * Exposes the pull_to_load_footer layout through typed fields. The layout is a LinearLayout root
 * containing another LinearLayout, a TextView and a ProgressBar. Instances come only from bind,
 * reached directly or through either inflate overload. bind returns only after all three ids
 * resolve; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class PullToLoadFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested below the root, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final LinearLayout pullToLoadFooterContent;

  @NonNull
  public final TextView pullToLoadFooterHintTextview;

  @NonNull
  public final ProgressBar pullToLoadFooterProgressbar;

  private PullToLoadFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pullToLoadFooterContent,
      @NonNull TextView pullToLoadFooterHintTextview,
      @NonNull ProgressBar pullToLoadFooterProgressbar) {
    this.rootView = rootView;
    this.pullToLoadFooterContent = pullToLoadFooterContent;
    this.pullToLoadFooterHintTextview = pullToLoadFooterHintTextview;
    this.pullToLoadFooterProgressbar = pullToLoadFooterProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent and no attach.
   */
  @NonNull
  public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pull_to_load_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToLoadFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content, hint text view, progress bar. The error reports whichever
    // one fails first in that order.
    missingId: {
      id = R.id.pull_to_load_footer_content;
      LinearLayout pullToLoadFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadFooterContent == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_hint_textview;
      TextView pullToLoadFooterHintTextview = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadFooterHintTextview == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_progressbar;
      ProgressBar pullToLoadFooterProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadFooterProgressbar == null) {
        break missingId;
      }

      // All three views are known non-null here, matching the constructor's @NonNull parameters.
      return new PullToLoadFooterBinding((LinearLayout) rootView, pullToLoadFooterContent,
          pullToLoadFooterHintTextview, pullToLoadFooterProgressbar);
    }
    // Example: a layout lacking only pull_to_load_footer_progressbar passes two checks and leaves
    // id at that third id. The message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
