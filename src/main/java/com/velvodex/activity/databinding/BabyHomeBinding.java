/*
 * Binds the baby_home layout, a RelativeLayout root containing an included sub-layout and a
 * ViewPager. bind finds the included view by id and wraps it with
 * ClassSocialHomeFragmentUnverifiedBinding.bind as a nested field, then finds the pager.
 * pagerLayout is not looked up; it is the root itself. A missing baby_unverified or view_pager
 * view ends bind with a NullPointerException naming that id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velvodex.activity.R;

public final class BabyHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClassSocialHomeFragmentUnverifiedBinding babyUnverified;

  @NonNull
  public final RelativeLayout pagerLayout;

  @NonNull
  public final ViewPager viewPager;

  private BabyHomeBinding(@NonNull RelativeLayout rootView,
                          @NonNull ClassSocialHomeFragmentUnverifiedBinding babyUnverified,
                          @NonNull RelativeLayout pagerLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.babyUnverified = babyUnverified;
    this.pagerLayout = pagerLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.baby_home, parent, false);
    // Attaching only through addView means a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.baby_unverified;
      View babyUnverified = ViewBindings.findChildViewById(rootView, id);
      if (babyUnverified == null) {
        break missingId;
      }
      // The nested bind runs before the pager lookup, so anything it throws surfaces first, and it
      // does not change id.
      ClassSocialHomeFragmentUnverifiedBinding babyUnverifiedBinding = ClassSocialHomeFragmentUnverifiedBinding.bind(babyUnverified);

      // pagerLayout and getRoot() return the same object; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout pagerLayout = (RelativeLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Example: with view_pager missing, the nested binding has already been built but is
      // dropped, and the message names view_pager.
      return new BabyHomeBinding((RelativeLayout) rootView, babyUnverifiedBinding, pagerLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
