/*
 * Shows the user's wallet: a total balance, a withdrawable amount and a flower count, plus rows
 * that open related screens. initView registers for event 123 and wires every clickable row to
 * onClick. initData gets the GetBalanceParse instance, and onResume asks it for the balance each
 * time the screen comes to the front. The reply arrives through update as a BalanceModel, which
 * fills the labels and stores the withdrawable string, tipCount and tipRate that onClick later
 * passes on. The listener is removed again in onDestroy.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import com.velvodex.Html5Activity;
import com.velvodex.R;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import com.velvodex.event.parse.GetBalanceParse;
import cn.velvodex.model.BalanceModel;
import cn.velvodex.utils.T;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.activity.CashSucceedBillListActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 我的钱包
 */
public class MyWalletActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {
    private String TAG = this.getClass().getSimpleName();
    private RelativeLayout withdrawalsRl;
    private RelativeLayout FlowerWithdrawalsRl;
    private RelativeLayout completedWithdrawalsRl;
    private RelativeLayout MyFlowersRl;
    private RelativeLayout MyBillsRl;
    private RelativeLayout toBeConfirmedRl;
    private RelativeLayout FlowerLogRl;
    /**
     * Shared by most onClick branches, each of which calls setClass on it, so extras put by an
     * earlier branch (availableBalance, tipCount, tipRate) stay on it for later launches.
     */
    private Intent intent = new Intent();
    /**
     * Amounts from BalanceModel are divided by this to get two-decimal values; dividing by 100
     * always terminates, so BigDecimal.divide without a scale cannot throw here.
     */
    private BigDecimal bd_100 = new BigDecimal(100);
    /**
     * Always prints at least one integer digit and exactly two decimals, for example 0.05 or
     * 123.45.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * tipCount and tipRate stay 0 until the first balance event and are then forwarded to
     * FlowerWithdrawalsActivity.
     */
    private int tipCount = 0;
    private int tipRate = 0;
    /**
     * Empty until the first balance event; onClick treats empty or a zero value as nothing to
     * withdraw.
     */
    private String withdrawalsStr = "";
    private TextView accountTv;
    private TextView flowerCountTv;
    private GetBalanceParse mGetBalanceParse;

    @Override
    public int layoutResID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.set_my_wallet));
        EventCenter.addEventUpdateListener((short) 123, this);

        accountTv = (TextView) findViewById(R.id.tv_account);
        flowerCountTv = (TextView) findViewById(R.id.tv_flower_count);

        withdrawalsRl = (RelativeLayout) findViewById(R.id.rl_withdrawals);
        withdrawalsRl.setOnClickListener(this);
        toBeConfirmedRl = (RelativeLayout) findViewById(R.id.rl_to_be_confirmed);
        toBeConfirmedRl.setOnClickListener(this);
        completedWithdrawalsRl = (RelativeLayout) findViewById(R.id.rl_completed_withdrawals);
        completedWithdrawalsRl.setOnClickListener(this);
        MyFlowersRl = (RelativeLayout) findViewById(R.id.rl_flowers);
        MyFlowersRl.setOnClickListener(this);
        MyBillsRl = (RelativeLayout) findViewById(R.id.rl_my_bills);
        MyBillsRl.setOnClickListener(this);
        FlowerWithdrawalsRl = (RelativeLayout) findViewById(R.id.rl_flower_withdrawals);
        FlowerWithdrawalsRl.setOnClickListener(this);
        FlowerLogRl = (RelativeLayout) findViewById(R.id.rl_flower_log);
        FlowerLogRl.setOnClickListener(this);
        findViewById(R.id.my_bill_report).setOnClickListener(this);

    }

    @Override
    public void initData() {
        mGetBalanceParse = GetBalanceParse.getInstance(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation, so the amounts are fetched again after
        // coming back from a withdrawal or any other screen; the result arrives through update.
        mGetBalanceParse.getBalance();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_to_be_confirmed:
                //我的资产
                String url = ResManager.getMyForTuneUrl(ResUrlType.MY_FORTUNE_URL);
                // This local shadows the shared intent field; it and the bundle below stay in
                // scope for the later cases of the same switch.
                Intent intent = new Intent(MyWalletActivity.this, Html5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", "我的资产");
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.rl_flowers:
                //我的花朵
                this.intent.setClass(MyWalletActivity.this, BuyFlowerActivity.class);
                startActivity(this.intent);
                break;
            case R.id.rl_withdrawals:
                //提现
                if (TextUtils.isEmpty(withdrawalsStr) || Double.parseDouble(withdrawalsStr) == 0) {
                    T.showShort(MyApp.getContext(), "很抱歉,您没有可提现额度");
                    return;
                }

                this.intent.setClass(MyWalletActivity.this, WithdrawalsActivity.class);
                this.intent.putExtra("availableBalance", withdrawalsStr);
                startActivity(this.intent);
                break;
            case R.id.rl_completed_withdrawals:
                //已完成提现
                this.intent.setClass(MyWalletActivity.this, CashSucceedBillListActivity.class);
                startActivity(this.intent);
                break;
            case R.id.rl_my_bills:
                //我的账单
                this.intent.setClass(MyWalletActivity.this, MyBillListActivity.class);
                startActivity(this.intent);
                break;
            case R.id.rl_flower_withdrawals:
                //花朵提现
                this.intent.setClass(MyWalletActivity.this, FlowerWithdrawalsActivity.class);
                this.intent.putExtra("tipCount", tipCount);
                this.intent.putExtra("tipRate", tipRate);
                startActivity(this.intent);
                break;
            case R.id.rl_flower_log:
                //花朵记录
                this.intent.setClass(MyWalletActivity.this, TipLogListActivity.class);
                startActivity(this.intent);
                break;
            case R.id.my_bill_report:
                //我的账单报告
                String billReportUrl = ResManager.getMyBillReportUrl();
                // Assigns the local intent and bundle declared in the rl_to_be_confirmed case, not
                // the field, so the shared field keeps its class and extras.
                intent = new Intent(MyWalletActivity.this, Html5Activity.class);
                bundle = new Bundle();
                bundle.putString("url", billReportUrl);
                bundle.putString("title", getString(R.string.my_bill_report));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void update(Event event) {
        // Only event 123 is handled; its object is cast to BalanceModel without a check.
        if (event.getId() == 123) {
            final BalanceModel model = (BalanceModel) event.getObject();
            // The label writes and the fields read later by onClick are all set inside this
            // runnable rather than on the thread that delivered the event.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    BigDecimal account = new BigDecimal(model.getBalance());
                    BigDecimal withdrawals = new BigDecimal(model.getAvailableBalance());
                    // Example: a balance of 12345 becomes 123.45 and shows as "123.45"; a balance
                    // of 5 becomes 0.05 and shows as "0.05".
                    accountTv.setText(df.format(account.divide(bd_100)));
                    // For an integer input such as 12345 the quotient already has two decimals, so
                    // setScale only pads or rounds HALF_EVEN past that; toPlainString avoids
                    // exponent notation, giving "123.45" for WithdrawalsActivity.
                    withdrawalsStr = withdrawals.divide(bd_100).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                    flowerCountTv.setText(model.getTipBalance() + "");
                    tipCount = model.getTipBalance();
                    tipRate = model.getTipRate();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Must use the same id registered in initView so this activity stops receiving balance
        // events once it is destroyed.
        EventCenter.removeListener((short) 123, this);
    }
}
