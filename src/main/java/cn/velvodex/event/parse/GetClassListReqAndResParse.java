/*
 * Fetches the kindergarten's class list as packet 237 and, on the event 238 reply, replaces the
 * locally stored classes, picks the current class and announces the result as event 19. A list
 * mark kept in shared preferences under "classListMark" is sent with each request and overwritten
 * from each reply that is flagged as an update. Replies whose update flag is false leave storage,
 * preferences and TokenUtils untouched and dispatch nothing. The single instance holds the
 * ClassNameDao, which getClassNameDao exposes to other code.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.ClassNameDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.ClassNameModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.NameComparator;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetClassListReqAndResParse implements EventUpdateListener, SharedPrefConstant {
    private static GetClassListReqAndResParse instance;
    private String TAG = getClass().getSimpleName();
    private ClassNameDao mClassNameDao;

    /**
     * The DAO is obtained from the first context passed to getInstance and kept for the whole life
     * of the instance.
     */
    private GetClassListReqAndResParse(Context context) {
        EventCenter.addEventUpdateListener((short) 238, this);
        mClassNameDao = DaoFactory.getClassNameDao(context);
    }

    public static GetClassListReqAndResParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetClassListReqAndResParse(context);
        }

        return instance;
    }

    public ClassNameDao getClassNameDao() {
        return mClassNameDao;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {

            case 238:
                getClassListRes(event);
                break;


            default:
                break;
        }
    }

    public void getClassListReq(int schoolId) {
        // The default of 0 is sent when no mark has been stored yet; getClassListRes writes the
        // reply's mark under the same key.
        int listMark = (int) SpUtils.get(MyApp.getContext(), "classListMark", 0);
        HfProtocol.GetClassListReq.Builder builder = HfProtocol.GetClassListReq.newBuilder();
        builder.setListMark(listMark);
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setKindergartenId(schoolId);
        Packet packet = new Packet((short) 237);
        byte[] body = builder.build().toByteArray();
        Log.e(TAG, "listMark" + listMark + "MyUserUtil.getUserId()" + TokenUtils.get().getUserId() + "schoolId===" + schoolId);
        packet.setBody(body);
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }

    /**
     * 处理GetClassListRes  本地存储内存中的班级
     */
    private void getClassListRes(Event event) {
        try {
            HfProtocol.GetClassListRes res = HfProtocol.GetClassListRes.parseFrom(((PacketEvent) event).getPacket().getBody());
            Log.e(TAG, "getClassListRes:res.getIsupdate()" + res.getIsupdate() + "res.getListMark()" + res.getListMark() + "---" + res.getClassListCount() + "...");
            // The new mark is saved and the existing classes are deleted before any new class is
            // written, so an exception partway through is caught below with the new mark already
            // stored and only the classes written so far in the table.
            if (res.getIsupdate()) {

                SpUtils.put(MyApp.getContext(), "classListMark", res.getListMark());

                mClassNameDao.deleteClass();
                List<ClassNameModel> mClss = new ArrayList<>();
                // currentClass stays 0 when the reply has no classes, so an empty list still
                // stores class id 0 for the user and dispatches event 19 with a count of 0.
                int currentClass = 0;
                final String[] keys = {"className"};
                if (res.getClassListCount() != 0) {
                    for (int i = 0; i < res.getClassListCount(); i++) {
                        ClassNameModel mClassNameModel = new ClassNameModel(res.getClassList(i).getClassId(), res.getClassList(i).getClassName());
                        mClss.add(mClassNameModel);
                        mClassNameDao.updateAndAddClass(mClassNameModel);
                        Log.e(TAG, "getClassName==" + res.getClassList(i).getClassName());
                    }
                    // The sort uses NameComparator on the className key; the id-0 entry is
                    // inserted at index 0 afterwards, so it always comes first and is never
                    // sorted.
                    Collections.sort(mClss, new NameComparator(keys, 1));
                    ClassNameModel classNameModel = new ClassNameModel();
                    classNameModel.setClassId(0);
                    classNameModel.setClassName("班级圈");
                    mClss.add(0, classNameModel);
                    // The id-0 entry is handed to TokenUtils.setModel and also saved to the DAO
                    // alongside the real classes.
                    TokenUtils.get().setModel(classNameModel);
                    mClassNameDao.updateAndAddClass(classNameModel);
                    // Index 0 always holds the id-0 entry added above, so currentClass is 0 here
                    // too; for example, a reply with classes 5 and 8 still yields a current class
                    // of 0.
                    currentClass = mClss.get(0).getClassId();//返回班级id

                }


                TokenUtils.get().setClassId(currentClass);
                saveCurrentClassId(currentClass);
                Log.e(TAG, "这是第一次网络请求结果吗" + TokenUtils.get().getClassId() + "班级名称" + (mClss.isEmpty() ? "" : mClss.get(0).getClassName()));

                //更新数据
                Event event1 = new Event((short) 19);
                // The payload is the server's class count, which does not include the id-0 entry;
                // two classes give 2.
                event1.setObject(res.getClassListCount());
                EventCenter.dispatch(event1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes a UserModel that holds only the current user id, hasClassId set to true and the given
     * classId; what updateUser does with the fields left unset is decided inside the user DAO.
     */
    public void saveCurrentClassId(int classId) {
        UserModel um = new UserModel();
        um.setUserId(TokenUtils.get().getUserId());
        um.setHasClassId(true);

        um.setClassId(classId);
        AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateUser(um);
    }

}
