/*
 * Shows the user's campaign orders in a nested list and starts payment for them. The event center
 * calls update with two kinds of event. A 119 event carries a new order list, which is bound with
 * one row per order and an inner list of that order's tickets. A 140 event carries a payment
 * model, which is handed to the WeChat SDK through wxPay. The bitmap loader used for row images is
 * created in onActivityCreated, and both listeners are added when the view is built and removed in
 * onDestroy. update posts every view change and toast through runOnUiThread instead of touching
 * views directly.
 */
package cn.velvodex.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.MyApp;
import cn.velvodex.activity.PayActivity;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.dao.model.OrderItemModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetOrderListParse;
import cn.velvodex.model.CampaignWxPayModel;
import cn.velvodex.model.TicketItem;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.NestFullListview.NestFullListView;
import cn.velvodex.view.NestFullListview.NestFullListViewAdapter;
import cn.velvodex.view.NestFullListview.NestFullViewHolder;

import com.velvodex.activity.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AllCampaignOrderFragment extends HFBaseFragment implements EventUpdateListener {
    private String TAG = this.getClass().getSimpleName();
    private NestFullListView campaignOrderNfl;
    private List<OrderItemModel> orderList = new ArrayList<>();
    /**
     * Formats amounts with at least one integer digit and exactly two decimals, so 5.0 prints as
     * 5.00 and 0.5 as 0.50.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Loads avatar and poster images for rows; it stays null until initData runs from
     * onActivityCreated.
     */
    private HFinalBitmap mFinalBitMap;
    /**
     * Both are set by each 140 event, and wxPay relies on msgApi having been set there first.
     */
    private CampaignWxPayModel wxModel;
    private IWXAPI msgApi;
    private GetOrderListParse mGetOrderListParse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied against the container.
        View contentView = inflater.inflate(R.layout.fragment_campaign_order, null);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void showTitle(ITitleLayoutListener title, boolean isTitleNeedClick) {
    }

    public void initData() {
        mFinalBitMap = HFinalBitmap.create(getActivity());
    }

    public void initViews(View contentView) {
        // Listens for order-list events (119) and payment events (140); the matching removals
        // happen in onDestroy.
        EventCenter.addEventUpdateListener((short) 119, this);
        EventCenter.addEventUpdateListener((short) 140, this);
        campaignOrderNfl = (NestFullListView) contentView.findViewById(R.id.nfl_campaign_order);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 119:
                // The list is replaced, not merged. An empty list is bound too, so rows from an
                // earlier list do not stay on screen.
                this.orderList = (List<OrderItemModel>) event.getObject();
                Log.e("AllOrderFragment", "orderList.size()===" + this.orderList.size());
                // Binding is posted to the UI thread because setAdapter touches views and update
                // does not switch threads itself.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (orderList != null) {
                            // A new adapter is built for each 119 event, so every row is
                            // rebound from the new list.
                            campaignOrderNfl.setAdapter(new NestFullListViewAdapter<OrderItemModel>(R.layout.campaign_order_list_item, orderList) {
                                @Override
                                public void onBind(int position, OrderItemModel orderItemModel, NestFullViewHolder holder) {
                                    //发起人名称
                                    holder.setText(R.id.tv_sponsor_account, orderItemModel.getFromName());
                                    //订单状态 1待支付 2待参与 3已完成 4已失效
                                    if (orderItemModel.getOrderStatus() == 1) {
                                        holder.setText(R.id.tv_order_state, "待支付");
                                        holder.setTextColorRes(R.id.tv_order_state, R.color.order_state_color_red);
                                        holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.VISIBLE);
                                    } else if (orderItemModel.getOrderStatus() == 2) {
                                        holder.setText(R.id.tv_order_state, "待参与");
                                        holder.setTextColorRes(R.id.tv_order_state, R.color.cr_title_bar_bg);
                                        holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.GONE);
                                    } else if (orderItemModel.getOrderStatus() == 3) {
                                        holder.setText(R.id.tv_order_state, "已完成");
                                        holder.setTextColorRes(R.id.tv_order_state, R.color.order_state_color_bule);
                                        holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.GONE);
                                    } else if (orderItemModel.getOrderStatus() == 4) {
                                        holder.setText(R.id.tv_order_state, "已失效");
                                        holder.setTextColorRes(R.id.tv_order_state, R.color.grey);
                                        holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.GONE);
                                    }
                                    //待支付
                                    holder.setOnClickListener(R.id.tv_campaign_submit_order, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), PayActivity.class);
                                            intent.putExtra("fromType", 6);
                                            intent.putExtra("orderPrice", orderItemModel.getTotalFee());
                                            intent.putExtra("platformId", 3);
                                            intent.putExtra("orderId", String.valueOf(orderItemModel.getOrderId()));
                                            startActivity(intent);
                                        }
                                    });
                                    //头像
                                    if (orderItemModel.getFromIcon() != 0) {
                                        int pix = PictureSizeUtil.getPix(120);
                                        mFinalBitMap.display((ImageView) holder.getView(R.id.iv_sponsor_avatar), String.valueOf(orderItemModel.getFromIcon()), pix, pix, ResUrlType.HEAD_PHOTO_GET, true);
                                    } else {
                                        holder.setImageResource(R.id.iv_sponsor_avatar, R.drawable.pictures_no);
                                    }
                                    //海报
                                    if (orderItemModel.getBannerId() != 0) {
                                        int pix = PictureSizeUtil.getPix(120);
                                        mFinalBitMap.display((ImageView) holder.getView(R.id.iv_poster), String.valueOf(orderItemModel.getBannerId()), pix * 2, pix, ResUrlType.HEAD_PHOTO_GET, true);
                                    } else {
                                        holder.getView(R.id.iv_poster).setVisibility(View.GONE);
                                    }
                                    //活动名
                                    holder.setText(R.id.iv_campaign_name, orderItemModel.getSubject());
                                    //开始时间
                                    if (orderItemModel.getBeginTime() != 0) {
                                        holder.setText(R.id.tv_campaign_date, DateUtils.getLongToDay(orderItemModel.getBeginTime()) + "开始");
                                    } else {
                                        holder.setText(R.id.tv_campaign_date, "");
                                    }
                                    //活动地点
                                    holder.setText(R.id.tv_campaign_address, orderItemModel.getLocation());
                                    //票数
                                    holder.setText(R.id.tv_ticket_sum, "共" + orderItemModel.getTicketSum() + "张票");
                                    //订单金额
                                    holder.setText(R.id.tv_order_sum, "¥" + df.format(orderItemModel.getTotalFee() / 100.0));
                                    //嵌套子listview 票信息
                                    ((NestFullListView) holder.getView(R.id.nfl_tickets)).setAdapter(new NestFullListViewAdapter<TicketItem>(R.layout.campaign_buy_tickets_info_item, orderItemModel.getTicketList()) {
                                        @Override
                                        public void onBind(int ticketPosition, TicketItem item, NestFullViewHolder ticketHolder) {
                                            Log.e(TAG, "positon===" + ticketPosition + "Subject====" + orderItemModel.getSubject() + "name====" + item.getTicketName());
                                            //票种名称
                                            ticketHolder.setText(R.id.tv_ticket_type, item.getTicketName());
                                            //票种单价
                                            double ticketPrice = item.getTicketPrice() / 100.0;
                                            ticketHolder.setText(R.id.tv_ticket_sum, "¥" + df.format(ticketPrice));
                                            //票种数量
                                            ticketHolder.setText(R.id.tv_ticket_count, "x" + item.getTicketCount());
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
                break;
            case 140:
                wxModel = (CampaignWxPayModel) event.getObject();
                // A new API instance is created and registered for every 140 event and stored in
                // msgApi, which wxPay then reads.
                msgApi = WXAPIFactory.createWXAPI(MyApp.getContext(), null);
                msgApi.registerApp("YOUR_WX_APP_ID");
                //判断是否安装微信客户端
                if (!msgApi.isWXAppInstalled()) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "您还未安装微信客户端");
                        }
                    });
                } else {
                    // A null model means the event carried no payment data, so the user is asked
                    // to submit the order again instead.
                    if (wxModel != null) {
                        wxPay(wxModel);
                    } else {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "支付信息不完整,请重新提交订单");
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 传递服务器生成的订单号给微信服务器
     */
    public void wxPay(CampaignWxPayModel wxModel) {
        // msgApi is only set by a 140 event, so a call that comes before one has arrived ends in
        // the incomplete-payment toast and sends no request.
        if (msgApi != null) {
            PayReq req = new PayReq();
            req.appId = wxModel.getAppId();
            req.partnerId = wxModel.getPartnerId();//商家id
            req.prepayId = wxModel.getPrepayID();
            req.packageValue = wxModel.getPackageStr();
            req.nonceStr = wxModel.getNonceStr();
            // The SDK field takes a string, so the model's numeric timestamp is converted.
            req.timeStamp = String.valueOf(wxModel.getTimeStamp());
            req.sign = wxModel.getSign();
            Log.e(TAG, "appId==" + wxModel.getAppId() + "partnerId===" + wxModel.getPartnerId() + "prepayId===" + wxModel.getPrepayID() + "packageValue===" + wxModel.getPackageStr() + "timeStamp===" + wxModel.getTimeStamp());
            // The request is handed to the WeChat client; no result is handled in this class.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations from initViews are removed here so the event center stops calling
        // update on this fragment once it is destroyed.
        EventCenter.removeListener((short) 119, this);
        EventCenter.removeListener((short) 140, this);
    }
}
