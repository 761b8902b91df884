/*
 * Lets the user pick a saved payout account, enter a withdrawal amount and go on to
 * EncashAlipayFragment. initViews registers with RxBus, asks the server for saved accounts and
 * sets up the list, and the reply tagged "647" fills the adapter. The amount field keeps at most
 * two decimal places, and validateData checks the amount against the balance passed in the
 * arguments. The next-step action then packs the selected account, the pay type and the amount in
 * hundredths into the bundle for the next page.
 */
package cn.velvodex.activity.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.adapter.SimpleDelegateAdapter;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.xui.adapter.recyclerview.RecyclerViewHolder;
import cn.velvodex.xui.widget.actionbar.TitleBar;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentEncashBinding;
import com.xuexiang.xpage.annotation.Page;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Page(name = "提现")
public class EncashFragment extends BaseFragment<FragmentEncashBinding> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Rows are saved accounts in the order the server sends them; mLastSelectPosition indexes into
     * this adapter.
     */
    private SimpleDelegateAdapter<HfProtocol.EncashGetAccountRes.Account> mAdapter;
    private int REQUEST_PAY_CARD_CODE = 10;
    /**
     * This is the pay type sent to the next page; nothing in this class changes it, so every
     * bundle carries 2.
     */
    private int selectPayType = 2;
    /**
     * -1 means no saved account is chosen, so the next page gets only payType and fee; a row click
     * stores that row's adapter position.
     */
    private int mLastSelectPosition = -1;//记录上次选项


    @Override
    protected FragmentEncashBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentEncashBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.addAction(new TitleBar.TextAction(R.string.next_step) {
            @Override
            public void performAction(View view) {
                if (!validateData()) {
                    return;
                }
                // This runs only after validateData has accepted the text as a decimal of at least
                // 1 that does not exceed the balance.
                double fee = Double.valueOf(binding.editWithdrawalsAccount.getText().toString().trim());

                //如果选择了历史记录
                Bundle bundle = new Bundle();
                if (mLastSelectPosition != -1) {
                    HfProtocol.EncashGetAccountRes.Account account = mAdapter.getItem(mLastSelectPosition);
                    bundle.putString("userName", account.getUserName());
                    bundle.putString("account", account.getAccount());
                    bundle.putString("tel", account.getTel());
                }
                bundle.putInt("payType", selectPayType);
                // The amount is sent in hundredths, rounded to the nearest one. For example, 12.34
                // gives 1234, and rounding absorbs double error such as 0.29 * 100 =
                // 28.999999999999996, which becomes 29.
                bundle.putInt("fee", (int) Math.round(fee * 100));
                openPage(EncashAlipayFragment.class, "params", bundle);
            }
        });
        return titleBar;
    }

    @Override
    public void initViews() {
        RxBus.get().register(this);
        // The reply comes back through onEncashGetAccountRes, which adds rows to mAdapter.
        SocialApi.Companion.getInstance().encashGetAccountReq();

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        binding.rvHistoryAccount.setLayoutManager(layoutManager);
        //设置缓存
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.rvHistoryAccount.setRecycledViewPool(viewPool);
        // The pool keeps up to ten spare row views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        mAdapter = new SimpleDelegateAdapter<HfProtocol.EncashGetAccountRes.Account>(R.layout.withdrawals_account_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, HfProtocol.EncashGetAccountRes.Account account) {
                HfProtocol.EncashGetAccountRes.Account data = mAdapter.getItem(position);
                // Each row shows the account text followed by a bracketed label for account types
                // 1, 2 and 3; any other type shows the account alone.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(account.getAccount());
                switch (account.getAccountType()) {
                    case 1:
                        stringBuilder.append("(微信)");
                        break;
                    case 2:
                        stringBuilder.append("(支付宝)");
                        break;
                    case 3:
                        stringBuilder.append("(银行卡)");
                        break;
                    default:
                }
                holder.text(R.id.account_item, stringBuilder.toString());
                RadioButton radioButton = holder.getView(R.id.account_item);
                // Only the row at mLastSelectPosition is checked. A click records the new
                // position, and notifyDataSetChanged rebinds every row, which unchecks the
                // previous one.
                radioButton.setChecked(position == mLastSelectPosition);
                holder.click(R.id.account_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLastSelectPosition = position;
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        binding.rvHistoryAccount.setAdapter(mAdapter);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // validateData later parses this displayed balance, so it must be decimal text.
            String availableBalance = arguments.getString("availableBalance");//可提现余额
            binding.tvWithdrawalsAccount.setText(availableBalance);
        }

        binding.editWithdrawalsAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is cleared while the watcher is detached, so setText does not call
                // this method again.
                if (s.toString().equals(".")) {
                    binding.editWithdrawalsAccount.removeTextChangedListener(this);
                    binding.editWithdrawalsAccount.setText("");
                    binding.editWithdrawalsAccount.addTextChangedListener(this);
                }
                String input = s.toString();
                // The method returns when there is no dot (-1) or the dot comes first (0);
                // otherwise len counts the digits after the dot. For "12.345", i is 2 and len is
                // 3, so delete(5, 6) removes the third decimal digit and leaves "12.34". Editing s
                // inside afterTextChanged calls the watcher again, so longer tails are trimmed one
                // character per pass.
                int i = input.indexOf(".");
                if (i <= 0) {
                    return;
                }
                int len = input.length() - i - 1;
                if (len > 2)
                    s.delete(i + 3, i + 4);// 删除多余输入的字（不会显示出来）
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    /**
     * The checks run in order: not empty, greater than zero, not above the displayed balance, at
     * least 1. The first check that fails shows a message and returns false. With a balance of
     * 0.50, input 0.80 gets the balance message; input 0.5 against a balance of 10 gets the
     * minimum-of-1 message. Both texts must parse as BigDecimal, or the constructor throws
     * NumberFormatException.
     */
    public boolean validateData() {
        if (TextUtils.isEmpty(binding.editWithdrawalsAccount.getText().toString())) {
            XToastUtils.toast("请填写所需提现金额");
            return false;
        }
        BigDecimal account = new BigDecimal(binding.editWithdrawalsAccount.getText().toString().trim());
        BigDecimal availableBalance = new BigDecimal(binding.tvWithdrawalsAccount.getText().toString().trim());
        BigDecimal b = new BigDecimal(1);
        if (account.compareTo(BigDecimal.ZERO) != 1) {
            XToastUtils.toast("请填写所需提现金额");
            return false;
        }
        if (account.compareTo(availableBalance) == 1) {
            XToastUtils.toast("可提现金额不足");
            return false;
        }
        if (account.compareTo(b) == -1) {
            XToastUtils.toast("最低提现金额1元");
            return false;
        }
        return true;
    }

    @Subscribe(tags = {
            @Tag("AAA")
    })
    public void onA(Object event) {

    }

    /**
     * Handles the reply to the saved-account request. Each account is appended to mAdapter and the
     * list is refreshed once. An empty list leaves the adapter untouched, and cast or parse
     * failures are only printed.
     */
    @Subscribe(tags = {
            @Tag("647")
    })
    public void onEncashGetAccountRes(Object event) {
        try {
            Packet packet = (Packet) event;
            HfProtocol.EncashGetAccountRes response = HfProtocol.EncashGetAccountRes.parseFrom(packet.getBody());
            if (response.getAccountListCount() > 0) {
                List<HfProtocol.EncashGetAccountRes.Account> accountList = new ArrayList<>();
                for (HfProtocol.EncashGetAccountRes.Account account : response.getAccountListList()) {
                    mAdapter.add(account);
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
