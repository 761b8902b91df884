/*
 * Turns the event 476 class-members reply into contact users. Members are copied into
 * ContactUserModelV2 objects, handed to TokenUtils, announced with event 1126 and written through
 * a static ContactUserDao. The reply's context id then chooses a completion event, and in the
 * refresh context listeners are asked to clear their list when members arrived. An empty reply may
 * instead signal event 104, depending on the context and on what the DAO already holds for the
 * current contact class. Only one instance is made, on the first getInstance call, and it
 * registers for 476 in its constructor.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.ContactUserDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;

/**
 * 获取班级人员列表
 * 通讯录功能
 */
public class GetClassMembersParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static GetClassMembersParse instance;
    /**
     * Static, but set in the constructor, so it is available only after the first getInstance
     * call.
     */
    private static ContactUserDao mContactUserDao;

    private GetClassMembersParse(Context context) {
        mContactUserDao = DaoFactory.getmContactUserDao(context);
        EventCenter.addEventUpdateListener((short) 476, this);
    }

    public static GetClassMembersParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetClassMembersParse(context);
        }
        return instance;
    }

    //获取班级人员列表
    @Override
    public void update(Event event) {
        switch (event.getId()) {

            case 476:
                try {
                    HfProtocol.GetClassMembersRes res = HfProtocol.GetClassMembersRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "serverAnchor===" + res.getServerAnchor() + "--UserList.size====" + res.getUserListCount());
                    if (res.getUserListCount() > 0) {
                        // A fresh list is built for each reply, so each event 1126 reflects only
                        // this reply's members; for example, 3 users give 3 models in the order
                        // received.
                        ArrayList<ContactUserModelV2> modelArrayList = new ArrayList();
                        if (modelArrayList.size() != 0) {
                            modelArrayList.clear();
                        }

                        Log.e("userlist+++++", "" + res.getUserListList().size());
                        for (HfProtocol.GetClassMembersRes.User item : res.getUserListList()) {
                            ContactUserModelV2 model = new ContactUserModelV2();
                            model.setUserName(item.getUserName());
                            model.setServerAnchor(item.getServerAnchor());
                            model.setUserIcon(item.getUserIcon());
                            model.setUserType(item.getUserType());
                            model.setUserId(item.getUserId());
                            // The server's user account field is stored as the phone number.
                            model.setPhoneNumber(item.getUserAccount());
                            modelArrayList.add(model);
                            Log.e("学生的手机号",""+item.getUserAccount());
                            Log.e("学生的名字",""+item.getUserName());
                        }

                        // TokenUtils receives the models and event 1126 fires before anything is
                        // written to the DAO, so 1126 listeners that read the DAO may not yet see
                        // these members.
                        TokenUtils.get().setContactUserModelV2s(modelArrayList);
                        EventCenter.dispatch(new Event((short) 1126));

                        // For a reply with class id 0, deleteZeroUser runs first, and then the
                        // list is added as it is for any other class.
                        if (res.getClassId() == 0) {
                            mContactUserDao.deleteZeroUser();

                        }
                        mContactUserDao.addUserListByGetUserListV2(res.getUserListList());
                    } else {

                        // In the contacts context an empty reply sends event 104 only if the DAO
                        // has no users for the current contact class; in every other context an
                        // empty reply sends 104 at once.
                        if (res.getContextId() == GlobalVar.CONTACT_GET_USER_LIST && res.getUserListCount() == 0) {//空数据
                            int size = mContactUserDao.getUserListByClassId(TokenUtils.get().getContactClassId()).size();
                            if (size == 0) {
                                EventCenter.dispatch(new Event((short) 104));
                            }
                        } else {
                            EventCenter.dispatch(new Event((short) 104));
                        }
                    }

                    // The completion event comes after the 104 check, so an empty contacts reply
                    // can send 104 and then 93; contexts matching none of the three send nothing
                    // here.
                    if (res.getContextId() == GlobalVar.CONTACT_GET_USER_LIST) {
                        EventCenter.dispatch(new Event((short) 93));

                    } else if (res.getContextId() == GlobalVar.TRANSMIT_GET_USER_LIST) {
                        EventCenter.dispatch(new Event((short) 103));

                    } else if (res.getContextId() == GlobalVar.REFRESH_GET_USER_LIST) {

                        // Refresh reuses event 93 and sets needClearList to true only when members
                        // came back; with an empty list the event carries no object.
                        Event event1 = new Event((short) 93);
                        if (res.getUserListCount() > 0) {
                            ContactCallBackModel contactCallBackModel = new ContactCallBackModel();
                            contactCallBackModel.setNeedClearList(true);
                            event1.setObject(contactCallBackModel);
                        }
                        EventCenter.dispatch(event1);
                    }
                } catch (Exception e) {
                    // Any failure, including one inside the DAO calls, is printed and dropped; if
                    // it happens after event 1126, TokenUtils already holds the new list but no
                    // completion event follows.
                    e.printStackTrace();
                }
                break;



            default:
                break;
        }
    }
}
