/*
 * Creates a baby book tag on the server for the current user and announces the result. The first
 * getInstance call registers the singleton for event 627. createTag sends the tag name and user ID
 * as packet 626. On a 627 reply with result code 0, update wraps the returned tag ID and name in a
 * BabyBookTagModel and dispatches it as event 10245. Any other code posts an error message on the
 * UI thread and dispatches no event.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.BabyBookTagModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class BabyBookCreateTagParse implements EventUpdateListener{
	private String TAG =this.getClass().getSimpleName();
	/**
	 * Assigned only in getInstance, so the 627 registration below happens once.
	 */
	private static BabyBookCreateTagParse instance = null;
	
	private BabyBookCreateTagParse(Context context){
		// Replies with id 627 reach update only after the first getInstance call.
		EventCenter.addEventUpdateListener((short) 627, this);
	}
	
	/**
	 * The first call constructs and registers the instance; later calls ignore the context and
	 * return it.
	 */
	public static BabyBookCreateTagParse getInstance(Context context){
		if(instance == null){
			instance = new BabyBookCreateTagParse(context);
		}
		return instance;
	}

	/**
	 * Acts only on id 627; a failed cast or decode is caught and printed, with no event and no
	 * message.
	 */
	@Override
	public void update(Event pFrom) {
		if(pFrom.getId() == 627){
			try {
				PacketEvent packetEvent = (PacketEvent) pFrom;
				Packet packet = packetEvent.getPacket();
				byte[] body = packet.getBody();
				HfProtocol.BabyBookCreateTagRes res = HfProtocol.BabyBookCreateTagRes.parseFrom(body);
				
				// Result code 0 is the only code that produces event 10245; the tag ID and name
				// come from the server's reply, not from the request.
				if(res.getResultCode() == 0){
					BabyBookTagModel modelInfo = new BabyBookTagModel();
					modelInfo.setTagId(res.getTagId());
					modelInfo.setTagName(res.getTagName());
					
					Event event  = new Event((short) 10245);
					event.setObject(modelInfo);
					EventCenter.dispatch(event);
				}else{
					// Non-zero codes only show a message on the UI thread, so nothing is
					// dispatched that a waiting screen could react to.
					MyApp.getInstance().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							T.showShort(MyApp.getContext(), "服务器错误,请重试");
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The user ID is taken from the token at call time; the tag name is sent as given.
	 */
	public void createTag(String tagName){
		HfProtocol.BabyBookCreateTagReq.Builder builder = HfProtocol.BabyBookCreateTagReq.newBuilder();
		//用户ID
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setTagName(tagName);
		
		Packet packet = new Packet((short) 626);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
