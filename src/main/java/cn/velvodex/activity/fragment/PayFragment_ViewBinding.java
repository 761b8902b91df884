/*
 * Wires three views of PayFragment to one shared onClick: the WeChat pay row, the Alipay row and
 * the submit-order text. Each gets its own debouncing listener, so a quick double tap on the
 * submit view reaches onClick once. Because one handler receives all three, it must work out which
 * view was tapped from its argument. Unbind detaches all three listeners.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  /**
   * These three stored views are kept only for unbind. None is written into the fragment's fields.
   */
  private View view2131297003;

  private View view2131296998;

  private View view2131296515;

  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "method 'onClick'");
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "method 'onClick'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_campaign_submit_order also goes to onClick, so submitting an order and choosing a payment
    // row share one entry point.
    view = Utils.findRequiredView(source, R.id.tv_campaign_submit_order, "method 'onClick'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The first call clears target and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
