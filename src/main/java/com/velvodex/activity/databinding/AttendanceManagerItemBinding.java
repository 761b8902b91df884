/*
 * Gives typed access to the two text views and one image view of the attendance_manager_item
 * layout, under a LinearLayout root. Callers inflate a fresh row, optionally attached to a parent,
 * or wrap an existing row view with bind. Either way, bind does the id lookups in order and builds
 * the holder only when all of them succeed.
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

public final class AttendanceManagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardBabyFamily;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final ImageView imageView;

  private AttendanceManagerItemBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView cardBabyFamily,
                                       @NonNull TextView cardNumberText,
                                       @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardBabyFamily = cardBabyFamily;
    this.cardNumberText = cardNumberText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the row is added to it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.attendance_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceManagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Lookups follow field order: for a row whose image view is missing, both text views are found
    // first, id ends as R.id.imageView, and the thrown message names imageView.
    missingId: {
      id = R.id.card_baby_family;
      TextView cardBabyFamily = ViewBindings.findChildViewById(rootView, id);
      if (cardBabyFamily == null) {
        break missingId;
      }

      id = R.id.card_number_text;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.imageView;
      // A view with this id that is not an ImageView fails the assignment cast with
      // ClassCastException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new AttendanceManagerItemBinding((LinearLayout) rootView, cardBabyFamily,
          cardNumberText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
