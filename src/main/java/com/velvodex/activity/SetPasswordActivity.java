/*
 * Changes the logged-in user's password over the socket connection. Tapping set_pwd checks
 * Client's connection, shows a loading dialog and runs login(), which validates the three fields
 * and sends a request packet of type 204 through EventCenter. The reply arrives in update() as
 * event 205, which is registered in initView and removed in onDestroy. changePasswordRes parses it
 * and, on success, stores the new password hash in MyUserUtil, TokenUtils and the user DAO before
 * closing the screen. from_where, read from the intent, decides whether success opens
 * HomePageActivity and whether back exits the whole app.
 */
package com.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.LoadingDialogUtils;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import com.velvodex.netty.client.Client;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.MD5;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.activity.HomePageActivity;

public class SetPasswordActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener{
    private String TAG = getClass().getSimpleName();
    /**
     * 从登陆进入
     */
    public static final int FROM_LOGIN = 1;
    /**
     * 从设置进入
     */
    public static final int FROM_SET = 2;
    /**
     * Intent extra key carrying FROM_LOGIN or FROM_SET.
     */
    public static final String CHANGE_PASSWORD = "changePassWord";
    private Activity mContext = this;

    /**
     * Holds the trimmed new password from login(), so changePasswordRes can hash it again after
     * the reply arrives.
     */
    private String newPwd;
    private boolean result;

    EditText mOldPwd;
    EditText mNewPwd;
    EditText mConfirmPwd;
    TextView mSetPwd;

