/*
 * Searches cities by keyword with paging. searchCityListReq sends the keyword, page, count, an
 * empty scope code and a caller-supplied context id as packet 437. The reply arrives as event 438
 * and is forwarded unchanged as event 67 with the SearchCityListRes attached. Listeners of event
 * 67 interpret the result; this class only logs page and count.
 */
package com.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;

import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;
import com.velvodex.utils.sp.SharedPrefConstant;

/**
 * 类名 : 搜索城市
 */
public class SearchCityListParse implements EventUpdateListener, SharedPrefConstant {

	private static SearchCityListParse instance;
	private String TAG = this.getClass().getSimpleName();

	public static SearchCityListParse getInstance(Context context) {
		if (instance == null) {
			instance = new SearchCityListParse(context);
		}
		return instance;
	}

	private SearchCityListParse(Context context) {

		EventCenter.addEventUpdateListener((short) 438, this);
	}

	@Override
	public void update(Event event) {
		int eventId = event.getId();
		if (eventId == 438) {
			PacketEvent packetEvent = (PacketEvent) event;
			HfProtocol.SearchCityListRes res;
			try {
				res = HfProtocol.SearchCityListRes.parseFrom(packetEvent.getPacket().getBody());
				Log.e(TAG,"res.getPage==="+res.getPage()+",res.getCount==="+res.getCount());
				Event dispatchEvent = new Event((short) 67);
				dispatchEvent.setObject(res);
				EventCenter.dispatch(dispatchEvent);

			} catch (Exception e) {

				// On a parse failure nothing is dispatched, so listeners waiting for event 67 get
				// no event.
				e.printStackTrace();
			}

		}
	}

	public void searchCityListReq(String keyword, int page, int count, int contextId) {
		HfProtocol.SearchCityListReq.Builder builder = HfProtocol.SearchCityListReq.newBuilder();
		builder.setKeyword(keyword);
		builder.setPage(page);
		builder.setCount(count);
		//总是 空
		builder.setScopeCode("");
		// contextId is passed through as given; this class neither stores it nor compares it
		// against the reply.
		builder.setContextId(contextId);
		Log.e(TAG,"page==="+page+",count==="+count);
		Packet packet = new Packet((short) 437);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
