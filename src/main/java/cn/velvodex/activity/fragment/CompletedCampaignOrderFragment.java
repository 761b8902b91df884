/*
 * Shows a list of campaign orders that arrives through event 122 rather than being requested here.
 * onCreateView registers the listener and creates the image loader. Each event stores the
 * delivered list, and a posted UI-thread task then sets a new adapter that fills one row per
 * order: status text and colour, avatar and poster images, start date, location, ticket total and
 * fee. Each row also holds its own nested ticket list. onDestroy removes the listener under the
 * same id.
 */
package cn.velvodex.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.dao.model.OrderItemModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetOrderListParse;
import cn.velvodex.model.TicketItem;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.NestFullListview.NestFullListView;
import cn.velvodex.view.NestFullListview.NestFullListViewAdapter;
import cn.velvodex.view.NestFullListview.NestFullViewHolder;

import com.velvodex.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//已完成的订单
public class CompletedCampaignOrderFragment extends HFBaseFragment implements EventUpdateListener {

    /**
     * Used only as the tag of the per-ticket log line.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Replaced by each 122 event rather than filled in place, and the adapter is handed this same
     * reference.
     */
    private List<OrderItemModel> orderList = new ArrayList<>();

    private NestFullListView campaignOrderNfl;

    private HFinalBitmap mFinalBitMap;

