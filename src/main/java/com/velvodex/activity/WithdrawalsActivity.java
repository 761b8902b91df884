/*
 * Lets the user enter a withdrawal amount, choose a payout method or a saved account, and move on
 * to PayCardInfoActivity with those details. initView registers three EventCenter listeners and
 * onDestroy removes them. initData must run before onResume, because onResume asks
 * mEncashGetAccountParse for the bound accounts each time the screen returns. Replies come back
 * through update(), which fills or hides the account list or copies a picked account into
 * userName, tel, accountStr and selectPayType. On submit, validateData checks the amount against
 * the balance shown in withdrawalsAccountTv, and the amount is sent on in hundredths.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import com.velvodex.R;
import com.velvodex.adapter.WithdrawalsAccountAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.EncashGetAccountParse;
import cn.velvodex.model.WithdrawalsAccountModel;
import cn.velvodex.utils.T;
import cn.velvodex.view.RecycleLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalsActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {
    private String TAG = getClass().getSimpleName();

    private EditText withdrawalsAccountEdit; //  提现金额
    private TextView submitTv;                //提交
    private TextView withdrawalsAccountTv;    //可提现金额
    private RelativeLayout payCardRl;         //银行卡模块
    private ImageView payCardIv;              //银行卡选择
    private RelativeLayout aliPayRl;          //支付宝模块
    private ImageView aliPayIv;               //支付宝选择框
    private RelativeLayout wxPayRl;           //微信支付模块
    private ImageView wxPayIv;                //微信支付选择框
    private EncashGetAccountParse mEncashGetAccountParse;  // 获取绑定的账户
    /**
     * userName, accountStr and tel stay empty until an account arrives through event 10265, and
     * any of the three method rows clears them again.
     */
    private String userName = "";     // 要提现的到的账户名
    private String accountStr = "";   // 提现到的账号
    private String tel = "";          // 手机号
    private RelativeLayout addAccountRl; // 添加账户模块
    private RecyclerView addAccountRcl;  // 添加账户列表
    private int REQUEST_PAY_CARD_CODE = 10;
    /**
     * Replaced wholesale by event 10266; onClick walks this same list to clear each item's
     * selection.
     */
    private List<WithdrawalsAccountModel> accountList = new ArrayList<>();
    private WithdrawalsAccountAdapter mAdapter;
    private RecycleLinearLayoutManager mLayoutManager;
    /**
     * Defaults to 2, the value the rl_alipay row sets, so with no click submit sends 2.
     */
    private int selectPayType = 2; // 选择的支付方式类型

    @Override
    public int layoutResID() {
        return R.layout.activity_withdrawals;
    }

    @Override
    public void initView() {
        // Each id registered here has a matching removal in onDestroy; keep the two in step when
        // adding events.
        EventCenter.addEventUpdateListener((short) 10266, this);
        EventCenter.addEventUpdateListener((short) 10267, this);
        EventCenter.addEventUpdateListener((short) 10265, this);
        setTitleText(getString(R.string.wallet_withdrawals));
        withdrawalsAccountEdit = (EditText) findViewById(R.id.edit_withdrawals_account);
        submitTv = (TextView) findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(this);
        withdrawalsAccountTv = (TextView) findViewById(R.id.tv_withdrawals_account);
        payCardRl = (RelativeLayout) findViewById(R.id.rl_paycard);
        payCardRl.setOnClickListener(this);
        aliPayRl = (RelativeLayout) findViewById(R.id.rl_alipay);
        aliPayRl.setOnClickListener(this);
        wxPayRl = (RelativeLayout) findViewById(R.id.rl_wxpay);
        wxPayRl.setOnClickListener(this);
        payCardIv = (ImageView) findViewById(R.id.paycard_select_iv);
        aliPayIv = (ImageView) findViewById(R.id.alipay_select_iv);
        wxPayIv = (ImageView) findViewById(R.id.wxpay_select_iv);
        addAccountRl = (RelativeLayout) findViewById(R.id.rl_add_account);
        addAccountRcl = (RecyclerView) findViewById(R.id.rlv_add_account);
        mAdapter = new WithdrawalsAccountAdapter(this);
        mLayoutManager = new RecycleLinearLayoutManager(this);

        // 限制金额最多两位小数，且不能以小数点开头
        withdrawalsAccountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is cleared with the watcher detached, so that setText does not call
                // back into this method.
                if (s.toString().equals(".")) {
                    withdrawalsAccountEdit.removeTextChangedListener(this);
                    withdrawalsAccountEdit.setText("");
                    withdrawalsAccountEdit.addTextChangedListener(this);
                }
                String str = s.toString();
                int input = str.indexOf(".");
                // Returns when there is no dot (-1) or the dot is first (0), so only digits after
                // an inner dot are limited.
                if (input <= 0) {
                    return;
                }
                // Counts the digits after the dot. For "12.345", input=2 and len=6-1-2=3, so
                // delete(5,6) drops the last "5" and leaves "12.34".
                int len = str.length() - 1 - input;
                if (len > 2) {
                    // Each delete fires this watcher again. A pasted "1.2345" first loses the "4",
                    // giving "1.235", then the "5", giving "1.23", and stops when len is 2.
                    s.delete(input + 1 + 2, input + 1 + 3);
                }
            }
        });
    }

    @Override
    public void initData() {
        mEncashGetAccountParse = EncashGetAccountParse.getInstance(this);
        // The balance comes only from the "availableBalance" extra. validateData later reads it
        // back from the TextView as a BigDecimal.
        String availableBalanceStr = getIntent().getStringExtra("availableBalance");
        withdrawalsAccountTv.setText(availableBalanceStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks again on every resume, so accounts added on another screen show up when the user
        // comes back.
        mEncashGetAccountParse.encashGetAccount();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each method row sets its own type code, clears any account copied in by event 10265,
            // switches the three check icons and deselects every list item, so only one choice is
            // active.
            case R.id.rl_alipay:
                selectPayType = 2;
                userName = "";
                tel = "";
                accountStr = "";
                payCardIv.setImageResource(R.drawable.check_select_normal);
                aliPayIv.setImageResource(R.drawable.check_select_pressed);
                wxPayIv.setImageResource(R.drawable.check_select_normal);
                for (WithdrawalsAccountModel withdrawalsAccountModel : accountList) {
                    withdrawalsAccountModel.setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_paycard:
                selectPayType = 3;
                userName = "";
                tel = "";
                accountStr = "";
                payCardIv.setImageResource(R.drawable.check_select_pressed);
                aliPayIv.setImageResource(R.drawable.check_select_normal);
                wxPayIv.setImageResource(R.drawable.check_select_normal);

                for (WithdrawalsAccountModel withdrawalsAccountModel : accountList) {
                    withdrawalsAccountModel.setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_wxpay:
                selectPayType = 1;
                userName = "";
                tel = "";
                accountStr = "";
                payCardIv.setImageResource(R.drawable.check_select_normal);
                aliPayIv.setImageResource(R.drawable.check_select_normal);
                wxPayIv.setImageResource(R.drawable.check_select_pressed);

                for (WithdrawalsAccountModel withdrawalsAccountModel : accountList) {
                    withdrawalsAccountModel.setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
                if (validateData()) {
                    // Reached only after validateData, which has already parsed the same trimmed
                    // text as a BigDecimal.
                    double account = Double.valueOf(withdrawalsAccountEdit.getText().toString().trim());
                    Log.e(TAG, "account===" + account + "(int)account====" + (int) Math.round(account * 100));
                    Intent intent = new Intent(this, PayCardInfoActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("account", accountStr);
                    intent.putExtra("tel", tel);
                    intent.putExtra("payType", selectPayType);
                    // Sends the amount in hundredths. Math.round absorbs double error: 0.29*100 is
                    // 28.999…, which rounds to 29, where a plain cast would give 28.
                    intent.putExtra("fee", (int) Math.round(account * 100));
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * 验证数据
     */
    public boolean validateData() {
        if (TextUtils.isEmpty(withdrawalsAccountEdit.getText().toString())) {
            T.showShort(this, "请填写所需提现金额");
            return false;
        }
        // Both sides are parsed as BigDecimal so that comparisons such as 50.00 against 50 are
        // exact.
        BigDecimal account = new BigDecimal(withdrawalsAccountEdit.getText().toString().trim());
        BigDecimal blance = new BigDecimal(withdrawalsAccountTv.getText().toString().trim());
        BigDecimal lowAccount = new BigDecimal(1);
        // compareTo returns -1, 0 or 1, so "!= 1" rejects zero and negative amounts.
        if (account.compareTo(BigDecimal.ZERO) != 1) {
            T.showShort(this, "请填写所需提现金额");
            return false;
        }
        if (account.compareTo(blance) == 1) {
            T.showShort(this, "可提现金额不足");
            return false;
        }
        // Runs after the balance check. With a balance of "50.00", an input of "0.5" passes the
        // first two checks and fails here.
        if (account.compareTo(lowAccount) == -1) {
            T.showShort(this, "最低提现金额1元");
            return false;
        }
        return true;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 10266:
                // The field is assigned on the calling thread before the UI work is posted.
                accountList = (List<WithdrawalsAccountModel>) event.getObject();
                // Views are touched only inside runOnUiThread, because update may be called off
                // the main thread.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addAccountRl.setVisibility(View.VISIBLE);
                        addAccountRcl.setVisibility(View.VISIBLE);
                        // The layout manager and adapter are set again on every 10266 event, which
                        // is harmless when a refresh repeats.
                        addAccountRcl.setLayoutManager(mLayoutManager);
                        mAdapter.setAccountList(accountList);
                        addAccountRcl.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 10267:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides both the add-account area and the list.
                        addAccountRl.setVisibility(View.GONE);
                        addAccountRcl.setVisibility(View.GONE);
                    }
                });
                break;
            case 10265:
                WithdrawalsAccountModel withdrawalsAccountModel = (WithdrawalsAccountModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Takes the account's own type as selectPayType and clears all three
                        // method icons, so the picked list item stands as the only choice on
                        // submit.
                        selectPayType = withdrawalsAccountModel.getAccountType();
                        userName = withdrawalsAccountModel.getUserName();
                        tel = withdrawalsAccountModel.getTel();
                        accountStr = withdrawalsAccountModel.getAccount();
                        payCardIv.setImageResource(R.drawable.check_select_normal);
                        aliPayIv.setImageResource(R.drawable.check_select_normal);
                        wxPayIv.setImageResource(R.drawable.check_select_normal);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes exactly the three ids registered in initView, so EventCenter no longer calls
        // back into this finished activity.
        EventCenter.removeListener((short) 10265, this);
        EventCenter.removeListener((short) 10266, this);
        EventCenter.removeListener((short) 10267, this);
    }
}
