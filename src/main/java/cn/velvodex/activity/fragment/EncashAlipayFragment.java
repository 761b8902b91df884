/*
 * Collects the payee name, account and phone for a withdrawal and submits them with an amount and
 * pay type received from the previous page. initViews fills the fields from the "params" bundle
 * and registers with RxBus. The title-bar finish action sends the request. The reply arrives as an
 * RxBus event tagged "530", and onEncashRes either confirms and closes the activity or shows the
 * server's message. The registration made in initViews is undone in onDestroyView, so replies stop
 * reaching this fragment once its view is gone.
 */
package cn.velvodex.activity.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.xui.widget.actionbar.TitleBar;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentEncashAlipayBinding;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "提现到支付宝账号")
public class EncashAlipayFragment extends BaseFragment<FragmentEncashAlipayBinding> {
    private String TAG = getClass().getSimpleName();

    /**
     * These start empty; initViews can set them to null when the bundle lacks a key, and the
     * finish action replaces all three with the trimmed field text before use.
     */
    private String userName = "";
    private String account = "";
    private String tel = "";
    /**
     * payType and fee come only from the bundle and reach encashReq unchanged; fee is the amount
     * in hundredths as EncashFragment encodes it (12.34 becomes 1234), and both stay 0 without a
     * bundle.
     */
    private int payType;
    private int fee;

    @Override
    protected FragmentEncashAlipayBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentEncashAlipayBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.addAction(new TitleBar.TextAction(R.string.finish) {
            @Override
            public void performAction(View view) {
                // Reading the fields again here lets user edits override the filled-in values; if
                // any field is blank after trimming, a warning is shown and nothing is sent.
                userName = binding.editUsername.getText().toString().trim();
                account = binding.editAccount.getText().toString().trim();
                tel = binding.editTel.getText().toString().trim();
                if (userName.isEmpty() || account.isEmpty() || tel.isEmpty()) {
                    XToastUtils.toast(R.string.IDS_WARNING_INFOEMPTY);
                    return;
                }
                SocialApi.Companion.getInstance().encashReq(fee, userName, account, tel, payType);
            }
        });
        return titleBar;
    }

    @Override
    public void initViews() {
        RxBus.get().register(this);
        Bundle arguments = getArguments();
        // This assumes the page was opened with arguments. The nested "params" bundle holds the
        // chosen saved account, if any, plus payType and fee, and only non-empty strings are
        // written into the fields.
        Bundle bundle = (Bundle) arguments.get("params");
        if (bundle != null) {
            userName = bundle.getString("userName");
            if (!TextUtils.isEmpty(userName)) {
                binding.editUsername.setText(userName);
            }
            account = bundle.getString("account");
            if (!TextUtils.isEmpty(account)) {
                binding.editAccount.setText(account);
            }
            tel = bundle.getString("tel");
            if (!TextUtils.isEmpty(tel)) {
                binding.editTel.setText(tel);
            }
            payType = bundle.getInt("payType", 0);
            fee = bundle.getInt("fee", 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    /**
     * Handles the encash reply under tag "530". A result of 1 shows a dialog whose OK button
     * finishes the host activity; any other result shows the server's error text. Cast or parse
     * failures are printed and otherwise ignored.
     */
    @Subscribe(tags = {
            @Tag("530")
    })
    public void onEncashRes(Object event) {
        try {
            Packet packet = (Packet) event;
            HfProtocol.EncashRes response = HfProtocol.EncashRes.parseFrom(packet.getBody());
            if (response.getResult() == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("提交成功,请等待审核");
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getActivity().finish();
                    }
                });
                builder.show();
            } else {
                XToastUtils.toast(response.getErrorMsg());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
