/*
 * Shows the order summary for a campaign sign-up before it is submitted, and moves the user on to
 * payment or to the success screen. The previous screen passes everything in through Intent
 * extras, which initData reads and fillData renders: the sponsor, the poster, the theme, the start
 * date, the formatted total and the first attendee's contact. The submit button calls
 * JoinEventParse.joinEvent. No screen change happens in onClick; navigation happens only in update
 * when EventCenter delivers an event whose id was registered in initView. Depending on the id,
 * update opens PayActivity, launches WeChat Pay through the open SDK, or opens
 * CampaignSignUpSuccessActivity. The listeners and the TokenUtils exit flag are set in
 * initView/initData and undone in onDestroy.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.CampaignTicketAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.CampaignWxPayParse;
import cn.velvodex.event.parse.JoinEventParse;
import cn.velvodex.event.parse.QueryBillStateParse;
import cn.velvodex.model.CampaignSignUpInfoModel;
import cn.velvodex.model.CampaignWxPayModel;
import cn.velvodex.model.FeeOptions;
import cn.velvodex.model.RegistionOptions;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.RecycleLinearLayoutManager;

import com.velvodex.activity.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名--报名信息
 */
public class CampaignSignUpInfoActivity extends HFBaseActivity implements View.OnClickListener,EventUpdateListener{
    /**
     * Replaced in initData by the "ticketList" extra; getSerializableExtra returns null when the
     * extra is absent, and the expansion loop in initData iterates this list directly.
     */
    private List<FeeOptions> ticketList = new ArrayList<>();
    /**
     * One entry per purchased ticket, built in initData by repeating each FeeOptions getCount()
     * times.
     */
    private List<FeeOptions> campaignerList = new ArrayList<>();
    private List<RegistionOptions> registionOptionsList = new ArrayList<>();
    /**
     * Replaced by the "infoList" extra; fillData reads element 0, so the list must hold at least
     * one attendee.
     */
    private List<CampaignSignUpInfoModel> infoList = new ArrayList<>();
    private String address;

    private TextView submitOrderBtn;
    private RecycleLinearLayoutManager mLayoutManager;

    private TextView sponsorAccountTv;
    private ImageView sponsorAvatarIv;
    private ImageView posterIv;
    private TextView campaignNameTv;
    private TextView campaignDateTv;
    private TextView orderSumTv;
    private RecyclerView ticketsRlv;
    private TextView signUpInfoTv;
    private LinearLayout wxPayLl;
    private CampaignTicketAdapter mAdapter;

    private String theme;
    private long startTime;
    private int eventId;
    private int bannerId;
    private String publisherName;
    private int publisherIcon;
    /**
     * The order amount from the "total" extra; fillData uses it both for the price label and to
     * decide whether the WeChat Pay row is shown.
     */
    private double total;
    private String uuid;
    private HFinalBitmap mFinalBitMap;

    private JoinEventParse mJoinEventParse;
    private CampaignWxPayParse mCampaignWxPayParse;
    private QueryBillStateParse mQueryBillStateParse;

    /**
     * Set from the payload of event 117 and passed on to wxPay.
     */
    private CampaignWxPayModel wxModel;
    /**
     * Created afresh on each event 117; wxPay shows an error toast instead of paying while this is
     * still null.
     */
    private IWXAPI msgApi;


    public void initView() {
        // Every id registered here is removed again in onDestroy, so the two lists must be kept in
        // step when ids are added or dropped.
        EventCenter.addEventUpdateListener((short) 116,this);
        EventCenter.addEventUpdateListener((short) 128,this);
        EventCenter.addEventUpdateListener((short) 117,this);
        EventCenter.addEventUpdateListener((short) 71,this);
        EventCenter.addEventUpdateListener((short) 77,this);
        EventCenter.addEventUpdateListener((short) 118,this);

        setTitleText("报名信息");
        submitOrderBtn = (TextView) findViewById(R.id.tv_campaign_submit_order);
        submitOrderBtn.setOnClickListener(this);
        sponsorAccountTv = (TextView) findViewById(R.id.iv_sponsor_account);
        sponsorAvatarIv = (ImageView) findViewById(R.id.iv_sponsor_avatar);
        posterIv = (ImageView) findViewById(R.id.iv_poster);
        campaignNameTv = (TextView) findViewById(R.id.iv_campaign_name);
        campaignDateTv = (TextView) findViewById(R.id.iv_campaign_date);
        orderSumTv = (TextView) findViewById(R.id.tv_order_sum);
        ticketsRlv = (RecyclerView) findViewById(R.id.rlv_tickets);
        signUpInfoTv = (TextView) findViewById(R.id.tv_sign_up_info);
        wxPayLl = (LinearLayout) findViewById(R.id.ll_wx_pay_campaign);
        // The adapter is created here but attached in initData, so initView must run before
        // initData.
        mAdapter = new CampaignTicketAdapter(this);
    }

