/*
 * Lets the user choose a number of flowers and start an order for them. A CounterView limited to
 * 1–999, starting at 10, reports each change to the callback, which stores the count and shows it
 * both as the count and as the price in 元. The buy button calls TipOrderParse.tipOrder with that
 * count, and event 10249, registered in initData and removed in onDestroy, carries the resulting
 * TipOrderModel into SocialClassPayActivity.
 */
package com.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import com.velvodex.R;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.TipOrderParse;
import cn.velvodex.model.TipOrderModel;
import cn.velvodex.utils.T;
import cn.velvodex.view.customcarcountview.CounterView;
import cn.velvodex.view.customcarcountview.IChangeCoutCallback;

public class BuyFlowerActivity extends HFBaseActivity implements EventUpdateListener,View.OnClickListener {

    private String TAG=getClass().getSimpleName();
    private Activity context=this;
    /**
     * Set only by the counter's change callback; it stays 0 until change is called, which the buy
     * check rejects.
     */
    private int coinCount=0;

    private TextView flowerCountTv;
    private CounterView cvCounter;
    private TextView buyTv;
    private TextView flowerPriceTv;

    private TipOrderParse mTipOrderParse;

    @Override
    public int layoutResID() {
        return R.layout.activity_buy_flower;
    }

    @Override
    public void initView() {
        setTitleText(getResString(R.string.buy_flower));
        flowerCountTv=(TextView)findViewById(R.id.tv_flower_count);
        cvCounter=(CounterView)findViewById(R.id.cv_counter);
        buyTv=(TextView)findViewById(R.id.tv_buy);
        buyTv.setOnClickListener(this);
        flowerPriceTv=(TextView)findViewById(R.id.tv_flower_price);

    }

    @Override
    public void initData() {
        mTipOrderParse = TipOrderParse.getInstance(this);
        EventCenter.addEventUpdateListener((short) 10249, this);
        cvCounter.setMaxValue(999);
        cvCounter.setMinValue(1);
        cvCounter.setCallback(callback);
        // The counter's bounds and callback are set before the default count, so the callback is
        // already in place when the default is applied.
        cvCounter.setDefultCount(10);
    }
    private IChangeCoutCallback callback = new IChangeCoutCallback() {

        @Override
        public void amount(int balance, int total, double initPrice) {

        }

        // The price text uses the count itself, one 元 per flower: an amount of 10 shows "10" and
        // "10元".
        @Override
        public void change(int amount) {
            Log.e(TAG,"我变成了"+amount);
            coinCount=amount;
            flowerCountTv.setText(amount + "");
            flowerPriceTv.setText(amount + "元");
        }
    };
    @Override
    public void update(Event event) {
        if (event.getId() == 10249) {
            // The event object is cast directly, so event 10249 must carry a TipOrderModel.
            TipOrderModel orderModel = (TipOrderModel) event.getObject();
            Intent intent = new Intent();
            intent.setClass(this, SocialClassPayActivity.class);
            // fromType 2 together with the order's price, platform id and order id is what the
            // payment screen receives for this order.
            intent.putExtra("fromType", 2);
            intent.putExtra("orderPrice", orderModel.getOrderPrice());
            intent.putExtra("platformId", orderModel.getPlatformId());
            intent.putExtra("orderId", orderModel.getOrderId());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_buy) {
            // The count check and the order call are posted through the application's
            // runOnUiThread.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (coinCount < 1) {
                        T.showShort(MyApp.getContext(), "最少需要购买1朵红花");
                        return;
                    }
                    mTipOrderParse.tipOrder(coinCount);
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 10249, this);
    }


}
