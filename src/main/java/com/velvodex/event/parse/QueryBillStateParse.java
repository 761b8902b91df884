/*
 * Queries an order's payment state. queryBillStateEvent sends the current user id and the given
 * order id as packet 506, and the reply arrives as event 507, where it is parsed and routed by its
 * return code. Code 1 dispatches event 118 for other listeners. Codes 2 to 5 each show a short
 * toast on the UI thread: insufficient balance, already paid, order closed or system error.
 */
package com.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.MyApp;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;
import com.velvodex.utils.T;

/**
 * 类名 : 查询订单状态
 */
public class QueryBillStateParse implements EventUpdateListener {

	private static QueryBillStateParse instance;
	private String TAG = this.getClass().getSimpleName();

	public static QueryBillStateParse getInstance(Context context) {
		if (instance == null) {
			instance = new QueryBillStateParse(context);
		}
		return instance;
	}

	/**
	 * The context is not stored. The constructor only registers for event 507, so the singleton
	 * must already exist when a reply arrives for the reply to be handled.
	 */
	private QueryBillStateParse(Context context) {

		EventCenter.addEventUpdateListener((short) 507, this);
	}

	@Override
	public void update(Event event) {
		int eventId = event.getId();
		if (eventId == 507) {
			PacketEvent packetEvent = (PacketEvent) event;
			HfProtocol.QueryBillStateRes res;
			try {
				res = HfProtocol.QueryBillStateRes
						.parseFrom(packetEvent.getPacket().getBody());
				Log.e(TAG, "res.getReturnCode()===" + res.getReturnCode());
				// Any code outside 1 to 5 passes through the switch with no effect, so there is
				// neither event 118 nor a toast; for example, a return code of 0 does nothing.
				switch(res.getReturnCode()) {
				case 1:
					EventCenter.dispatch(new Event((short) 118));
					break;
				case 2:// 余额不足

					// Toasts are posted with runOnUiThread rather than shown directly from this
					// callback.
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							T.showShort(MyApp.getContext(), "余额不足");
						}
					});

					break;
				case 3:// 已支付
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							T.showShort(MyApp.getContext(), "商户订单已支付");
						}
					});
					break;
				case 4:// 订单关闭

					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							T.showShort(MyApp.getContext(), "当前订单已关闭, 请重新提交订单");
						}
					});

					break;
				case 5:// 系统错误

					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							T.showShort(MyApp.getContext(), "系统错误, 请重新提交订单");
						}
					});

					break;

				}

			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	}

	public void queryBillStateEvent(String orderId) {
		HfProtocol.QueryBillStateReq.Builder builder = HfProtocol.QueryBillStateReq.newBuilder();
		builder.setUserID(TokenUtils.get().getUserId());
		builder.setOrderID(orderId);
		Packet packet = new Packet((short) 506);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}

}
