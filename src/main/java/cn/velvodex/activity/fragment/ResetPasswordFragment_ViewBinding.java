/*
 * Wires the vcode button and the reset-password button under source to OnSmsCodeClick and
 * OnResetPassword on a ResetPasswordFragment. Each uses a debouncing listener that passes along
 * the clicked view, and unbind reverses this once, throwing on a second call.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  private View view2131493271;

  private View view2131493279;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups use findRequiredView, so a layout lacking either id makes construction fail
    // with an exception rather than leave a null field.
    view = Utils.findRequiredView(source, R.id.btn_get_vcode, "method 'OnSmsCodeClick'");
    view2131493271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSmsCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "method 'OnResetPassword'");
    view2131493279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnResetPassword(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131493271.setOnClickListener(null);
    view2131493271 = null;
    view2131493279.setOnClickListener(null);
    view2131493279 = null;
  }
}