    private int from_where;

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to FROM_SET. With no intent, from_where stays 0, and that
            // acts like FROM_SET because the code only compares against FROM_LOGIN.
            from_where = intent.getIntExtra(CHANGE_PASSWORD, FROM_SET);
        }
        setTitleText(getResString(R.string.set_change_password));
        setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back button goes through onKeyDown with a null KeyEvent, which works
                // because onKeyDown only reads keyCode.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });

        mOldPwd = (EditText) findViewById(R.id.set_old_pwd);
        mNewPwd = (EditText) findViewById(R.id.set_new_pwd);
        mConfirmPwd = (EditText) findViewById(R.id.set_confirm_new_pwd);
        mSetPwd = (TextView) findViewById(R.id.set_pwd);
        EventCenter.addEventUpdateListener((short) 205, this);

        mSetPwd.setOnClickListener(this);
        // Cleared here and set back to true only after a successful change in changePasswordRes.
        MyUserUtil.setCanExit(false);
    }
    @Override
    public int layoutResID() {
        return R.layout.set_password_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_pwd:
                // Without a connection only a toast appears. With one, the dialog is shown first,
                // so each early return in login() dismisses it.
                if (Client.getInstance().isConnection()) {
                    showLoadingProgressDialog();
                    login();
                } else {
                    T.showShort(mContext, getString(R.string.login_can_not));
                }
                break;
        }

    }
    public void login() {
        try {
            String oldPwd = mOldPwd.getText().toString().trim();
            newPwd = mNewPwd.getText().toString().trim();
            String confirmPwd = mConfirmPwd.getText().toString().trim();

            // Checks run in this order and stop at the first failure, each dismissing the dialog
            // and showing its own toast. They are: empty old, empty new, empty confirmation, old
            // hash not matching the stored hash (ignoring case), new differing from confirmation,
            // new equal to old, and new equal to the account's last six characters.
            if (TextUtils.isEmpty(oldPwd)) {
                dismissProgressDialog();
                showToast(R.string.register_toast_set_pwd);
                return;
            }

            if (TextUtils.isEmpty(newPwd)) {
                dismissProgressDialog();
                showToast(R.string.set_pwd_toast_new_pwd);
                return;
            }

            if (TextUtils.isEmpty(confirmPwd)) {
                dismissProgressDialog();
                showToast(R.string.register_toast_confirm_pwd);
                return;
            }
            if (!MD5.getMD5(oldPwd).equalsIgnoreCase(MyUserUtil.getMd5PassWord())) {
                dismissProgressDialog();
                showToast(R.string.set_pwd_old_unlike);
                return;
            }

            if (!newPwd.equals(confirmPwd)) {
                dismissProgressDialog();
                showToast(R.string.set_pwd_unlike);
                return;
            }

            if (oldPwd.equals(newPwd)) {
                dismissProgressDialog();
                showToast(R.string.set_pwd_same);
                return;
            }
            String account = MyUserUtil.getAccount();
            // Example: account "13800138000" gives suffix "138000", so that new password is
            // rejected. An account shorter than six characters makes substring throw, and the
            // catch below prints the stack trace.
            String accountSuffix = account.substring(account.length() - 6);
            if (newPwd.equals(accountSuffix)) {
                dismissProgressDialog();
                showToast(R.string.register_toast_chird_pwd);
                return;
            }

                // This only sends the request; the loading dialog stays up until changePasswordRes
                // handles event 205.
                changePasswordReq();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 分发
     */
    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 205:
                changePasswordRes(event);
                break;
            default:
                break;
        }
    }
    public void showLoadingProgressDialog() {
        LoadingDialogUtils.show(mContext, null);
    }


    /**
     * 关闭等待弹出框
     */
    public final void dismissProgressDialog() {

        LoadingDialogUtils.dismiss();

        LoadingDialogUtils.unInit();
    }

    /**
     * 修改密码请求
     */
    private void changePasswordReq() {
        HfProtocol.ChangePasswordReq.Builder builder = HfProtocol.ChangePasswordReq.newBuilder();
        // Both passwords are re-read from the fields and sent as MD5 hashes, the same hashing
        // login() used for the old-password check.
        builder.setOldPassword(MD5.getMD5(mOldPwd.getText().toString().trim()));
        builder.setNewPassword(MD5.getMD5(mNewPwd.getText().toString().trim()));
        builder.setUserId(MyUserUtil.getUserId());

        Log.e(TAG, "用户：" + MyUserUtil.getUserId());
        // The request goes out as packet type 204 wrapped in a PacketEvent; update() handles the
        // reply as event 205.
        Packet packet = new Packet((short) 204);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * 修改密码响应
     *
     * @param event
     */
    private void changePasswordRes(Event event) {
        try {
            // The packet body is parsed as ChangePasswordRes, and the loading dialog is dismissed
            // on the UI thread for both outcomes.
            HfProtocol.ChangePasswordRes changePasswordRes = HfProtocol.ChangePasswordRes.parseFrom(((PacketEvent) event).getPacket().getBody());
            Log.e("SetPasswordActivity---", "changePasswordRes:---------" + changePasswordRes.getResult());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });

            if (changePasswordRes.getResult()) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The hash of newPwd is written to MyUserUtil, TokenUtils and the user DAO
                        // through a UserModel marked hasPassword. Later old-password checks in
                        // login() therefore compare against the new value.
                        UserModel userModel = new UserModel();
                        userModel.setHasPassword(true);
                        userModel.setMd5Password(MD5.getMD5(newPwd));
                        userModel.setUserId(MyUserUtil.getUserId());

                        MyUserUtil.setMd5PassWord(MD5.getMD5(newPwd));
                        TokenUtils.get().saveMd5PassWord(MD5.getMD5(newPwd));
                        AppBaseDaoFactory.getUserDao(mContext).updateUser(userModel);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When opened from login, success also starts HomePageActivity. In
                                // both cases canExit becomes true and this screen is popped from
                                // CommonActivityManager.
                                if (from_where == FROM_LOGIN) {
                                    Intent intent = new Intent(mContext, HomePageActivity.class);
                                    mContext.startActivity(intent);
                                }
                                if (!MyUserUtil.isCanExit()) {
                                    MyUserUtil.setCanExit(true);
                                }
                                showToast(R.string.set_pwd_successful);
                                CommonActivityManager.getActivityManager().popActivity(mContext);
                            }
                        });
                    }
                });


            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the screen stays open with the fields as entered, so the user
                        // can send again.
                        showToast(R.string.set_pwd_failure);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 205, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When opened from login, back closes every activity through exitApp and then ends the
        // process with System.exit in the background. When opened from settings it only finishes
        // this screen. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (from_where == FROM_LOGIN) {
                CommonActivityManager.getActivityManager().exitApp();
                MyApp.getInstance().runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                });
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
}
