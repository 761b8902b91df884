/*
 * Finds three views of HomePageActivity under a root view and stores them in the activity's
 * fields, and unbind sets those fields back to null. Each lookup is required. ButterKnife throws
 * if an id is not in the layout or the view has the wrong type, so the activity's content view
 * must already be set when this is built.
 */
package cn.velvodex.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velvodex.widget.ViewPagerSlide;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvodex.activity.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // The window's decor view is the search root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerSlide.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    target.ctlClassForum = Utils.findRequiredViewAsType(source, R.id.ma_iv_index, "field 'ctlClassForum'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // Unbinding works only once, because the first call clears target and any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomNavigation = null;
    target.ctlClassForum = null;
  }
}
