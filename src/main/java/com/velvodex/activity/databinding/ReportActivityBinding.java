package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

/**
 * Report Activity View Binding
 */
public final class ReportActivityBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding requires. Its absence makes bind throw.
   */
  @NonNull
  public final WebView reportWeb;

  private ReportActivityBinding(@NonNull LinearLayout rootView, @NonNull WebView reportWeb) {
    this.rootView = rootView;
    this.reportWeb = reportWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate method to create ReportActivityBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @return An instance of ReportActivityBinding
   */
  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method to create ReportActivityBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @param parent The ViewGroup the inflated view may be added to
   * @param attachToRoot True to add the inflated view to parent
   * @return An instance of ReportActivityBinding
   */
  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attachment is never delegated to the inflater. The view is added below so that bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.report_activity, parent, false);
    // Needs a non-null parent when true.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind method to create ReportActivityBinding instance
   *
   * @param rootView The root view of the layout to bind
   * @return An instance of ReportActivityBinding
   * @throws NullPointerException if a required child view is missing
   */
  @NonNull
  public static ReportActivityBinding bind(@NonNull View rootView) {
    // Holds the id for the error message if the lookup fails.
    int id;
    missingId: {
      id = R.id.report_web;
      WebView reportWeb = ViewBindings.findChildViewById(rootView, id);
      if (reportWeb == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout.
      return new ReportActivityBinding((LinearLayout) rootView, reportWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
