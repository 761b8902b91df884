/*
 * Sends a keyword search for the user's schools by page as packet 457. The parsed reply of event
 * 458 is forwarded unchanged as event 73. The listener is registered when getInstance first
 * creates the singleton, so it has to be called before replies arrive.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;

public class GetOwnSchoolListParse implements EventUpdateListener,
		SharedPrefConstant {

	private String TAG = getClass().getSimpleName();
	private static GetOwnSchoolListParse instance;

	public static GetOwnSchoolListParse getInstance(Context context) {

		if (instance == null) {
			instance = new GetOwnSchoolListParse(context);
		}

		return instance;
	}

	private GetOwnSchoolListParse(Context context) {
		EventCenter.addEventUpdateListener((short) 458,
				this);
	}

	@Override
	public void update(Event event) {
		int type = event.getId();
		switch (type) {
		case 458:
			// The whole parsed response is the payload of event 73, so listeners read the page,
			// the school list and the context id from it themselves. A bad body or a non-packet
			// event is only printed.
			try {
				PacketEvent event_ = (PacketEvent) event;
				Packet packet = event_.getPacket();
				HfProtocol.GetOwnSchoolListRes resp = HfProtocol.GetOwnSchoolListRes
						.parseFrom(packet.getBody());

				Log.e(TAG, "res.getPage===" + resp.getPage()
						+ "SchoolListCount==" + resp.getSchoolListCount());
				Event event1 = new Event((short) 73);
				event1.setObject(resp);
				EventCenter.dispatch(event1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	public void getOwnSchoolListReq(String keyWord, int page, int count,
			int contextId) {

		HfProtocol.GetOwnSchoolListReq.Builder builder = HfProtocol.GetOwnSchoolListReq
				.newBuilder();
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setKeyword(keyWord);
		builder.setPage(page);
		builder.setCount(count);
		// contextId goes into the request unchanged, and this class does not look at it in the
		// reply.
		builder.setContextId(contextId);

		Log.e(TAG, "userId==" + TokenUtils.get().getUserId() + "keyword=="
				+ keyWord + "page===" + page);

		Packet pack = new Packet((short) 457);
		pack.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(pack));
	}
}
