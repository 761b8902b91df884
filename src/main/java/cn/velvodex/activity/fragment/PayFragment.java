/*
 * Lets the user pick WeChat Pay or Alipay for one order, then runs that payment and reports the
 * outcome. The order id, the price and its origin (fromType) are read from the host activity's
 * intent. A tap on the submit view sends a pay request through SocialApi; the server's reply
 * arrives on RxBus tag 579 (WeChat) or 513 (Alipay). The parsed reply goes to the WeChat SDK via
 * wxPay, or to Alipay's PayTask on a worker thread via aliPay. WeChat outcomes come back later as
 * EventCenter events handled by update, and Alipay outcomes through mHandler; both end in
 * payResult, which shows a dialog and, depending on fromType, closes earlier activities or
 * dispatches follow-up events. The bus and event listeners registered in initViews are removed in
 * onDestroyView.
 */
package cn.velvodex.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velvodex.MyApp;
import cn.velvodex.activity.CampaignDetailActivity;
import cn.velvodex.activity.CampaignSelectTicketTypeActivity;
import cn.velvodex.activity.CampaignSignUpInfoActivity;
import cn.velvodex.activity.CampaignerInfoActivity;
import cn.velvodex.activity.SocialClassSelectTicketActivity;
import cn.velvodex.activity.SocialClassSignUpInfoActivity;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.Source;
import cn.velvodex.model.AlbumAliPayModel;
import cn.velvodex.model.AlbumWxPayModel;
import cn.velvodex.model.PayResultInfoModel;
import cn.velvodex.pay.HfPayResult;
import cn.velvodex.pay.PayResultV2;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.GlobalVar;

import com.alipay.sdk.app.PayTask;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentPayBinding;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xpage.annotation.Page;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

