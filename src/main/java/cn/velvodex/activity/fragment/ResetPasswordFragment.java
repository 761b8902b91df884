/*
 * Resets a password through an SMS code. The get-code flow matches registration: the number is
 * checked, the request is sent, a 60 countdown starts, and the tag 430 reply stores mSmsId. The
 * reset button checks device network availability, then resetPasswordReq runs CheckValid plus
 * extra checks on trimmed values and sends passwdReq. The tag 444 reply shows a dialog that closes
 * the activity on success, or an error toast on failure.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.xaop.annotation.SingleClick;
import cn.velvodex.xui.utils.CountDownButtonHelper;
import cn.velvodex.xui.utils.ResUtils;
import cn.velvodex.xui.widget.dialog.materialdialog.DialogAction;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;
import cn.velvodex.xui.widget.edittext.materialedittext.validation.RegexpValidator;
import cn.velvodex.xutil.common.RegexUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentResetPasswordBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.utils.TextUtils;

@Page(name= "忘记密码")
public class ResetPasswordFragment extends BaseFragment<FragmentResetPasswordBinding> {
    private final String TAG = this.getClass().getSimpleName();
    private CountDownButtonHelper mCountDownHelper;
    private Context mContext;
    private  Activity mActivity;
    /**
     * Stays 0 until a tag 430 reply arrives, and that 0 is sent if reset is pressed first.
     */
    private int mSmsId = 0;

    @Override
    protected FragmentResetPasswordBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentResetPasswordBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // Registered before any request is sent so that the tag 430 and 444 replies are delivered;
        // onDestroyView unregisters it.
        RxBus.get().register(this);
        mCountDownHelper = new CountDownButtonHelper(binding.btnGetVcode, 60);
        initValidationEt();
        mActivity = getActivity();
        mContext = getContext();
    }

    @Override
    public void onDestroyView() {
        if (mCountDownHelper != null) {
            mCountDownHelper.recycle();
        }
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected  void initListeners(){
        super.initListeners();
        binding.btnGetVcode.setOnClickListener(this::OnSmsCodeClick);
        binding.btnResetPwd.setOnClickListener(this::OnResetPassword);
    }

    @SingleClick
    void OnSmsCodeClick(View view){
        String mobile = binding.editMobile.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(mobile)) {
            XToastUtils.error(R.string.register_toast_parent_phone);
            return;
        }
        SocialApi.Companion.getInstance().sendSmsReq(mobile);
        // The countdown starts right after sending, whether or not the reply ever comes.
        mCountDownHelper.start();
    }

    @Subscribe(tags =  {@Tag("430") })
    public void OnSendSmsRes(Object message) {
        try {
            HfProtocol.SendSmsRes res = HfProtocol.SendSmsRes.parseFrom(((Packet) message).getBody());
            // A parse failure is only printed and leaves mSmsId unchanged.
            mSmsId = res.getSmsId();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @SingleClick
    void OnResetPassword(View view){
        // This checks device connectivity through NetUtils, whereas registration checks the socket
        // connection.
        if (NetUtils.isNetworkAvailable(mContext)) {
            resetPasswordReq();
        } else {
            XToastUtils.error(R.string.connect_server_string);
        }
    }

    @Subscribe(tags = { @Tag("444") })
    public void CMD_PasswdRes(Object message) {
        try {
            HfProtocol.PasswdRes res = HfProtocol.PasswdRes.parseFrom(((Packet) message).getBody());
            String errorInfo = res.getErrorInfo();
            // The server's errorInfo is preferred, and the local success or failure string is used
            // only when it is empty. On success, the dialog's OK button finishes the host
            // activity, which closes this page.
            if (res.getResult()) {
                if (TextUtils.isEmpty(errorInfo)) {
                    errorInfo = ResUtils.getString(R.string.login_reset_pw_success);
                }
                new MaterialDialog.Builder(getContext())
                        .content(errorInfo)
                        .positiveText(R.string.ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                    getActivity().finish();
                            }
                        })
                        .show();
            }
            else {
                if (TextUtils.isEmpty(errorInfo)) {
                    errorInfo = ResUtils.getString(R.string.login_reset_pw_fail);
                }
                XToastUtils.error(errorInfo);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void initValidationEt() {
        binding.editMobile.addValidator(new RegexpValidator("请正确填写手机号!", "\\d{11,11}"));
        binding.loginHomeEditSetPassword.addValidator(new RegexpValidator("不符合强密码规则!", getString(R.string.regex_pwd)));
        binding.editVcode.addValidator(new RegexpValidator("请填写4位验证码!", "\\d{4,4}"));
    }

    /**
     * Checks the mobile number, then the password rule, then the confirmation. The verification
     * code is not validated here; resetPasswordReq checks only its length.
     */
    private boolean CheckValid() {
        if (!binding.editMobile.validate()) {
            return false;
        }
        if (!binding.loginHomeEditSetPassword.validate()) {
            // The emptiness test uses the trimmed getText value, while the confirmation comparison
            // below uses getEditValue untrimmed.
            String pwdStr = binding.loginHomeEditSetPassword.getText().toString().trim();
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
        if (!confirmStr.equals(pwdStr))
        {
            XToastUtils.toast("两次输入的密码不匹配，请重新输入！");
            return false;
        }
        return true;
    }

    private void resetPasswordReq(){
        if(!CheckValid()){
            return;
        }

        // Values are read again and trimmed, so the checks below work on trimmed text even though
        // CheckValid compared untrimmed text.
        String mobile = binding.editMobile.getText().toString().trim();
        String password = binding.loginHomeEditSetPassword.getText().toString().trim();
        String confirm = binding.editConfirmPassword.getText().toString().trim();
        String vcode = binding.editVcode.getText().toString().trim();

        if (!RegexUtils.isMobileSimple(mobile)) {
            XToastUtils.error(R.string.register_toast_parent_phone);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            XToastUtils.error(R.string.register_toast_confirm_pwd);
            return;
        }

        if (!password.equals(confirm)) {
            XToastUtils.error(R.string.set_pwd_unlike);
            return;
        }

        // the password must not be the last six digits of the phone number
        if(mobile.length() > 6 ){
            String tmp = mobile.substring(mobile.length()-6);
            if(password.equals(tmp)){
                XToastUtils.error(R.string.register_toast_chird_pwd);
                return;
            }
        }

        // Only the length is checked here, so any 4 characters after trimming pass.
        if (vcode.length() != 4) {
            XToastUtils.error(R.string.register_toast_verification_code_error2);
            return;
        }

        // The trimmed password is sent as entered, without the MD5 step that registration applies.
        SocialApi.Companion.getInstance().passwdReq(mobile,mSmsId,password,vcode);
    }


}