    public void initData() {
        mJoinEventParse = JoinEventParse.getInstance(this);
        mCampaignWxPayParse = CampaignWxPayParse.getInstance(this);
        mQueryBillStateParse = QueryBillStateParse.getInstance(this);
        Intent intent = getIntent();
        // These casts trust the previous screen to have put lists of the matching element types.
        ticketList = (List<FeeOptions>) intent.getSerializableExtra("ticketList");
        registionOptionsList = (List<RegistionOptions>) intent.getSerializableExtra("registionOptionsList");
        total = intent.getDoubleExtra("total",0.0);
        theme = intent.getStringExtra("theme");
        startTime = intent.getLongExtra("startTime",0);
        bannerId = intent.getIntExtra("bannerId",0);
        publisherName = intent.getStringExtra("publisherName");
        publisherIcon = intent.getIntExtra("publisherIcon",0);
        eventId = intent.getIntExtra("eventId",0);
        uuid = intent.getStringExtra("uuid");
        address = intent.getStringExtra("address");
        infoList = (List<CampaignSignUpInfoModel>) intent.getSerializableExtra("infoList");
        // For example, a FeeOptions with count 3 is added three times, as the same object.
        for (FeeOptions feeOptions : ticketList) {
            for (int i = 0; i < feeOptions.getCount(); i++) {
                campaignerList.add(feeOptions);
            }
        }
        mLayoutManager = new RecycleLinearLayoutManager(this);
        ticketsRlv.setLayoutManager(mLayoutManager);
        // The adapter is given ticketList itself, not the expanded list, so each ticket type gets
        // one row.
        mAdapter.setFeeOptionsList(ticketList);
        ticketsRlv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mFinalBitMap = HFinalBitmap.create(this);
        // Paired with setCanExit(true) in onDestroy, so the flag stays false for as long as this
        // screen exists.
        TokenUtils.get().setCanExit(false);
        fillData();
    }

