/*
 * Attaches one debouncing listener to each of eight rows in MyWalletFragment's layout, and all
 * eight forward to the same onClick method. That method receives the tapped view as its only
 * argument, so it must tell the rows apart from that view. Unbind removes all eight listeners and
 * can run only once.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  /**
   * These eight stored views exist only so unbind can detach their listeners. The fragment gets no
   * field assignments from this binding.
   */
  private View view2131297049;

  private View view2131297044;

  private View view2131297040;

  private View view2131297039;

  private View view2131297032;

  private View view2131297048;

  private View view2131297041;

  private View view2131297037;

  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    View view;
    // The withdrawals row goes to the shared onClick.
    view = Utils.findRequiredView(source, R.id.rl_withdrawals, "method 'onClick'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the next blocks repeats the same pattern for another row, always forwarding to
    // onClick with the tapped view. The to-be-confirmed, completed withdrawals, bills, flowers,
    // flower withdrawals, flower log and bill report rows follow in that order.
    view = Utils.findRequiredView(source, R.id.rl_to_be_confirmed, "method 'onClick'");
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_completed_withdrawals, "method 'onClick'");
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bills, "method 'onClick'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flowers, "method 'onClick'");
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flower_withdrawals, "method 'onClick'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flower_log, "method 'onClick'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // my_bill_report has no rl_ prefix like the other rows, but it is wired to the same shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.my_bill_report, "method 'onClick'");
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed in the order they were set. Each view field is nulled right after its
    // listener is cleared.
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
  }
}
