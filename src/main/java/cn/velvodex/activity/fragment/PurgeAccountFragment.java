/*
 * Permanent account deletion page: the user enters a phone number, a login password and an SMS
 * code. OnGetVcode checks the number, requests an SMS and starts a 60-second countdown on the code
 * button. OnPurgeAccount runs CheckValid and then sends purgeAccount through SocialApi. The result
 * comes back as RxBus tag "701" and is shown in a dialog; only a result of 1 logs the user out and
 * closes the host activity.
 */
package cn.velvodex.activity.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.xui.utils.CountDownButtonHelper;
import cn.velvodex.xui.widget.dialog.materialdialog.DialogAction;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;
import cn.velvodex.xutil.common.RegexUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentPurgeAccountBinding;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "永久注销账号")
public class PurgeAccountFragment extends BaseFragment<FragmentPurgeAccountBinding> {

    /**
     * Drives the countdown on btnGetVcode for 60 seconds; it is recycled in onDestroyView so it
     * stops with the view.
     */
    private CountDownButtonHelper mCountDownHelper;
    /**
     * Held in a field so the dialog's own positive-button callback can dismiss it.
     */
    private MaterialDialog mDialog;
    private Context mContext;

    @Override
    protected void initViews() {
        RxBus.get().register(this);
        mCountDownHelper = new CountDownButtonHelper(binding.btnGetVcode, 60);
    }

    @Override
    protected FragmentPurgeAccountBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentPurgeAccountBinding.inflate(inflater,container,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCountDownHelper != null) {
            mCountDownHelper.recycle();
        }
        RxBus.get().unregister(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.btnGetVcode.setOnClickListener(view -> {
            OnGetVcode(view);
        });
        binding.btnPurgeAccount.setOnClickListener(view -> {
            OnPurgeAccount(view);
        });
    }

    void OnGetVcode(View view) {
        String phoneNumber = binding.mobile.getText().toString().trim();
        // An invalid number shows an error and sends no SMS request, and the countdown does not
        // start.
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            XToastUtils.error(R.string.register_toast_parent_phone);
        } else {
            SocialApi.Companion.getInstance().sendSmsReq(phoneNumber);
            // The countdown starts right after the SMS request is sent, whatever the server later
            // answers.
            mCountDownHelper.start();
        }

    }

    /**
     * Checks the phone number, then the password, then the code, and stops at the first failure
     * with a toast. For example, a valid number with an empty password shows the password prompt,
     * and the code is never checked.
     */
    private boolean CheckValid() {
        String phoneNumber = binding.mobile.getEditValue().trim();
        String psw = binding.editPassword.getEditValue().trim();
        String vcode = binding.vcode.getEditValue().trim();
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            XToastUtils.toast(R.string.register_toast_parent_phone);
            return false;
        }
        if (TextUtils.isEmpty(psw)) {
            XToastUtils.toast("请输入登录密码");
            return false;
        }
        if (TextUtils.isEmpty(vcode)) {
            XToastUtils.toast("请输入验证码");
            return false;
        }
        return true;
    }

    void OnPurgeAccount(View view) {
        if (CheckValid()) {
            // The fields are read again with the same trims CheckValid applied, so the values sent
            // are the ones that passed validation.
            String phoneNumber = binding.mobile.getEditValue().trim();
            String psw = binding.editPassword.getEditValue().trim();
            String vcode = binding.vcode.getEditValue().trim();
            SocialApi.Companion.getInstance().purgeAccount(phoneNumber, vcode, psw,"0");
        }
    }

    @Subscribe(tags = {@Tag("701")})
    public void OnDelectAccountRes(Object data) {
        Packet packet = (Packet) data;
        try {
            // The dialog shows the server's error info text for every result, success included.
            final HfProtocol.DeleteAccountRes res = HfProtocol.DeleteAccountRes.parseFrom(packet.getBody());
            mDialog = new MaterialDialog.Builder(getContext())
                    .content(res.getErrorInfo())
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Only a result of 1 logs out and finishes the host activity; any
                            // other result just closes the dialog and leaves the form as it was.
                            if (res.getResult() == 1) {
                                TokenUtils.get().handleLogoutSuccess(false);
                                getActivity().finish();
                            }
                            mDialog.dismiss();
                        }
                    })
                    .show();

        } catch (InvalidProtocolBufferException e) {
            // A body that fails to parse is only logged; no dialog appears and the user gets no
            // feedback.
            e.printStackTrace();
        }
    }

}
