/*
 * Lets the user reset an account password with a phone number, an SMS verification code and a new
 * password typed twice. Tapping the code button checks the number, sends packet 429 through
 * EventCenter and starts a 60-second countdown on that button. The reply arrives as event 430 and
 * gives the smsId, which the reset request later sends back. Tapping reset checks every field and
 * sends packet 443 carrying the MD5 of the password. It then shows a loading dialog that closes on
 * event 444 (the result), on event 30 (a network timeout) or after a 60-second fallback timer.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.LoadingDialogUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.MD5;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.utils.T;

import java.util.Timer;
import java.util.TimerTask;

// 重置密码
public class ResetPasswordActivity extends HFBaseActivity implements OnClickListener, EventUpdateListener {
    private final String TAG = getClass().getSimpleName();
    private EditText phoneNum;
    private EditText mSetPwd;
    private EditText mConfirmPwd;
    private EditText verificationCode;
    private View mEduaView;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private TextView mResetCall;
    private int smsId;
    private Button getVerificationCode;
    private TimeCount time;
    private ImageView mlogo;
    private String deviceId;
    private TextView tvBoottom;
    private String phoneNumStr;
    private String mPwd;
    private String verificationCodeStr;

    @Override
    public int layoutResID() {
        return R.layout.reset_password_activity;
    }

    @Override
    public void initView() {
        // left button
        getLeftImg();
        // Listens for 430 (SMS reply), 444 (reset result) and 30 (timeout); onDestroy removes the
        // same three ids, so any id added here needs a matching removal there.
        EventCenter.addEventUpdateListener((short) 430, this);
        EventCenter.addEventUpdateListener((short) 444, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        tvBoottom = (TextView) findViewById(R.id.login_home_bottom_tv);
        String mag = "《" + getResString(R.string.login_home_boottom_tv2) + "》";
        tvBoottom.setText(Html.fromHtml("<u>" + mag + "</u>"));

        phoneNum = (EditText) findViewById(R.id.reset_first_account);
        mSetPwd = (EditText) findViewById(R.id.reset_first_new_password);
        mConfirmPwd = (EditText) findViewById(R.id.login_edit_affirm_password);
        verificationCode = (EditText) findViewById(R.id.login_edit_verification);
        getVerificationCode = (Button) findViewById(R.id.login_verification);
        findViewById(R.id.login_reset_pass_btn).setOnClickListener(this);
        mEduaView = findViewById(R.id.login_eula);
        mResetCall = (TextView) findViewById(R.id.reset_call);
        // A 60,000 ms countdown with 1,000 ms ticks; each tick shows whole seconds left, e.g.
        // 42,500 ms left shows "42s".
        time = new TimeCount(60000, 1000);
        mlogo = (ImageView) findViewById(R.id.login_home_img_logo);
        getVerificationCode.setOnClickListener(this);
        mEduaView.setOnClickListener(this);
        mResetCall.setOnClickListener(this);
        // Set to false while this screen is in use; only a successful reset in update sets it back
        // to true.
        MyUserUtil.setCanExit(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_eula:
                Intent eulaIntent = new Intent(this, EulaActivity.class);
                startActivity(eulaIntent);
                break;
            case R.id.login_verification:
                // The network check runs first, so when offline no packet is sent and the
                // countdown does not start.
                if (NetUtils.isNetworkAvailable(this)) {
                    getSmsIdReq();
                } else {
                    T.showShort(this, getString(R.string.connect_server_string));
                }
                break;
            case R.id.login_reset_pass_btn:
                if (NetUtils.isNetworkAvailable(this)) {
                    resetPasswordReq();
                } else {
                    T.showShort(this, getString(R.string.connect_server_string));
                }
                break;
            case R.id.reset_call:
                HFUtil.MakePhone(this, null);
                break;
            default:
                break;
        }

    }


    @Override
    public void update(Event event) {
        // UI work in each branch is posted to the UI thread through runOnUiThread, because it
        // changes the dialog and shows toasts.
        switch (event.getId()) {
            case 444:
                // 更新密码结果
                try {
                    // If the body fails to parse, only the stack trace is printed, and the loading
                    // dialog stays open until the 60-second timer in setTimerDialog closes it.
                    HfProtocol.PasswdRes passwdRes = HfProtocol.PasswdRes.parseFrom(((PacketEvent) event).getPacket().getBody());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                    // On success, the exit flag is restored and the screen finishes; on failure,
                    // only a toast is shown, so the user can correct the input and try again.
                    if (passwdRes.getResult()) {
                        final Runnable runnable = new Runnable() {

                            @Override
                            public void run() {
                                if (!MyUserUtil.isCanExit()) {
                                    MyUserUtil.setCanExit(true);
                                }
                                showToast(R.string.login_reset_pw_success);
                                finish();
                            }
                        };
                        MyApp.getInstance().runOnUiThread(runnable);
                    } else {
                        final Runnable runnable = new Runnable() {

                            @Override
                            public void run() {
                                showToast(R.string.login_reset_pw_fail);
                            }
                        };
                        MyApp.getInstance().runOnUiThread(runnable);
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 430:
                try {
                    HfProtocol.SendSmsRes sendSmsRes = HfProtocol.SendSmsRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "SmsId==" + sendSmsRes.getSmsId() + "Status====" + sendSmsRes.getStatus());
                    // Kept for the next resetPasswordReq; if no 430 reply has come yet, the int
                    // default 0 is sent.
                    smsId = sendSmsRes.getSmsId();

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 30:
                // 超时
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        T.showShort(ResetPasswordActivity.this, getString(R.string.hf_net_slow));
                        dismissProgressDialog();
                    }
                });
                break;
        }

    }

    private void getSmsIdReq() {
        // The number must be non-empty and exactly 11 characters after trimming; its characters
        // are not checked to be digits.
        phoneNumStr = phoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumStr)) {
            showToast(R.string.register_toast_parent_phone);
            return;
        } else if (phoneNumStr.length() != 11) {
            showToast(R.string.register_toast_phone_error);
            return;
        }
        HfProtocol.SendSmsReq.Builder builder = HfProtocol.SendSmsReq.newBuilder();
        builder.setMobile(phoneNumStr);
        // Request 429; the server's reply comes back as event 430 and is handled in update.
        Packet packet = new Packet((short) 429);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
        // The countdown starts as soon as the request is dispatched, without waiting for a reply.
        time.start();
    }

    private void resetPasswordReq() {

        phoneNumStr = phoneNum.getText().toString().trim();
        mPwd = mSetPwd.getText().toString().trim();
        String mConfirmPwds = mConfirmPwd.getText().toString().trim();
        verificationCodeStr = verificationCode.getText().toString().trim();

        // The checks run in order, and the first one that fails shows its toast and returns, so
        // only one message appears per tap.
        if (TextUtils.isEmpty(phoneNumStr)) {
            showToast(R.string.register_toast_parent_phone);
            return;
        } else if (phoneNumStr.length() != 11) {
            showToast(R.string.register_toast_phone_error);
            return;
        } else if (TextUtils.isEmpty(mPwd)) {
            showToast(R.string.register_toast_confirm_pwd);
            return;
        } else if (TextUtils.isEmpty(mConfirmPwds)) {
            showToast(R.string.register_toast_reset_pwd);
            return;
        }
        // 密码不能是手机号后六位
        if (phoneNumStr.length() > 6) {
            String pwd = phoneNumStr;
            String str = pwd.substring(pwd.length() - 6);
            if (mPwd.equals(str)) {
                showToast(R.string.register_toast_chird_pwd);
                return;
            }
        }
        if (!mPwd.equals(mConfirmPwds)) {
            showToast(R.string.set_pwd_unlike);
            return;
        } else if (TextUtils.isEmpty(verificationCodeStr)) {
            showToast(R.string.register_enter_verification_code);
            return;
        } else if (verificationCodeStr.length() < 4) {
            showToast(R.string.register_toast_verification_code_error2);
            return;
        }
        try {
            HfProtocol.PasswdReq.Builder builder = HfProtocol.PasswdReq.newBuilder();

            builder.setMobile(phoneNumStr);
            builder.setSmsId(smsId);
            // Only the MD5 of the trimmed password is sent, so spaces at the start or end are not
            // part of the password.
            builder.setPassword(MD5.getMD5(mPwd));
            builder.setValidatingCode(verificationCodeStr);

            // Request 443; the result comes back as event 444.
            Packet packet = new Packet((short) 443);

            packet.setBody(builder.build().toByteArray());
            EventCenter.dispatch(new PacketEvent(packet));
            // The fallback timer is armed before the dialog is shown, so the dialog closes within
            // 60 seconds even if no 444 or 30 event arrives.
            setTimerDialog();
            showLoadingProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 实现文本框倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * The first argument is the total length in ms and the second is the tick interval in ms.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button gets its original text back and can be tapped
            // again.
            getVerificationCode.setText("获取验证码");
            getVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Once the activity is finishing, the countdown cancels itself instead of updating the
            // button.
            if (ResetPasswordActivity.this != null && !ResetPasswordActivity.this.isFinishing()) {
                getVerificationCode.setClickable(false);
                getVerificationCode.setText(millisUntilFinished / 1000 + "s");
            } else {
                time.cancel();
            }
        }
    }

    private void setTimerDialog() {
        // Any earlier timer is cancelled first, so repeated taps on reset leave only one pending
        // fallback task.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                dismissProgressDialog();
                mTimer.cancel();
            }
        };
        // After 60,000 ms the task closes the dialog and cancels its own timer.
        mTimer.schedule(mTimerTask, 60000);
    }

    public void showLoadingProgressDialog() {
        LoadingDialogUtils.show(ResetPasswordActivity.this, getString(R.string.login_reset_pw_loading));
    }

    /**
     * Called from the 444 and 30 branches and from the fallback timer; it both closes the dialog
     * and calls unInit on LoadingDialogUtils.
     */
    public final void dismissProgressDialog() {
        LoadingDialogUtils.dismiss();
        LoadingDialogUtils.unInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same three listeners added in initView and stops the fallback timer, so the
        // task cannot run after the screen is gone.
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 430, this);
        EventCenter.removeListener((short) 444, this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
