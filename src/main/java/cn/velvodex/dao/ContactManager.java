/*
 * Keeps a local cache of contact data (schools, classes, class members and channels) and requests
 * fresh data from the server for it. Read methods pass straight through to the local DAOs. Request
 * methods fill an HfProtocol builder with the current user id from TokenUtils, serialize it into a
 * Packet with a numeric command, and dispatch it as a PacketEvent through EventCenter. None of
 * these methods wait for or handle a reply, and the event callback is empty. The DAOs and the
 * anchor fields live in one lazily created shared instance, and the anchor fields are rewritten
 * from the DAOs just before some requests are sent.
 */
package cn.velvodex.dao;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.model.ContactChannelModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.dao.model.MessageSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.List;

/**
 * Sends requests and registers as an event listener, but reads the stored data only through the
 * DAO getters below.
 */
public class ContactManager implements EventUpdateListener {

    private static ContactManager instance;
    private String TAG = getClass().getSimpleName();
    /**
     * Each LOACL_ANCHOR field is set to the largest server anchor stored in the matching DAO when
     * a request is built. The PAGE fields stay at 0 and appear only in log output here.
     */
    private int SCHOOL_LOACL_ANCHOR = 0;
    private int SCHOOL_COUNT = 30;
    private int SCHOOL_PAGE = 0;
    private int CLASS_LOACL_ANCHOR = 0;
    private int CLASS_COUNT = 30;
    private int CLASS_PAGE = 0;
    private int CHANNEL_LOACL_ANCHOR = 0;
    private int CHANNEL_COUNT = 30;
    private int CHANNEL_PAGE = 0;
    //通讯录学生
    private int USER_LOACL_ANCHOR = 0;
    /**
     * This count is what getUserCount reports, while member requests ask for 300 rows per page.
     */
    private int USER_COUNT = 10;
    private int USER_PAGE = 0;
    private MessageSchoolDao messageSchoolDao;
    private ContactSchoolDao contactSchoolDao;
    private ContactClassDao contactClassDao;
    private ContactUserDao contactUserDao;
    private ContactChannelDao contactChannelDao;
    private ContactUserModelDao mUserDao;

    /**
     * The constructor is private, so getInstance is the only way to build one. Five DAOs come from
     * DaoFactory, but mUserDao comes from AppBaseDaoFactory and is a different type from
     * contactUserDao.
     */
    private ContactManager (Context context) {
        messageSchoolDao = DaoFactory.getmMessageSchoolDao(context);
        contactSchoolDao = DaoFactory.getmContactSchoolDao(context);
        contactClassDao = DaoFactory.getmContactClassDao(context);
        contactUserDao = DaoFactory.getmContactUserDao(context);
        contactChannelDao = DaoFactory.getmContactChannelDao(context);
        mUserDao = AppBaseDaoFactory.getContactUserDao(context);
    }

