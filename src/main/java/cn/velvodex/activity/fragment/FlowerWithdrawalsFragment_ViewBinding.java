/*
 * Sends clicks on the tv_withdrawals view to OnWithdraws of FlowerWithdrawalsFragment through a
 * debouncing listener. Unbind detaches it and rejects a second call.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class FlowerWithdrawalsFragment_ViewBinding implements Unbinder {
  private FlowerWithdrawalsFragment target;

  /**
   * This view is stored only so unbind can remove the listener that was set on it.
   */
  private View view2131297006;

  public FlowerWithdrawalsFragment_ViewBinding(final FlowerWithdrawalsFragment target, View source
  ) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_withdrawals, "method 'OnWithdraws'");
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnWithdraws(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Once target is null, a second unbind throws instead of touching the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297006.setOnClickListener(null);
    view2131297006 = null;
  }
}