@Page(name = "选择支付方式")
public class PayFragment extends BaseFragment<FragmentPayBinding> implements View.OnClickListener, EventUpdateListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * 微信支付实例
     */
    private IWXAPI mWxApi;

    /**
     * Cached host activity, set in initViews; its intent supplies the order data, it is finished
     * by the dialogs, and it is passed to PayTask.
     */
    private Activity mActivity;

    /**
     * 货币类型
     */
    private String feeType = "CNY";

    /**
     * 当前支付类型, 1为微信, 2为支付宝, 0表示当前未选择
     */
    private int payType = 0;

    /**
     * 订单id
     */
    private String orderId;

    /**
     * 订单费用
     */
    private int orderPrice;

    /**
     * 生成的微信订单信息
     */
    private AlbumWxPayModel wxPayModel;

    /**
     * 班级名
     */
    private String className;

    /**
     * 当前的fromType, 1:社会课堂报名, 2:购买红花, 4:校园活动, 5:下载照片, 6:校园活动, 7:购买课程
     * 默认为0
     */
    private int fromType = 0;

    /**
     * Filled from the "platformId" extra for fromType 2, 4, 5, 6 and 7; for fromType 1 it stays 0
     * until a submit overwrites it with 5.
     */
    private int platfromId;   //平台id

    private DialogUtil dialogUtil;    //点击弹出框

    /**
     * Starts empty and is overwritten by payResult only for the fromType values it lists, so it
     * keeps its earlier value for any other fromType.
     */
    private String dialogTitle = "";    //弹出框标题

    @Override
    protected FragmentPayBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentPayBinding.inflate(inflater,container,false);
    }

    @Override
    public void initViews() {
        // Must run first, because every intent read and every finish() below goes through
        // mActivity.
        mActivity = getActivity();
        // Subscribes onAliPayRes and onWxPayRes to their RxBus tags, and update to the three
        // EventCenter sources; onDestroyView undoes all four registrations.
        RxBus.get().register(this);
        EventCenter.addEventUpdateListener(Source.WXPAY_SUCCESS, this);
        EventCenter.addEventUpdateListener(Source.WXPAY_FAIL, this);
        EventCenter.addEventUpdateListener(Source.ALBUM_PAY_FAIL, this);
        // Defaults to 0 when the extra is missing; 0 matches none of the branches below, so the
        // cost label keeps its layout text.
        fromType = mActivity.getIntent().getIntExtra("fromType", 0);
        mWxApi = WXAPIFactory.createWXAPI(getContext(), null);
        // Registration has to happen before wxPay calls sendReq and before onClick asks
        // isWXAppInstalled.
        mWxApi.registerApp("YOUR_WX_APP_ID");
        dialogUtil = new DialogUtil(getContext());

        // Picks the cost label for the order's origin; only fromType 1 and 7 read className, and
        // every branch except 1 reads platformId.
        if (fromType == 1) {
            binding.tvSocialClass.setText("单次报名费用:");
            className = mActivity.getIntent().getStringExtra("className");
        } else if (fromType == 2) {
            binding.tvSocialClass.setText("购买红花费用:");
            platfromId = mActivity.getIntent().getIntExtra("platformId", 0);
        } else if (fromType == 5) {
            binding.tvSocialClass.setText("下载照片费用:");
            platfromId = mActivity.getIntent().getIntExtra("platformId", 0);
        } else if (fromType == 4) {
            binding.tvSocialClass.setText("校园活动费用:");
            platfromId = mActivity.getIntent().getIntExtra("platformId", 0);
        } else if (fromType == 6) {
            binding.tvSocialClass.setText("校园活动费用:");
            platfromId = mActivity.getIntent().getIntExtra("platformId", 0);
        } else if (fromType == 7) {
            binding.tvSocialClass.setText("购买课程费用:");
            className = mActivity.getIntent().getStringExtra("className");
            platfromId = mActivity.getIntent().getIntExtra("platformId", 0);
        }

        // A missing "orderPrice" extra gives 0 and a missing "orderId" gives null; both are sent
        // as-is with the pay request.
        orderPrice = mActivity.getIntent().getIntExtra("orderPrice", 0);
        orderId = mActivity.getIntent().getStringExtra("orderId");

        // The price arrives as an integer in hundredths of the displayed unit: for example, 1234
        // divided by 100 gives 12.34, formatted with "#0.00" as "¥12.34". Dividing an integer by
        // 100 always has an exact decimal result, so divide() cannot throw here.
        BigDecimal b1 = new BigDecimal(orderPrice);
        BigDecimal b2 = new BigDecimal(100);
        DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");

        // For a zero price only the price label is set, and the submit button keeps its layout
        // text.
        if(b1.compareTo(BigDecimal.ZERO) == 0){
            binding.tvTicketPrice.setText("\u00A5" + "0.00");
        }else{
            // The same quotient also fills the submit button, e.g. "支付¥12.34元".
            binding.tvTicketPrice.setText("\u00A5" + mDecimalFormat.format(b1.divide(b2)));
            binding.tvCampaignSubmitOrder.setText("支付"+"\u00A5" + mDecimalFormat.format(b1.divide(b2))+"元");
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes each registration made in initViews, so no bus or event callback reaches this
        // fragment after its view is gone.
        RxBus.get().unregister(this);
        EventCenter.removeListener(Source.WXPAY_SUCCESS, this);
        EventCenter.removeListener(Source.WXPAY_FAIL, this);
        EventCenter.removeListener(Source.ALBUM_PAY_FAIL, this);
    }

    /**
     * 取消付款弹出框
     */
    public void payDialog() {
        // "确认离开" finishes the host activity; the "继续支付" callback is empty, so choosing it leaves
        // the user on this page.
        dialogUtil.customTwoTextDialog("确定要取消付款?", "", "确认离开", "继续支付", new DialogUtil.ClickYes(){

            @Override
            public void onClickYes() {
                mActivity.finish();
            }
        }, new DialogUtil.ClickNo() {
            @Override
            public void onClickNo() {

            }
        });
    }

    /**
     * Called by EventCenter for the three sources registered in initViews: 71 and 77 carry the
     * WeChat outcome to payResult, and 156 asks for the cancel dialog.
     */
    public void update(Event event) {
        switch (event.getId()) {
            case 71:
            //微信支付成功
                Log.e(TAG, "WXPAY_SUCCESS");

                payResult(1);
                break;
            case 77:
            //微信支付失败
                Log.e(TAG, "WXPAY_FAIL");
                payResult(2);
                break;
            case 156:
                //弹出取消付款框
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payDialog();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * 支付是否成功
     *
     * @param ret 1代表成功, 2代表失败
     */
    public void payResult(final int ret) {
        // Every branch touches views or dialogs, and callers include EventCenter and mHandler, so
        // the whole body is posted through MyApp's runOnUiThread.
        MyApp.getInstance().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // ret 1 is success and ret 2 failure; any other value posts a runnable that does
                // nothing.
                if (ret == 1) {
                    if (fromType == 1) {
                        // Closes the earlier sign-up and ticket-selection screens through
                        // CommonActivityManager, so finishing this activity does not lead back
                        // into them.
                        CommonActivityManager.getActivityManager().finishActivity(SocialClassSignUpInfoActivity.class);
                        CommonActivityManager.getActivityManager().finishActivity(SocialClassSelectTicketActivity.class);
                        // Broadcasts event 10239 so other EventCenter listeners learn of the
                        // finished payment; the failure path's "返回首页" sends the same event.
                        EventCenter.dispatch(new Event((short) 10239));
                        dialogTitle = "您已支付成功,请到“我的”-“我的订单”中查看";
                    } else if (fromType == 2) {
                        dialogTitle = "购买成功";
                    } else if (fromType == 5) {
                        dialogTitle = "购买成功";
                        // Listeners of event 10259 get a PayResultInfoModel carrying the order id
                        // and payType (1 WeChat, 2 Alipay) as its trade type; fromType 7 does the
                        // same with event 10276.
                        Event event = new Event((short) 10259);
                        PayResultInfoModel infoModel = new PayResultInfoModel();
                        infoModel.setOrderId(orderId);
                        infoModel.setTradeType(payType);
                        event.setObject(infoModel);
                        EventCenter.dispatch(event);
                    } else if (fromType == 4) {
                        dialogTitle = "您已支付成功,请到“我的”-“我的订单”中查看";
                        CommonActivityManager.getActivityManager().finishActivity(CampaignDetailActivity.class);
                        CommonActivityManager.getActivityManager().finishActivity(CampaignSelectTicketTypeActivity.class);
                        CommonActivityManager.getActivityManager().finishActivity(CampaignerInfoActivity.class);
                        CommonActivityManager.getActivityManager().finishActivity(CampaignSignUpInfoActivity.class);
                    } else if (fromType == 6) {
                        dialogTitle = "您已支付成功,请到“我的”-“我的订单”中查看";
                    } else if (fromType == 7){
                        dialogTitle = "购买课程成功";
                        Event event = new Event((short) 10276);
                        PayResultInfoModel infoModel = new PayResultInfoModel();
                        infoModel.setOrderId(orderId);
                        infoModel.setTradeType(payType);
                        event.setObject(infoModel);
                        EventCenter.dispatch(event);
                    }
                    // The success dialog's yes button ("返回首页") finishes the host activity, while
                    // the no button ("取消") has an empty callback.
                    dialogUtil.customTwoTextDialog("支付成功", dialogTitle, "返回首页", "取消",  new DialogUtil.ClickYes(){

                        @Override
                        public void onClickYes() {
                            mActivity.finish();
                        }
                    }, new DialogUtil.ClickNo() {
                        @Override
                        public void onClickNo() {
                        }
                    });

                } else if (ret == 2) {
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
                    } else if (fromType == 7){
                        dialogTitle = "抱歉,支付失败~";
                    }
                    // The button roles are reversed here: yes ("继续支付") does nothing, so the user
                    // can pick a method and submit again, and no ("返回首页") closes the flow.
                    dialogUtil.customTwoTextDialog("支付失败", dialogTitle, "继续支付", "返回首页", new DialogUtil.ClickYes(){

                        @Override
                        public void onClickYes() {

                        }
                    }, new DialogUtil.ClickNo() {
                        @Override
                        public void onClickNo() {
                            // On leaving after a failure, fromType 1 and 4 close the same earlier
                            // screens as on success, and fromType 1 also sends event 10239, before
                            // the host activity finishes.
                            if (fromType == 1) {
                                CommonActivityManager.getActivityManager().finishActivity(SocialClassSignUpInfoActivity.class);
                                CommonActivityManager.getActivityManager().finishActivity
                                        (SocialClassSelectTicketActivity.class);
                                EventCenter.dispatch(new Event((short) 10239));
                            } else if (fromType == 4) {
                                CommonActivityManager.getActivityManager().finishActivity(CampaignDetailActivity.class);
                                CommonActivityManager.getActivityManager()
                                        .finishActivity(CampaignSelectTicketTypeActivity.class);
                                CommonActivityManager.getActivityManager().finishActivity(CampaignerInfoActivity.class);
                                CommonActivityManager.getActivityManager()
                                        .finishActivity(CampaignSignUpInfoActivity.class);
                            }
                            mActivity.finish();
                        }
                    });
                }
            }
        });
    }


    /**
     * 接收来自服务器发来的回包并处理之。
     * 返回值: HfProtocol.AliPayRes的returnCode：1 - 请求成功,收到订单信息，并解析出 -- 订单编号 -- 请求参数
     * 2 - 系统错误 3 - 订单过期，无法再支付 4 - 订单已经支付过了，无需再支付。
     */
    @Subscribe(tags = {
            @Tag("513")
    })
    public void onAliPayRes(Object o) {
        // A failed cast of o to Packet or a failed protobuf parse of its body lands in the catch
        // below and shows a generic error toast.
        try {
            Packet respPkt = (Packet) o;
            HfProtocol.AliPayRes notification = HfProtocol.AliPayRes.parseFrom(respPkt.getBody());

            // Only return code 1 continues to payment; the request parameters from the reply are
            // the whole input to aliPay, and the order id is copied but not used further.
            if (notification.getReturnCode() == 1) {
                AlbumAliPayModel aliPayModel = new AlbumAliPayModel();
                aliPayModel.setOrderId(notification.getOrderId());
                aliPayModel.setRequestParams(notification.getRequestParams());

                aliPay(aliPayModel.getRequestParams());
            } else {
                // Codes 2 to 4 each get a toast matching the javadoc above; any other code is
                // ignored silently.
                switch (notification.getReturnCode()) {
                    case 2:
                        XToastUtils.toast("系统错误");
                        break;
                    case 3:
                        XToastUtils.toast("订单已经过期, 请重新提交订单");
                        break;
                    case 4:
                        XToastUtils.toast("订单已经支付过了");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Catches every exception, so a malformed reply never escapes the RxBus callback.
            e.printStackTrace();
            XToastUtils.error("程序异常");
        }
    }

    /**
     * 接收来自服务器发来的回包并处理之。
     * 返回值: HfProtocol.WxPayRes的returnCode： 1 - 请求处理成功，可以开始支付 2 - 系统错误 3 - 订单过期，无法再支付 4
     * - 订单已经支付过了，无需再支付
     */
    @Subscribe(tags = {
            @Tag("579")
    })
    public void onWxPayRes(Object o) {
        try {
            Packet respPkt = (Packet) o;
            HfProtocol.WxPayRes notification = HfProtocol.WxPayRes.parseFrom(respPkt.getBody());

            // Return code 1 means the server created the WeChat prepay order; each field WeChat
            // needs is copied into a fresh model for wxPay.
            if (notification.getReturnCode() == 1) {
                AlbumWxPayModel wxPayModel = new AlbumWxPayModel();
                wxPayModel.setOrderId(notification.getOrderID());
                wxPayModel.setPrepayID(notification.getPrepayID());
                wxPayModel.setPackageStr(notification.getPackage());
                wxPayModel.setPartnerId(notification.getPartnerId());
                wxPayModel.setNonceStr(notification.getNonceStr());
                wxPayModel.setTimeStamp(notification.getTimeStamp());
                wxPayModel.setSign(notification.getSign());
                wxPayModel.setAppId(notification.getAppID());

                // wxPay only launches WeChat; the outcome comes back later through update with
                // event 71 or 77.
                wxPay(wxPayModel);
            } else {
                // Uses the same code-to-toast mapping as onAliPayRes.
                switch (notification.getReturnCode()) {
                    case 2:
                        XToastUtils.toast("系统错误");
                        break;
                    case 3:
                        XToastUtils.toast("订单已经过期, 请重新提交订单");
                        break;
                    case 4:
                        XToastUtils.toast("订单已经支付过了");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            XToastUtils.error("程序异常");
        }
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // Both option rows and the submit view share the onClick below.
        binding.rlWxPay.setOnClickListener(this);
        binding.rlAliPay.setOnClickListener(this);
        binding.tvCampaignSubmitOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx_pay:
                // WeChat can only be selected when the WeChat app is installed; otherwise payType
                // keeps its previous value.
                if (!mWxApi.isWXAppInstalled()) {
                    XToastUtils.error("您还未安装微信客户端");
                } else {
                    // Tapping the option that is already selected does nothing, so the icons are
                    // only redrawn on a real change.
                    if (payType != 1) {
                        payType = 1;
                        selectPayType();
                    }
                }
                break;
            case R.id.rl_ali_pay:
                if (payType != 2) {
                    payType = 2;
                    selectPayType();
                }
                break;
            case R.id.tv_campaign_submit_order:
                // payType decides the request: 1 sends a WeChat request, 2 an Alipay request, and
                // 0 (nothing chosen) only shows a toast.
                if (payType == 1) {
                    // Without a live NettyClient connection no request is sent, and the
                    // login_can_not string is shown instead.
                    if (!NettyClient.getInstance().hasConnected()) {
                        XToastUtils.toast(R.string.login_can_not);
                    } else {
                        AlbumWxPayModel wxPayModel = new AlbumWxPayModel();
                        wxPayModel.setFeeType(feeType);
                        // totalFee is the raw integer from the intent, in hundredths, not the
                        // formatted amount shown on screen.
                        wxPayModel.setTotalFee(orderPrice);
                        wxPayModel.setOrderId(orderId);

                        // Defaults used when no branch changes them: fromType 7 with an empty
                        // className keeps "社会课堂-家庭课堂", and an unlisted fromType sends tradeType 0
                        // with an empty description.
                        int tradeType = 0;
                        String description = "社会课堂-家庭课堂";
                        if (fromType == 1) {
                            //课堂支付----单次报名费用-----微信
                            tradeType = GlobalVar.SOCIAL_CLASS_WXPAY;
                            // With className "A" the description becomes "社会课堂-A"; with a null or
                            // empty name it becomes "社会课堂-社会课堂".
                            description = TextUtils.isEmpty(className) ? "社会课堂-社会课堂" : "社会课堂-" + className;
                            // fromType 1 never reads platformId from the intent, so the id sent
                            // with its request is set here.
                            platfromId = 5;
                        } else if (fromType == 2) {  //红花支付-------微信
                            tradeType = GlobalVar.BUY_FLOWER_WXPAY;
                            description = "社会课堂-购买小红花";
                        } else if (fromType == 5) {
                            //下载原片,微信
                            tradeType = GlobalVar.DOWNLOAD_PIC_WXPAY;
                            description = "社会课堂-下载原片";
                        } else if (fromType == 4) {
                            tradeType = GlobalVar.CAMPAIGN_WXPAY;
                            description = "社会课堂-校园活动";
                        } else if (fromType == 6) {
                            tradeType = GlobalVar.CAMPAIGN_WXPAY;
                            description = "社会课堂-校园活动";
                        } else if (fromType == 7) {  //家庭课堂购买课程-微信
                            tradeType = GlobalVar.HOME_CLASS_WXPAY;
                            if (!TextUtils.isEmpty(className)){
                                description = "社会课堂-"+className;
                            }
                        } else {
                            description = "";
                        }

                        // The server's reply is delivered to onWxPayRes through RxBus tag 579.
                        SocialApi.Companion.getInstance().wxPayReq(wxPayModel, tradeType, description,platfromId);
                    }
                } else if (payType == 2) {
                    // Mirrors the WeChat branch with the Alipay trade-type constants; the reply
                    // arrives at onAliPayRes through tag 513.
                    if (!NettyClient.getInstance().hasConnected()) {
                        XToastUtils.toast(R.string.login_can_not);
                    } else {
                        AlbumAliPayModel aliPayModel = new AlbumAliPayModel();
                        aliPayModel.setOrderId(orderId);
                        aliPayModel.setTotalFee(orderPrice);
                        aliPayModel.setFeeType(feeType);

                        int tradeType = 0;
                        String description = "社会课堂-家庭课堂";
                        if (fromType == 1) { //课堂支付----单次报名费用-----阿里
                            tradeType = GlobalVar.SOCIAL_CLASS_ALIPAY;
                            description = TextUtils.isEmpty(className) ? "社会课堂-社会课堂" : "社会课堂-" + className;
                            platfromId = 5;
                        } else if (fromType == 2) {  //红花支付-------阿里
                            tradeType = GlobalVar.BUY_FLOWER_ALIPAY;
                            description = "社会课堂-购买小红花";
                        } else if (fromType == 5) {
                            //下载原片,阿里
                            tradeType = GlobalVar.DOWNLOAD_PIC_ALIPAY;
                            description = "社会课堂-下载原片";
                        } else if (fromType == 4) {
                            tradeType = GlobalVar.CAMPAIGN_ALIPAY;
                            description = "社会课堂-校园活动";
                        } else if (fromType == 6) {
                            tradeType = GlobalVar.CAMPAIGN_ALIPAY;
                            description = "社会课堂-校园活动";
                        } else if (fromType == 7) {  //家庭课堂购买课程-阿里
                            tradeType = GlobalVar.HOME_CLASS_ALIPAY;
                            if (!TextUtils.isEmpty(className)){
                                description = "社会课堂-"+className;
                            }
                        } else {
                            description = "";
                        }

                        // The same fromType decides both tradeType and description here, so the
                        // two payment branches must be kept in step when a new fromType is added.
                        SocialApi.Companion.getInstance().aliPayReq(aliPayModel, tradeType, description,platfromId);
                    }
                } else {
                    XToastUtils.toast("请选择付款方式");
                }
                break;
        }
    }

    /**
     * Redraws the two selection icons from payType, marking at most one option as selected; the
     * redraw is posted through MyApp's runOnUiThread.
     */
    private void selectPayType() {
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payType == 1) {
                    binding.ivWxPaySelect.setImageResource(R.drawable.social_class_pay_selected_icon);
                    binding.ivAliPaySelect.setImageResource(R.drawable.social_class_pay_unselect_icon);
                } else if (payType == 2) {
                    binding.ivWxPaySelect.setImageResource(R.drawable.social_class_pay_unselect_icon);
                    binding.ivAliPaySelect.setImageResource(R.drawable.social_class_pay_selected_icon);
                } else {
                    binding.ivWxPaySelect.setImageResource(R.drawable.social_class_pay_unselect_icon);
                    binding.ivAliPaySelect.setImageResource(R.drawable.social_class_pay_unselect_icon);
                }
            }
        });
    }

    /**
     * 微信请求付款
     */
    public void wxPay(AlbumWxPayModel wxPayModel) {

        // mWxApi is created in initViews, so the null branch only applies if this runs before
        // initViews.
        if (mWxApi != null) {
            PayReq payRequest = new PayReq();

            payRequest.appId = wxPayModel.getAppId();
            payRequest.partnerId = wxPayModel.getPartnerId();
            payRequest.prepayId = wxPayModel.getPrepayID();
            payRequest.packageValue = wxPayModel.getPackageStr();
            payRequest.nonceStr = wxPayModel.getNonceStr();
            // The model's timestamp is converted to text because PayReq expects every field as a
            // String.
            payRequest.timeStamp = String.valueOf(wxPayModel.getTimeStamp());
            payRequest.sign = wxPayModel.getSign();

            // Hands the signed request to the WeChat app; nothing is returned here, and update
            // gets the outcome later.
            mWxApi.sendReq(payRequest);
        } else {
            XToastUtils.error("支付信息不完整,请重新提交订单");
        }
    }

    /**
     * The what value tagging Alipay result messages; handleMessage ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * A Handler built with no Looper argument is bound to the thread that constructs the fragment,
     * so handleMessage runs there and not on aliPay's worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the result map from PayTask.payV2, wrapped by PayResultV2 to read its
            // status, result and memo fields.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResultV2 payResult = new PayResultV2((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    HfPayResult payInfo = new HfPayResult();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult(1);
                    } else {
                        XToastUtils.error(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     *
     * @param payInfo 请求的payInfo
     */
    public void aliPay(final String payInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs inside a Runnable on a
        // separate thread and not on the caller's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payInfo is the signed request string from the server's AliPayRes reply, passed
                // through unchanged.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back through mHandler instead of being handled here, so the
                // view work in payResult starts from the handler's thread.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        // Each call to aliPay starts its own thread; a second submit while one payment is open
        // starts another.
        payThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed and opens the cancel dialog, so the page only closes
                // through that dialog's "确认离开".
                payDialog();
                return true;
        }
        // Other keys return false and are left to the caller.
        return false;
    }
}
