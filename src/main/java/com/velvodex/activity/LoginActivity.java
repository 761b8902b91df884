/*
 * Runs the sign-in screen. It checks the typed account and password, sends a login request through
 * a shared LoginParse or starts WeChat authorization, and handles the results that EventCenter
 * delivers to update under ids 1, 30, 10282 and 10283. A successful result stores the user id,
 * credentials and privileges through MyUserUtil and the user DAO, then intentActivity sends the
 * user either to a forced password change or to the home page. The WeChat path takes two events:
 * an authorization code arrives and is exchanged through WxAuthParse, and the exchange result
 * starts a login with the returned account and MD5 password. Listeners registered in initView and
 * the timer from setTimerDialog are released in onDestroy.
 */
package com.velvodex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.util.LoadingDialogUtils;
import cn.velvodex.util.RegexUtils;

import com.velvodex.HFApplication;
import com.velvodex.HFBaseActivity;
import com.velvodex.R;
import com.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.UserModel;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.parse.LoginParse;
import com.velvodex.event.parse.WxAuthParse;
import com.velvodex.netty.client.Client;
import com.velvodex.utils.CommonActivityManager;
import com.velvodex.utils.HFUtil;
import com.velvodex.utils.MD5;
import com.velvodex.utils.MyUserUtil;
import com.velvodex.utils.PictureSizeUtil;
import com.velvodex.utils.T;
import com.velvodex.utils.UpdateManager;
import com.velvodex.utils.permissions.PermissionsActivity;
import com.velvodex.utils.permissions.PermissionsChecker;
import com.velvodex.utils.sp.SharedPrefConstant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录页面
 */
public class LoginActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener, SharedPrefConstant {

    private String TAG = this.getClass().getSimpleName();
    private Activity mContext = this;
    private TextView tvBoottom;
    private EditText mEtUserName, mEtPaswWord;
    /**
     * mAccount and mPassWord follow the input fields through the password watcher and login(), and
     * the WeChat result overwrites mAccount. md5PassWord is assigned only on the WeChat path.
     * Result 1 in update reads all three to decide what to store.
     */
    private String mAccount, mPassWord, md5PassWord, mType;
    private Button mBtnLogin, mBtnRegisert, mForgetPassword;
    private LoginParse mLoginParse;
    private WxAuthParse mWxAuthParse;
    private HfProtocol.SigninRes res;

    private View mEduaView;
    private TextView mloginCall;
    private String deviceId, mVersion;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private int count = 0;
    /**
     * The two delete icons are shown only while their field holds text, and tapping one clears
     * that field.
     */
    private ImageView mDelete, mdePass, wxLoginLl; // 删除账号密码


    @Override
    public int layoutResID() {
        return R.layout.login;
    }

