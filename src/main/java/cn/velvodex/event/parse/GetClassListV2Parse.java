/*
 * Handles two class-related replies: event 474 carries a V2 class list, and event 486 carries the
 * details of one class requested by getClassInfo as packet 485. For 474, the reply's context id
 * selects both where the classes are stored, keyed by a school id read from TokenUtils, and which
 * completion event is dispatched, so one reply type drives several flows told apart by context id.
 * The contacts context also rebuilds an in-memory list of ContactClassModel that is handed to
 * TokenUtils. The single instance and the static ContactClassDao are created on the first
 * getInstance call.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.ContactClassDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;

/**
 * 获取班级列表V2
 * 通讯录功能
 */
public class GetClassListV2Parse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static GetClassListV2Parse instance;
    /**
     * Static, but assigned in the constructor, so it is set only once the first instance exists.
     */
    private static ContactClassDao mContactClassDao;

    /**
     * Reused across replies: it is cleared and refilled for each contacts-context reply and then
     * passed as this same object to TokenUtils.setContactClassModels.
     */
    ArrayList<ContactClassModel> modelArrayList = new ArrayList();

    private GetClassListV2Parse(Context context) {
        mContactClassDao = DaoFactory.getmContactClassDao(context);
        EventCenter.addEventUpdateListener((short) 474, this);//获取班级列表通讯录功能
        EventCenter.addEventUpdateListener((short) 486, this);
    }

    public static GetClassListV2Parse getInstance(Context context) {
        if (instance == null) {
            instance = new GetClassListV2Parse(context);
        }
        return instance;
    }

    //获取班级列表
    @Override
    public void update(Event event) {
        switch (event.getId()) {

            case 474:
                try {
                    HfProtocol.GetClassListV2Res res = HfProtocol.GetClassListV2Res.parseFrom(((PacketEvent) event).getPacket().getBody());

                    Log.e(TAG, "serverAnchor===" + res.getServerAnchor() + "--ClassList.size====" + res.getClassListCount());
                    // Classes are stored only when the list is non-empty. The branches differ only
                    // in which TokenUtils school id keys the stored rows, and the transmit context
                    // reuses the contacts school id. Contexts without a branch here, such as the
                    // album and refresh contexts, store nothing.
                    if (res.getClassListCount() > 0) {

                        if (res.getContextId() == GlobalVar.PUBLIC_PHOTO_GET_CLASS_LIST) {
                            mContactClassDao.addClassListByGetClassListV2(res.getClassListList(), TokenUtils.get().getPublicPhotoSchoolId());

                        } else if (res.getContextId() == GlobalVar.SEND_NOTIFY_GET_CLASS_LIST) {
                            mContactClassDao.addClassListByGetClassListV2(res.getClassListList(), TokenUtils.get().getSendNotifySchoolId());

                        } else if (res.getContextId() == GlobalVar.CONTACT_GET_CLASS_LIST) {    //通讯录功能
                            // Clearing first makes the list hold only this reply's classes; a
                            // reply with 4 classes leaves exactly 4 entries.
                            if (modelArrayList.size() != 0) {
                                modelArrayList.clear();
                            }

                            for (HfProtocol.GetClassListV2Res.Class  item: res.getClassListList()) {
                                ContactClassModel classModel = new ContactClassModel();

                                classModel.setClassId(item.getClassId());
                                classModel.setClassName(item.getClassName());
                                Log.d("班级名称",item.getClassName());
                                classModel.setClassType(item.getClassType());
                                classModel.setPrivileges(item.getPrivileges());
                                classModel.setServerAnchor(item.getServerAnchor());
                                modelArrayList.add(classModel);

                            }
                            // In the contacts context the classes are both kept in TokenUtils and
                            // written to the DAO.
                            if (modelArrayList != null && modelArrayList.size() != 0) {
                                TokenUtils.get().setContactClassModels(modelArrayList);
                            }
                            mContactClassDao.addClassListByGetClassListV2(res.getClassListList(), TokenUtils.get().getContactSchoolId());
                        } else if (res.getContextId() == GlobalVar.TRANSMIT_GET_CLASS_LIST) {
                            mContactClassDao.addClassListByGetClassListV2(res.getClassListList(), TokenUtils.get().getContactSchoolId());
                        }

                    } else {
                        // An empty contacts reply sends event 104 only when the DAO also holds no
                        // classes for the contacts school, so previously stored classes suppress
                        // it; empty replies in other contexts send nothing extra.
                        if (res.getContextId() == GlobalVar.CONTACT_GET_CLASS_LIST && res.getClassListCount() == 0) {//空数据
                            int size = mContactClassDao.getClassListBySchoolId(TokenUtils.get().getContactSchoolId()).size();
                            if (size == 0) {
                                EventCenter.dispatch(new Event((short) 104));
                            }
                        }
                    }

                    // The completion event is sent whether or not classes came back, and only
                    // after any storage above; a context id that matches none of these branches
                    // dispatches nothing.
                    if (res.getContextId() == GlobalVar.PUBLIC_PHOTO_GET_CLASS_LIST) {
                        EventCenter.dispatch(new Event((short) 98));
                    } else if (res.getContextId() == GlobalVar.SEND_NOTIFY_GET_CLASS_LIST) {
                        EventCenter.dispatch(new Event((short) 99));
                    } else if (res.getContextId() == GlobalVar.CONTACT_GET_CLASS_LIST) {    //通讯录功能
                        EventCenter.dispatch(new Event((short) 92));

                    } else if (res.getContextId() == GlobalVar.TRANSMIT_GET_CLASS_LIST) {
                        EventCenter.dispatch(new Event((short) 102));

                    } else if (res.getContextId() == GlobalVar.ALBUM_CLASS_LIST) {
                        Event event1 = new Event((short) 151);
                        // The album context forwards the whole parsed reply as the payload instead
                        // of storing it.
                        event1.setObject(res);
                        EventCenter.dispatch(event1);

                    } else if (res.getContextId() == GlobalVar.REFRESH_GET_CLASS_LIST) {
                        // Refresh reuses event 92 and attaches a ContactCallBackModel with
                        // needClearList set to true only when classes came back; with an empty
                        // list the event carries no object.
                        Event event1 = new Event((short) 92);
                        if (res.getClassListCount() > 0) {
                            ContactCallBackModel contactCallBackModel = new ContactCallBackModel();
                            contactCallBackModel.setNeedClearList(true);
                            event1.setObject(contactCallBackModel);

                        }
                        EventCenter.dispatch(event1);
                    }

                } catch (Exception e) {
                    // A parse failure or bad cast is printed and dropped, so no completion event
                    // is sent for that reply.
                    e.printStackTrace();
                }
                break;
            case 486:
                try {
                    HfProtocol.GetClassInfoRes res = HfProtocol.GetClassInfoRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "getClassName===" + res.getClassName());
                    ContactClassModel classModel = new ContactClassModel();
                    classModel.setClassId(res.getClassId());
                    classModel.setClassName(res.getClassName());
                    // The class is inserted only if its id is not already in the table; an
                    // existing row is left unchanged, yet event 9 is still dispatched.
                    if (!mContactClassDao.isHasClassInTable(res.getClassId())) {
                        mContactClassDao.addContactClassModel(classModel);
                    }
                    EventCenter.dispatch(new Event((short) 9));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            default:
                break;
        }
    }

    //班级信息请求
    public void getClassInfo(int classId) {
        HfProtocol.GetClassInfoReq.Builder builder = HfProtocol.GetClassInfoReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setClassId(classId);
        // Class mark and context are fixed at 0, so every class-info request differs only in the
        // class id and the current user id.
        builder.setClassMark(0);
        builder.setContext(0);
        Packet packet = new Packet((short) 485);
        byte[] body = builder.build().toByteArray();
        packet.setBody(body);
        PacketEvent event = new PacketEvent(packet);
        EventCenter.dispatch(event);

    }
}
