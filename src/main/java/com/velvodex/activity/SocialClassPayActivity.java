/*
 * Runs a payment screen where the user picks WeChat Pay or Alipay and pays one order; its id, its
 * price in fen and its purpose code (fromType) come from the launching Intent. Pressing pay builds
 * a request model and passes it to the matching parse singleton together with a subject, a
 * pay-mode constant and a platform id. update() takes the WeChat order payload from event 10210
 * and sends a PayReq to the WeChat app, or takes the Alipay order string from event 10211 and runs
 * PayTask on a worker thread that reports back through mHandler. WeChat outcomes arrive as events
 * 71 and 77 and Alipay outcomes through mHandler, and both reach payResult(). payType and fromType
 * are shared fields that pick the branch at every step, and the five listeners added in initData
 * are removed in onDestroy.
 */
package com.velvodex.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.AlbumAliPayParse;
import cn.velvodex.event.parse.AlbumWxPayParse;
import cn.velvodex.model.AlbumAliPayModel;
import cn.velvodex.model.AlbumWxPayModel;
import cn.velvodex.model.PayResultInfoModel;
import com.velvodex.netty.client.Client;
import cn.velvodex.pay.HfPayResult;
import cn.velvodex.pay.PayResultV2;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;
import cn.velvodex.activity.CampaignDetailActivity;
import cn.velvodex.activity.CampaignSelectTicketTypeActivity;
import cn.velvodex.activity.CampaignSignUpInfoActivity;
import cn.velvodex.activity.CampaignerInfoActivity;
import cn.velvodex.activity.SocialClassSelectTicketActivity;
import cn.velvodex.activity.SocialClassSignUpInfoActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

//支付订单页面
public class SocialClassPayActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {

    /**
     * Tag for the Log calls in update(), taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    private ImageView wxPaySelectIv;
    private ImageView aliPaySelectIv;
    private TextView ticketPriceTv;
    private TextView buyPromptTv;
    private TextView payTv;
    private RelativeLayout wxPayRl, aliPayRl;
    /**
     * Price in fen, never converted. It is shown divided by 100 and sent unchanged as the total
     * fee of both request models.
     */
    private int orderPrice;
    private DialogUtil dialogUtil;
    /**
     * Currency code copied into both the WeChat and the Alipay request models.
     */
    private String feeType = "CNY";
    private String orderId;
    /**
     * Because it starts at 0, pressing pay only shows a toast until one of the two pay rows has
     * been tapped.
     */
    private int payType = 0;//0-默认值,1-微信支付,2-支付宝支付
    /**
     * Read once in initData and read again in onClick and payResult, so all three must handle the
     * same set of values.
     */
    private int fromType = 0;//0-默认值, 1-购买单次报名费, 2-购买红花, 4/6-校园活动, 5-付款下载照片, 7-购买课程
    /**
     * Created only when a 10210 event arrives; wxPay checks it for null before use.
     */
    private IWXAPI msgApi;
    /**
     * Read from the Intent for fromType 2, 4, 5, 6 and 7 and forced to 5 at pay time for fromType
     * 1; otherwise it stays 0. It is the last argument of both parse calls.
     */
    private int platfromId;
    private String className;//班级或者课程名称

    private AlbumAliPayParse mAlbumAliPayParse;
    private AlbumWxPayParse mAlbumWxPayParse;
    /**
     * Holds the most recent WeChat order payload taken from a 10210 event.
     */
    private AlbumWxPayModel wxPayModel;
    /**
     * Dialog body text set in payResult for each fromType; when fromType matches no branch it
     * keeps its earlier value, which is empty at first.
     */
    private String dialogTitle = "";

