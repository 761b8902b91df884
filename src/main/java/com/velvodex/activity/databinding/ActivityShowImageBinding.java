/*
 * Binds the activity_show_image layout, which has a RelativeLayout root, to a
 * MutipleTouchViewPager, a ProgressBar and a nested binding for the title view. The inflate
 * overloads inflate the layout and delegate to bind. bind finds each view by id in order and wraps
 * the title view in HfBaseActivityTitleBinding before building this binding. It throws, naming the
 * first missing id, if any lookup fails.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.new_select_photo.MutipleTouchViewPager;

import com.velvodex.activity.R;

public final class ActivityShowImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MutipleTouchViewPager idViewpager;

  @NonNull
  public final ProgressBar loadbarphoto;

  /**
   * Holds the binding of the title_layout view rather than the view itself, so the title's inner
   * views are reached through this object.
   */
  @NonNull
  public final HfBaseActivityTitleBinding titleLayout;

  private ActivityShowImageBinding(@NonNull RelativeLayout rootView,
      @NonNull MutipleTouchViewPager idViewpager, @NonNull ProgressBar loadbarphoto,
      @NonNull HfBaseActivityTitleBinding titleLayout) {
    this.rootView = rootView;
    this.idViewpager = idViewpager;
    this.loadbarphoto = loadbarphoto;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so inflate returns the layout root, which bind
    // needs; attachment happens below.
    View root = inflater.inflate(R.layout.activity_show_image, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true and needs a non-null parent then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is id_viewpager, loadbarphoto, title_layout; the block is left at the first null, so
    // with loadbarphoto and title_layout both absent only loadbarphoto is named.
    missingId: {
      id = R.id.id_viewpager;
      MutipleTouchViewPager idViewpager = ViewBindings.findChildViewById(rootView, id);
      if (idViewpager == null) {
        break missingId;
      }

      id = R.id.loadbarphoto;
      ProgressBar loadbarphoto = ViewBindings.findChildViewById(rootView, id);
      if (loadbarphoto == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found view goes through HfBaseActivityTitleBinding.bind, so that class's own checks
      // run before this binding exists. Anything it throws leaves this method unchanged, because
      // nothing here catches it.
      HfBaseActivityTitleBinding binding_titleLayout = HfBaseActivityTitleBinding.bind(titleLayout);

      return new ActivityShowImageBinding((RelativeLayout) rootView, idViewpager, loadbarphoto,
          binding_titleLayout);
    }
    // Reports the first missing id by resource name instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
