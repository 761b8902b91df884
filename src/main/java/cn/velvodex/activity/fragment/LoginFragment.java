/*
 * Login screen that signs in with account and password, or through WeChat authorization, with an
 * image captcha when the server asks for one. onBtnLogin and onWxLogin both require the policy
 * checkbox first. Password login validates the input, stores the credentials in TokenUtils, shows
 * a loading dialog capped by a 60-second timer and sends a sign-in request through SocialApi.
 * Replies come back as RxBus events: tag "520" carries the sign-in result packet,
 * "Source.WX_AUTH_SUCCESS" carries a WeChat auth code to exchange, and "RegisterFragement" opens
 * registration for an unregistered WeChat account. RxBus registration happens in initViews;
 * onDestroyView unregisters, cancels the timer and releases the loading dialog.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.MyApp;
import cn.velvodex.activity.HomePageActivity;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.LoadingDialogUtils;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.xaop.annotation.SingleClick;
import cn.velvodex.xui.XUI;
import cn.velvodex.xui.utils.DensityUtils;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xui.widget.edittext.materialedittext.validation.RegexpValidator;
import cn.velvodex.xui.widget.edittext.verify.VerifyCodeEditText;
import cn.velvodex.xui.widget.popupwindow.popup.XUIPopup;
import cn.velvodex.xui.widget.toast.XToast;
import cn.velvodex.xutil.app.ActivityUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentLoginBinding;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xrouter.utils.TextUtils;

import java.util.Timer;
import java.util.TimerTask;

@Page(anim = CoreAnim.none)
public class LoginFragment extends BaseFragment<FragmentLoginBinding> {


    private String TAG = this.getClass().getSimpleName();
    private Activity mActivity;
    private Context mContext;
    /**
     * Created lazily by initNormalPopupIfNeed and reused for every policy reminder.
     */
    private XUIPopup mNormalPopup;
    /**
     * mTimer and mTimerTask act as a watchdog that closes the loading dialog if no reply comes;
     * both are replaced on each login attempt.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * MD5 hash of the entered password, sent in the sign-in request and also saved in TokenUtils.
     */
    private String mMd5PassWord;
    private String mAccount;
    /**
     * mCaptchaValue tracks the captcha input as it is typed. mCaptchaId comes from a failed
     * sign-in reply and is sent back with the next request.
     */
    private String mCaptchaValue, mCaptchaId;

    @Override
    protected FragmentLoginBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        // Sets gravity on XToast's shared Config, so toasts shown after this point are centered.
        XToast.Config.get().setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops its task from touching the dialog after the view is gone;
        // unregistering from RxBus stops replies from reaching this fragment.
        if (mTimer != null) {
            mTimer.cancel();
        }
        RxBus.get().unregister(this);
        LoadingDialogUtils.dismiss();
        LoadingDialogUtils.unInit();
        super.onDestroyView();
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }


    @Override
    protected void initViews() {
        // Must run before any request is sent so the "520" and WeChat replies reach the @Subscribe
        // methods.
        RxBus.get().register(this);
        // Every change, completion or clear of the captcha field updates mCaptchaValue, so
        // CheckValid sees the current text without reading the view.
        binding.captchavalue.setOnInputListener(new VerifyCodeEditText.OnInputListener() {
            @Override
            public void onComplete(String value) {
                mCaptchaValue = value;
            }

            @Override
            public void onChange(String value) {
                mCaptchaValue = value;
            }

            @Override
            public void onClear() {
                mCaptchaValue = "";
            }
        });
        mActivity = getActivity();
        mContext = getContext();
        initValidationEt();
        //设置下划线
        String longinhome_bottom1 = "《" + getContext().getString(R.string.login_home_boottom_tv2) + "》";
        binding.tvEula.setText(Html.fromHtml("<u>" + longinhome_bottom1 + "</u>"));
        longinhome_bottom1 = "《" + getContext().getString(R.string.login_home_boottom_tv3) + "》";
        binding.tvEula2.setText(Html.fromHtml("<u>" + longinhome_bottom1 + "</u>"));
    }

    private void initNormalPopupIfNeed() {
        // Built only on first use: a 250 dp wide text view with 20 dp padding that asks the user
        // to tick the agreement.
        if (mNormalPopup == null) {
            mNormalPopup = new XUIPopup(getContext());
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(mNormalPopup.generateLayoutParam(DensityUtils.dp2px(getContext(), 250), ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setLineSpacing(DensityUtils.dp2px(4), 1.0f);
            int padding = DensityUtils.dp2px(20);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText("请勾选同意！");
            textView.setTextColor(ContextCompat.getColor(getContext(), com.xuexiang.xui.R.color.xui_config_color_content_text));
            textView.setTypeface(XUI.getDefaultTypeface());
            mNormalPopup.setContentView(textView);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.btnLongin.setOnClickListener(view -> onBtnLogin(view));//登录
        binding.userManual.setOnClickListener(view ->onManual(view));
        binding.wxLogin.setOnClickListener(view -> onWxLogin(view));//微信登录
        binding.btnRegister.setOnClickListener(view -> onBtnRegister(view));//注册
        binding.tvEula.setOnClickListener(view -> onClickEula(view));//用户协议
        binding.tvEula2.setOnClickListener(view -> onClickEula2(view));//用户协议
        binding.servicePhoneNumber.setOnClickListener(view -> onClickServicePhone(view));//服务电话
        binding.forgetPasswordTv.setOnClickListener(view -> onForgetPassword(view));//忘记密码

    }

    /**
     * 登录
     */
    @SingleClick
    public void onBtnLogin(View view) {
        // If the policy box is unchecked, the popup is anchored to it and login stops here;
        // onWxLogin uses the same guard.
        if (!binding.checkPolicy.isChecked()) {
            initNormalPopupIfNeed();
            mNormalPopup.setAnimStyle(3);
            mNormalPopup.setPreferredDirection(0);
            mNormalPopup.show(binding.checkPolicy);
            return;
        }
        // Login needs a live socket connection. The timer is armed before login, even though login
        // may still reject the input.
        if (NettyClient.getInstance().hasConnected()) {
            setTimerDialog();
            login();
        } else {
            XToastUtils.error(mContext.getString(R.string.login_can_not));
        }
    }


    @SingleClick
    public void onManual(View view) {
        Utils.goWeb("https://docs.vendor.example/clause/manual.html", R.string.manual_titile);
    }


    @SingleClick
    public void onWxLogin(View view) {
        if (!binding.checkPolicy.isChecked()) {
            initNormalPopupIfNeed();
            mNormalPopup.setAnimStyle(3);
            mNormalPopup.setPreferredDirection(0);
            mNormalPopup.show(binding.checkPolicy);
            return;
        }
        // The auth request is sent only when the WeChat app is installed, and its result comes
        // back later as the WX_AUTH_SUCCESS event.
        if (!MyApp.msgApi.isWXAppInstalled()) {
            XToastUtils.error("您还未安装微信客户端");
            return;
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "social_wx_login";
            MyApp.msgApi.sendReq(req);
        }
    }

    @SingleClick
    public void onBtnRegister(View view) {
        openNewPage(RegisterFragement.class);
    }

    @Subscribe(tags = {@Tag("RegisterFragement")})
    public void OnOpenRegisterFragment(Object object) {
        // The object is a WeChat union id; a non-empty value opens registration with it passed as
        // "wx_union_id".
        String unique = (String) object;
        if (!TextUtils.isEmpty(unique)) {
            XToastUtils.toast("此微信尚未注册，请注册后登录");
            openNewPage(RegisterFragement.class, "wx_union_id", unique);
        }
    }

    @SingleClick
    public void onClickEula(View view) {
        XPageWebViewFragment.openUrl(this, "https://docs.vendor.example/clause/service-agreement.html", getContext().getString(R.string.login_home_boottom_tv2));
    }

    @SingleClick
    public void onClickEula2(View view) {
        XPageWebViewFragment.openUrl(this, "https://docs.vendor.example/clause/privacy-policy.html", getContext().getString(R.string.login_home_boottom_tv3));
    }

    @SingleClick
    public void onClickServicePhone(View view) {
        HFUtil.MakePhone(mContext);
    }

    @SingleClick
    public void onForgetPassword(View view) {
        openNewPage(ResetPasswordFragment.class);
    }

    private void setTimerDialog() {
        // Any earlier timer is cancelled first, so only one 60-second dismissal is pending.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread 60000 ms after scheduling, then cancels
                // its own timer after closing the dialog.
                LoadingDialogUtils.dismiss();
                mTimer.cancel();
            }
        };
        mTimer.schedule(mTimerTask, 60000L);
    }


    private void login() {
        // If validation fails, nothing is sent and no dialog is shown, but the timer from
        // setTimerDialog stays pending.
        if (CheckValid()) {
            LoadingDialogUtils.show(mActivity, getString(R.string.login_waiting));
            mAccount = binding.loginHomeEditUsername.getText().toString().trim();
            // The password is hashed from the untrimmed text, while the account is trimmed.
            mMd5PassWord = MD5.getMD5(binding.loginHomeEditPassword.getText().toString());
            TokenUtils.get().setAccount(mAccount);
            TokenUtils.get().setAccountPassword(mMd5PassWord);
            TokenUtils.get().setPassWord(binding.loginHomeEditPassword.getText().toString());
            Log.d(TAG, "Captcha code=" + mCaptchaValue);
            SocialApi.Companion.getInstance().signinV2Req(mAccount, mMd5PassWord, mCaptchaId, mCaptchaValue);
        }

    }


    @Subscribe(tags = {@Tag(("520"))})
    public void OnSigninV2Res(Object object) {
        Packet packet = (Packet) object;
        // The loading dialog is closed on every reply, whether it succeeds or fails.
        LoadingDialogUtils.dismiss();
        HfProtocol.SigninV2Res response;
        try {
            response = HfProtocol.SigninV2Res.parseFrom(packet.getBody());
            // A result of 0 finishes the login activity and starts the home page.
            if (response.getResult() == 0) {
                Log.d(TAG, "登录成功");
                mActivity.finish();
                ActivityUtils.startActivity(HomePageActivity.class);
            } else {
                // On failure with a captcha id, the id is stored, the old input is cleared and the
                // captcha block is shown. The text after the first comma of the captcha code is
                // Base64-decoded into the image. A failure without a captcha id shows nothing.
                if (response.hasCaptchaId()) {
                    mCaptchaId = response.getCaptchaId();
                    binding.captchavalue.clearInputValue();
                    binding.captcha.setVisibility(View.VISIBLE);
                    String[] imgBase64 = response.getCaptchaCode().split(",");
                    byte[] decode = Base64.decode(imgBase64[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    binding.captcode.setImageBitmap(bitmap);
                }
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(tags = {@Tag("Source.WX_AUTH_SUCCESS")})
    public void OnWxAuthSuccess(Object object) {
        String code = (String) object;
        // Only a non-empty auth code is forwarded to SocialApi.wxAuthReq.
        if (!TextUtils.isEmpty(code)) {
            SocialApi.Companion.getInstance().wxAuthReq(code, 1);
        }
    }

    /**
     * 初始化输入验证
     */
    private void initValidationEt() {
        // The username may be 4 to 20 characters of any kind, and the password pattern comes from
        // the regex_pwd resource.
        binding.loginHomeEditUsername.addValidator(new RegexpValidator(getString(R.string.login_userName_unable_null), "^.{4,20}$"));
        binding.loginHomeEditPassword.addValidator(new RegexpValidator("不符合强密码规则!", getString(R.string.regex_pwd)));
    }

    /**
     * 检测输入信息的有效性
     *
     * @return 是否有效
     */
    private boolean CheckValid() {
        // Checks run in order: the username pattern, a non-empty password, and a non-empty captcha
        // only while the captcha block is visible. The first failure returns false.
        if (!binding.loginHomeEditUsername.validate()) {
            return false;
        }
        mAccount = binding.loginHomeEditUsername.getText().toString().trim();
        if (binding.loginHomeEditPassword.getText().toString().isEmpty()) {
            XToastUtils.warning("请输入密码 !");
            return false;
        }
        if (binding.captcha.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mCaptchaValue)) {
            XToastUtils.warning("请输入验证码");
            return false;
        }
        return true;
    }

}
