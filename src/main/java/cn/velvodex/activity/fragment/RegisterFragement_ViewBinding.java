/*
 * Connects four clickable views under source to handler methods on a RegisterFragement. For each
 * view, the constructor finds it, keeps it in a field and installs a debouncing click listener
 * that passes the clicked view to the matching method. unbind may run only once; it removes every
 * listener and drops every reference.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class RegisterFragement_ViewBinding implements Unbinder {
  private RegisterFragement target;

  private View view2131493374;

  private View view2131493377;

  private View view2131493379;

  private View view2131493380;

  public RegisterFragement_ViewBinding(final RegisterFragement target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tvEula is absent from source, and the description string only
    // names the handler in that error message.
    view = Utils.findRequiredView(source, R.id.tvEula, "method 'onClickEula'");
    view2131493374 = view;
    // The listener calls the final constructor parameter, not the field, so the fragment stays
    // reachable from this view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEula(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEula2, "method 'onClickEula2'");
    view2131493377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEula2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_vcode, "method 'OnGetVcode'");
    view2131493379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnGetVcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'OnRegister'");
    view2131493380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRegister(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the views is what makes a second unbind call throw here
    // instead of acting again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131493374.setOnClickListener(null);
    view2131493374 = null;
    view2131493377.setOnClickListener(null);
    view2131493377 = null;
    view2131493379.setOnClickListener(null);
    view2131493379 = null;
    view2131493380.setOnClickListener(null);
    view2131493380 = null;
  }
}
