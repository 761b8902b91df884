/*
 * Binds the purge_account view under source so that a debounced click calls OnPurgeAccount on the
 * SecurityFragment with that view.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class SecurityFragment_ViewBinding implements Unbinder {
  private SecurityFragment target;

  private View view2131493329;

  public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.purge_account, "method 'OnPurgeAccount'");
    view2131493329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPurgeAccount(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws because target is already null, and the listener is cleared so
    // the view no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131493329.setOnClickListener(null);
    view2131493329 = null;
  }
}
