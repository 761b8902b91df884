/*
 * Handles the school-list reply of event 478. Schools in the reply are saved through
 * ContactSchoolDao, and then one notification event is chosen by the reply's context id. The DAO
 * is fetched once in the constructor and kept in a static field, and no request is sent from this
 * class. When schools arrive, they are stored before any notification, so listeners can read them
 * from the database.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.ContactSchoolDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.GlobalVar;

public class GetOwnSchoolListV2Parse implements EventUpdateListener {

	private String TAG = getClass().getSimpleName();
	private static GetOwnSchoolListV2Parse instance;
	/**
	 * Static and set only by the constructor, so it is available once getInstance has run.
	 */
	private static ContactSchoolDao mContactSchoolDao;

	public static GetOwnSchoolListV2Parse getInstance(Context context) {

		if (instance == null) {
			instance = new GetOwnSchoolListV2Parse(context);
		}

		return instance;
	}

	private GetOwnSchoolListV2Parse(Context context) {
		mContactSchoolDao = DaoFactory.getmContactSchoolDao(context);
		EventCenter.addEventUpdateListener(
				(short) 478, this);
	}

	@Override
	public void update(Event event) {
		int type = event.getId();
		switch (type) {
		case 478:
			try {
				PacketEvent event_ = (PacketEvent) event;
				Packet packet = event_.getPacket();
				HfProtocol.GetOwnSchoolListV2Res resp = HfProtocol.GetOwnSchoolListV2Res
						.parseFrom(packet.getBody());
				Log.e(TAG, "serverAnchor===" + resp.getServerAnchor()
						+ "--SchoolList.size====" + resp.getSchoolListCount());
				// 第一种情况，如果有数据的话。直接往数据库中存储
				if (resp.getSchoolListCount() > 0) {
					mContactSchoolDao.addSchoolListByGetOwnSchoolListV2(
							resp.getSchoolListList());
				}// 第二种情况，如果没有数据，直接查询数据库，如果也有数据就不管，如果没有数据，dispatch通知有问题
				else if (resp.getContextId() == GlobalVar.CONTACT_GET_SCHOOL_LIST
						&& resp.getSchoolListCount() == 0) {
					if (mContactSchoolDao.getSchoolList().size() == 0) {
						EventCenter
								.dispatch(new Event((short) 104));
					}
				}

				// 具体的通知
				if (resp.getContextId() == GlobalVar.PUBLIC_PHOTO_GET_SCHOOL_LIST) {
					if (resp.getSchoolListCount() > 0) {
						EventCenter.dispatch(new Event(
								(short) 96));
					} else {
						EventCenter
								.dispatch(new Event(
										(short) 104));
					}
				} else if (resp.getContextId() == GlobalVar.CONTACT_GET_SCHOOL_LIST) {
					EventCenter
							.dispatch(new Event((short) 91));
				} else if (resp.getContextId() == GlobalVar.SEND_NOTIFY_GET_SCHOOL_LIST) {
					EventCenter
							.dispatch(new Event((short) 97));
				} else if (resp.getContextId() == GlobalVar.TRANSMIT_GET_SCHOOL_LIST) {
					EventCenter
							.dispatch(new Event((short) 101));
				} else if (resp.getContextId() == GlobalVar.REFRESH_GET_SCHOOL_LIST) {
					// The refresh case reuses event 91. Its object is a model asking to clear the
					// list only when schools arrived; otherwise the event carries no object.
					Event eve = new Event(
							(short) 91);
					if (resp.getSchoolListCount() > 0) {
						ContactCallBackModel m_ = new ContactCallBackModel();
						m_.setNeedClearList(true);
						eve.setObject(m_);
					}
					EventCenter.dispatch(eve);
				} else if (resp.getContextId() == GlobalVar.MY_SCHOOL_GET_SCHOOL_LIST) {
					if (resp.getSchoolListCount() > 0) {
						// Event 106 carries the whole response, and an empty reply sends 149
						// instead.
						Event eve = new Event((short) 106);
						eve.setObject(resp);
						EventCenter.dispatch(eve);
					} else {
						EventCenter
								.dispatch(new Event(
										(short) 149));
					}
				} else if (resp.getContextId() == GlobalVar.ALBUM_GET_SCHOOL_LIST) {
					// The album case sends event 197 with the response even when the list is
					// empty. Context ids that match none of these branches send no event.
					Event eve = new Event(
							(short) 197);
					eve.setObject(resp);
					EventCenter.dispatch(eve);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

}