    /**
     * Uses double-checked creation under the class lock. Only the first call's context is used to
     * build the DAOs, and later calls ignore their argument.
     */
    public static ContactManager getInstance (Context context) {
        if (instance == null) {
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new ContactManager(context);
                }
            }
        }
        return instance;
    }

    public List<MessageSchoolModel> getMessageSchoolListFromDao() {
        return messageSchoolDao.getSchoolList();
    }

    public List<ContactSchoolModel> getContactSchoolListFromDao() {
        return contactSchoolDao.getSchoolList();
    }

    public List<ContactClassModel> getContactClassListFromDao (int schoolId) {
        return contactClassDao.getClassListBySchoolId(schoolId);
    }

    /**
     * Returns the classes the class DAO selects for sending notifications, which can differ from
     * the full school list returned above.
     */
    public List<ContactClassModel> getSendNotifyClassListFromDao (int schoolId) {
        return contactClassDao.getClassListInSendNotify(schoolId);
    }

    public void deleteClassFromDao(int classId) {
        contactClassDao.deleteClassById(classId);
    }


    /**
     * The page and count are passed to the DAO unchanged, so the DAO decides how a page maps to
     * rows.
     */
    public List<ContactUserModelV2> getContactUserListFromDao (int classId, int page, int count) {
        return contactUserDao.getUserListByClassIdByPage(classId, page, count);
    }

    /**
     * Returns every cached member of the class with no paging.
     */
    public List<ContactUserModelV2> getCoontanctUserAllListFromDao(int classId) {
        return contactUserDao.getUserListByClassId(classId);
    }

    public List<ContactChannelModel> getContactChannelListFromDao (int schoolId) {
        return contactChannelDao.getChannelListBySchoolId(schoolId);
    }

    /**
     * Reads through mUserDao, so the result is a ContactUserModel looked up by user id, not the V2
     * model that the class member queries return.
     */
    public ContactUserModel getContactUserFromDao(int id) {
        return mUserDao.getContactUserModelByUserId(id);
    }


    public int getClassCount () {
        return CLASS_COUNT;
    }

    public int getChannelCount () {
        return CHANNEL_COUNT;
    }

    public int getUserCount () {
        return USER_COUNT;
    }

    public int getSchoolCount () {
        return SCHOOL_COUNT;
    }

    /**
     * Reports whether the class table already holds a row for this class id.
     */
    public boolean inClassDao (int classId) {
        return contactClassDao.isHasClassInTable(classId);
    }

    public ContactClassDao getContactClassDao () {
        return contactClassDao;
    }

    /**
     * This is the only school request that sends the stored max server anchor as its client
     * anchor.
     */
    public void getMessageSchoolList(int contextId) {
        HfProtocol.GetSysmsgSchoolListReq.Builder builder = HfProtocol.GetSysmsgSchoolListReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setClientAnchor(messageSchoolDao.getMaxServerAnchor());
        builder.setContextId(contextId);
        Log.e(TAG, "userId==" + TokenUtils.get().getUserId() + "serverAnchor==" + messageSchoolDao.getMaxServerAnchor() + "page===" + SCHOOL_PAGE);
        Packet packet = new Packet((short) 548);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    public void getContactSchoolList(int contextId) {
        HfProtocol.GetOwnSchoolListV2Req.Builder builder = HfProtocol.GetOwnSchoolListV2Req.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        // The client anchor is always sent as 0. The stored anchor is kept in SCHOOL_LOACL_ANCHOR
        // instead of being sent.
        builder.setClientAnchor(0);
        builder.setContextId(contextId);
        SCHOOL_LOACL_ANCHOR = contactSchoolDao.getMaxServerAnchor();
        Log.e(TAG, "userId==" + TokenUtils.get().getUserId() + "serverAnchor==" + contactSchoolDao.getMaxServerAnchor() + "page===" + SCHOOL_PAGE);
        Packet packet = new Packet((short) 477);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    public void getContactClassList(int schoolId, int contextId) {
        HfProtocol.GetClassListV2Req.Builder builder = HfProtocol.GetClassListV2Req.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setSchoolId(schoolId);
        builder.setContextId(contextId);
        // As with schools, the class request sends anchor 0 and only records the local anchor for
        // this school.
        builder.setClientAnchor(0);
        CLASS_LOACL_ANCHOR = contactClassDao.getMaxServerAnchor(schoolId);
        Log.e(TAG, "userId==" + TokenUtils.get().getUserId() + "serverAnchor==" + contactClassDao.getMaxServerAnchor(schoolId) + "schoolId===" + schoolId + "page===" + CLASS_PAGE);
        Packet packet = new Packet((short) 473);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * A classId of 0 first clears the members cached under id 0 with deleteZeroUser, then still
     * requests members for class 0.
     */
    public void getContactUserList(int classId, int classType, int contextId, boolean isRefresh, int filterType) {
        if (classId == 0) {
            contactUserDao.deleteZeroUser();
        }
        HfProtocol.GetClassMembersReq.Builder builder = HfProtocol.GetClassMembersReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setClassId(classId);
        builder.setClassType(classType);
        builder.setContextId(contextId);
        builder.setFilterType(filterType);
        int userId = 0;
        // This sets the paging start point. With isRefresh false and a stored anchor for the
        // class, for example 57, fromId becomes the largest user id stored at anchor 57. With
        // isRefresh true, or when no anchor is stored yet (0), fromId stays 0.
        if (!isRefresh) {
            int maxServerAnchor = contactUserDao.getMaxServerAnchor(classId);
            if (maxServerAnchor != 0) {
                userId = contactUserDao.getMaxUserIdByServerAnchor(maxServerAnchor);
            }
        }
        builder.setFromId(userId);
        builder.setPageSize(300);
        // The anchor is sent as 0 whatever is cached, so paging relies on fromId alone.
        builder.setClientAnchor(0);
        USER_LOACL_ANCHOR = contactUserDao.getMaxServerAnchor(classId);
        Log.e(TAG, "userId==" + TokenUtils.get().getUserId() + "serverAnchor==" + contactUserDao.getMaxServerAnchor(classId) + "classId===" + classId + "fromId===" + userId);
        Packet packet = new Packet((short) 475);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * Works the same as the five-argument version, except that it fixes filterType at 0 and never
     * calls deleteZeroUser for classId 0.
     */
    public void getContactUserList(int classId, int classType, int contextId, boolean isRefresh) {
        HfProtocol.GetClassMembersReq.Builder builder = HfProtocol.GetClassMembersReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setClassId(classId);
        builder.setClassType(classType);
        builder.setContextId(contextId);
        builder.setFilterType(0);
        int userId = 0;
        if (!isRefresh) {
            int maxServerAnchor = contactUserDao.getMaxServerAnchor(classId);
            if (maxServerAnchor != 0) {
                userId = contactUserDao.getMaxUserIdByServerAnchor(maxServerAnchor);
            }
        }
        builder.setFromId(userId);
        builder.setPageSize(300);
        builder.setClientAnchor(0);
        USER_LOACL_ANCHOR = contactUserDao.getMaxServerAnchor(classId);
        Log.e(TAG, "userId==" + TokenUtils.get().getUserId() + "serverAnchor==" + contactUserDao.getMaxServerAnchor(classId) + "classId===" + classId + "fromId===" + userId);
        Packet packet = new Packet((short) 475);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    public void getContactChannelList(int schoolId) {
        HfProtocol.GetChannelListReq.Builder builder = HfProtocol.GetChannelListReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setSchoolId(schoolId);
        // Both the context id and the school id carry schoolId, so a reply can only be matched to
        // the school.
        builder.setContextId(schoolId);
        // Unlike the school and class requests, the channel request sends the stored max anchor
        // for this school as its client anchor.
        builder.setClientAnchor(contactChannelDao.getMaxServerAnchor(schoolId));
        CHANNEL_LOACL_ANCHOR = contactChannelDao.getMaxServerAnchor(schoolId);
        Log.e(TAG, "userId==" + TokenUtils.get().getUserId() + "serverAnchor==" + contactChannelDao.getMaxServerAnchor(schoolId) + "schoolId===" + schoolId + "page===" + CHANNEL_PAGE);
        Packet packet = new Packet((short) 479);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    public void getUserInfo (int userId) {
        HfProtocol.GetUserInfoReq.Builder builder = HfProtocol.GetUserInfoReq.newBuilder();
        builder.addUserId(userId);
        // Sends a single id with the context flag false, the same as getUserInfoByList.
        builder.setContext(false);
        Log.e(TAG, "userId==" + userId);
        Packet packet = new Packet((short) 349);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    public void getUserInfoByList (List<Integer> list) {
        HfProtocol.GetUserInfoReq.Builder builder = HfProtocol.GetUserInfoReq.newBuilder();
        // Every id in the list is added to one request, and this request is not logged.
        builder.addAllUserId(list);
        builder.setContext(false);
        Packet packet = new Packet((short) 349);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    public void getChannelInfo (int channelId) {
        HfProtocol.GetChannelInfoReq.Builder builder = HfProtocol.GetChannelInfoReq.newBuilder();
        builder.setChanId(channelId);
        // The channel request sets the context flag to true, while the user info requests set it
        // to false.
        builder.setContext(true);
        Log.e(TAG, "channelId==" + channelId);
        Packet packet = new Packet((short) 356);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * The body is empty, so no event changes this manager's state or its caches.
     */
    @Override
    public void update(Event event) {

    }
}
