/*
 * Binds the get-flower and give-flower views under source to the same onClick method of a
 * TipLogFragment, each through a debouncing listener; unbind removes both listeners once.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class TipLogFragment_ViewBinding implements Unbinder {
  private TipLogFragment target;

  private View view2131493291;

  private View view2131493289;

  public TipLogFragment_ViewBinding(final TipLogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_get_flower, "method 'onClick'");
    view2131493291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call onClick with the clicked view, so onClick must tell the two apart by
        // that view, for example by whether its id is ll_get_flower or ll_give_flower.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_give_flower, "method 'onClick'");
    view2131493289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131493291.setOnClickListener(null);
    view2131493291 = null;
    view2131493289.setOnClickListener(null);
    view2131493289 = null;
  }
}