    /**
     * Shared by the fee and ticket prices; it keeps at least one integer digit and exactly two
     * decimals, so 5 cents shows 0.05 and 12345 cents shows 123.45.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    private GetOrderListParse mGetOrderListParse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before initData, so the listener is registered just before mFinalBitMap
        // exists, and binding relies on that loader being set.
        View view = inflater.inflate(R.layout.fragment_campaign_order, null);
        initViews(view);
        initData();
        return view;
    }


    public void initData() {
        mFinalBitMap = HFinalBitmap.create(getActivity());
    }


    public void initViews(View view) {
        // The event object must be a List of OrderItemModel, or the cast in update fails.
        EventCenter.addEventUpdateListener((short) 122, this);
        campaignOrderNfl = (NestFullListView) view.findViewById(R.id.nfl_campaign_order);
    }

    @Override
    public void showTitle(ITitleLayoutListener titleLayoutListener, boolean s) {

    }

    @Override
    public void update(Event event) {
        if (event.getId() == 122) {
            // The field is set on the posting thread, but the runnable reads it when it runs, so
            // it binds whichever list the latest event stored.
            orderList = (List<OrderItemModel>) event.getObject();
            // The adapter change touches views, so it is posted to the main thread.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                public void run() {
                    // An empty list still sets an adapter, so rows shown before are cleared.
                    if (orderList != null) {
                        campaignOrderNfl.setAdapter(new NestFullListViewAdapter<OrderItemModel>(R.layout.campaign_order_list_item, orderList) {
                            @Override
                            public void onBind(int positon, OrderItemModel orderItemModel, NestFullViewHolder holder) {
                                holder.setText(R.id.tv_sponsor_account, orderItemModel.getFromName());

                                // Only status 1 shows the submit button and statuses 2 to 4 hide
                                // it; any other value leaves the state text, colour and button as
                                // the row view already had them.
                                if (orderItemModel.getOrderStatus() == 1) {//待支付
                                    holder.setText(R.id.tv_order_state, "待支付");
                                    holder.setTextColorRes(R.id.tv_order_state, R.color.order_state_color_red);
                                    holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.VISIBLE);
                                } else if (orderItemModel.getOrderStatus() == 2) {//待参与
                                    holder.setText(R.id.tv_order_state, "待参与");
                                    holder.setTextColorRes(R.id.tv_order_state, R.color.cr_title_bar_bg);
                                    holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.GONE);
                                } else if (orderItemModel.getOrderStatus() == 3) {//已完成
                                    holder.setText(R.id.tv_order_state, "已完成");
                                    holder.setTextColorRes(R.id.tv_order_state, R.color.order_state_color_bule);
                                    holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.GONE);
                                } else if (orderItemModel.getOrderStatus() == 4) {//已失效
                                    holder.setText(R.id.tv_order_state, "已失效");
                                    holder.setTextColorRes(R.id.tv_order_state, R.color.grey);
                                    holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.GONE);
                                }

                                // An icon id of 0 means none, so the placeholder drawable is set
                                // and nothing is loaded.
                                if (orderItemModel.getFromIcon() != 0) {
                                    // The id is passed to the loader as a string, with the size
                                    // returned for 120 used for both sides.
                                    int dp2px = PictureSizeUtil.getPix(120);
                                    mFinalBitMap.display((ImageView) holder.getView(R.id.iv_sponsor_avatar), String.valueOf(orderItemModel.getFromIcon()), dp2px, dp2px, ResUrlType.HEAD_PHOTO_GET, true);
                                } else {
                                    holder.setImageResource(R.id.iv_sponsor_avatar, R.drawable.pictures_no);
                                }
                                if (orderItemModel.getBannerId() != 0) {
                                    int dp2px = PictureSizeUtil.getPix(120);
                                    // The poster is requested twice as wide as it is tall; a size
                                    // of 360 gives 720 by 360.
                                    mFinalBitMap.display((ImageView) holder.getView(R.id.iv_poster), String.valueOf(orderItemModel.getBannerId()), dp2px * 2, dp2px, ResUrlType.HEAD_PHOTO_GET, true);
                                } else {
                                    holder.getView(R.id.iv_poster).setVisibility(View.GONE);
                                }
                                holder.setText(R.id.iv_campaign_name, orderItemModel.getSubject());
                                // A begin time of 0 gets an explicit empty text, so the row keeps
                                // no date from before.
                                if (orderItemModel.getBeginTime() != 0) {
                                    holder.setText(R.id.tv_campaign_date, DateUtils.getLongToDay(orderItemModel.getBeginTime()) + "开始");
                                } else {
                                    holder.setText(R.id.tv_campaign_date, "");
                                }
                                holder.setText(R.id.tv_campaign_address, orderItemModel.getLocation());
                                // This sums the ticket counts, so one entry with a count of 3
                                // shows 共3张票.
                                holder.setText(R.id.tv_ticket_sum, "共" + orderItemModel.getTicketSum() + "张票");
                                // The fee is whole cents, and the cast to double keeps the
                                // fraction: 12345 becomes ¥123.45, where integer division would
                                // give 123.
                                String orderSum = df.format((double) orderItemModel.getTotalFee() / 100);
                                holder.setText(R.id.tv_order_sum, "¥" + orderSum);
                                // Each order row gets its own nested adapter over that order's
                                // ticket list.
                                NestFullListView mTicketView = (NestFullListView) holder.getView(R.id.nfl_tickets);
                                mTicketView.setAdapter(new NestFullListViewAdapter<TicketItem>(R.layout.campaign_buy_tickets_info_item, orderItemModel.getTicketList()) {
                                    @Override
                                    public void onBind(int pos, TicketItem ticketItem, NestFullViewHolder helper) {
                                        // Logs every ticket bind at error level with the position,
                                        // subject and ticket name.
                                        Log.e(TAG, "positon===" + pos + "Subject====" + orderItemModel.getSubject() + "name====" + ticketItem.getTicketName());
                                        helper.setText(R.id.tv_ticket_type, ticketItem.getTicketName());

                                        // Prices are cents like the fee, so 2500 shows ¥25.00, and
                                        // a count of 2 shows x2.
                                        double dSum = ((double) ticketItem.getTicketPrice()) / 100;
                                        String ticektPrice = df.format(dSum);
                                        helper.setText(R.id.tv_ticket_sum, "¥" + ticektPrice);
                                        helper.setText(R.id.tv_ticket_count, "x" + ticketItem.getTicketCount());
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal the event center would keep calling update on a destroyed fragment.
        EventCenter.removeListener((short) 122, this);
    }

}
