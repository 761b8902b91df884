/*
 * Binds the item_socialreport layout to typed fields for its root LinearLayout and ten child
 * views, so callers can reach them without repeated lookups. Both inflate overloads end in bind,
 * which finds each child by id and is the only place that builds an instance. The private
 * constructor only stores what bind found. A caller therefore either gets a binding with every
 * field non-null or gets an exception.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class ItemSocialreportBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the concrete LinearLayout type rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchTime;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final ImageView coursePhoto;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final TextView reportTime;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final ImageView senderIcon;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final LinearLayout viewReport;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null here.
   */
  private ItemSocialreportBinding(@NonNull LinearLayout rootView, @NonNull TextView batchTime,
      @NonNull TextView className, @NonNull TextView courseName, @NonNull ImageView coursePhoto,
      @NonNull TextView orgName, @NonNull TextView reportTime, @NonNull TextView reportTitle,
      @NonNull ImageView senderIcon, @NonNull TextView senderName,
      @NonNull LinearLayout viewReport) {
    this.rootView = rootView;
    this.batchTime = batchTime;
    this.className = className;
    this.courseName = courseName;
    this.coursePhoto = coursePhoto;
    this.orgName = orgName;
    this.reportTime = reportTime;
    this.reportTitle = reportTitle;
    this.senderIcon = senderIcon;
    this.senderName = senderName;
    this.viewReport = viewReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the item root and not the
    // parent, even when the caller asks to attach. The parent still supplies layout params when it
    // is given.
    View root = inflater.inflate(R.layout.item_socialreport, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialreportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.batchTime;
      // The lookups run in a fixed order, so when several views are absent only the first one
      // checked is reported. For example, if courseName and senderName are both missing, the
      // exception names courseName.
      TextView batchTime = ViewBindings.findChildViewById(rootView, id);
      if (batchTime == null) {
        break missingId;
      }

      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.courseName;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.coursePhoto;
      ImageView coursePhoto = ViewBindings.findChildViewById(rootView, id);
      if (coursePhoto == null) {
        break missingId;
      }

      id = R.id.orgName;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.reportTime;
      TextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.reportTitle;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.senderIcon;
      ImageView senderIcon = ViewBindings.findChildViewById(rootView, id);
      if (senderIcon == null) {
        break missingId;
      }

      id = R.id.senderName;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.viewReport;
      LinearLayout viewReport = ViewBindings.findChildViewById(rootView, id);
      if (viewReport == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type fails
      // here with ClassCastException, and only after all ten lookups have passed.
      return new ItemSocialreportBinding((LinearLayout) rootView, batchTime, className, courseName,
          coursePhoto, orgName, reportTime, reportTitle, senderIcon, senderName, viewReport);
    }
    // Gives the full name, e.g. "com.velvodex.activity:id/batchTime", which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
