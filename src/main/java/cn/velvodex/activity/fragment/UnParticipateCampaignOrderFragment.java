/*
 * Displays campaign orders that arrive through the event center under id 121. Creating the view
 * registers the fragment as a listener and then builds the image loader. Each matching event
 * stores the delivered list. Inside a runnable passed to MyApp's runOnUiThread, it installs a new
 * adapter whose rows show sponsor, state, images, date, place and totals, with a nested adapter
 * listing each order's tickets. Destroying the fragment removes the listener.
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

public class UnParticipateCampaignOrderFragment extends HFBaseFragment implements EventUpdateListener{
	private String TAG = this.getClass().getSimpleName();
	private NestFullListView campaignOrderNfl;
	private GetOrderListParse mGetOrderListParse;
	private HFinalBitmap mFinalBitMap;
	private List<OrderItemModel> orderList = new ArrayList<OrderItemModel>();
	/**
	 * Formats display amounts with at least one integer digit and exactly two decimals, so 12.5
	 * becomes "12.50" and 0.05 stays "0.05"; order rows and ticket rows share it.
	 */
	private DecimalFormat df = new DecimalFormat("######0.00");
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root means the XML layout parameters of the root are not resolved
		// against container.
		View view = inflater.inflate(R.layout.fragment_campaign_order,null);
		// Registration happens before the image loader exists; mFinalBitMap is read only during
		// row binding, which runs later in the posted runnable.
		initViews(view);
		initData();
		return view;
	}

	public void initData() {
		mFinalBitMap = HFinalBitmap.create(getActivity());
	}

	public void initViews(View view) {
		// event 121 delivers the order list
		EventCenter.addEventUpdateListener((short) 121, this);
		campaignOrderNfl = (NestFullListView) view.findViewById(R.id.nfl_campaign_order);
	}
	@Override
	public void update(Event event) {
		if(event.getId() == 121) {
			// This is an unchecked cast of the event payload. The runnable reads the field when it
			// runs, so it binds whichever list the most recent event stored.
			orderList = (List<OrderItemModel>) event.getObject();
			MyApp.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// An empty list also sets an adapter, so rows shown before are replaced.
					if(orderList != null) {
						// Each event builds a fresh adapter over the whole list instead of
						// updating the previous one.
						campaignOrderNfl.setAdapter(new NestFullListViewAdapter<OrderItemModel>(R.layout.campaign_order_list_item, orderList) {

							@Override
							public void onBind(int position,
									OrderItemModel orderItemModel, NestFullViewHolder holder) {
								holder.setText(R.id.tv_sponsor_account, orderItemModel.getFromName());
								
								// Only status 1 shows the submit-order button, and statuses 2 to 4
								// hide it; any other value leaves the state text, colour and
								// button as the row already had them.
								if(orderItemModel.getOrderStatus() == 1) {
									holder.setText(R.id.tv_order_state, "待支付");
									holder.setTextColorRes(R.id.tv_order_state, R.color.order_state_color_red);
									
									holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.VISIBLE);
								} else if(orderItemModel.getOrderStatus() == 2) {
									holder.setText(R.id.tv_order_state, "待参与");
									holder.setTextColorRes(R.id.tv_order_state, R.color.cr_title_bar_bg);
									
									holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.GONE);
								} else if(orderItemModel.getOrderStatus() == 3) {
									holder.setText(R.id.tv_order_state, "已完成");
									holder.setTextColorRes(R.id.tv_order_state, R.color.order_state_color_bule);
									
									holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.GONE);
								} else if(orderItemModel.getOrderStatus() == 4) {
									holder.setText(R.id.tv_order_state, "已失效");
									holder.setTextColorRes(R.id.tv_order_state, R.color.grey);
									
									holder.getView(R.id.tv_campaign_submit_order).setVisibility(View.GONE);
								}
								// An icon id of 0 falls back to a bundled drawable; otherwise the
								// id is passed as a string key and the image is requested square,
								// at the pixel size PictureSizeUtil returns for 120.
								if(orderItemModel.getFromIcon() != 0) {
									int dimension = PictureSizeUtil.getPix(120); 
									mFinalBitMap.display((ImageView)holder.getView(R.id.iv_sponsor_avatar), String.valueOf(orderItemModel.getFromIcon()),dimension,dimension,ResUrlType.HEAD_PHOTO_GET,true);
								} else {
									holder.setImageResource(R.id.iv_sponsor_avatar, R.drawable.pictures_no);
								}
								if(orderItemModel.getBannerId() != 0) {
									int dimension = PictureSizeUtil.getPix(120);
									// The poster is requested at twice the avatar width, a 2:1
									// box; a zero banner hides the view, and this branch does not
									// set it visible.
									mFinalBitMap.display((ImageView)holder.getView(R.id.iv_poster), String.valueOf(orderItemModel.getBannerId()),dimension * 2,dimension,ResUrlType.HEAD_PHOTO_GET,true);
								} else {
									holder.getView(R.id.iv_poster).setVisibility(View.GONE);
								}
								holder.setText(R.id.iv_campaign_name, orderItemModel.getSubject());
								// A begin time of 0 shows an empty date instead of being formatted
								// as a day.
								if(orderItemModel.getBeginTime() != 0) {
									holder.setText(R.id.tv_campaign_date, DateUtils.getLongToDay(orderItemModel.getBeginTime())+"开始");
								} else {
									holder.setText(R.id.tv_campaign_date, "");
								}
								holder.setText(R.id.tv_campaign_address, orderItemModel.getLocation());
								// This sums the ticketCount values of the list entries.
								holder.setText(R.id.tv_ticket_sum, "共"+orderItemModel.getTicketSum()+"张票");
								// The fee is divided by 100.0 before formatting, so a total fee of
								// 1250 shows as ¥12.50.
								holder.setText(R.id.tv_order_sum, "¥" + df.format(orderItemModel.getTotalFee() / 100.0));
								NestFullListView nfl = (NestFullListView) holder.getView(R.id.nfl_tickets);
								// Each order row gets its own nested adapter over that order's
								// ticket list; its onBind captures the outer orderItemModel only
								// for the log line.
								nfl.setAdapter(new NestFullListViewAdapter<TicketItem>(R.layout.campaign_buy_tickets_info_item,orderItemModel.getTicketList()) {

									@Override
									public void onBind(int positon,
											TicketItem ticketItem,
											NestFullViewHolder holder) {
										Log.e(TAG, "positon===" + positon + "Subject====" + orderItemModel.getSubject() + "name====" + ticketItem.getTicketName());
										holder.setText(R.id.tv_ticket_type, ticketItem.getTicketName());
										// This uses the same conversion as the order total, so a
										// ticket price of 800 shows as ¥8.00; in the ticket layout
										// the price goes into a view with the id tv_ticket_sum.
										double tvPrice = ticketItem.getTicketPrice() / 100.0;
										holder.setText(R.id.tv_ticket_sum, "¥" + df.format(tvPrice));
										holder.setText(R.id.tv_ticket_count, "x"+ticketItem.getTicketCount());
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
	public void showTitle(ITitleLayoutListener layoutListener, boolean isTop) {

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removal uses the same id as initViews, so the listener registered there is the one taken
		// off.
		EventCenter.removeListener((short) 121, this);
	}

}
