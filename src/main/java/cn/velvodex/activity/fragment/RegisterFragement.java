/*
 * Runs new-account registration in two steps over the socket connection and the RxBus event bus.
 * The get-code button sends an SMS request, and the tag 430 reply stores mSmsId. The register
 * button checks the policy box, the connection and the fields, hashes the password, saves the
 * credentials through TokenUtils and sends the register request. The tag 522 reply then builds a
 * UserModel from the reply plus the mMobile and mMd5Password kept from the click, and opens the
 * home page. RxBus registration is paired between initViews and onDestroyView.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.activity.HomePageActivity;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.xaop.annotation.SingleClick;
import cn.velvodex.xui.XUI;
import cn.velvodex.xui.utils.CountDownButtonHelper;
import cn.velvodex.xui.utils.DensityUtils;
import cn.velvodex.xui.widget.edittext.materialedittext.validation.RegexpValidator;
import cn.velvodex.xui.widget.popupwindow.popup.XUIPopup;
import cn.velvodex.xutil.app.ActivityUtils;
import cn.velvodex.xutil.common.RegexUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentRegisterBinding;
import com.xuexiang.xpage.annotation.Page;

@Page(name= "新用户")
public class RegisterFragement extends BaseFragment<FragmentRegisterBinding> {
    private final String  TAG = this.getClass().getSimpleName();
    /**
     * Set when register is clicked and read later by the asynchronous signup reply, so the reply
     * always uses the values from the most recent click.
     */
    private String mMobile;
    private String mMd5Password;
    private String mName;
    /**
     * Stays at the int default 0 until a tag 430 reply arrives, so registering before that reply
     * sends 0.
     */
    private int mSmsId;
    private CountDownButtonHelper mCountDownHelper;
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Passed unchanged into the register request; if arguments exist but lack "wx_union_id",
     * Bundle.getString returns null and replaces the empty default.
     */
    private String mWxUnionId = "";

    @Override
    protected FragmentRegisterBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegisterBinding.inflate(inflater, container, false);
    }


    @Override
    public void onDestroyView() {
        if (mCountDownHelper != null) {
            mCountDownHelper.recycle();
        }
        // Pairs with the register call in initViews so that bus replies stop reaching this
        // fragment once its views and binding are gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        // Registered before any request can be sent, so the tag 430 and 522 replies always find
        // their subscriber methods.
        RxBus.get().register(this);
        mActivity = getActivity();
        mContext = getContext();
        // The countdown is bound to the get-code button for 60 and is started only from
        // OnGetVcode.
        mCountDownHelper = new CountDownButtonHelper(binding.btnGetVcode, 60);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mWxUnionId = bundle.getString("wx_union_id");
        }

        initValidationEt();

        // The agreement names are wrapped in 《 》 and underlined through HTML <u> so they read as
        // links; the click handlers are set in initListeners.
        String strInfo1 = "《" + getContext().getString(R.string.login_home_boottom_tv2) + "》";
        binding.tvEula.setText(Html.fromHtml("<u>" + strInfo1 + "</u>"));

        String strInfo2 = "《" + getContext().getString(R.string.login_home_boottom_tv3) + "》";
        binding.tvEula2.setText(Html.fromHtml("<u>" + strInfo2 + "</u>"));
    }

    @Override
    protected  void initListeners(){
        super.initListeners();
        binding.tvEula.setOnClickListener(this::onClickEula);
        binding.tvEula2.setOnClickListener(this::onClickEula2);
        binding.btnGetVcode.setOnClickListener(this::OnGetVcode);
        binding.btnRegister.setOnClickListener(this::OnRegister);
    }

    @SingleClick
    public void onClickEula(View view) {
        String url = "https://clause.example/app-clause/service-agreement.html";
        // The web page title reuses the same string resource as the link text.
        XPageWebViewFragment.openUrl(this,url,getContext().getString(R.string.login_home_boottom_tv2));
    }

    @SingleClick
    public void onClickEula2(View view) {
        String url = "https://clause.example/app-clause/privacy-policy.html";
        XPageWebViewFragment.openUrl(this,url,getContext().getString(R.string.login_home_boottom_tv3));
    }

    @SingleClick
    public void OnGetVcode(View view){
        String mobile = binding.editMobile.getText().toString().trim();
        // The mobile number is trimmed and checked here before any request goes out; on failure
        // nothing is sent and the countdown does not start.
        if (!RegexUtils.isMobileSimple(mobile)) {
            XToastUtils.error(R.string.register_toast_parent_phone);
            return;
        }
        SocialApi.Companion.getInstance().sendSmsReq(mobile);
        // The countdown starts as soon as the request is sent, without waiting for the tag 430
        // reply.
        mCountDownHelper.start();
    }

    @Subscribe(tags =  {@Tag("430") } )
    public void OnSendSmsRes(Object message) {
        try {
            HfProtocol.SendSmsRes res = HfProtocol.SendSmsRes.parseFrom(((Packet) message).getBody());
            // If parsing fails, the exception is only printed and mSmsId keeps its previous value.
            mSmsId = res.getSmsId();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private XUIPopup mNormalPopup;
    /**
     * Built once on first need and then reused; the text is 250dp wide, with 20dp padding and 4dp
     * of extra line spacing.
     */
    private void initNormalPopupIfNeed() {
        if (mNormalPopup == null) {
            mNormalPopup = new XUIPopup(getContext());
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(mNormalPopup.generateLayoutParam(
                    DensityUtils.dp2px(getContext(), 250),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            textView.setLineSpacing(DensityUtils.dp2px(4), 1.0f);
            int padding = DensityUtils.dp2px(20);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText("请勾选同意！");
            textView.setTextColor(ContextCompat.getColor(getContext(), com.xuexiang.xui.R.color.xui_config_color_content_text));
            textView.setTypeface(XUI.getDefaultTypeface());
            mNormalPopup.setContentView(textView);
        }
    }

    protected void OnRegister(View view){
        // The checks run in a fixed order: policy box, then socket connection, then fields. An
        // unchecked box shows the popup anchored to the checkbox and stops.
        if (!binding.checkPolicy.isChecked()) {
            initNormalPopupIfNeed();
            mNormalPopup.setAnimStyle(3);
            mNormalPopup.setPreferredDirection(0);
            mNormalPopup.show(binding.checkPolicy);
            return;
        }
        if (NettyClient.getInstance().hasConnected()) {
            if (CheckValid()) {
                // Only a checked radioBoy gives true; any other state, including no choice at all,
                // sends false.
                boolean isMale = true;
                if(!binding.radioBoy.isChecked()){
                    isMale = false;
                }
                String vcode = binding.editVcode.getEditValue().toString();
                mMobile = binding.editMobile.getEditValue().toString();
                // Only the MD5 hash is sent and kept as mMd5Password, while the entered text is
                // also stored separately through setPassWord.
                mMd5Password = MD5.getMD5(binding.loginHomeEditSetPassword.getEditValue().toString());
                mName = binding.editName.getEditValue().toString();

                //用于记录登录名和密码
                TokenUtils.get().setAccount(mMobile);
                TokenUtils.get().setAccountPassword(mMd5Password);
                TokenUtils.get().setPassWord(binding.loginHomeEditSetPassword.getEditValue().toString());

                // mSmsId is whatever the latest tag 430 reply set.
                SocialApi.Companion.getInstance().register(mMobile, mMd5Password, mName, mSmsId, vcode, isMale,mWxUnionId);
            }
        }
        else {
            XToastUtils.toast(R.string.login_can_not);
        }
    }

    @Subscribe(tags = { @Tag("522") })
    public void OnSignupV2Res(Object message) {
        try {
            HfProtocol.SignupV2Res res = HfProtocol.SignupV2Res.parseFrom(((Packet) message).getBody());
            // A result of 0 means success; any other value falls through to the message switch
            // below.
            if (res.getResult() == 0) {
                XToastUtils.toast("注册成功！");
                UserModel userModel = new UserModel();
                userModel.setUserId(res.getUserId());
                // The kindergarten id is fixed at 0 rather than taken from the reply.
                userModel.setKindergartenId(0);
                userModel.setUserName(res.getUserName());
                userModel.setAccount(mMobile);
                userModel.setMd5Password(mMd5Password);
                userModel.setUserLevel(res.getUserLevel());
                userModel.setDeviceId("deviceId");

                userModel.setUserLevel(res.getUserLevel());
                userModel.setUserPrivileges(res.getUserPrivileges());

                TokenUtils.get().handleLoginSuccess(userModel);

                //key为登陆首页 判断是否打开跳转到指定的url
                ActivityUtils.startActivity(HomePageActivity.class,"popup_url",res.getFloatImg());
            }
            else {
                // Codes 1, 2 and 3 each map to their own string, and any other non-zero code shows
                // the same message as code 1.
                switch (res.getResult()){
                    case 1:
                        XToastUtils.toast(R.string.register_toast_chird_phone);
                        break;
                    case 2:
                        XToastUtils.toast(R.string.register_toast_verification_code_error);
                        break;
                    case 3:
                        XToastUtils.toast(R.string.register_toast_sever_error);
                        break;
                    default:
                        XToastUtils.toast(R.string.register_toast_chird_phone);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // A reply that fails to parse is only printed, so the user sees no toast.
            e.printStackTrace();
        }
    }

    private void initValidationEt() {

        // The mobile number must be exactly 11 digits, the name 1 to 20 characters (Java's "."
        // excludes line terminators), the password must match R.string.regex_pwd, and the code
        // must be exactly 4 digits.
        binding.editMobile.addValidator(new RegexpValidator("请正确填写手机号!", "\\d{11,11}"));
        binding.editName.addValidator(new RegexpValidator("请正确填写名字!", "^.{1,20}$"));
        binding.loginHomeEditSetPassword.addValidator(new RegexpValidator("不符合强密码规则!", getString(R.string.regex_pwd)));
        binding.editVcode.addValidator(new RegexpValidator("请填写4位验证码!", "\\d{4,4}"));
    }

    /**
     * Stops at the first failure, in this order: mobile, name, password, confirmation match, code.
     * Because of that order, a password mismatch is reported before an empty code.
     */
    private boolean CheckValid() {
        if (!binding.editMobile.validate()) {
            return false;
        }
        if (!binding.editName.validate()) {
            return false;
        }
        if (!binding.loginHomeEditSetPassword.validate()) {
            String pwdStr = binding.loginHomeEditSetPassword.getEditValue().toString();
            // An empty password fails without the dialog. A non-empty one that fails the rule gets
            // a dialog listing the rules, and its OK button simply closes it.
            if (pwdStr.isEmpty()) {
                return false;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("您的密码安全等级较低，请重新设置");
            builder.setMessage(".长度限制8-18位\n" + ".必须包含数字、字母、符号至少2种\n" + ".符号可输入!@#$%^&*()");
            builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
            return false;
        }

        String pwdStr = binding.loginHomeEditSetPassword.getEditValue().toString();
        String confirmStr = binding.editConfirmPassword.getEditValue().toString();
        // The comparison is exact, with no trimming, so "abc" and "abc " do not match.
        if (!confirmStr.equals(pwdStr))
        {
            XToastUtils.toast("两次输入的密码不匹配，请重新输入！");
            return false;
        }

        if (!binding.editVcode.validate()) {
            return false;
        }
        return true;
    }
}
