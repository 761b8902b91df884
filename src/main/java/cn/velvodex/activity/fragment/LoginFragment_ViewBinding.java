/*
 * Connects eight clickable views of LoginFragment's layout to eight matching handler methods:
 * login, user manual, WeChat-style login, register, two EULA links, the service phone number and
 * forgot password. Every view is found as required and given its own debouncing listener. Unbind
 * removes all eight listeners in the order they were set and can run only once.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each stored view below is kept only so unbind can detach its listener. None of them is written
   * into the fragment's fields.
   */
  private View view2131296469;

  private View view2131297469;

  private View view2131296883;

  private View view2131296880;

  private View view2131297256;

  private View view2131297257;

  private View view2131297417;

  private View view2131297031;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // One reused local holds each view found in turn, and each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // The button id is btnLongin, spelled as in the layout, and it is wired to onBtnLogin.
    view = Utils.findRequiredView(source, R.id.btnLongin, "method 'onBtnLogin'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLogin(p0);
      }
    });
    // Each block below follows the same steps: find the required view, remember it, then attach a
    // debouncing listener that forwards the clicked view to the handler.
    view = Utils.findRequiredView(source, R.id.user_manual, "method 'onManual'");
    view2131297469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManual(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLogin, "method 'onWxLogin'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onBtnRegister'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRegister(p0);
      }
    });
    // tvEula and tvEula2 are separate views with separate handlers, onClickEula and onClickEula2.
    view = Utils.findRequiredView(source, R.id.tvEula, "method 'onClickEula'");
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEula(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEula2, "method 'onClickEula2'");
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEula2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_phone_number, "method 'onClickServicePhone'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServicePhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "method 'onForgetPassword'");
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here. On the first call every listener is removed and each stored view
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
  }
}