    /**
     * The what value that links the Alipay worker thread to the branch in mHandler.handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public int layoutResID() {
        return R.layout.activity_social_class_pay;
    }

    @Override
    public void initView() {
        setTitleText(getResString(R.string.select_pay_type));//选择支付方式
        wxPaySelectIv = (ImageView) findViewById(R.id.iv_wx_pay_select);
        aliPaySelectIv = (ImageView) findViewById(R.id.iv_ali_pay_select);
        ticketPriceTv = (TextView) findViewById(R.id.tv_ticket_price);
        buyPromptTv = (TextView) findViewById(R.id.tv_social_class);
        wxPayRl = (RelativeLayout) findViewById(R.id.rl_wx_pay);
        wxPayRl.setOnClickListener(this);
        aliPayRl = (RelativeLayout) findViewById(R.id.rl_ali_pay);
        aliPayRl.setOnClickListener(this);
        payTv = (TextView) findViewById(R.id.tv_campaign_submit_order);
        payTv.setOnClickListener(this);
        // dialogUtil is created here, so initView must run before payDialog or payResult can show
        // a dialog.
        dialogUtil = new DialogUtil(context);
    }

    @Override
    public void initData() {
        // Five event ids are registered here and each is removed in onDestroy; an id added here
        // also needs a matching removal there.
        EventCenter.addEventUpdateListener((short) 10210, this);
        EventCenter.addEventUpdateListener((short) 10211, this);
        EventCenter.addEventUpdateListener((short) 71, this);
        EventCenter.addEventUpdateListener((short) 156, this);
        EventCenter.addEventUpdateListener((short) 77, this);
        // Both parse singletons receive this activity, and onClick sends its pay requests through
        // them.
        mAlbumWxPayParse = AlbumWxPayParse.getInstance(this);
        mAlbumAliPayParse = AlbumAliPayParse.getInstance(this);
        // With the default 0 no branch below matches, so the prompt text stays as in the layout
        // and className and platfromId keep their defaults.
        fromType = getIntent().getIntExtra("fromType", 0);

        if (fromType == 1) {
            buyPromptTv.setText("单次报名费用:");
            // className is read only for fromType 1 and 7, the two cases whose subject is built
            // from it.
            className = getIntent().getStringExtra("className");
        } else if (fromType == 2) {
            buyPromptTv.setText("购买红花费用:");
            platfromId = getIntent().getIntExtra("platformId", 0);
        } else if (fromType == 5) {
            buyPromptTv.setText("下载照片费用:");
            platfromId = getIntent().getIntExtra("platformId", 0);
        } else if (fromType == 4) {
            buyPromptTv.setText("校园活动费用:");
            platfromId = getIntent().getIntExtra("platformId", 0);

        } else if (fromType == 6) {
            buyPromptTv.setText("校园活动费用:");
            platfromId = getIntent().getIntExtra("platformId", 0);

        } else if (fromType == 7) {
            buyPromptTv.setText("购买课程费用:");//购买课程
            className = getIntent().getStringExtra("className");
            platfromId = getIntent().getIntExtra("platformId", 0);
        }

        // A missing extra gives 0, and 0 takes the zero-price branch below.
        orderPrice = getIntent().getIntExtra("orderPrice", 0);//支付价格
        orderId = getIntent().getStringExtra("orderId");
        //价格以分为单位
        BigDecimal myPrice = new BigDecimal(orderPrice);
        BigDecimal myHundred = new BigDecimal(100);
        DecimalFormat df = new DecimalFormat("#0.00");
        // A zero price shows ¥0.00 and leaves the pay button text as the layout sets it.
        if (myPrice.compareTo(BigDecimal.ZERO) == 0) {
            ticketPriceTv.setText("¥0.00");
        } else {
            // Example: 2550 fen divided by 100 is 25.5, which the #0.00 pattern formats as 25.50.
            // Dividing by 100 always terminates, so BigDecimal.divide needs no rounding mode here.
            ticketPriceTv.setText("¥" + df.format(myPrice.divide(myHundred)));
            //支付多少钱
            payTv.setText("支付¥" + df.format(myPrice.divide(myHundred)) + "元");
        }

    }

    /**
     * Cancel confirmation used by the back key, by event 156 and by the WeChat error cases. "确认离开"
     * finishes the activity, and "继续支付" does nothing, so the screen stays open.
     */
    public void payDialog() {//支付当前弹出的对话框
        dialogUtil.customTwoTextDialog("确定要取消付款?", ""
                , "确认离开", "继续支付", new DialogUtil.ClickYes() {
                    @Override
                    public void onClickYes() {
                        finish();
                    }
                }, new DialogUtil.ClickNo() {
                    @Override
                    public void onClickNo() {

                    }
                });
    }

