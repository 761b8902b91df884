/*
 * Hosts the login fragment and starts the network connection only after the user has agreed to the
 * privacy terms, a choice stored in MMKV under "key_agree_privacy". Without that flag a privacy
 * dialog is shown, and its agree button saves the flag and starts the connection. The back key
 * exits only when pressed twice within 2000 ms.
 */
package cn.velvodex.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import cn.velvodex.activity.fragment.LoginFragment;
import cn.velvodex.base.BaseActivity;
import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.HttpDnsUtil;
import cn.velvodex.xui.utils.StatusBarUtils;
import cn.velvodex.xutil.XUtil;
import cn.velvodex.xutil.common.ClickUtils;

public class LoginActivity extends BaseActivity implements ClickUtils.OnClick2ExitListener {
    private static final String TAG = "LoginActivity";

    private Dialog mPrivacyDialog;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate.....");
        super.onCreate(savedInstanceState);
        openPage(LoginFragment.class);
        mContext = this;
        boolean isChecked = MMKVUtils.getBoolean("key_agree_privacy", false);
        if (!isChecked) {
            mPrivacyDialog = Utils.showPrivacyDialog(mContext, (dialog, which) -> {
                dialog.dismiss();
                MMKVUtils.put("key_agree_privacy", true);
                Init(true);
            });
        }
        // With no stored consent this call does nothing, so the connection is started from the
        // dialog callback instead.
        Init(isChecked);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window is not left attached to a destroyed activity.
        if (mPrivacyDialog != null && mPrivacyDialog.isShowing()) {
            mPrivacyDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initStatusBarStyle() {
        StatusBarUtils.initStatusBarStyle(this, false, 0);
    }

    private void Init(boolean isChecked) {
        if (isChecked) {
            NettyClient.startConnect();
            HttpDnsUtil.getInstance();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            ClickUtils.exitBy2Click(2000, this);
        }
        // Returns true for every key, so no key event reaches the default handling, including the
        // usual finish on back.
        return true;
    }

    @Override
    public void onRetry() {
        XToastUtils.toast("再按一次退出程序");
    }

    @Override
    public void onExit() {
        XUtil.exitApp();
    }
}
