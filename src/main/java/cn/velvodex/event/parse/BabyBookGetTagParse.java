/*
 * Fetches the current user's baby book tags and publishes them as a list. The first getInstance
 * call registers the singleton for event 621. babyBookGetTag sends packet 620 with the user ID and
 * a client anchor. On a 621 reply with at least one tag, update converts each tag into a
 * BabyBookTagModel, keeping reply order. It dispatches the whole list as event 10242.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.BabyBookTagModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class BabyBookGetTagParse implements EventUpdateListener{
	private String TAG =this.getClass().getSimpleName();
	/**
	 * Set only by getInstance, which keeps the 621 registration to a single call.
	 */
	private static BabyBookGetTagParse instance = null;
	
	private BabyBookGetTagParse(Context context){
		// Tag replies on 621 are handled only once this constructor has run.
		EventCenter.addEventUpdateListener((short) 621, this);
	}
	
	/**
	 * The first call builds the instance; later calls return it and ignore the context.
	 */
	public static BabyBookGetTagParse getInstance(Context context){
		if(instance == null){
			instance = new BabyBookGetTagParse(context);
		}
		return instance;
	}

	/**
	 * Filters for id 621 and decodes a BabyBookGetTagRes; a failed cast or decode is printed by
	 * the catch and produces no event.
	 */
	@Override
	public void update(Event pFrom) {
		if(pFrom.getId() == 621){
			try {
				PacketEvent packetEvent = (PacketEvent) pFrom;
				Packet packet = packetEvent.getPacket();
				byte[] body = packet.getBody();
				HfProtocol.BabyBookGetTagRes res = HfProtocol.BabyBookGetTagRes.parseFrom(body);
				Log.d(TAG, "res.getTagListCount()="+res.getTagListCount());
				// A reply with zero tags dispatches no event, so a 10242 listener never receives
				// an empty list.
				if(res.getTagListCount() > 0){
					List<BabyBookTagModel> list = new ArrayList<BabyBookTagModel>();
					for(HfProtocol.BabyBookGetTagRes.Tag temp : res.getTagListList()){
						BabyBookTagModel modelInfo = new BabyBookTagModel();
						modelInfo.setTagId(temp.getTagId());
						modelInfo.setTagName(temp.getTagName());
						// Each tag's anchor is kept on its model alongside the ID and name.
						modelInfo.setTagAnchor(temp.getTagAnchor());
						list.add(modelInfo);
					}
					
					Event event  = new Event((short) 10242);
					// The list is the event's payload, with one model per tag in the order the
					// reply lists them.
					event.setObject(list);
					EventCenter.dispatch(event);
				}else{
					MyApp.getInstance().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The caller's clientAnchor is passed through unchanged next to the token's user ID.
	 */
	public void babyBookGetTag(int clientAnchor){
		HfProtocol.BabyBookGetTagReq.Builder builder = HfProtocol.BabyBookGetTagReq.newBuilder();
		//用户ID
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setClientAnchor(clientAnchor);
		
		Packet packet = new Packet((short) 620);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
