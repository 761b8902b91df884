/*
 * Sends clicks on the selectAll view to onClickSelectAll of AddMemberFragment through a debouncing
 * listener. Unbind removes that listener and then rejects any further call.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class AddMemberFragment_ViewBinding implements Unbinder {
  private AddMemberFragment target;

  /**
   * This view is stored only so unbind can detach its listener from it.
   */
  private View view2131296309;

  public AddMemberFragment_ViewBinding(final AddMemberFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selectAll, "method 'onClickSelectAll'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAll(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
