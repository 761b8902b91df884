/*
 * Binds the activity_single_text layout, which has a RelativeLayout root, to a ClearEditText and a
 * LinearLayout. Both inflate overloads inflate the layout and delegate to bind. bind finds the two
 * views by id and either returns a complete binding or throws, naming the first absent id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.sortlistview.ClearEditText;

import com.velvodex.activity.R;

public final class ActivitySingleTextBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot; bind casts it to RelativeLayout only after both
   * children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearEditText editSingleText;

  @NonNull
  public final LinearLayout llCampaignerName;

  private ActivitySingleTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText editSingleText, @NonNull LinearLayout llCampaignerName) {
    this.rootView = rootView;
    this.editSingleText = editSingleText;
    this.llCampaignerName = llCampaignerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Manual attachment below keeps the returned view
    // equal to the layout root, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks edit_single_text, then ll_campaigner_name. If both are missing, edit_single_text is
    // reported, since id is not advanced past the first failure.
    missingId: {
      id = R.id.edit_single_text;
      ClearEditText editSingleText = ViewBindings.findChildViewById(rootView, id);
      if (editSingleText == null) {
        break missingId;
      }

      id = R.id.ll_campaigner_name;
      LinearLayout llCampaignerName = ViewBindings.findChildViewById(rootView, id);
      if (llCampaignerName == null) {
        break missingId;
      }

      return new ActivitySingleTextBinding((RelativeLayout) rootView, editSingleText,
          llCampaignerName);
    }
    // Converts the failing id to its resource name for the message; a binding with a null field is
    // never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
