/*
 * Fetches pages of activity orders for a given context; update handles contexts 0 to 3.
 * getActivityOrderList sends packet 606 with the context, a paging direction, a starting order id,
 * a count and the order statuses to include. update handles event 607, converts each order item
 * into a SocialClassOrderModel, and chooses the event to dispatch from the reply's context and
 * dir. Non-empty results go out with the list attached. Empty results use a separate set of event
 * ids and carry no payload, so listeners can tell an empty page from a filled one.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.SocialClassOrderModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class GetActivityOrderListParse implements EventUpdateListener {

	private static GetActivityOrderListParse instance;
	private String TAG = getClass().getSimpleName();

	private GetActivityOrderListParse(Context context) {
		EventCenter.addEventUpdateListener(
				(short) 607, this);
	}

	public static GetActivityOrderListParse getInstance(Context context) {
		if (instance == null) {
			instance = new GetActivityOrderListParse(context);
		}
		return instance;
	}

	/**
	 * Handles only event 607. A reply whose body fails to parse is logged with printStackTrace and
	 * dispatches nothing.
	 */
	@Override
	public void update(Event event) {
		if (event.getId() == 607) {
			try {
				HfProtocol.ActivityGetOrderListRes res = HfProtocol.ActivityGetOrderListRes
						.parseFrom(((PacketEvent) event).getPacket().getBody());
				
				Log.e(TAG, "res.getOrderListCount()===" + res.getOrderListCount() + "contextId===" + res.getContext());
				
				Event orderListEvent = null;
				
				if (res.getOrderListCount() > 0) {
					List<SocialClassOrderModel> orderList = new ArrayList<>();
					
					for (HfProtocol.ActivityGetOrderListRes.OrderItem orderItem : res
							.getOrderListList()) {
						SocialClassOrderModel orderModel = new SocialClassOrderModel();
						Log.e(TAG, "getOrderId()===" + orderItem.getOrderId() + "getOrderStatus()===" + orderItem.getOrderStatus() + 
								"getOrderFee===" + orderItem.getOrderFee() + "getOrderTime===" + orderItem.getOrderTime() + "item.getOrderType===" + 
								orderItem.getOrderType() + "item.getCourseId===" + orderItem.getCourseId() + "item.getCourseName()===" + orderItem.getCourseName()
								+"item.getFromUserName()===" + orderItem.getFromUserName());
						orderModel.setOrderStatus(orderItem.getOrderStatus());
						orderModel.setOrderId(orderItem.getOrderId());
						orderModel.setOrderTime(orderItem.getOrderTime());
						orderModel.setOrderFee(orderItem.getOrderFee());
						orderModel.setOrderType(orderItem.getOrderType());
						orderModel.setCourseId(orderItem.getCourseId());
						orderModel.setCourseIcon(orderItem.getCourseIcon());
						orderModel.setCourseName(orderItem.getCourseName());
						orderModel.setCourseDesc(orderItem.getCourseDesc());
						orderModel.setFromUserId(orderItem.getFromUserId());
						orderModel.setFromUserName(orderItem.getFromUserName());
						orderModel.setFromUserIcon(orderItem.getFromUserIcon());
						orderModel.setOrderPrivs(orderItem.getOrderPrivs());
						orderList.add(orderModel);
					}
					
					// the event id depends on the order tab (context) and the paging direction (dir)
					if(res.getContext() == 0){
						if(res.getDir() == 1){
							orderListEvent = new Event((short) 10214); 
						}
						else  if(res.getDir() == 2){
							orderListEvent = new Event((short) 179); 
						}
					}
					else if(res.getContext() == 1){
						if(res.getDir() == 1){
							orderListEvent = new Event((short) 10215); 
						}
						else  if(res.getDir() == 2){
							orderListEvent = new Event((short) 181);
						}
					}
					else if(res.getContext() == 2){
						if(res.getDir() == 1){
							orderListEvent = new Event((short) 10216); 
						}
						else  if(res.getDir() == 2){
							orderListEvent = new Event((short) 182); 
						}
					}
					else if(res.getContext() == 3){
						if(res.getDir() == 1){
							orderListEvent = new Event((short) 10217);
						}
						else  if(res.getDir() == 2){
							orderListEvent = new Event((short) 180); 
						}
					}
					// The list is attached only here; the events for empty replies below carry no
					// object.
					orderListEvent.setObject(orderList);
					EventCenter.dispatch(orderListEvent);
				} else {
					
					// This uses the same context and dir table as above, but with the ids for
					// empty results. For example, context 0 with dir 2 dispatches event 184.
					if(res.getContext() == 0){
						if(res.getDir() == 1){
							orderListEvent = new Event((short) 10218); 
						}
						else  if(res.getDir() == 2){
							orderListEvent = new Event((short) 184); 
						}
					}
					else if(res.getContext() == 1){
						if(res.getDir() == 1){
							orderListEvent = new Event((short) 10219); 
						}
						else  if(res.getDir() == 2){
							orderListEvent = new Event((short) 186);
						}
					}
					else if(res.getContext() == 2){
						if(res.getDir() == 1){
							orderListEvent = new Event((short) 10220); 
						}
						else  if(res.getDir() == 2){
							orderListEvent = new Event((short) 187); 
						}
					}
					else if(res.getContext() == 3){
						if(res.getDir() == 1){
							orderListEvent = new Event((short) 10221);
						}
						else  if(res.getDir() == 2){
							orderListEvent = new Event((short) 185); 
						}
					}
					EventCenter.dispatch(orderListEvent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the request straight from the caller's values. Only fromOrderId is adjusted:
	 * TextUtils.isEmpty treats null and "" alike, so both become "0".
	 */
	public void getActivityOrderList(int dir,String fromOrderId,int requireCount, int context,List<Integer> orderStatus) {
		HfProtocol.ActivityGetOrderListReq.Builder builder = HfProtocol.ActivityGetOrderListReq
				.newBuilder();
		builder.setContext(context);
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setFromOrderId(TextUtils.isEmpty(fromOrderId) ? "0"	: fromOrderId);
		builder.setRequireCount(requireCount);
		builder.addAllOrderStatus(orderStatus);
		// update reads dir and context back from the reply to choose the event. It maps only dir
		// values 1 and 2 and context values 0 to 3.
		builder.setDir(dir);

		Packet packet = new Packet((short) 606);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