    private void fillData() {
        // Only the first attendee is shown, formatted as "name(tel)". An empty list makes get(0)
        // throw.
        CampaignSignUpInfoModel infoModel = infoList.get(0);
        signUpInfoTv.setText(infoModel.getName() + "("+infoModel.getTel() + ")");
        sponsorAccountTv.setText(publisherName);
        // An icon id of 0 means no avatar and shows the placeholder drawable. Any other id is
        // passed to the image loader as a string, at a square size of getPix(120).
        if(publisherIcon != 0){
            int poster_w = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(sponsorAvatarIv, String.valueOf(publisherIcon), poster_w, poster_w, ResUrlType.HEAD_PHOTO_GET, true);
        }else{
            sponsorAvatarIv.setImageResource(R.drawable.pictures_no);
        }
        if(bannerId != 0){
            int poster_w = PictureSizeUtil.getPix(120);
            // The poster is requested at twice its height in width; if getPix(120) gave 240, the
            // request would be 480×240.
            mFinalBitMap.display(posterIv, String.valueOf(bannerId), poster_w * 2, poster_w, ResUrlType.HEAD_PHOTO_GET, true);
        }else{
            posterIv.setImageResource(R.drawable.campaign_defult_poster);
        }
        campaignNameTv.setText(theme);
        // A start time of 0 leaves the date label with whatever text the layout gives it.
        if(startTime != 0){
            String startTimeStr = DateUtils.getLongToDay(startTime);
            campaignDateTv.setText(startTimeStr);
        }
        // "#0.00" always prints two decimals and at least one integer digit, so 12.5 becomes
        // "¥12.50" and 0.5 becomes "¥0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        if(total == 0){
            orderSumTv.setText("¥0.00");
        }else{
            orderSumTv.setText("¥"+df.format(total));
        }
        // The row is only made visible here, never hidden, so for a zero total it keeps the
        // visibility set in the layout.
        if(total > 0){
            wxPayLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_campaign_submit_order:
                // Sends the attendee list for this event and uuid; the resulting navigation
                // happens later in update.
                mJoinEventParse.joinEvent(uuid,eventId,infoList);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 116, this);
        EventCenter.removeListener((short) 128,this);
        EventCenter.removeListener((short) 117, this);
        EventCenter.removeListener((short) 71,this);
        EventCenter.removeListener((short) 77,this);
        EventCenter.removeListener((short) 118,this);
        // Restores the flag cleared in initData.
        TokenUtils.get().setCanExit(true);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_campaign_sign_up_info;
    }

    @Override
    public void update(Event event) {
        // Each case reads event.getObject() as the type it expects for that id. Ids with no case
        // here fall through to default and do nothing.
        switch (event.getId()){
            case 116:
                // The payload must be a CampaignWxPayModel; its total fee and order id become
                // PayActivity extras, with the order id sent as a string.
                CampaignWxPayModel weChatPayOrder = (CampaignWxPayModel) event.getObject();
                Intent intent = new Intent();
                intent.setClass(this, PayActivity.class);
                intent.putExtra("fromType", 4);
                intent.putExtra("orderPrice", weChatPayOrder.getTotalFee());
                intent.putExtra("platformId", 3);
                intent.putExtra("orderId", String.valueOf(weChatPayOrder.getOrderId()));
                startActivity(intent);
                break;
            case 117:
                // The WeChat API is registered before the checks below, so an install check
                // failure still leaves msgApi non-null.
                this.wxModel = (CampaignWxPayModel) event.getObject();
                msgApi = WXAPIFactory.createWXAPI(CampaignSignUpInfoActivity.this, null);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                // The install check comes first, so a missing WeChat client is reported even when
                // the payload is null.
                if (!msgApi.isWXAppInstalled()) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "您还未安装微信客户端");
                        }
                    });
                    return;
                }
                if (wxModel == null) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "支付信息不完整,请重新提交订单");
                        }
                    });
                    return;
                }
                wxPay(wxModel);
                break;
            // Events 128 and 118 both open the success screen with the same four extras taken from
            // this activity's own fields.
            case 128:
                Intent intent1 = new Intent();
                intent1.setClass(this, CampaignSignUpSuccessActivity.class);
                intent1.putExtra("theme", theme);
                intent1.putExtra("startTime", startTime);
                intent1.putExtra("bannerId", bannerId);
                intent1.putExtra("address", address);
                startActivity(intent1);
                break;
            case 118:
                Intent intent3 = new Intent();
                intent3.setClass(this, CampaignSignUpSuccessActivity.class);
                intent3.putExtra("theme", theme);
                intent3.putExtra("startTime", startTime);
                intent3.putExtra("bannerId", bannerId);
                intent3.putExtra("address", address);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the server-signed payment fields into a PayReq unchanged and hands it to the WeChat
     * SDK. The field values must match what the server signed, or the payment request cannot be
     * verified.
     */
    public void wxPay(CampaignWxPayModel model) {
        if (msgApi != null) {
            PayReq req = new PayReq();
            req.appId = model.getAppId();
            req.partnerId = model.getPartnerId();
            req.prepayId = model.getPrepayID();
            req.packageValue = model.getPackageStr();
            req.nonceStr = model.getNonceStr();
            // PayReq takes the timestamp as a string, so the numeric value is converted here.
            req.timeStamp = String.valueOf(model.getTimeStamp());
            req.sign = model.getSign();
            msgApi.sendReq(req);
        } else {
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(MyApp.getContext(), "支付信息不完整,请重新提交订单");
                }
            });
        }
    }

}
