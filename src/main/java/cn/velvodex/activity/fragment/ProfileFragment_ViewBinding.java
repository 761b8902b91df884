/*
 * Connects six clickable views of ProfileFragment (password, exit, account id, bind-WeChat, avatar
 * and name) to six separate handler methods, each through its own debouncing listener. No view is
 * stored in the fragment's fields. Unbind removes the six listeners in the order they were set and
 * rejects a repeated call.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Each stored view below is kept only so unbind can clear its listener.
   */
  private View view2131296397;

  private View view2131296459;

  private View view2131296401;

  private View view2131296955;

  private View view2131296377;

  private View view2131296391;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // One reused local holds each looked-up view just long enough to store it and attach its
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.account_password, "method 'OnAccountPassword'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAccountPassword(p0);
      }
    });
    // btn_exit is wired to OnBtnExit. Debouncing keeps a quick double tap from calling it twice.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'OnBtnExit'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBtnExit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_id, "method 'OnAccountId'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAccountId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_wx, "method 'OnBindWx'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBindWx(p0);
      }
    });
    // The avatar view forwards to OnBtnAvatar. Every lookup is required, so a layout without
    // R.id.avatar throws during binding.
    view = Utils.findRequiredView(source, R.id.avatar, "method 'OnBtnAvatar'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBtnAvatar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_name, "method 'OnAccountName'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAccountName(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here after the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
