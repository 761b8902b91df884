/*
 * Requests a page of orders as packet 510 and converts the reply, event 511, into OrderItemModel
 * objects. Each order's tickets are grouped by ticket type, with a count per type. The reply's
 * context id, 0 to 3, picks which of events 119 to 122 receives the list, and any other value
 * dispatches nothing. The only state is the singleton, whose constructor registers the listener.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.model.OrderItemModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.TicketItem;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetOrderListParse implements EventUpdateListener {

	private String TAG = getClass().getSimpleName();
	private static GetOrderListParse instance;

	/**
	 * Lazily creates the single instance. Its constructor registers for event 511, so this must
	 * run before replies are expected.
	 */
	public static GetOrderListParse getInstance(Context context) {

		if (instance == null) {
			instance = new GetOrderListParse(context);
		}

		return instance;
	}

	private GetOrderListParse(Context context) {
		EventCenter.addEventUpdateListener((short) 511, this);
	}

	@Override
	public void update(Event event) {
		int type = event.getId();
		switch (type) {
		case 511:
			// A ClassCastException from a non-packet event, or a parse failure, lands in the catch
			// below and is only printed, so no list event is sent for that reply.
			try {
				PacketEvent event_ = (PacketEvent) event;
				Packet packet = event_.getPacket();
				HfProtocol.GetOrderListRes resp = HfProtocol.GetOrderListRes
						.parseFrom(packet.getBody());
				Log.e(TAG,
						"res.getOrderListCount()===" + resp.getOrderListCount()
								+ "contextId===" + resp.getContextid());
				// An empty order list is dispatched too, so the tab drops the rows it showed.
				{

					List<OrderItemModel> list = new ArrayList<OrderItemModel>();
					for (HfProtocol.GetOrderListRes.OrderItem item : resp
							.getOrderListList()) {
						OrderItemModel itemModel = new OrderItemModel();
						Log.e(TAG,
								"FromIcon()===" + item.getFromIcon()
										+ "FromName()===" + item.getFromName()
										+ "TotalFee===" + item.getTotalFee()
										+ "OrderStatus===" + item.getOrderStatus()
										+ "item.getTicketListList().size===" + item
														.getTicketListList().size());
						itemModel.setOrderStatus(item.getOrderStatus());
						itemModel.setOrderId(item.getOrderId());
						itemModel.setBannerId(item.getBannerId());
						itemModel.setSubject(item.getSubject());
						itemModel.setLocation(item.getLocation());
						itemModel.setBeginTime(item.getBeginTime());
						itemModel.setFromId(item.getFromId());
						itemModel.setFromIcon(item.getFromIcon());
						itemModel.setFromName(item.getFromName());
						// 按票种统计票数
						List<TicketItem> ticketList = new ArrayList<TicketItem>();
						// The map is keyed by ticket type. The first ticket of a type is stored
						// with count 1, and later tickets of that type only bump that entry's
						// count, so the name and price come from the first ticket seen. Example:
						// types 1, 1, 2 give {1: count 2, 2: count 1}.
						Map<Integer, TicketItem> ticketMap = new HashMap<Integer, TicketItem>();
						for (HfProtocol.GetOrderListRes.TicketItem ticketItem2 : item.getTicketListList()) {
							Log.e(TAG,
									"TicketName===" + ticketItem2.getTicketName()
											+ "TicketPrice==="
											+ ticketItem2.getTicketPrice()
											+ "TicketType===" + ticketItem2.getTicketType());
							TicketItem ticketItem = new TicketItem();
							ticketItem.setTicketType(ticketItem2.getTicketType());
							ticketItem.setTicketName(ticketItem2.getTicketName());
							ticketItem.setTicketPrice(ticketItem2.getTicketPrice());

							if (!ticketMap.containsKey(ticketItem2.getTicketType())) {
								ticketItem.setTicketCount(1);
								ticketMap.put(ticketItem2.getTicketType(), ticketItem);
							} else {
								int count = ticketMap.get(ticketItem2.getTicketType())
										.getTicketCount();
								ticketMap.get(ticketItem2.getTicketType())
										.setTicketCount(++count);
							}
						}

						// Copies each grouped entry into a fresh TicketItem for the list. The list
						// order follows HashMap iteration, not the order in which the tickets
						// arrived.
						for (TicketItem ticketItem2 : ticketMap.values()) {
							TicketItem ticketItem = new TicketItem();
							ticketItem.setTicketType(ticketItem2.getTicketType());
							ticketItem.setTicketName(ticketItem2.getTicketName());
							ticketItem.setTicketPrice(ticketItem2.getTicketPrice());
							ticketItem.setTicketCount(ticketItem2.getTicketCount());

							ticketList.add(ticketItem);
						}

						itemModel.setTicketList(ticketList);
						// The map that holds the original grouped items is stored as well,
						// alongside the copies in the ticket list.
						itemModel.setTicketMap(ticketMap);
						itemModel.setTotalFee(item.getTotalFee());

						list.add(itemModel);
					}
					// Context id 0 maps to event 119, 1 to 120, 2 to 121 and 3 to 122.
					if (resp.getContextid() == 0) {
						Event event1 = new Event((short) 119);
						event1.setObject(list);
						EventCenter.dispatch(event1);
					} else if (resp.getContextid() == 1) {
						Event event1 = new Event(
								(short) 120);
						event1.setObject(list);
						EventCenter.dispatch(event1);
					} else if (resp.getContextid() == 2) {
						Event event1 = new Event(
								(short) 121);
						event1.setObject(list);
						EventCenter.dispatch(event1);
					} else if (resp.getContextid() == 3) {
						Event event1 = new Event(
								(short) 122);
						event1.setObject(list);
						EventCenter.dispatch(event1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	public void getOrderList(int fromOrderId, int requireCount, int contextid) {
		HfProtocol.GetOrderListReq.Builder builder = HfProtocol.GetOrderListReq
				.newBuilder();
		builder.setContextid(contextid);
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setFromOrderId(fromOrderId);
		builder.setRequireCount(requireCount);
		// The context id is sent both as the context id and as the order status, so the two always
		// carry the same value in this request.
		builder.setOrderStatus(contextid);

		Packet pack = new Packet((short) 510);
		pack.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(pack));
	}
}
