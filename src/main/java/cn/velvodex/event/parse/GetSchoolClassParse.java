/*
 * Requests a page of up to 20 classes for one school as packet 533. The reply of event 534 is
 * handled by saving the classes through SchoolClassDao and dispatching an event picked by the
 * direction of the last request. The direction is kept in a field between getSchoolClass and
 * update, so a reply is read against whichever request was sent most recently.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.SchoolClassDao;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;

public class GetSchoolClassParse implements EventUpdateListener {

	private String TAG = getClass().getSimpleName();
	private static GetSchoolClassParse instance;
	private static SchoolClassDao mSchoolClassDao;

	public static GetSchoolClassParse getInstance(Context context) {

		if (instance == null) {
			instance = new GetSchoolClassParse(context);
		}

		return instance;
	}

	private GetSchoolClassParse(Context context) {
		mSchoolClassDao = AppBaseDaoFactory.getSchoolClassDao(context);
		EventCenter.addEventUpdateListener(
				(short) 534, this);
	}


	@Override
	public void update(Event event) {
		int type = event.getId();
		switch (type) {
		case 534:
			try {
				PacketEvent event_ = (PacketEvent) event;
				Packet packet = event_.getPacket();

				HfProtocol.GetSchoolClassesRes resp = HfProtocol.GetSchoolClassesRes
						.parseFrom(packet.getBody());
				Log.e(TAG, "--ClassList.size====" + resp.getClassListCount() + "res.getSchoolId()====" + resp.getSchoolId());
				// 第一种情况，如果有数据的话。直接往数据库中存储
				if (resp.getClassListCount() > 0) {
					mSchoolClassDao.addClassListByGetSchoolClass(resp
							.getClassListList(), resp.getSchoolId());
					// Saved classes are announced as event 130 for direction 1 and 131 for
					// direction 2. Any other direction saves the classes without an event.
					if (direction == 1) {
						EventCenter
								.dispatch(new Event((short) 130));
					}else if (direction == 2) {
						EventCenter
								.dispatch(new Event((short) 131));
					}
				}// 第二种情况，如果没有数据，直接查询数据库，如果也没有数据，dispatch通知
				else if (resp.getClassListCount() == 0) {
					// With an empty reply, the database decides. No classes stored for this school
					// gives 129. Stored classes give 142 carrying the school id for direction 2,
					// or 139 otherwise.
					if (mSchoolClassDao.getClassListBySchoolId(resp.getSchoolId()).size() == 0) {
						EventCenter
								.dispatch(new Event((short) 129));
					} else {
						if (direction == 2) {
							Event event1 = new Event((short) 142);
							event1.setObject(resp.getSchoolId());
							EventCenter.dispatch(event1);
						}else{
							EventCenter
									.dispatch(new Event((short) 139));
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	/**
	 * Written by each getSchoolClass call and read when the reply is handled.
	 */
	private int direction;
	public void getSchoolClass(int schoolId, int direction, int anchor) {
		HfProtocol.GetSchoolClassesReq.Builder builder = HfProtocol.GetSchoolClassesReq
				.newBuilder();
		Log.e(TAG, "schoolId======" + schoolId + "clientAnchor===" + anchor + "direction====" + direction);
		this.direction = direction;
		builder.setSchoolId(schoolId);
		builder.setDirection(direction);
		builder.setClientAnchor(anchor);
		// The page size is fixed at 20, whatever the caller wants.
		builder.setRequestCount(20);
		Packet pack = new Packet((short) 533);
		pack.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(pack));
	}

}
