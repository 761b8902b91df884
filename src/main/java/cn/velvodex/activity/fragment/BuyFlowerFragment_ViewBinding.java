/*
 * Sends clicks on the tv_buy view to OnBuy of BuyFlowerFragment through a debouncing listener, so
 * a quick double tap reaches OnBuy once. Unbind removes the listener and can run only once.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class BuyFlowerFragment_ViewBinding implements Unbinder {
  private BuyFlowerFragment target;

  /**
   * This view is stored only so unbind can clear its listener.
   */
  private View view2131296523;

  public BuyFlowerFragment_ViewBinding(final BuyFlowerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'OnBuy'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBuy(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind fails here instead of detaching a listener twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296523.setOnClickListener(null);
    view2131296523 = null;
  }
}
