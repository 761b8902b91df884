/*
 * Collects the name, account and phone for a withdrawal, pre-filled from the launching intent, and
 * submits them through EncashParse together with the fee and payType passed in. A reply on event
 * 126 shows a toast and closes both WithdrawalsActivity and this screen.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import com.velvodex.R;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.EncashParse;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.T;

/**
 * 提现到指定帐户页面
 */
public class PayCardInfoActivity extends HFBaseActivity implements EventUpdateListener {

    private String TAG = this.getClass().getSimpleName();
    private EditText userNameEdit;
    private EditText accountEdit;
    private EditText telEdit;
    private TextView submitTv;
    private String userName = "";
    private String account = "";
    private String tel = "";
    private EncashParse mEncashParse;
    private int payType;
    /**
     * fee and payType come only from the intent extras, defaulting to 0, and are sent unchanged
     * with each submit.
     */
    private int fee;

    @Override
    public int layoutResID() {
        return R.layout.activity_withdrawals_paycard;
    }

    @Override
    public void initView() {
        EventCenter.addEventUpdateListener((short) 126, this);
        setTitleText(this.getString(R.string.wallet_pay_card_info));
        userNameEdit = (EditText) findViewById(R.id.edit_username);
        accountEdit = (EditText) findViewById(R.id.edit_account);
        telEdit = (EditText) findViewById(R.id.edit_bank);

        submitTv = (TextView) findViewById(R.id.tv_submit);

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                userName = userNameEdit.getText().toString().trim();
                account = accountEdit.getText().toString().trim();
                tel = telEdit.getText().toString().trim();

                // All three trimmed fields must be non-empty; otherwise a warning is shown and
                // nothing is sent.
                if (userName.isEmpty() || account.isEmpty() || tel.isEmpty()) {
                    T.showShort(PayCardInfoActivity.this, R.string.IDS_WARNING_INFOEMPTY);
                    return;
                }

                // The outcome is not read here; it comes back later through update as event 126.
                mEncashParse.encash(fee, userName, account, tel, payType);
            }
        });

    }

    @Override
    public void initData() {
        mEncashParse = EncashParse.getInstance(this);

        // Relies on initView having run first, since it writes into the edit fields looked up
        // there; a missing string extra leaves its field empty.
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        account = intent.getStringExtra("account");
        tel = intent.getStringExtra("tel");
        payType = intent.getIntExtra("payType", 0);
        fee = intent.getIntExtra("fee", 0);

        userNameEdit.setText(userName);
        accountEdit.setText(account);
        telEdit.setText(tel);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventCenter.removeListener((short) 126, this);
    }

    @Override
    public void update(Event event) {
        // Any event 126 is treated as success; its object is not examined.
        if (event.getId() == 126) {
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    T.showShort(MyApp.getContext(), "提交成功,请等待审核");

                    // Closes the earlier WithdrawalsActivity first and then this one, so the user
                    // lands back past the whole withdrawal flow.
                    CommonActivityManager.getActivityManager().finishActivity(WithdrawalsActivity.class);
                    CommonActivityManager.getActivityManager().popActivity(PayCardInfoActivity.this);
                }
            });
        }

    }

}
