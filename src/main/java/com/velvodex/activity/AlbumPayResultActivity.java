/*
 * Handles payment for a photo album order and shows the outcome. initData registers for five event
 * ids and closes the earlier purchase screens unless the screen was opened from an order. It then
 * opens a dialog that offers WeChat or Alipay. Choosing one sends a pay request through the parse
 * helpers, and the reply comes back as an event that update turns into a WeChat SDK request or an
 * Alipay call on a worker thread. Both paths end in payResult, whose panel button either reopens
 * the dialog or closes the screen.
 */
package com.velvodex.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.socket.NettyClient;

import com.alipay.sdk.app.PayTask;
import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.AlbumAliPayParse;
import cn.velvodex.event.parse.AlbumWxPayParse;
import cn.velvodex.model.AlbumAliPayModel;
import cn.velvodex.model.AlbumWxPayModel;
import cn.velvodex.pay.HfPayResult;
import cn.velvodex.pay.PayResultV2;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class AlbumPayResultActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {

    private String TAG = getClass().getSimpleName();

    private Button albumPayResultBtn;

    private LinearLayout albumPayResultLl;
    private ImageView albumPayResultIv;
    private TextView albumPayResultTv;
    /**
     * Created in initView and reused by every call to payDialog, so the dialog can be shown again
     * after a failure.
     */
    private DialogUtil dialogUtil;
    private AlbumWxPayParse mAlbumWxPayParse;
    private AlbumAliPayParse mAlbumAliPayParse;
    /**
     * Holds the model from the latest 157 event; it is null if that event carried no object.
     */
    private AlbumWxPayModel wxPayModel;
    private String albumName;

    @Override
    public int layoutResID() {
        return R.layout.activity_album_pay_result;
    }

    /**
     * Message code shared by aliPay's worker thread and mHandler to mark an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public void initView() {
        setTitleText(getResString(R.string.album_pay_result));
        albumPayResultIv = findViewById(R.id.iv_pay_result);
        albumPayResultTv = findViewById(R.id.tv_pay_result);
        albumPayResultLl = findViewById(R.id.ll_pay_result);
        // Stays hidden until a result arrives; payResult fills it in only while it is hidden.
        albumPayResultLl.setVisibility(View.GONE);
        albumPayResultBtn = findViewById(R.id.btn_pay_result);
        dialogUtil = new DialogUtil(context);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResultV2 payResult = new PayResultV2((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    HfPayResult hfPayResult = new HfPayResult();
                    // Maps the status to payResult codes: 9000 gives 1, 8000 gives 3, and any
                    // other status, including null, gives 2.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult(1);
                    } else if(TextUtils.equals(resultStatus, "8000")) {
                        // 支付结果确认中
                        payResult(3);
                    }else {
                        // 支付失败
                        payResult(2);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        // update handles these ids: 157 and 156 carry the WeChat order reply or its failure, 195
        // carries the Alipay order, and 71 and 77 carry the WeChat outcome; each one must also be
        // removed in onDestroy.
        EventCenter.addEventUpdateListener((short) 157, this);
        EventCenter.addEventUpdateListener((short) 195, this);
        EventCenter.addEventUpdateListener((short) 156, this);
        EventCenter.addEventUpdateListener((short) 71, this);
        EventCenter.addEventUpdateListener((short) 77, this);
        mAlbumWxPayParse = AlbumWxPayParse.getInstance(this);
        mAlbumAliPayParse = AlbumAliPayParse.getInstance(this);
        // Defaults to false, so a caller that omits the extra is treated as the purchase flow and
        // the earlier album screens are closed.
        boolean fromOrder = getIntent().getBooleanExtra("fromOrder", false);
        albumName = getIntent().getStringExtra("albumName");
        if (!fromOrder) {
            // Finishing these screens means back navigation from here skips past the completed
            // purchase steps.
            CommonActivityManager.getActivityManager().finishActivity(AlbumDetailActivity.class);
            CommonActivityManager.getActivityManager().finishActivity(AlbumTempActivity.class);
            CommonActivityManager.getActivityManager().finishActivity(AlbumSchoolActivity.class);
            CommonActivityManager.getActivityManager().finishActivity(AlbumWriteInfoActivity.class);
        }
        payDialog();
    }

    public void payDialog() {
        AlbumWxPayModel
                payModel = (AlbumWxPayModel) getIntent().getSerializableExtra("wxPayModel");
        dialogUtil.customPayDialog(new DialogUtil.ClickPayWX() {
            @Override
            public void onClickPayWX() {

                if (NettyClient.getInstance().hasConnected()) {
                    // Hides any earlier result so payResult can show the next one, because
                    // payResult does nothing while the panel is visible.
                    if(albumPayResultLl.getVisibility() == View.VISIBLE){
                        albumPayResultLl.setVisibility(View.GONE);
                    }
                    mAlbumWxPayParse.alubmWxPayEvent(payModel, GlobalVar.ALBUM_WXPAY_FROM_PAY, albumName);
                } else {
                    // Without a connected socket no request is sent and only a short toast
                    // appears.
                    T.showShort(context, R.string.login_can_not);
                }
            }
        }, new DialogUtil.ClickPayAli() {
            @Override
            public void onClickPayAli() {
                if (NettyClient.getInstance().hasConnected()) {
                    if(albumPayResultLl.getVisibility() == View.VISIBLE){
                        albumPayResultLl.setVisibility(View.GONE);
                    }
                    //购买照片(支付宝)
                    AlbumAliPayModel albumAliPayModel = new AlbumAliPayModel();
                    albumAliPayModel.setOrderId(payModel.getOrderId());
                    albumAliPayModel.setTotalFee(payModel.getTotalFee());
                    albumAliPayModel.setFeeType(payModel.getFeeType());
                    mAlbumAliPayParse.alubmAliPayEvent(albumAliPayModel, GlobalVar.ALBUM_ALIPAY_FROM_PAY, albumName);
                } else {
                    T.showShort(context, R.string.login_can_not);
                }
            }
        }, new DialogUtil.ClickNo() {
            @Override
            public void onClickNo() {
                T.showShort(AlbumPayResultActivity.this, "取消支付,请到相册订单管理中支付");
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void update(Event event) {
        // Branches that touch views post their work through runOnUiThread or payResult, so this
        // method does not rely on which thread delivers the event.
        switch (event.getId()) {
            case 71:
                /*微信支付成功后*/
                Log.e(TAG, "WXPAY_SUCCESS");
                payResult(1);
                break;
            case 157:/*微信支付调出*/
                wxPayModel = (AlbumWxPayModel) event.getObject();
                // A fresh API object is created and registered on each 157 event and stored in the
                // shared MyApp.msgApi, which wxPay then reads.
                MyApp.msgApi = WXAPIFactory.createWXAPI(this, null);
                MyApp.msgApi.registerApp("YOUR_WECHAT_APP_ID");
                // Both the not-installed case and the missing-model case reopen the dialog so the
                // user can choose again.
                if (!MyApp.msgApi.isWXAppInstalled()) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            payDialog();
                            T.showShort(MyApp.getContext(), "您还未安装微信客户端");
                        }
                    });
                } else if (wxPayModel == null) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            payDialog();
                            T.showShort(MyApp.getContext(), "支付信息不完整,请重新提交订单");
                        }
                    });
                } else {
                    wxPay(wxPayModel);
                }
                break;
            case 77:
                Log.e(TAG, "WXPAY_FAIL");
                payResult(2);
                break;
            case 195:
                // getRequestParams supplies the order string that aliPay passes unchanged to the
                // Alipay SDK.
                AlbumAliPayModel albumAliPayModel = (AlbumAliPayModel) event.getObject();
                aliPay(albumAliPayModel.getRequestParams());
                break;
            case 156:/*微信支付调出失败*/
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only reopens the dialog; no result panel is shown in this case.
                        payDialog();
                    }
                });
                break;

        }
    }

    /**
     * resultCode is 1 for success, 2 for failure and 3 for pending, as chosen in mHandler and
     * update; code 3 shows the success icon and the home button, but with a pending message.
     */
    public void payResult(int resultCode) {
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only while the panel is hidden, so a second result that arrives before the
                // user reacts is ignored.
                if (albumPayResultLl.getVisibility() == View.GONE) {
                    albumPayResultLl.setVisibility(View.VISIBLE);
                    if(resultCode == 2){
                        albumPayResultIv.setImageResource(R.drawable.pay_fail_icon);
                        albumPayResultTv.setText("付款失败");
                        albumPayResultBtn.setText("返回到付款页");
                    }else{
                        albumPayResultIv.setImageResource(R.drawable.pay_success_icon);
                        albumPayResultBtn.setText("返回到首页");
                        if(resultCode == 3){
                            albumPayResultTv.setText("支付结果确认中");
                        }else {
                            albumPayResultTv.setText("付款成功");
                        }
                    }
                    // Replaced for each shown result; on a retry with code 2 the panel stays
                    // visible until a new payment choice hides it.
                    albumPayResultBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if(resultCode == 2){
                                    payDialog();
                                }else {
                                    finish();
                                }
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the five registrations in initData; a missed removal would keep this finished
        // activity receiving events.
        EventCenter.removeListener((short) 157, this);
        EventCenter.removeListener((short) 195, this);
        EventCenter.removeListener((short) 156, this);
        EventCenter.removeListener((short) 71, this);
        EventCenter.removeListener((short) 77, this);
    }

    /**
     * 微信支付
     */
    public void wxPay(AlbumWxPayModel model) {
        // Depends on the shared API registered in update; when it is null no request is sent and
        // only a toast is shown.
        if (MyApp.msgApi != null) {

            PayReq request = new PayReq();
            request.appId = model.getAppId();
            request.partnerId = model.getPartnerId();
            request.prepayId = model.getPrepayID();
            request.packageValue = model.getPackageStr();
            request.nonceStr = model.getNonceStr();
            // PayReq holds the timestamp as a String, so the model's value is converted here.
            request.timeStamp = String.valueOf(model.getTimeStamp());
            request.sign = model.getSign();

            // The outcome is not returned here; update handles it later through events 71 and 77.
            MyApp.msgApi.sendReq(request);
        } else {
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(MyApp.getContext(), "支付信息不完整,请重新提交订单");
                }
            });
        }
    }

    /**
     * 阿里支付 注意访问alipay sdk时候需要在子线程里。
     */
    public void aliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a worker
                // thread; the true argument asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(AlbumPayResultActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posts the raw result map to mHandler, which reads the status on the UI thread.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
