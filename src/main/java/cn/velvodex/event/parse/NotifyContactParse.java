/*
 * Stores contact data pushed by the server and signals the UI that it has arrived. One listener
 * handles four event ids: 487 carries schools, 488 classes, 489 class members and 490 channels.
 * Each body is parsed, a non-empty list is written to its DAO, and a follow-up event is dispatched
 * whose id depends on the contextId the request was tagged with. Refresh contexts reuse the
 * contact screen's follow-up id but attach a ContactCallBackModel asking for the list to be
 * cleared when new data came. An exception ends its branch after being printed, so a failure
 * before dispatch sends no follow-up event.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.ContactChannelDao;
import cn.velvodex.dao.ContactClassDao;
import cn.velvodex.dao.ContactSchoolDao;
import cn.velvodex.dao.ContactUserDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.TokenUtils;

public class NotifyContactParse implements EventUpdateListener {
    private static NotifyContactParse instance;

    private String TAG = getClass().getSimpleName();

    /**
     * The DAOs are static but set in the constructor, which runs once; the Context passed to later
     * getInstance calls is not used.
     */
    private static ContactSchoolDao mContactSchoolDao;
    private static ContactClassDao mContactClassDao;
    private static ContactUserDao mContactUserDao;
    private static ContactChannelDao mContactChannelDao;

    private NotifyContactParse(Context context) {
        mContactClassDao = DaoFactory.getmContactClassDao(context);
        mContactSchoolDao = DaoFactory.getmContactSchoolDao(context);
        mContactUserDao = DaoFactory.getmContactUserDao(context);
        mContactChannelDao = DaoFactory.getmContactChannelDao(context);

        // All four ids are routed to the same update method, which switches on event.getId().
        EventCenter.addEventUpdateListener((short) 487, this);
        EventCenter.addEventUpdateListener((short) 488, this);
        EventCenter.addEventUpdateListener((short) 489, this);
        EventCenter.addEventUpdateListener((short) 490, this);

    }


    public static NotifyContactParse getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyContactParse(context);
        }

        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 487: {
                try {
                    PacketEvent packetEvent = (PacketEvent) event;
                    HfProtocol.NotifyOwnSchoolListV2Data data = HfProtocol.NotifyOwnSchoolListV2Data.parseFrom(packetEvent.getPacket().getBody());
                    Log.e(TAG, "serverAnchor===" + data.getServerAnchor() + "--SchoolList.size===="
                            + data.getSchoolListCount());
                    // Schools are saved for any contextId as long as the list is non-empty, and
                    // this happens before the follow-up event is dispatched.
                    if (data.getSchoolListCount() > 0) {
                        mContactSchoolDao.addSchoolListByGetNotify(data.getSchoolListList());
                    }
                    // The contextId is matched against GlobalVar constants; a contextId that
                    // matches none of them saves the data but dispatches nothing.
                    if ((data.getContextId() == GlobalVar.PUBLIC_PHOTO_GET_SCHOOL_LIST)) {
                        // The follow-up ids by context are: public photo 96, contact 91, send
                        // notify 97, transmit 101, refresh 91 and my school 107.
                        Event newEvent = new Event((short) 96);
                        EventCenter.dispatch(newEvent);
                    }else if ((data.getContextId() == GlobalVar.CONTACT_GET_SCHOOL_LIST)) {
                        Event newEvent = new Event((short) 91);
                        EventCenter.dispatch(newEvent);
                    } else if ((data.getContextId() == GlobalVar.SEND_NOTIFY_GET_SCHOOL_LIST)) {
                        Event newEvent = new Event((short) 97);
                        EventCenter.dispatch(newEvent);
                    } else if ((data.getContextId() == GlobalVar.TRANSMIT_GET_SCHOOL_LIST)) {
                        Event newEvent = new Event((short) 101);
                        EventCenter.dispatch(newEvent);
                    } else if ((data.getContextId() == GlobalVar.REFRESH_GET_SCHOOL_LIST)) {
                        // Example: a refresh reply with 3 schools saves them and dispatches 91
                        // with needClearList true, while a refresh reply with 0 schools dispatches
                        // 91 with no object attached.
                        Event newEvent = new Event((short) 91);
                        if (data.getSchoolListCount() > 0) {
                            ContactCallBackModel model = new ContactCallBackModel();
                            model.setNeedClearList(true);
                            newEvent.setObject(model);
                        }
                        EventCenter.dispatch(newEvent);
                    } else if ((data.getContextId() == GlobalVar.MY_SCHOOL_GET_SCHOOL_LIST)) {
                        // For the my-school context the parsed message itself is attached to event
                        // 107, but only when it holds at least one school.
                        Event newEvent = new Event((short) 107);
                        if (data.getSchoolListCount() > 0) {
                            newEvent.setObject(data);
                        }
                        EventCenter.dispatch(newEvent);
                    }
                } catch (Exception e) {
                    // Exception is caught rather than InvalidProtocolBufferException, which also
                    // covers a failed cast to PacketEvent and any runtime exception from the DAO
                    // calls.
                    e.printStackTrace();
                }

            }

            // Each case ends in break after its block, so no case falls through.
            break;
            case 488: {
                try {
                    PacketEvent packetEvent = (PacketEvent) event;
                    HfProtocol.NotifyClassListV2Data data = HfProtocol.NotifyClassListV2Data.parseFrom(packetEvent.getPacket().getBody());
                    Log.e(TAG, "serverAnchor===" + data.getServerAnchor() + "--ClassList.size===="
                            + data.getClassListCount());
                    // Unlike schools, classes are stored only for the four contexts below, each
                    // keyed by a school id read from TokenUtils; the transmit context uses the
                    // contact school id. A refresh reply stores nothing here and only triggers
                    // event 92.
                    if (data.getClassListCount() > 0) {
                        if ((data.getContextId() == GlobalVar.PUBLIC_PHOTO_GET_CLASS_LIST)) {
                            // Example: contextId CONTACT_GET_CLASS_LIST with 5 classes stores them
                            // under getContactSchoolId() and then dispatches 92.
                            mContactClassDao.addClassListByNotify(data.getClassListList(), TokenUtils.get().getPublicPhotoSchoolId());
                        }else if ((data.getContextId() == GlobalVar.SEND_NOTIFY_GET_CLASS_LIST)) {
                            mContactClassDao.addClassListByNotify(data.getClassListList(), TokenUtils.get().getSendNotifySchoolId());
                        } else if ((data.getContextId() == GlobalVar.CONTACT_GET_CLASS_LIST)) {
                            mContactClassDao.addClassListByNotify(data.getClassListList(), TokenUtils.get().getContactSchoolId());
                        } else if ((data.getContextId() == GlobalVar.TRANSMIT_GET_CLASS_LIST)) {
                            mContactClassDao.addClassListByNotify(data.getClassListList(), TokenUtils.get().getContactSchoolId());
                        }
                    }
                    if ((data.getContextId() == GlobalVar.PUBLIC_PHOTO_GET_CLASS_LIST)) {
                        // The follow-up ids by context are: public photo 98, send notify 99,
                        // contact 92, transmit 102 and refresh 92.
                        Event newEvent = new Event((short) 98);
                        EventCenter.dispatch(newEvent);
                    } else if ((data.getContextId() == GlobalVar.SEND_NOTIFY_GET_CLASS_LIST)) {
                        Event newEvent = new Event((short) 99);
                        EventCenter.dispatch(newEvent);
                    } else if ((data.getContextId() == GlobalVar.CONTACT_GET_CLASS_LIST)) {
                        Event newEvent = new Event((short) 92);
                        EventCenter.dispatch(newEvent);
                    } else if ((data.getContextId() == GlobalVar.TRANSMIT_GET_CLASS_LIST)) {
                        Event newEvent = new Event((short) 102);
                        EventCenter.dispatch(newEvent);
                    } else if ((data.getContextId() == GlobalVar.REFRESH_GET_CLASS_LIST)) {
                        // As with schools, a non-empty refresh result attaches a clear-list
                        // request, and an empty one sends 92 with no object.
                        Event newEvent = new Event((short) 92);
                        if (data.getClassListCount() > 0) {
                            ContactCallBackModel model = new ContactCallBackModel();
                            model.setNeedClearList(true);
                            newEvent.setObject(model);
                        }
                        EventCenter.dispatch(newEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            break;
            case 489: {
                try {
                    PacketEvent packetEvent = (PacketEvent) event;
                    HfProtocol.NotifyClassMembersData data = HfProtocol.NotifyClassMembersData.parseFrom(packetEvent.getPacket().getBody());
                    Log.e(TAG, "serverAnchor===" + data.getServerAnchor() + "--UserList.size====" + data.getUserListCount());
                    // Members are saved for any contextId when the list is non-empty.
                    if (data.getUserListCount() > 0) {
                        mContactUserDao.addUserListByNotify(data.getUserListList());
                    }
                    // Only the contact, transmit and refresh contexts produce a follow-up event,
                    // with ids 93, 103 and 93.
                    if ((data.getContextId() == GlobalVar.CONTACT_GET_USER_LIST)) {
                        Event newEvent = new Event((short) 93);
                        EventCenter.dispatch(newEvent);
                    } else if ((data.getContextId() == GlobalVar.TRANSMIT_GET_USER_LIST)) {
                        Event newEvent = new Event((short) 103);
                        EventCenter.dispatch(newEvent);
                    } else if ((data.getContextId() == GlobalVar.REFRESH_GET_USER_LIST)) {
                        Event newEvent = new Event((short) 93);
                        if (data.getUserListCount() > 0) {
                            ContactCallBackModel model = new ContactCallBackModel();
                            model.setNeedClearList(true);
                            newEvent.setObject(model);
                        }
                        EventCenter.dispatch(newEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            break;
            case 490: {
                try {
                    PacketEvent packetEvent = (PacketEvent) event;
                    HfProtocol.NotifyChannelListData data = HfProtocol.NotifyChannelListData.parseFrom(packetEvent.getPacket().getBody());
                    Log.e(TAG, "serverAnchor===" + data.getServerAnchor() + "--ChannelList.size====" + data.getChannelListCount());
                    if (data.getChannelListCount() > 0) {
                        mContactChannelDao.addChannelListByNotify(data.getChannelListList());
                    }

                    // Channel replies dispatch 94 for every contextId and pass the contextId as
                    // the event object, so the receiver decides what it refers to.
                    Event newEvent = new Event((short) 94);
                    newEvent.setObject(data.getContextId());
                    EventCenter.dispatch(newEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;

        }
    }

}
