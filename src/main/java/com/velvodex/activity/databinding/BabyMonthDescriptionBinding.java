/*
 * Binds the baby_month_description layout, whose LinearLayout root holds one EditText. bind looks
 * up only the EditText and reuses the root for rlEditBg, so getRoot() and rlEditBg hand back the
 * same object. A missing EditText ends in a NullPointerException that names its resource ID.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class BabyMonthDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText babyMonthDescription;

  @NonNull
  public final LinearLayout rlEditBg;

  private BabyMonthDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText babyMonthDescription, @NonNull LinearLayout rlEditBg) {
    this.rootView = rootView;
    this.babyMonthDescription = babyMonthDescription;
    this.rlEditBg = rlEditBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyMonthDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyMonthDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout parameters
    // even when attachToParent is false.
    View root = inflater.inflate(R.layout.baby_month_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyMonthDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // When the EditText lookup fails, the break skips the return and the resource name of id goes
    // into the exception text.
    missingId: {
      id = R.id.baby_month_description;
      EditText babyMonthDescription = ViewBindings.findChildViewById(rootView, id);
      if (babyMonthDescription == null) {
        break missingId;
      }

      // rlEditBg is not searched for among the children; it is the root cast again, so both fields
      // refer to one LinearLayout.
      LinearLayout rlEditBg = (LinearLayout) rootView;

      return new BabyMonthDescriptionBinding((LinearLayout) rootView, babyMonthDescription,
          rlEditBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
