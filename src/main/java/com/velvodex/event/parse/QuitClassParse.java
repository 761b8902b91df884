/*
 * Leaves a class. quitClass sends the current user id and the class id as packet 665, and the
 * reply is received and parsed here as event 666. A return code of 0 dispatches event 10287
 * carrying the class id from the reply; any other code shows a retry toast on the UI thread.
 */
package com.velvodex.event.parse;

import android.content.Context;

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
 * 退出班级
 */
public class QuitClassParse implements EventUpdateListener {

	private static QuitClassParse instance;
	private String TAG = this.getClass().getSimpleName();

	public static QuitClassParse getInstance(Context context) {
		if (instance == null) {
			instance = new QuitClassParse(context);
		}
		return instance;
	}

	private QuitClassParse(Context context) {

		EventCenter.addEventUpdateListener((short) 666, this);
	}

	@Override
	public void update(Event event) {
		int eventId = event.getId();
		// Only event 666 is cast to PacketEvent; any other id passed in is ignored.
		if (eventId == 666) {
			PacketEvent packetEvent = (PacketEvent) event;
			HfProtocol.QuitClassRes res;
			try {
				res = HfProtocol.QuitClassRes.parseFrom(packetEvent.getPacket()
						.getBody());
				if (res.getReturnCode() == 0) {
					Event quitClass = new Event((short) 10287);
					// The class id comes from the response rather than the request, so listeners
					// receive the id the server reports.
					quitClass.setObject(res.getClassId());
					EventCenter.dispatch(quitClass);
				}else {
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							T.showShort(MyApp.getContext(),"服务器错误,请重试");
						}
					});
				}
			} catch (Exception e) {
				// A malformed body or any other exception is printed, and neither the event nor
				// the toast is produced.
				e.printStackTrace();
			}
		}
	}

	public void quitClass(int classId) {
		HfProtocol.QuitClassReq.Builder builder = HfProtocol.QuitClassReq.newBuilder();
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setClassId(classId);
		Packet packet = new Packet((short) 665);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
