/*
 * Inflates or binds the ceate_school_adapter layout, whose root is a RelativeLayout, and keeps
 * references to its two TextViews classManger and schoolName. All instances come from bind, so
 * neither field is ever null.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class CeateSchoolAdapterBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView classManger;

  @NonNull
  public final TextView schoolName;

  private CeateSchoolAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView classManger, @NonNull TextView schoolName) {
    this.rootView = rootView;
    this.classManger = classManger;
    this.schoolName = schoolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeateSchoolAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeateSchoolAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. With true, LayoutInflater.inflate returns
    // the parent instead of the inflated layout, and bind would then search the wrong view; the
    // manual addView below attaches afterwards.
    View root = inflater.inflate(R.layout.ceate_school_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeateSchoolAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two lookups happen here. If class_manger is missing, the search stops at once and
    // school_name is never checked, so the exception names only the first absent view.
    missingId: {
      id = R.id.class_manger;
      TextView classManger = ViewBindings.findChildViewById(rootView, id);
      if (classManger == null) {
        break missingId;
      }

      id = R.id.school_name;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      return new CeateSchoolAdapterBinding((RelativeLayout) rootView, classManger, schoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
