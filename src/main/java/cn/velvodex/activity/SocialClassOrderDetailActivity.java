/*
 * Shows the details of one class order. initData registers for event 10235 and reads orderId and
 * orderPrice from the launching intent. It shows the price at once, then asks the order-detail
 * parser to fetch the order. update receives the resulting model and posts fillData to the UI
 * thread. onDestroy undoes the listener and the exit flag set on TokenUtils, and onClick forwards
 * the same id and price to PayActivity.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.ActivityGetOrderDetailParse;
import cn.velvodex.model.ActivityOrderDetailModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.TokenUtils;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SocialClassOrderDetailActivity extends HFBaseActivity
        implements View.OnClickListener, EventUpdateListener {
    private final String TAG =  SocialClassOrderDetailActivity.class.getSimpleName();


    private TextView payTimeTv;
    private ImageView qrCodeIv;
    private TextView ticketPriceTv;
    private TextView orderNumberTv;
    private TextView classNameTv;
    private TextView classStartTimeTv;
    private TextView classEndTimeTv;


    private ActivityGetOrderDetailParse mgetOrderDetailParse;
    private String orderId;
    /**
     * Amount in hundredths of the displayed unit: initData divides it by 100 for display, and
     * onClick passes it to PayActivity unchanged.
     */
    private int orderPrice;

    private HFinalBitmap mFinalBitMap;

    @Override
    public int layoutResID() {
        return R.layout.activity_social_class_order_detail;
    }


    @Override
    public void initView() {
        setTitleText("订单详情");
        payTimeTv = (TextView) findViewById(R.id.tv_pay_time);
        qrCodeIv = (ImageView) findViewById(R.id.iv_qrcpde);
        ticketPriceTv = (TextView) findViewById(R.id.tv_ticket_price);
        orderNumberTv = (TextView) findViewById(R.id.tv_order_id);
        classNameTv = (TextView) findViewById(R.id.tv_class_name);
        classStartTimeTv = (TextView) findViewById(R.id.tv_class_start_time);
        classEndTimeTv = (TextView) findViewById(R.id.tv_class_end_time);

    }

    @Override
    public void initData() {
        // 10235: order detail event
        EventCenter.addEventUpdateListener((short) 10235, this);
        mgetOrderDetailParse = ActivityGetOrderDetailParse.getInstance(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // A missing extra yields 0, which takes the zero branch below and shows ¥0.00.
        orderPrice = intent.getIntExtra("orderPrice", 0);

        mFinalBitMap = HFinalBitmap.create(this);
        // Exit stays disabled while this page is open; onDestroy sets it back to true.
        TokenUtils.get().setCanExit(false);

        // Dividing an integer by 100 always gives a terminating decimal, so BigDecimal.divide
        // needs no rounding mode. "#0.00" then pads to two places: 1999 gives 19.99, 5 gives 0.05,
        // and 1200 gives 12.00.
        BigDecimal orderPriceBigdecimal = new BigDecimal(orderPrice);
        BigDecimal ONEHUNDRED = new BigDecimal(100);
        DecimalFormat df = new DecimalFormat("#0.00");
        if (orderPriceBigdecimal.compareTo(BigDecimal.ZERO) == 0) {
            ticketPriceTv.setText("\u00a50.00");

        } else {

            ticketPriceTv.setText("\u00a5" + df.format(orderPriceBigdecimal.divide(ONEHUNDRED)));

        }
        // The request is sent last, after the listener is registered and the price is shown, so
        // the reply event finds this activity listening.
        mgetOrderDetailParse.getOrderDetail(orderId);
    }

    /**
     * Updates the views from a fetched order and must run on the UI thread. An empty QR code URL
     * shows the default drawable. An empty name or a zero time leaves that view's layout text in
     * place. Times are formatted by DateUtils. The order number comes from the intent extra, not
     * from the model.
     */
    private void fillData(ActivityOrderDetailModel detailModel) {
        if (!TextUtils.isEmpty(detailModel.getQrcodeUrl())){
            Log.e(TAG,"detailModel.getQrcodeUrl()===="+detailModel.getQrcodeUrl());
            Glide.with(context).load(detailModel.getQrcodeUrl()).into(qrCodeIv);
        }else{
            qrCodeIv.setImageResource(R.drawable.class_social_defult_pic);
        }
        if(!TextUtils.isEmpty(detailModel.getCourseName())){
            classNameTv.setText(detailModel.getCourseName());
        }
        if(detailModel.getStartTime()!=0){
            String socialClassOrderDetailTime = DateUtils.getSocialClassOrderDetailTime(detailModel.getStartTime());
            classStartTimeTv.setText(socialClassOrderDetailTime);

        }
        if(detailModel.getEndTime()!=0){
            String socialClassOrderDetailTime = DateUtils.getSocialClassOrderDetailTime(detailModel.getEndTime());
            classEndTimeTv.setText(socialClassOrderDetailTime);

        }
        if(detailModel.getPayTime()!=0){
            String socialClassOrderDetailTime = DateUtils.getSocialClassOrderDetailTime(detailModel.getPayTime());
            payTimeTv.setText(socialClassOrderDetailTime);

        }
        orderNumberTv.setText(orderId);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens payment with fromType 1 and the same price and id this page received.
            case R.id.tv_campaign_submit_order:
                Intent intent = new Intent();
                intent.setClass(this, PayActivity.class);
                intent.putExtra("fromType",1);
                intent.putExtra("orderPrice", orderPrice);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void update(Event event) {
        // Only event 10235 is handled; its payload is cast to ActivityOrderDetailModel, so any
        // other payload type would throw ClassCastException.
        if (event.getId() == 10235) {
            final ActivityOrderDetailModel detail = (ActivityOrderDetailModel) event.getObject();
            // View changes are posted through MyApp's runOnUiThread so fillData runs on the UI
            // thread whichever thread delivers the event.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fillData(detail);

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores exit and removes the listener so later 10235 events no longer reach this
        // destroyed activity.
        TokenUtils.get().setCanExit(true);
        EventCenter.removeListener((short) 10235, this);
    }
}
