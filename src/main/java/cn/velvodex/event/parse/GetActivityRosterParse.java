/*
 * Sends a roster request for an activity and reports success. getActivityRoster sends packet 523
 * with the user id, an email address and the activity id. update handles event 524. When the
 * reply's result is 1, it dispatches event 143 from a Runnable posted through MyApp's
 * runOnUiThread.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

public class GetActivityRosterParse implements EventUpdateListener {

	private static GetActivityRosterParse instance;
	private String TAG = getClass().getSimpleName();

	private GetActivityRosterParse(Context context) {
		EventCenter.addEventUpdateListener(
				(short) 524, this);
	}

	public static GetActivityRosterParse getInstance(Context context) {
		if (instance == null) {
			instance = new GetActivityRosterParse(context);
		}
		return instance;
	}

	@Override
	public void update(Event event) {
		if (event.getId() == 524) {
			try {
				final HfProtocol.GetActivityRosterRes res = HfProtocol.GetActivityRosterRes
						.parseFrom(((PacketEvent) event).getPacket().getBody());
				
				// Any other result is silent, and so is any parse failure: no event or message
				// follows.
				if(res.getResult() == 1){
					MyApp.getInstance().runOnUiThread(new Runnable() {	
						@Override
						public void run() {
							EventCenter.dispatch(new Event((short) 143));
						}
					});
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The email goes into the request as given; nothing here checks it.
	 */
	public void getActivityRoster(String email,int activityId) {
		HfProtocol.GetActivityRosterReq.Builder builder = HfProtocol.GetActivityRosterReq
				.newBuilder();
		builder.setUserid(TokenUtils.get().getUserId());
		builder.setEmail(email);
		builder.setEventId(activityId);

		Packet packet = new Packet((short) 523);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
