/*
 * Changes an account's password. initViews attaches format validators and fills in the account
 * from the arguments. The submit button runs checkValid, which validates the fields and copies
 * them into mAccountId, mOldPassword and mNewPwd. The MD5 hashes of both passwords are then sent
 * through SocialApi. The reply arrives on RxBus tag "205", so the fragment registers on the bus in
 * initViews and unregisters in onDestroyView.
 */
package cn.velvodex.activity.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.xui.utils.ResUtils;
import cn.velvodex.xui.widget.dialog.materialdialog.DialogAction;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;
import cn.velvodex.xui.widget.edittext.materialedittext.validation.RegexpValidator;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentSetPasswordBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.utils.TextUtils;

@Page(name = "修改密码")
public class SetPasswordFragment extends BaseFragment<FragmentSetPasswordBinding> {
    private String TAG = getClass().getSimpleName();

    private MaterialDialog mDialog;

    private String mAccountId;
    private String mNewPwd;
    private String mOldPassword;

    @Override
    protected void initViews() {
        RxBus.get().register(this);
        initValidationEt();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mAccountId = arguments.getString("account_id");
            binding.editAccountId.setText(mAccountId);
        }
    }

    @Override
    protected FragmentSetPasswordBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentSetPasswordBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.btnSubmit.setOnClickListener(this::onSetPwd);
    }

    public void onSetPwd(View v) {

        if (checkValid()) {
            // Relies on checkValid having just filled the account and password fields; only MD5
            // hashes of the passwords are passed on.
            SocialApi.Companion.getInstance().changePasswordReq(mAccountId, MD5.getMD5(mOldPassword), MD5.getMD5(mNewPwd));
        }

    }

    @Subscribe(tags = {@Tag("205")})
    public void onChangePasswordRes(Object object) {

        Packet packet = (Packet) object;
        try {
            HfProtocol.ChangePasswordRes passwordRes = HfProtocol.ChangePasswordRes.parseFrom(packet.getBody());
            // A server-supplied error text is shown when present; the string resources are used
            // only when it is empty, for success and failure alike.
            String errorInfo = passwordRes.getErrorInfo();
            if (passwordRes.getResult()) {
                if (TextUtils.isEmpty(errorInfo)) {
                    errorInfo = ResUtils.getString(R.string.set_pwd_successful);
                }
                // The saved hash is of mNewPwd as captured at submit time. The dialog's OK closes
                // the whole activity, not just this page.
                TokenUtils.get().saveMd5PassWord(MD5.getMD5(mNewPwd));
                mDialog = new MaterialDialog.Builder(getContext())
                        .content(errorInfo)
                        .positiveText(R.string.ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                getActivity().finish();
                            }
                        }).show();
            } else {
                if (TextUtils.isEmpty(errorInfo)) {
                    errorInfo = ResUtils.getString(R.string.set_pwd_failure);
                }
                XToastUtils.error(errorInfo);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void initValidationEt() {
        // The account must be 4 to 20 characters of any kind and the old password 1 to 20. The
        // new-password rule comes from the regex_pwd resource.
        binding.editAccountId.addValidator(new RegexpValidator("请填写正确的账号!", "^.{4,20}$"));
        binding.editOldPwd.addValidator(new RegexpValidator("旧密码不能为空!", "^.{1,20}$"));
        binding.editNewPwd.addValidator(new RegexpValidator("不符合强密码规则!", getString(R.string.regex_pwd)));
    }

    /**
     * Stops at the first failure, in the order account, old password, new password, sameness with
     * the old one, then confirmation. Each field that passes is trimmed and stored as a side
     * effect.
     */
    public boolean checkValid() {
        if (!binding.editAccountId.validate()) {
            return false;
        } else {
            mAccountId = binding.editAccountId.getText().toString().trim();
        }

        if (!binding.editOldPwd.validate()) {
            return false;
        } else {
            mOldPassword = binding.editOldPwd.getText().toString().trim();
        }

        // mNewPwd is trimmed, but the confirmation field is compared untrimmed, so spaces typed
        // only around the confirmation make the two differ.
        mNewPwd = binding.editNewPwd.getText().toString().trim();
        if (!binding.editNewPwd.validate()) {
            // An empty new password fails without a dialog. A non-empty one that breaks the rule
            // gets a dialog listing the strength rules, and its OK button only closes it.
            if (mNewPwd.isEmpty()) {
                return false;
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("您的密码安全等级较低，请重新设置");
                builder.setMessage("" + "." + "长度限制8-18位" + "\n"
                        + "." + "必须包含数字、字母、符号至少2种" + "\n"
                        + "." + "符号可输入!@#$%^&*()");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                return false;
            }
        } else if (mNewPwd.equals(mOldPassword)) {
            XToastUtils.toast("新密码不能与旧密码相同，请重新输入！");
            return false;
        } else if (!binding.editConfirmPwd.getEditValue().toString().equals(mNewPwd)) {
            XToastUtils.toast("两次输入的密码不匹配，请重新输入！");
            return false;
        }
        return true;
    }

}
