/*
 * Lists campaign orders and starts payment for them, listening on two event-center ids. Event 120
 * carries an order list, which is bound on the UI runnable into rows with nested ticket lists. The
 * submit button on a row opens PayActivity with the order's id and fee. Event 141 carries WeChat
 * pay parameters: update creates an IWXAPI handle into msgApi, checks that the client is installed
 * and the payload is present, then wxPay builds and sends a PayReq through that handle. onDestroy
 * removes both listeners.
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
import cn.velvodex.event.parse.CampaignWxPayParse;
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

public class UnpaidCampaignOrderFragment extends HFBaseFragment implements EventUpdateListener{
	private String TAG = this.getClass().getSimpleName();
	private NestFullListView campaignOrderNfl;
	private GetOrderListParse mGetOrderListParse;
	private HFinalBitmap mFinalBitMap;
	private List<OrderItemModel> orderList = new ArrayList<OrderItemModel>();
	private CampaignWxPayParse mCampaignWxPayParse;
	private CampaignWxPayModel wxModel;
	private IWXAPI msgApi;
	private DecimalFormat df = new DecimalFormat("######0.00");
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_campaign_order,null);
		initViews(view);
		initData();
		return view;
	}

	public void initData() {
		mFinalBitMap = HFinalBitmap.create(getActivity());
		mCampaignWxPayParse = CampaignWxPayParse.getInstance(getActivity());
	}

	public void initViews(View view) {
		// event 120 delivers the order list, event 141 the WeChat pay parameters
		EventCenter.addEventUpdateListener((short) 120, this);
		// Both ids reach the same update method, which switches on the id, so each registration
		// has a matching removal in onDestroy.
		EventCenter.addEventUpdateListener((short) 141, this);
		campaignOrderNfl = (NestFullListView) view.findViewById(R.id.nfl_campaign_order);
	}
	@Override
	public void update(Event event) {
		switch (event.getId()) {
		case 120:
			// This is an unchecked cast of the payload. The runnable reads the field when it runs,
			// so it binds the list from the latest event 120.
			orderList = (List<OrderItemModel>) event.getObject();
			MyApp.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// An empty list also sets an adapter, so the previous rows are cleared.
					if(orderList != null) {
						campaignOrderNfl.setAdapter(new NestFullListViewAdapter<OrderItemModel>(R.layout.campaign_order_list_item, orderList) {

							@Override
							public void onBind(int position,
									final OrderItemModel orderItemModel, NestFullViewHolder holder) {
								holder.setText(R.id.tv_sponsor_account, orderItemModel.getFromName());
								
								// Status 1 makes the submit button visible and statuses 2 to 4
								// hide it; any other status leaves text, colour and button
								// untouched.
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
								// A listener is attached on every row, but it can be clicked only
								// where the status branch left the button visible.
								holder.setOnClickListener(R.id.tv_campaign_submit_order, new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Intent intent = new Intent();
										intent.setClass(getActivity(), PayActivity.class);
										// The extras carry the undivided total fee rather than the
										// display value, and the order id converted to a String;
										// fromType and platformId are the same fixed values for
										// every order.
										intent.putExtra("fromType",6);
										intent.putExtra("orderPrice", orderItemModel.getTotalFee());
										intent.putExtra("platformId", 3);
										intent.putExtra("orderId", String.valueOf(orderItemModel.getOrderId()));
										startActivity(intent);
									}
								});
								if(orderItemModel.getFromIcon() != 0) {
									int dimension = PictureSizeUtil.getPix(120); 
									mFinalBitMap.display((ImageView)holder.getView(R.id.iv_sponsor_avatar), String.valueOf(orderItemModel.getFromIcon()),dimension,dimension,ResUrlType.HEAD_PHOTO_GET,true);
								} else {
									holder.setImageResource(R.id.iv_sponsor_avatar, R.drawable.pictures_no);
								}
								if(orderItemModel.getBannerId() != 0) {
									int dimension = PictureSizeUtil.getPix(120);
									// The poster box is 2:1, twice the avatar width; a zero banner
									// hides it, and this branch does not make it visible.
									mFinalBitMap.display((ImageView)holder.getView(R.id.iv_poster), String.valueOf(orderItemModel.getBannerId()),dimension * 2,dimension,ResUrlType.HEAD_PHOTO_GET,true);
								} else {
									holder.getView(R.id.iv_poster).setVisibility(View.GONE);
								}
								holder.setText(R.id.iv_campaign_name, orderItemModel.getSubject());
								// A zero begin time leaves the date empty instead of formatting
								// it.
								if(orderItemModel.getBeginTime() != 0) {
									holder.setText(R.id.tv_campaign_date, DateUtils.getLongToDay(orderItemModel.getBeginTime())+"开始");
								} else {
									holder.setText(R.id.tv_campaign_date, "");
								}
								holder.setText(R.id.tv_campaign_address, orderItemModel.getLocation());
								holder.setText(R.id.tv_ticket_sum, "共"+orderItemModel.getTicketSum()+"张票");
								// The fee is divided by 100 for display, so 9900 shows as ¥99.00.
								holder.setText(R.id.tv_order_sum, "¥" + df.format(orderItemModel.getTotalFee() / 100.0));
								NestFullListView nfl = (NestFullListView) holder.getView(R.id.nfl_tickets);
								nfl.setAdapter(new NestFullListViewAdapter<TicketItem>(R.layout.campaign_buy_tickets_info_item,orderItemModel.getTicketList()) {

									@Override
									public void onBind(int positon,
											TicketItem ticketItem,
											NestFullViewHolder holder) {
										Log.e(TAG, "positon===" + positon + "Subject====" + orderItemModel.getSubject() + "name====" + ticketItem.getTicketName());
										holder.setText(R.id.tv_ticket_type, ticketItem.getTicketName());
										// A ticket price of 800 becomes 8.0 and shows as ¥8.00.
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
			break;
			
		case 141:
			// 微信支付
			wxModel = (CampaignWxPayModel) event.getObject();
			// A new handle is created and registered on every pay event and kept in msgApi, which
			// wxPay checks before sending.
			msgApi = WXAPIFactory.createWXAPI(MyApp.getContext(), null);
			msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
			// The installed check comes first, so a missing client is reported even when the
			// payload is null; both toasts go through runOnUiThread, as the list binding does.
			if(!msgApi.isWXAppInstalled()) {
				MyApp.getInstance().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						T.showShort(MyApp.getContext(), "您还未安装微信客户端");
					}
				});
			} else {
				if(wxModel == null) {
					MyApp.getInstance().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							T.showShort(MyApp.getContext(), "支付信息不完整,请重新提交订单");
						}
					});
				} else {
					// wxPay runs directly on the thread that delivered the event, not inside a
					// posted runnable.
					wxPay(wxModel);
				}
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void showTitle(ITitleLayoutListener layoutListener, boolean isTop) {

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// These ids are the same two that were registered in initViews.
		EventCenter.removeListener((short) 120, this);
		EventCenter.removeListener((short) 141, this);
	}
	
	/**
	 * Copies the pay parameters from the model into a PayReq, field by field, and sends it through
	 * msgApi. The timestamp is turned into a String because PayReq holds it as one. The else
	 * branch covers calls made while no pay event has yet set msgApi.
	 */
	public void wxPay(CampaignWxPayModel wxModel) {
		if(msgApi != null) {
			PayReq request = new PayReq();
			request.appId 		= wxModel.getAppId();
			request.partnerId 	= wxModel.getPartnerId();
			request.prepayId 	= wxModel.getPrepayID();
			request.packageValue= wxModel.getPackageStr();
			request.nonceStr 	= wxModel.getNonceStr();
			request.timeStamp 	= String.valueOf(wxModel.getTimeStamp());
			request.sign 		= wxModel.getSign();
			// The boolean returned by sendReq is not checked here.
			msgApi.sendReq(request);
		}else {
			MyApp.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					T.showShort(MyApp.getContext(), "支付信息不完整,请重新提交订单");
				}
			});
		}
	}
}