    @Override
    public void initView() {
        mPermissionsChecker = new PermissionsChecker(this);
        // The update check runs every time the view is built, before any other setup.
        UpdateManager.checkUpdate(LoginActivity.this, HFUtil.initConfig().getCheckVerUrl(), true);
        getLeftImg().setVisibility(View.INVISIBLE);
        tvBoottom = (TextView) findViewById(R.id.login_home_bottom_tv);
        // The agreement label is the resource text wrapped in 《》 and underlined with an HTML u
        // tag, so it reads as a link to the agreement screen.
        String textCont = "《" + getResString(R.string.login_home_boottom_tv2) + "》";
        tvBoottom.setText(Html.fromHtml("<u>" + textCont + "</u>"));
        mBtnLogin = (Button) findViewById(R.id.login_home_btn_login);
        mBtnRegisert = (Button) findViewById(R.id.login_home_btn_register);
        mEtUserName = (EditText) findViewById(R.id.login_home_edit_username);
        mEtPaswWord = (EditText) findViewById(R.id.login_home_edit_password);
        mEduaView = findViewById(R.id.login_eula);
        mDelete = (ImageView) findViewById(R.id.login_home_user_delete);
        mdePass = (ImageView) findViewById(R.id.login_home_pass_delete);
        //忘记密码
        mForgetPassword = (Button) findViewById(R.id.forget_password_tv);

        //微信登录
        wxLoginLl = (ImageView) findViewById(R.id.ll_wx_login);

        mloginCall = (TextView) findViewById(R.id.service_phone_number);
        //电话客服
        mloginCall.setOnClickListener(this);
        //忘记密码
        mForgetPassword.setOnClickListener(this);
        //微信登录
        wxLoginLl.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mdePass.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mBtnRegisert.setOnClickListener(this);
        mEduaView.setOnClickListener(this);

        // Registers for the login result (1), the failed-request notice (30), the WeChat code push
        // (10282) and the WeChat authorization result (10283). onDestroy removes exactly these
        // four ids, so any id added here must also be removed there.
        EventCenter.addEventUpdateListener((short) 1, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        EventCenter.addEventUpdateListener((short) 10282, this);
        EventCenter.addEventUpdateListener((short) 10283, this);
        mLoginParse = LoginParse.getInstance();
        mWxAuthParse = WxAuthParse.getInstance(this);
        PictureSizeUtil.getPix(78);
        mEtPaswWord.addTextChangedListener(textwatcher);

        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isValid = s.length() > 0;
                mDelete.setVisibility(isValid ? View.VISIBLE : View.GONE);
                // 输入第17位数字时自动补全校验位
                if (count == 1 && start == 16  && s.length() == 17 && RegexUtils.isNumeric(s.toString())) {
                    String ids = s + RegexUtils.getVerifyId(s.toString());
                    mEtUserName.setText(ids);
                    mEtUserName.invalidate();
                    mEtPaswWord.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This field initializer runs at construction, so the watcher exists before initView attaches
     * it to the password field. afterTextChanged copies both fields into mAccount and mPassWord
     * without trimming. It also shows or hides both delete icons, so the password icon only
     * changes when the password text changes.
     */
    TextWatcher textwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mAccount = mEtUserName.getText().toString();
            mPassWord = mEtPaswWord.getText().toString();
            if (mAccount.length() > 0) {
                mDelete.setVisibility(View.VISIBLE);
            } else {
                mDelete.setVisibility(View.GONE);
            }
            if (mPassWord.length() > 0) {
                mdePass.setVisibility(View.VISIBLE);
            } else {
                mdePass.setVisibility(View.GONE);
            }
        }
    };

    /**
     * All clickable views in initView share this handler and are told apart by view id. Login and
     * WeChat login do nothing except show a toast unless Client reports a live connection.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //电话客服
            case R.id.service_phone_number:
                HFUtil.MakePhone(this, null);
                break;
            //忘记密码
            case R.id.forget_password_tv:
                // The password field is cleared before the reset screen opens, so an old password
                // is not left filled in when the user comes back.
                mEtPaswWord.setText("");
                Intent forgetIntent = new Intent(LoginActivity.this, ResetPasswordActivity.class);
                startActivity(forgetIntent);
                break;
            //用户协议
            case R.id.login_eula:
                Intent mEualIntent = new Intent(LoginActivity.this, EulaActivity.class);
                startActivity(mEualIntent);
                break;
            //删除用户名
            case R.id.login_home_user_delete:
                mEtUserName.setText("");
                break;
            //删除密码
            case R.id.login_home_pass_delete:
                mEtPaswWord.setText("");
                break;
            //登录
            case R.id.login_home_btn_login:
                if (Client.getInstance().isConnection()) {
                    // The timer is armed before login() validates input. On an empty field login()
                    // dismisses the dialog at once, and the pending timer only dismisses it again.
                    setTimerDialog();
                    login();
                } else {
                    T.showShort(mContext, getString(R.string.login_can_not));
                }
                break;
            //注册
            case R.id.login_home_btn_register:
                Intent mRegisterIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(mRegisterIntent);
                break;
            //微信登录
            case R.id.ll_wx_login:
                if (Client.getInstance().isConnection()) {
                    wxLogin();
                } else {
                    T.showShort(mContext, getString(R.string.login_can_not));
                }
                break;
        }

    }

    /**
     * 微信登录
     */
    public void wxLogin(){
        // With the app missing, only a toast is shown. Otherwise a SendAuth request with the
        // user-info scope and a fixed state string goes out through the shared msgApi. The code
        // that comes back reaches this screen as event 10282.
        if (!HFApplication.msgApi.isWXAppInstalled()){
            T.showShort(HFApplication.getContext(),"您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            HFApplication.msgApi.sendReq(req);
        }

    }

    /**
     * Events are handled on whatever thread EventCenter calls from. Toasts, the timer setup and
     * navigation are mostly posted with runOnUiThread.
     */
    @Override
    public void update(Event event) {
        Log.e(TAG, "UI 登陆结果");
        switch (event.getId()) {
            case 1: {
                try {
                    LoadingDialogUtils.dismiss();
                    final HfProtocol.SigninV2Res res = (HfProtocol.SigninV2Res) event.getObject();
                    Log.d(TAG, "登录返回 result=" + res.getResult());
                    // Result 0 means success. Results 1 to 7 each map to one error string, and any
                    // other non-zero value shows nothing. If the cast or any save step throws, the
                    // catch block shows the server-error toast.
                    if (res.getResult() == 0) {
                        //存储用户数据
                        MyUserUtil.setUserId(res.getUserId());
                        if (!TextUtils.isEmpty(mAccount)) {
                            MyUserUtil.setAccountW(mAccount);
                        }
                        // A typed password is stored both as plain text and as its MD5. On the
                        // WeChat path mPassWord may be empty, and then the server-supplied
                        // md5PassWord is stored instead.
                        if (mPassWord != null && !TextUtils.isEmpty(mPassWord)) {
                            MyUserUtil.setPassWord(mPassWord);
                            MyUserUtil.setMd5PassWord(MD5.getMD5(mPassWord));
                        } else if (!TextUtils.isEmpty(md5PassWord)) {
                            MyUserUtil.setMd5PassWord(md5PassWord);
                        }

                        MyUserUtil.setUserPrivileges(res.getUserPrivileges());
                        MyUserUtil.setUserLevel(res.getUserLevel());

                        // Stored schools are cleared before the user record is rebuilt. The record
                        // is loaded by id, given kindergarten id 0, and written back through
                        // addUser.
                        MyUserUtil.delAllSchool();
                        UserModel userModel = AppBaseDaoFactory.getUserDao(HFApplication.getContext()).getUserById(res.getUserId());
                        userModel.setUserId(res.getUserId());
                        userModel.setKindergartenId(0);
                        userModel.setUserName(res.getUserName());
                        if (!TextUtils.isEmpty(mAccount)) {
                            userModel.setAccount(mAccount);
                        }
                        if (!TextUtils.isEmpty(mPassWord)) {
                            userModel.setMd5Password(MD5.getMD5(mPassWord));
                        }
                        // If both mPassWord and md5PassWord are non-empty, md5PassWord is written
                        // last and becomes the stored hash.
                        if (!TextUtils.isEmpty(md5PassWord)) {
                            userModel.setMd5Password(md5PassWord);
                        }
                        userModel.setIconUrl(String.valueOf(res.getUserIcon()));
                        userModel.setUserLevel(res.getUserLevel());
                        userModel.setDeviceId(deviceId);
                        userModel.setUserPrivileges(res.getUserPrivileges());
                        AppBaseDaoFactory.getUserDao(HFApplication.getContext()).addUser(userModel);
                        MyUserUtil.setLogin(mContext, true);
                        // 获取用户信息
                        MyUserUtil.getUserInfo(res.getUserId());
                        MyUserUtil.saveMyUserModelAndGetRosterId(userModel);
                        // intentActivity compares against MyUserUtil.getMd5PassWord, so it must
                        // run after the hash is saved above.
                        intentActivity();

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (res.getResult()) {
                                    case 1:
                                        Log.e(TAG, "能不能走这啊 ");
                                        T.showShort(mContext, getString(R.string.login_error_one));
                                        break;

                                    case 2:
                                        T.showShort(mContext, getString(R.string.login_error_two));
                                        break;

                                    case 3:
                                        T.showShort(mContext, getString(R.string.login_error_three));
                                        break;

                                    case 4:
                                        T.showShort(mContext, getString(R.string.login_error_four));
                                        break;
                                    case 5:
                                        T.showShort(mContext, getString(R.string.login_error_unallowed));
                                        break;
                                    case 6:
                                        T.showShort(mContext, getString(R.string.login_error_server));
                                        break;
                                    case 7:
                                        T.showShort(mContext, getString(R.string.login_error_verification_code));
                                        break;
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(mContext, getString(R.string.login_error_server));
                        }
                    });
                }
            }
            break;

            //请求未成功
            case 30: {
                // A failed request shows the slow-network message and closes the loading dialog on
                // the main thread, so a pending login no longer shows a spinner.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(mContext, getString(R.string.hf_net_slow));

                        LoadingDialogUtils.dismiss();
                    }
                });
            }
            break;

