/*
 * Assigns a set of tags to a set of baby book photos on the server and reports success. The first
 * getInstance call registers the singleton for event 629. babyBookSetPhotoTag sends packet 628
 * holding the user ID plus every photo ID and every tag ID. On a 629 reply with result code 0,
 * update dispatches event 10247 with no payload. Other codes post an error message on the UI
 * thread.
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
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import java.util.List;

public class BabyBookSetPhotoTagParse implements EventUpdateListener{
	private String TAG =this.getClass().getSimpleName();
	/**
	 * Assigned only in getInstance, so the 629 registration is made once.
	 */
	private static BabyBookSetPhotoTagParse instance = null;
	
	private BabyBookSetPhotoTagParse(Context context){
		// Replies on 629 reach update only after the first getInstance call.
		EventCenter.addEventUpdateListener((short) 629, this);
	}
	
	public static BabyBookSetPhotoTagParse getInstance(Context context){
		if(instance == null){
			instance = new BabyBookSetPhotoTagParse(context);
		}
		return instance;
	}

	/**
	 * Handles only id 629; a failed cast or decode is caught and printed, so neither the event nor
	 * the message follows.
	 */
	@Override
	public void update(Event pFrom) {
		if(pFrom.getId() == 629){
			try {
				PacketEvent packetEvent = (PacketEvent) pFrom;
				Packet packet = packetEvent.getPacket();
				byte[] body = packet.getBody();
				HfProtocol.BabyBookSetPhotoTagRes res = HfProtocol.BabyBookSetPhotoTagRes.parseFrom(body);
				
				if(res.getResultCode() == 0){
					// The event carries no object, so listeners learn only that the assignment
					// succeeded, not which photos or tags it covered.
					Event event  = new Event((short) 10247);
					EventCenter.dispatch(event);
				}else{
					// Non-zero result codes show a message on the UI thread and dispatch nothing.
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
	 * Both lists are appended in full and in their given order.
	 */
	public void babyBookSetPhotoTag(List<Integer> photoList,List<Integer> tagList){
		HfProtocol.BabyBookSetPhotoTagReq.Builder builder = HfProtocol.BabyBookSetPhotoTagReq.newBuilder();
		//用户ID
		builder.setUserId(TokenUtils.get().getUserId());
		builder.addAllPhotoId(photoList);
		builder.addAllTagId(tagList);
		
		Packet packet = new Packet((short) 628);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
