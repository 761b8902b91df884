/*
 * Drives account registration. The screen reads name, phone, password twice, ID number, gender and
 * an SMS code, checks them locally, and sends protobuf requests as Packets through
 * EventCenter.dispatch. Replies come back later through update, keyed by event id. A 430 reply
 * gives the smsId that registerReq puts into the signup request, so smsId stays 0 unless that
 * reply has arrived. A 522 reply gives the signup result and, on success, saves the user through
 * MyUserUtil and opens HomePageActivity. Two 60-second timers limit SMS requests and close the
 * loading dialog.
 */
package com.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.LoadingDialogUtils;
import cn.velvodex.util.RegexUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import com.velvodex.netty.client.Client;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.MD5;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.T;
import cn.velvodex.view.sortlistview.ClearEditText;
import cn.velvodex.activity.HomePageActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks on its own views and listens for EventCenter replies; initView and onDestroy must
 * register and remove the same three event ids.
 */
public class RegisterActivity extends HFBaseActivity implements
        View.OnClickListener, EventUpdateListener {

    /**
     * Every id looked up in initView must exist in this layout, or findViewById returns null and
     * the setter calls after it throw.
     */
    @Override
    public int layoutResID() {
        return R.layout.activity_register;
    }

    /**
     * Input views are read again on each request; the String fields keep the last values read, and
     * the success path in update reuses nameStr, phoneNumStr and mPwd from the latest registerReq
     * call.
     */
    private EditText phoneNum, verificationCode, mSetPwd, mConfirmPwd, IDNum;
    private TextView getVerificationCode, mregisterCall, tvBoottom;
    /**
     * Countdown that blocks the SMS button between requests; created once in initView and
     * cancelled in onDestroy.
     */
    private TimeCount time;
    private ClearEditText nameClearEdit;
    private String mPwd, deviceId, phoneNumStr, mIDNumStr, verificationCodeStr, nameStr;
    private Button registerBtn;
    private ImageView mlogo, boyIv, girlIv;
    private View mEduaView;
    private final String TAG = getClass().getSimpleName();
    /**
     * Set from the SendSmsRes handled as event 430 in update and sent back in SignupV2Req; stays 0
     * until such a reply is parsed.
     */
    private int smsId;
    /**
     * Nothing in this class assigns it after this initializer, so the signup request always
     * carries this initial value.
     */
    private String mBirthday = "";
    public Activity context = this;
    /**
     * Gender flag: 1 after the boy option is picked, otherwise 0; it starts at 0, so a user who
     * taps neither option is sent with sex false.
     */
    private int isBoy = 0;
    private LinearLayout boyLl, girlLl;
    private TextView boyTv, girlTv;

    @Override
    public void initView() {
        super.getLeftImg();
        // Every id added here has a matching removeListener call in onDestroy; a new id needs
        // both.
        EventCenter.addEventUpdateListener((short) 430, this);
        EventCenter.addEventUpdateListener((short) 522, this);//注册
        EventCenter.addEventUpdateListener((short) 30, this);
        //服务条款
        tvBoottom = (TextView) findViewById(R.id.login_home_bottom_tv);
        // The label is wrapped in book-title marks and underlined through Html.fromHtml; this
        // TextView gets no click listener here.
        String wsTlText = "《" + super.getResString(R.string.login_home_boottom_tv2) + "》";
        tvBoottom.setText(Html.fromHtml("<u>" + wsTlText + "</u>"));

        phoneNum = (EditText) findViewById(R.id.login_home_edit_username);
        mSetPwd = (EditText) findViewById(R.id.login_home_edit_set_password);
        mConfirmPwd = (EditText) findViewById(R.id.login_edit_affirm_password);
        verificationCode = (EditText) findViewById(R.id.login_edit_verification);
        getVerificationCode = (TextView) findViewById(R.id.login_verification);
        registerBtn = (Button) findViewById(R.id.login_home_btn_register);
        mlogo = (ImageView) findViewById(R.id.login_home_img_logo);
        mlogo.setImageResource(R.drawable.app_icon);
        mEduaView = findViewById(R.id.login_eula);
        mregisterCall = (TextView) findViewById(R.id.register_call);
        nameClearEdit = (ClearEditText) findViewById(R.id.login_home_edit_name);
        IDNum = (EditText) findViewById(R.id.login_home_edit_id);
        boyLl = (LinearLayout) findViewById(R.id.ll_boy);
        boyLl.setOnClickListener(this);
        girlLl = (LinearLayout) findViewById(R.id.ll_girl);
        girlLl.setOnClickListener(this);
        boyIv = (ImageView) findViewById(R.id.iv_boy);
        girlIv = (ImageView) findViewById(R.id.iv_girl);
        boyTv = (TextView) findViewById(R.id.tv_boy);
        girlTv = (TextView) findViewById(R.id.tv_girl);
        // Counts down 60 000 ms in 1 000 ms steps, e.g. 42 500 ms left shows "42s", and the button
        // comes back after about a minute.
        time = new TimeCount(60000, 1000);
        mregisterCall.setOnClickListener(this);
        getVerificationCode.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        mEduaView.setOnClickListener(this);
        // Set to false while registering; only the success path in update sets it back to true.
        MyUserUtil.setCanExit(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_home_btn_register:
                //注册
                if (Client.getInstance().isConnection()) {
                    setTimerDialog();
                    registerReq();
                } else {
                    T.showShort(context, getString(R.string.login_can_not));
                }
                break;
            case R.id.login_eula:
                //使用条款
                Intent intent = new Intent(this, EulaActivity.class);
                startActivity(intent);
                break;
            case R.id.login_verification:
                //验证码
                registerUserReq();
                break;
            case R.id.register_call:
                HFUtil.MakePhone(this, null);
                break;
            case R.id.ll_boy:

                // Acts only when the selection changes; isBoy is set inside the posted runnable,
                // so it changes when that runnable runs.
                if (isBoy != 1) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boyIv.setImageResource(R.drawable.selclass_selected);
                            girlIv.setImageResource(R.drawable.selclass_normal);
                            // Both branches use the same colours; from API 23 on, the boy colour
                            // is read through ContextCompat instead of Resources.getColor.
                            if (Build.VERSION.SDK_INT >= 23) {
                                boyTv.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_title_bar_bg));
                                girlTv.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.fade_black));
                            } else {
                                boyTv.setTextColor(MyApp.getContext().getResources().getColor(R.color.cr_title_bar_bg));
                                girlTv.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.fade_black));
                            }

                            isBoy = 1;
                        }
                    });


                }
                break;
            case R.id.ll_girl:

                // Mirrors the boy branch: it acts only when 1 is set, so tapping girl first does
                // nothing because isBoy starts at 0.
                if (isBoy != 0) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boyIv.setImageResource(R.drawable.selclass_normal);
                            girlIv.setImageResource(R.drawable.selclass_selected);
                            if (Build.VERSION.SDK_INT >= 23) {
                                boyTv.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.fade_black));
                                girlTv.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_title_bar_bg));
                            } else {
                                boyTv.setTextColor(MyApp.getContext().getResources().getColor(R.color.fade_black));
                                girlTv.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_title_bar_bg));
                            }
                            isBoy = 0;
                        }
                    });


                }
                break;
            default:
                break;
        }
    }

    /**
     * 实现倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the fixed label and makes the button clickable again once the full
            // countdown ends.
            getVerificationCode.setText("获取验证码");
            getVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Stops ticking once the activity is finishing; otherwise each tick keeps the button
            // unclickable and shows whole seconds left.
            if (RegisterActivity.this == null || RegisterActivity.this.isFinishing()) {
                time.cancel();
            } else {
                getVerificationCode.setClickable(false);
                getVerificationCode.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    /**
     * 注册短信验证码请求
     */
    private void registerUserReq() {
        // An empty field and a number failing isMobileSimple each show their own toast and return,
        // so no packet goes out and the countdown does not start.
        phoneNumStr = phoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumStr)) {
            showToast(R.string.register_toast_parent_phone);
            return;
        }
        if (!RegexUtils.isMobileSimple(phoneNumStr)) {
            showToast(R.string.register_toast_phone_error);
            return;
        }
        HfProtocol.SendSmsReq.Builder builder = HfProtocol.SendSmsReq.newBuilder();
        builder.setMobile(phoneNumStr);
        // Sent under command code 0x01AD with the serialized SendSmsReq as body; the countdown
        // starts right after dispatch, whatever the server later answers.
        Packet packet = new Packet(Short.valueOf((short) 0x01AD));
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
        time.start();
    }

    /**
     * Reads every field, stops at the first failed check with its toast, then builds and
     * dispatches SignupV2Req and shows the loading dialog.
     */
    private void registerReq() {
        nameStr = nameClearEdit.getText().toString().trim();
        phoneNumStr = phoneNum.getText().toString().trim();

        mPwd = mSetPwd.getText().toString().trim();
        mIDNumStr = IDNum.getText().toString().trim();
        String mConfirmPwdStr = mConfirmPwd.getText().toString().trim();
        verificationCodeStr = verificationCode.getText().toString().trim();


        // Check order: phone format, name, password present, confirmation present, password not
        // equal to the phone's last six digits, passwords match, code present, code at least four
        // characters.
        if (!RegexUtils.isMobileSimple(phoneNumStr)) {
            showToast(R.string.register_toast_parent_phone);
            return;
        }
        if (!RegexUtils.isName(nameStr)) {
            showToast(R.string.register_toast_name);
            return;
        }

        if (TextUtils.isEmpty(mPwd)) {
            showToast(R.string.prompt_password);
            return;
        }

        if (TextUtils.isEmpty(mConfirmPwdStr)) {
            showToast(R.string.register_toast_reset_pwd);
            return;
        }
        // Example: for phone 0123456789 the last six characters are 456789, so that password is
        // refused; phones of six characters or fewer skip this check.
        if (phoneNumStr.length() > 6) {
            String phoneSub6Str = phoneNumStr.substring(phoneNumStr.length() - 6);
            if (mPwd.equals(phoneSub6Str)) {
                showToast(R.string.register_toast_chird_pwd);
                return;
            }
        }

        if (!mPwd.equals(mConfirmPwdStr)) {
            showToast(R.string.set_pwd_unlike);
            return;
        }

        if (TextUtils.isEmpty(verificationCodeStr)) {
            showToast(R.string.register_enter_verification_code);
            return;
        }

        // Only a minimum length is checked here; a nonzero result of 2 from the server shows
        // register_toast_verification_code_error in update.
        if (verificationCodeStr.length() < 4) {
            showToast(R.string.register_toast_verification_code_error2);
            return;
        }

        try {
            HfProtocol.SignupV2Req.Builder builder = HfProtocol.SignupV2Req.newBuilder();
            builder.setName(nameStr);
            // Sex is true only when isBoy is 1.
            if (isBoy == 1) {
                builder.setSex(true);
            } else {
                builder.setSex(false);
            }
            builder.setMobile(phoneNumStr);
            builder.setSmsId(smsId);
            // The password goes out as its MD5 digest; the same digest is stored in UserModel on
            // success.
            builder.setPassword(MD5.getMD5(mPwd));
            builder.setValidatingCode(verificationCodeStr);
            builder.setBirthday(mBirthday);
            builder.setIdCard(mIDNumStr);
            builder.setDeviceToken("");
            // versionCode of the installed package as a string; any exception while building lands
            // in the catch below, which only prints it, so nothing is sent and no dialog opens.
            builder.setClientVersion(String.valueOf(MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionCode));
            builder.setClientLatlng(MyUserUtil.getLocLat());
            builder.setDeviceToken(String.valueOf(1));
            // Sent under command code 0x0209; the loading dialog opens only after the dispatch
            // call returns.
            Packet packet = new Packet(Short.valueOf((short) 0x0209));
            packet.setBody(builder.build().toByteArray());
            EventCenter.dispatch(new PacketEvent(packet));
            showLoadingProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * View work is posted with runOnUiThread, while smsId and MyUserUtil updates run on the thread
     * that delivers the event.
     */
    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 30:
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(context, getString(R.string.hf_net_slow));
                        dismissProgressDialog();
                    }
                });

                break;
            case 430:
                try {
                    // The event is cast to PacketEvent and its body parsed; a malformed body is
                    // only printed, and smsId keeps its previous value.
                    HfProtocol.SendSmsRes res = HfProtocol.SendSmsRes.parseFrom((((PacketEvent) event).getPacket()).getBody());
                    Log.e(TAG, "SmsId==" + res.getSmsId() + "Status====" + res.getStatus());
                    smsId = res.getSmsId();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 522:
                try {
                    final HfProtocol.SignupV2Res signUpRes = HfProtocol.SignupV2Res.parseFrom((((PacketEvent) event).getPacket()).getBody());
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                    // Result 0 is success; every other value picks a toast in the else branch.
                    int result = signUpRes.getResult();
                    if (result == 0) {
                        //注册成功
                        MyUserUtil.setUserId(signUpRes.getUserId());
                        final UserModel userModel = new UserModel();
                        userModel.setUserId(signUpRes.getUserId());
                        userModel.setKindergartenId(0);
                        userModel.setUserName(nameStr);
                        userModel.setAccount(phoneNumStr);
                        userModel.setMd5Password(MD5.getMD5(mPwd));
                        userModel.setUserLevel(signUpRes.getUserLevel());
                        userModel.setDeviceId(deviceId);
                        userModel.setUserLevel(signUpRes.getUserLevel());
                        userModel.setUserPrivileges(signUpRes.getUserPrivileges());
                        MyUserUtil.saveMyUserModelAndGetRosterId(userModel);
                        MyUserUtil.setUserName(nameStr);
                        MyUserUtil.setUserLevel(signUpRes.getUserLevel());
                        Log.e(TAG, "注册的姓名为-----------" + nameStr);
                        // After the session is marked logged in, the UI runnable turns the exit
                        // flag back on, opens HomePageActivity and pops this activity from
                        // CommonActivityManager.
                        MyUserUtil.setLogin(RegisterActivity.this, true);
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (MyUserUtil.isCanExit() == false) {
                                    MyUserUtil.setCanExit(true);
                                }
                                T.showShort(MyApp.getContext(), "登陆成功");

                                Intent intent = new Intent(RegisterActivity.this, HomePageActivity.class);
                                startActivity(intent);
                                CommonActivityManager.getActivityManager().popActivity(RegisterActivity.this);
                            }
                        });

                    } else {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int result = signUpRes.getResult();
                                // Codes 1, 2 and 3 choose their own toasts; any other nonzero code
                                // falls back to the same toast as 1.
                                switch (result) {
                                    case 1:
                                        showToast(R.string.register_toast_chird_phone);
                                        break;
                                    case 2:
                                        showToast(R.string.register_toast_verification_code_error);
                                        break;
                                    case 3:
                                        showToast(R.string.register_toast_sever_error);
                                        break;
                                    default:
                                        showToast(R.string.register_toast_chird_phone);
                                }
                            }
                        });

                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Timeout that closes the loading dialog if no reply closes it first.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;


    /**
     * Cancels any earlier timer first, so repeated taps leave one pending timeout; the task runs
     * after 60 000 ms, closes the dialog and cancels its own Timer.
     */
    private void setTimerDialog() {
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
        mTimer.schedule(mTimerTask, 60000);
    }


    /**
     * Shown after the signup request is dispatched; closed by the 522 reply, by event 30, or by
     * the setTimerDialog timeout.
     */
    public void showLoadingProgressDialog() {
        LoadingDialogUtils.show(this, getString(R.string.register_loading));
    }

    /**
     * Dismisses and then uninitializes LoadingDialogUtils; it is called from UI runnables in
     * update and from the Timer thread in setTimerDialog.
     */
    public final void dismissProgressDialog() {
        LoadingDialogUtils.dismiss();
        LoadingDialogUtils.unInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 430, this);
        EventCenter.removeListener((short) 522, this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        time.cancel();
    }


}