            //微信登录后的事件推送
            case 10282: {
                Log.e(TAG, "微信登录返回结果");
                // The event object is the authorization code string. It is passed to wxAuth
                // together with the constant 1 and the app id string, and the answer arrives as
                // event 10283.
                String code = (String) event.getObject();
                Log.e(TAG, "微信登录返回结果+吗" + code);
                mWxAuthParse.wxAuth(code, 1, "WX_APP_ID_PLACEHOLDER");
            }
            break;

            //微信授权结果回调
            case 10283: {
                try {
                    final HfProtocol.WxAuthRes res = (HfProtocol.WxAuthRes) event.getObject();
                    //微信授权成功
                    final String mAccount;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setTimerDialog();
                        }
                    });

                    //如果不存在手机号，则使用用户ID登录
                    if (TextUtils.isEmpty(res.getUserMobile())){
                        mAccount = String.valueOf(res.getUserId());
                    } else {
                        mAccount = res.getUserMobile();
                    }
                    final String md5PassWord = res.getUserPassword();
                    // The local values are copied into the fields so that the later result-1 event
                    // stores this account and hash and intentActivity checks them.
                    this.mAccount = mAccount;
                    this.md5PassWord = md5PassWord;
                    //保存微信密码
                    MyUserUtil.setWxMd5PassWord(md5PassWord);
                    mLoginParse.wxLoginAction(mAccount, md5PassWord, "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    //登录处理
    private void login() {
        // The account is trimmed but the password is not, so leading or trailing spaces stay part
        // of the password sent.
        try {
            mAccount = mEtUserName.getText().toString().trim();
            mPassWord = mEtPaswWord.getText().toString();

            // Each failed check closes the loading dialog, puts an inline error on the field and
            // returns before any request is sent.
            if (TextUtils.isEmpty(mAccount)) {
                LoadingDialogUtils.dismiss();
                mEtUserName.setError(getString(R.string.login_userName_unable_null));
                return;
            }

            if (TextUtils.isEmpty(mPassWord)) {
                LoadingDialogUtils.dismiss();
                mEtPaswWord.setError(getString(R.string.login_password_unable_null));
                return;
            }
            // The dialog stays up until event 1 or 30 arrives or the 60-second timer from
            // setTimerDialog fires.
            LoadingDialogUtils.show(LoginActivity.this, getString(R.string.login_waiting));
            mLoginParse.loginAction(mAccount, mPassWord, "", "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置进度条弹出的时间
     **/

    private void setTimerDialog() {
        //默认时间
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread. It closes the loading dialog after
                // 60000 ms even when no response has come, then ends its timer.
                LoadingDialogUtils.dismiss();
                mTimer.cancel();
            }
        };
        //默认60秒
        mTimer.schedule(mTimerTask, 60000);
    }

    /**
     * 权限
     */

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * onResume checks all six permissions each time the screen resumes. If any one is missing, the
     * permission screen opens again.
     */
    static final String[] PERMISSIONS = new String[]{ // 所需权限
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_CODE = 0; // 请求码
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1101;

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 21) {
            // setElevation exists only from API 21, so older devices skip removing the title-bar
            // shadow.
            mViewTitle.setElevation(0f);
        }
        mTitleBg.setBackgroundResource(R.color.cr_view_bg);
        mViewTitle.setBackgroundResource(R.color.cr_view_bg);
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
    }


    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 未获取权限则关闭页面
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup cancels the dismissal timer, closes and releases the loading dialog, and removes
        // the four listeners from initView. Without this, later events would still reach a
        // destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        LoadingDialogUtils.dismiss();
        LoadingDialogUtils.unInit();
        EventCenter.removeListener((short) 1, this);
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 10282, this);
        EventCenter.removeListener((short) 10283, this);
        super.onDestroy();
    }

    private void intentActivity() {
        // Accounts of six characters or fewer skip the check and go straight to the home page. For
        // a longer account such as "abc123456", the last six characters "123456" are hashed. If
        // that hash matches the stored MD5 password, ignoring case, a password change is required.
        if (!TextUtils.isEmpty(mAccount) && mAccount.length() > 6) {
            String mPhoneNumber = mAccount.substring(mAccount.length() - 6);
            // 密码与账号后六位相同时要求修改密码
            if (MD5.getMD5(mPhoneNumber).equalsIgnoreCase(MyUserUtil.getMd5PassWord())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEtPaswWord.setText("");
                        T.showShort(mContext, R.string.login_password_modi);
                        // The change-password screen opens with extra changePassWord set to 1.
                        // This screen stays in the stack, and the password field is cleared for
                        // the return.
                        Intent mainIntent = new Intent(mContext, SetPasswordActivity.class);
                        mainIntent.putExtra("changePassWord", 1);
                        mContext.startActivity(mainIntent);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.hideToast();
                        Intent mainIntent = new Intent(LoginActivity.this,
                                HomePageActivity.class);
                        mContext.startActivity(mainIntent);
                        // After the home page starts, this activity is popped through
                        // CommonActivityManager, so Back does not return to the login screen.
                        CommonActivityManager.getActivityManager().popActivity(mContext);
                    }
                });
            }
        } else {
            Intent mainIntent = new Intent(mContext, HomePageActivity.class);
            mContext.startActivity(mainIntent);
            CommonActivityManager.getActivityManager().popActivity(mContext);
        }
    }

    /**
     * Adds nothing beyond the superclass. Views, listeners and the permission checker are set up
     * in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
