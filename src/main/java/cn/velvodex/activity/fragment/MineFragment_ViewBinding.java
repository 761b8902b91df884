/*
 * Sends clicks on the account_info view to OnMyProfile of MineFragment through a debouncing
 * listener. Unbind detaches it and fails if called again.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * This view is stored only so unbind can remove its listener.
   */
  private View view2131296406;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.account_info, "method 'OnMyProfile'");
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyProfile(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
