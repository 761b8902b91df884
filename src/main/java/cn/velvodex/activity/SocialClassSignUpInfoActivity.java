/*
 * Shows a social-class order built from Intent extras and forwards it to PayActivity for payment.
 * initData reads the extras, clears the TokenUtils exit flag and calls fillData, which writes the
 * banner, name, date, description, order number and price into the views. onDestroy sets the exit
 * flag back to true. update() handles no event ids.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 报名信息显示
 */

public class SocialClassSignUpInfoActivity extends HFBaseActivity implements View.OnClickListener,EventUpdateListener{

    /**
     * 提交订单
     */
    private TextView submitOrderBtn;

    /**
     *课题时间显示框
     */
    private TextView socialClassDateTv;
    /**
     *课题图片
     */
    private ImageView socialClassBannerIv;

    /**
     *课程名
     */
    private TextView classNameTv;

    /**
     *
     * 课程介绍
     */
    private TextView classIntroduceTv;

    /**
     * 订单总额
     */
    private TextView orderSumTv;

    /**
     * 票价
     */
    private TextView ticketPriceTv;

    /**
     * 订单号
     */
    private TextView orderNumberTv;

    /**
     * Every extra falls back to 0 or null when absent; a bannerId of 0 selects the bundled default
     * picture.
     */
    private int bannerId;
    private String className;
    private String classIntroduce;
    private String orderId;
    /**
     * Integer price in minor units, forwarded to PayActivity unchanged rather than as the
     * formatted text.
     */
    private int orderPrice;
    /**
     * Zero leaves the date view with its layout text.
     */
    private int orderTime;

    private HFinalBitmap mFinalBitMap;

    @Override
    public void initView() {
        setTitleText("报名信息");
        submitOrderBtn = (TextView)findViewById(R.id.tv_campaign_submit_order);
        submitOrderBtn.setOnClickListener(this);
        socialClassDateTv = (TextView)findViewById(R.id.tv_social_class_date);
        socialClassBannerIv = (ImageView)findViewById(R.id.iv_class_banner);
        classNameTv = (TextView)findViewById(R.id.tv_class_name);
        classIntroduceTv = (TextView)findViewById(R.id.tv_social_class_introduce);
        orderSumTv = (TextView)findViewById(R.id.tv_order_sum);
        ticketPriceTv = (TextView)findViewById(R.id.tv_ticket_price);
        orderNumberTv = (TextView)findViewById(R.id.tv_order_number);

    }



    @Override
    public void initData() {
        Intent intent = getIntent();
        bannerId = intent.getIntExtra("bannerId",0);
        className = intent.getStringExtra("className");
        classIntroduce = intent.getStringExtra("classIntroduce");
        orderId = intent.getStringExtra("orderId");
        orderPrice = intent.getIntExtra("orderPrice",0);
        orderTime = intent.getIntExtra("orderTime",0);

        mFinalBitMap = HFinalBitmap.create(this);
        // Paired with the reset in onDestroy, so the flag stays false only while this screen
        // exists.
        TokenUtils.get().setCanExit(false);
        fillData();
    }


    /**
     * 填充页面信息
     */
    private void fillData(){
        if (bannerId!=0) {
            // The banner is requested at twice the width of its height, both derived from
            // getPix(120).
            int pix = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(socialClassBannerIv, String.valueOf(bannerId), pix * 2, pix, ResUrlType.HEAD_PHOTO_GET, true);
        }else{
            socialClassBannerIv.setImageResource(R.drawable.class_social_defult_pic);
        }

        classNameTv.setText(className);
        if (orderTime != 0){
            String orderTimeStr = DateUtils.getSocialClassCommentTime(orderTime);
            socialClassDateTv.setText(orderTimeStr);

        }
        classIntroduceTv.setText(classIntroduce);
        orderNumberTv.setText(orderId);
        // 价格以分为单位，显示时换算成元
        BigDecimal divisorAndResultHolder = new BigDecimal(orderPrice);
        BigDecimal dividend = new BigDecimal(100);
        DecimalFormat format=new DecimalFormat("#0.00");
        // Zero gets a fixed "¥0.00"; otherwise the price is divided by 100, which always gives an
        // exact decimal, so divide never throws. For example, 1999 becomes 19.99 and both views
        // show "¥19.99".
        if (divisorAndResultHolder.compareTo(BigDecimal.ZERO) == 0) {
            orderSumTv.setText("¥0.00");
            ticketPriceTv.setText("¥0.00");
        }else{
            orderSumTv.setText("¥" + format.format(divisorAndResultHolder.divide(dividend)));
            ticketPriceTv.setText("¥" + format.format(divisorAndResultHolder.divide(dividend)));
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_campaign_submit_order:
                Intent intent = new Intent();
                intent.setClass(this, PayActivity.class);
                intent.putExtra("fromType", 1); // 支付页面 通过参数判断是从哪里过去的
                // The raw integer price is sent so that PayActivity receives the same units it
                // would get from the order.
                intent.putExtra("orderPrice", orderPrice);
                intent.putExtra("className", className);
                intent.putExtra("orderId",orderId);

                startActivity(intent);

                break;
            default:
                break;

        }
    }

    @Override
    public void update(Event event) {
        // No cases are handled, so every event passed here is ignored.
        short id = event.getId();
        switch (id) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TokenUtils.get().setCanExit(true);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_social_class_sign_up_info;
    }
}
