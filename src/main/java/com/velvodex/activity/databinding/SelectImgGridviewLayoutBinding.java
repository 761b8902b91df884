/*
 * Binds select_img_gridview_layout: a LinearLayout root holding a nested LinearLayout, a custom
 * GrapeGridview, a standard GridView and a TextView. inflate creates the tree, and bind resolves
 * the four children under the root in field order. The holder is constructed only when all four
 * exist, so no field is ever null.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.selectimg.GrapeGridview;

import com.velvodex.activity.R;

public final class SelectImgGridviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomgallary;

  /**
   * selectGridView and selectImgGridview are separate views with separate ids. This one is typed
   * as the custom GrapeGridview, so the layout must declare that class, or a subclass, for this
   * id; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final GrapeGridview selectGridView;

  @NonNull
  public final GridView selectImgGridview;

  @NonNull
  public final TextView selectedCount;

  private SelectImgGridviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomgallary, @NonNull GrapeGridview selectGridView,
      @NonNull GridView selectImgGridview, @NonNull TextView selectedCount) {
    this.rootView = rootView;
    this.bottomgallary = bottomgallary;
    this.selectGridView = selectGridView;
    this.selectImgGridview = selectImgGridview;
    this.selectedCount = selectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImgGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImgGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, inflate returns the layout root itself, which bind requires. The
    // view is added to parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.select_img_gridview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImgGridviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomgallary;
      LinearLayout bottomgallary = ViewBindings.findChildViewById(rootView, id);
      if (bottomgallary == null) {
        break missingId;
      }

      id = R.id.selectGridView;
      GrapeGridview selectGridView = ViewBindings.findChildViewById(rootView, id);
      if (selectGridView == null) {
        break missingId;
      }

      id = R.id.select_img_gridview;
      GridView selectImgGridview = ViewBindings.findChildViewById(rootView, id);
      if (selectImgGridview == null) {
        break missingId;
      }

      id = R.id.selected_count;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      return new SelectImgGridviewLayoutBinding((LinearLayout) rootView, bottomgallary,
          selectGridView, selectImgGridview, selectedCount);
    }
    // getResourceName turns the stored int id into its full resource name for the message. For
    // example, when only the last lookup fails, the message ends in id/selected_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