    @Override
    public void update(Event event) {
        // UI work in every branch is posted through MyApp runOnUiThread instead of touching views
        // directly.
        switch (event.getId()) {
            case 10210:
                //微信支付订单信息-处理
                wxPayModel = (AlbumWxPayModel) event.getObject();
                // The API object is created without an app id, and registerApp then supplies one
                // before any request is sent.
                msgApi = WXAPIFactory.createWXAPI(this, null);
                msgApi.registerApp("YOUR_WX_APP_ID");
                // The install check comes first, so a missing WeChat app ends in the cancel dialog
                // and a toast and no request is sent, even when the payload is present.
                if (!msgApi.isWXAppInstalled()) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            payDialog();
                            T.showShort(MyApp.getContext(), "您还未安装微信客户端");
                        }
                    });
                } else {
                    // A null payload also opens the cancel dialog, so the user can leave or stay
                    // and submit again.
                    if (wxPayModel == null) {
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
                }
                break;
            case 10211:
                //支付宝信息-处理
                AlbumAliPayModel aliPayModel = (AlbumAliPayModel) event.getObject();
                // The request params string is the order info handed to PayTask.payV2 in aliPay.
                aliPay(aliPayModel.getRequestParams());
                break;
            case 156:

                // Event 156 carries no data used here; it only opens the cancel dialog.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payDialog();
                    }
                });

                break;
            // Event 77 maps to result code 2 (failure) and event 71 to result code 1 (success).
            case 77://失败
                Log.e(TAG, "WXPAY_FAIL");
                payResult(2);
                break;
            case 71://成功
                Log.e(TAG, "WXPAY_SUCCESS");
                payResult(1);
                break;
        }
    }

    /**
     * Code 1 shows the success dialog and code 2 the failure dialog. Any other code, such as the 3
     * that mHandler passes for Alipay status 8000, shows nothing. All work runs on the UI thread
     * because dialogs and finish are called.
     */
    public void payResult(final int resultCode) {
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultCode == 1) {//支付成功
                    // For fromType 1, success closes the sign-up and ticket screens of the flow
                    // and dispatches event 10239.
                    if (fromType == 1) {//fromtype = 1，购买单次报名费
                        CommonActivityManager.getActivityManager().finishActivity(SocialClassSignUpInfoActivity.class);
                        CommonActivityManager.getActivityManager().finishActivity(SocialClassSelectTicketActivity.class);
                        EventCenter.dispatch(new Event((short) 10239));
                        dialogTitle = "您已支付成功,请到“我的”-“我的订单”中查看";
                    } else if (fromType == 2) {
                        dialogTitle = "购买成功";
                    } else if (fromType == 5) {
                        dialogTitle = "购买成功";
                        //将支付成功的状态发送出去
                        Event event = new Event((short) 10259);
                        PayResultInfoModel payResultInfoModel = new PayResultInfoModel();
                        payResultInfoModel.setOrderId(orderId);
                        payResultInfoModel.setTradeType(payType);
                        event.setObject(payResultInfoModel);
                        EventCenter.dispatch(event);
                    } else if (fromType == 4) {
                        dialogTitle = "您已支付成功,请到“我的”-“我的订单”中查看";
                        // For fromType 4, success closes the four campaign screens that lead to
                        // this one.
                        CommonActivityManager.getActivityManager().finishActivity(CampaignDetailActivity.class);
                        CommonActivityManager.getActivityManager().finishActivity(CampaignSelectTicketTypeActivity.class);
                        CommonActivityManager.getActivityManager().finishActivity(CampaignerInfoActivity.class);
                        CommonActivityManager.getActivityManager().finishActivity(CampaignSignUpInfoActivity.class);
                    } else if (fromType == 6) {//支付成功
                        dialogTitle = "您已支付成功,请到“我的”-“我的订单”中查看";
                    } else if (fromType == 7) {//fromtype = 7，购买课程费
                        dialogTitle = "购买课程成功";
                        //将支付成功的状态发送出去
                        Event event = new Event((short) 10276);
                        PayResultInfoModel payResultInfoModel = new PayResultInfoModel();
                        payResultInfoModel.setOrderId(orderId);
                        payResultInfoModel.setTradeType(payType);
                        event.setObject(payResultInfoModel);
                        EventCenter.dispatch(event);
                    }
                    // "返回首页" finishes this screen; "取消" leaves it open on the result.
                    dialogUtil.customTwoTextDialog("支付成功", dialogTitle
                            , "返回首页", "取消", new DialogUtil.ClickYes() {
                                @Override
                                public void onClickYes() {
                                    finish();
                                }

                            }, new DialogUtil.ClickNo() {
                                @Override
                                public void onClickNo() {

                                }
                            });
                } else if (resultCode == 2) {
                    // Only the message text depends on fromType here; the dialog buttons are the
                    // same for every type.
                    if (fromType == 1) {
                        dialogTitle = "抱歉,交易失败~";
                    } else if (fromType == 2) {
                        dialogTitle = "抱歉,购买失败~";
                    } else if (fromType == 5) {
                        dialogTitle = "抱歉,购买失败~";
                    } else if (fromType == 4) {
                        dialogTitle = "抱歉,支付失败~";
                    } else if (fromType == 6) {
                        dialogTitle = "抱歉,支付失败~";
                    } else if (fromType == 7) {

                        dialogTitle = "抱歉,支付失败~";

                    }
                    // "继续支付" does nothing, so the user can press pay again on this screen. "返回首页"
                    // first closes the same earlier screens as success does for fromType 1 and 4,
                    // then finishes.
                    dialogUtil.customTwoTextDialog("支付失败", dialogTitle
                            , "继续支付", "返回首页", new DialogUtil.ClickYes() {
                                @Override
                                public void onClickYes() {

                                }

                            }, new DialogUtil.ClickNo() {
                                @Override
                                public void onClickNo() {
                                    if (fromType == 1) {//购买单次报名费
                                        CommonActivityManager.getActivityManager().finishActivity(SocialClassSignUpInfoActivity.class);
                                        CommonActivityManager.getActivityManager().finishActivity(SocialClassSelectTicketActivity.class);
                                        EventCenter.dispatch(new Event((short) 10239));
                                    } else if (fromType == 4) {
                                        CommonActivityManager.getActivityManager().finishActivity(CampaignDetailActivity.class);
                                        CommonActivityManager.getActivityManager().finishActivity(CampaignSelectTicketTypeActivity.class);
                                        CommonActivityManager.getActivityManager().finishActivity(CampaignerInfoActivity.class);
                                        CommonActivityManager.getActivityManager().finishActivity(CampaignSignUpInfoActivity.class);

                                    }
                                    finish();
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx_pay://微信支付
                // Tapping the row that is already selected does nothing; choosing the other row
                // stores its type and redraws both icons.
                if (payType != 1) {
                    payType = 1;
                    selectPayType();
                }
                break;
            case R.id.rl_ali_pay://支付宝支付
                if (payType != 2) {
                    payType = 2;
                    selectPayType();
                }
                break;
            case R.id.tv_campaign_submit_order://支付
                switch (payType) {
                    case 1:
                        // With no Client connection a toast is shown and the method returns, so no
                        // request model is built or sent.
                        if (!Client.getInstance().isConnection()) {
                            T.showShort(context, R.string.login_can_not);
                            return;
                        }
                        // The model carries the currency, the price in fen and the order id; the
                        // subject and pay mode are chosen below from fromType.
                        AlbumWxPayModel albumWxPayModel = new AlbumWxPayModel();
                        albumWxPayModel.setFeeType(feeType);
                        albumWxPayModel.setTotalFee(orderPrice);
                        albumWxPayModel.setOrderId(orderId);
                        String subject = "";
                        int payMode = 0;
                        // Subject example: className "Piano" gives "示例学苑-Piano"; a null or empty
                        // className keeps "示例学苑-社会课堂".
                        if (fromType == 1) {
                            String className_ = "示例学苑-社会课堂";
                            if (!TextUtils.isEmpty(className)) {
                                className_ = "示例学苑-" + className;
                            }
                            subject = className_;
                            payMode = GlobalVar.SOCIAL_CLASS_WXPAY;
                            // The override to 5 stays in the field, so later payments from this
                            // screen also send 5.
                            platfromId = 5;
                        } else if (fromType == 2) {
                            subject = "示例学苑-购买小红花";
                            payMode = GlobalVar.BUY_FLOWER_WXPAY;
                        } else if (fromType == 5) {
                            subject = "示例学苑-下载原片";
                            payMode = GlobalVar.DOWNLOAD_PIC_WXPAY;
                        } else if (fromType == 4) {
                            subject = "示例学苑-校园活动";
                            payMode = GlobalVar.CAMPAIGN_WXPAY;
                        } else if (fromType == 6) {
                            subject = "示例学苑-校园活动";
                            payMode = GlobalVar.CAMPAIGN_WXPAY;
                        } else if (fromType == 7) {
                            String className_ = "示例学苑-家庭课堂";
                            if (!TextUtils.isEmpty(className)) {
                                className_ = "示例学苑-" + className;
                            }
                            subject = className_;
                            payMode = GlobalVar.HOME_CLASS_WXPAY;


                        }
                        // update() takes the WeChat order payload from event 10210.
                        mAlbumWxPayParse.socialClassWxPayEvent(albumWxPayModel, payMode, subject, platfromId);
                        break;
                    // Mirrors the WeChat branch with the Alipay model and the *_ALIPAY pay-mode
                    // constants; subject and payMode reuse the locals declared in case 1.
                    case 2:
                        if (!Client.getInstance().isConnection()) {
                            T.showShort(context, R.string.login_can_not);
                            return;
                        }
                        AlbumAliPayModel albumAliPayModel = new AlbumAliPayModel();
                        albumAliPayModel.setOrderId(orderId);
                        albumAliPayModel.setTotalFee(orderPrice);
                        albumAliPayModel.setFeeType(feeType);
                        subject = "";
                        payMode = 0;
                        if (fromType == 1) {
                            String className_ = "示例学苑-社会课堂";
                            if (!TextUtils.isEmpty(className)) {
                                className_ = "示例学苑-" + className;
                            }
                            subject = className_;
                            payMode = GlobalVar.SOCIAL_CLASS_ALIPAY;
                            platfromId = 5;
                        } else if (fromType == 2) {
                            subject = "示例学苑-购买小红花";
                            payMode = GlobalVar.BUY_FLOWER_ALIPAY;
                        } else if (fromType == 5) {
                            subject = "示例学苑-下载原片";
                            payMode = GlobalVar.DOWNLOAD_PIC_ALIPAY;
                        } else if (fromType == 4) {
                            subject = "示例学苑-校园活动";
                            payMode = GlobalVar.CAMPAIGN_ALIPAY;
                        } else if (fromType == 6) {
                            subject = "示例学苑-校园活动";
                            payMode = GlobalVar.CAMPAIGN_ALIPAY;
                        } else if (fromType == 7) {
                            String className_ = "示例学苑-家庭课堂";
                            if (!TextUtils.isEmpty(className)) {
                                className_ = "示例学苑-" + className;
                            }
                            subject = className_;
                            payMode = GlobalVar.HOME_CLASS_ALIPAY;

                        }
                        // update() takes the Alipay order string from event 10211.
                        mAlbumAliPayParse.socialClassAliPayEvent(albumAliPayModel, payMode, subject, platfromId);
                        break;
                    default:
                        // Reached while payType is still 0, meaning neither pay row has been
                        // tapped.
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "请选择付款方式");
                            }
                        });
                        break;
                }
                break;
        }
    }


    /**
     * Redraws both icons from payType: the chosen row shows the selected icon, and value 0 shows
     * both as unselected.
     */
    private void selectPayType() {
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payType == 1) {
                    wxPaySelectIv.setImageResource(R.drawable.social_class_pay_selected_icon);
                    aliPaySelectIv.setImageResource(R.drawable.social_class_pay_unselect_icon);
                } else if (payType == 2) {
                    wxPaySelectIv.setImageResource(R.drawable.social_class_pay_unselect_icon);
                    aliPaySelectIv.setImageResource(R.drawable.social_class_pay_selected_icon);
                } else {
                    wxPaySelectIv.setImageResource(R.drawable.social_class_pay_unselect_icon);
                    aliPaySelectIv.setImageResource(R.drawable.social_class_pay_unselect_icon);
                }
            }
        });
    }

    //微信支付
    public void wxPay(final AlbumWxPayModel payModel) {
        // msgApi is null when wxPay runs before any 10210 event; the user then sees a toast and no
        // request is sent.
        if (msgApi != null) {
            PayReq request = new PayReq();
            request.appId = payModel.getAppId();
            request.partnerId = payModel.getPartnerId();
            request.prepayId = payModel.getPrepayID();
            request.packageValue = payModel.getPackageStr();
            request.nonceStr = payModel.getNonceStr();
            // The timestamp is converted to a string because PayReq keeps it as a String field.
            request.timeStamp = String.valueOf(payModel.getTimeStamp());
            request.sign = payModel.getSign();
            msgApi.sendReq(request);
        } else {
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(MyApp.getContext(), "支付信息不完整,请重新提交订单");
                }
            });
        }
    }

    //支付宝支付
    public void aliPay(final String payInfo) {
        // PayTask.payV2 blocks until Alipay returns, so it runs on a new thread. Its result map is
        // posted to mHandler, which handles it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SocialClassPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());
                // what is set to SDK_PAY_FLAG so that handleMessage picks the right branch; obj
                // carries the raw result map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        //必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor while the activity is being created on the main
     * thread, so handleMessage runs there and may show dialogs.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResultV2 payResult = new PayResultV2((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status "9000" maps to payResult(1), "8000" to payResult(3), and any other
                    // status, including a user cancel, to payResult(2).
                    String resultStatus = payResult.getResultStatus();
                    HfPayResult hfPayResult = new HfPayResult();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {//成功
                        payResult(1);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        payResult(3);

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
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
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same five ids that initData registered, so this destroyed activity gets no
        // further events.
        EventCenter.removeListener((short) 10210, this);
        EventCenter.removeListener((short) 10211, this);
        EventCenter.removeListener((short) 71, this);
        EventCenter.removeListener((short) 156, this);
        EventCenter.removeListener((short) 77, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//拦截返回键
        // Every back key press opens the cancel dialog instead of leaving at once; other keys fall
        // through the switch, and false is returned for all of them.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                payDialog();
                break;
        }
        return false;
    }
}
