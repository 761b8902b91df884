/*
 * Binds the home_page layout: a RelativeLayout root holding a BottomNavigationView, an ImageView
 * and a ViewPagerSlide. It matches the home_page2 binding id for id, except that view_pager must
 * be a ViewPagerSlide here, not a plain ViewPager. inflate builds the tree and calls bind, which
 * returns a binding or throws for the first missing id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.widget.ViewPagerSlide;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvodex.activity.R;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView maIvIndex;

  /**
   * Typed from the local variable in bind. If the view under view_pager is of another class, the
   * lookup fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ViewPagerSlide viewPager;

  private HomePageBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView maIvIndex,
      @NonNull ViewPagerSlide viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.maIvIndex = maIvIndex;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_page, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it. The
    // inflater itself never attaches, so root is always the layout's own RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go bottom_navigation, ma_iv_index, view_pager and stop at the first null, so at most
    // one id is ever reported.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.ma_iv_index;
      ImageView maIvIndex = ViewBindings.findChildViewById(rootView, id);
      if (maIvIndex == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerSlide viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomePageBinding((RelativeLayout) rootView, bottomNavigation, maIvIndex, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its full resource name for the message. For example, a
    // missing ma_iv_index is reported as com.velvodex.activity:id/ma_iv_index.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
