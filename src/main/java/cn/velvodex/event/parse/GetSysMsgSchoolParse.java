/*
 * Turns a school-list response packet into stored school records and follow-up events. The
 * singleton registers itself with EventCenter for id 549 when it is first built. update parses the
 * packet body as GetSysmsgSchoolListRes, hands any schools to the shared MessageSchoolDao, and
 * then picks a follow-up event from the response's context id.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.MessageSchoolDao;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.GlobalVar;

public class GetSysMsgSchoolParse implements EventUpdateListener {

    private static GetSysMsgSchoolParse instance;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Static DAO set by the constructor, so it is only available after getInstance has run once.
     */
    private static MessageSchoolDao mMessageSchoolDao;

    private GetSysMsgSchoolParse(Context mContext) {
        mMessageSchoolDao = DaoFactory.getmMessageSchoolDao(mContext);
        EventCenter.addEventUpdateListener((short) 549, this);
    }


    /**
     * Builds the instance on the first call only, which is also when the listener is registered.
     * Later calls ignore the context passed in and return the same object.
     */
    public static GetSysMsgSchoolParse getInstance(Context context) {

        if (instance == null) {
            instance = new GetSysMsgSchoolParse(context);
        }
        return instance;
    }


    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 549:

                try {
                    PacketEvent packetEvent1 = (PacketEvent) event;
                    // parseFrom throws on a body that is not a valid message. The catch below
                    // prints the exception and the event is dropped.
                    HfProtocol.GetSysmsgSchoolListRes getSysmsgSchoolListRes = HfProtocol.GetSysmsgSchoolListRes.parseFrom(packetEvent1.getPacket().getBody());
                    Log.e(TAG, "serverAnchor===" + getSysmsgSchoolListRes.getServerAnchor() + "--SchoolList.size====" + getSysmsgSchoolListRes.getSchoolListCount());

                    // Schools are stored only when the response carries at least one. An empty
                    // list leaves the DAO untouched.
                    if (getSysmsgSchoolListRes.getSchoolListCount() > 0) {
                        mMessageSchoolDao.addSchoolListByGetSysmsgSchoolList(getSysmsgSchoolListRes.getSchoolListList());
                    } else {
                        if (getSysmsgSchoolListRes.getContextId() == GlobalVar.CONTACT_GET_SCHOOL_LIST) {
                            if (getSysmsgSchoolListRes.getSchoolListCount() == 0) {
                                if (mMessageSchoolDao.getSchoolList().size() > 0) {
                                }
                            }
                        }
                    }



                    // The context id is checked whether or not the list was empty, so a
                    // PUBLIC_PHOTO request answered with zero schools still dispatches event 96.
                    // The CONTACT and TRANSMIT contexts dispatch nothing.
                    if (getSysmsgSchoolListRes.getContextId() == GlobalVar.PUBLIC_PHOTO_GET_SCHOOL_LIST) {
                        EventCenter.dispatch(new Event((short) 96));
                    } else if (getSysmsgSchoolListRes.getContextId() == GlobalVar.CONTACT_GET_SCHOOL_LIST) {//联系人,所有学校

                    } else if (getSysmsgSchoolListRes.getContextId() == GlobalVar.SEND_NOTIFY_GET_SCHOOL_LIST) {
                        EventCenter.dispatch(new Event((short) 97));
                    } else if (getSysmsgSchoolListRes.getContextId() == GlobalVar.TRANSMIT_GET_SCHOOL_LIST) {//转发消息
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

}
