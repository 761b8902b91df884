/*
 * Sends clicks on the tocontact view to OnToContact of MessageFragment through a debouncing
 * listener, and removes that listener in unbind, which can run only once.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * This view is stored only so unbind can clear its listener.
   */
  private View view2131297093;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tocontact, "method 'OnToContact'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnToContact(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null on the first call, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297093.setOnClickListener(null);
    view2131297093 = null;
  }
}
