/*
 * Applies a pushed roster-item change to the local contact store. getInstance creates the single
 * instance on first call, and the constructor registers it with EventCenter for event id 287 and
 * fetches DAOs from the given Context. When EventCenter delivers that id, update routes to
 * parseRosterItemChanged. That method decodes the packet body, copies the fields and their
 * presence flags into a new ContactUserModel and passes it to contactUserDao.updateAndAddUser.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.ContactUserModelDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.RosterDao;
import cn.velvodex.dao.RosterGroupDao;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.sp.SharedPrefConstant;

/**
 * 某个好友资料变更
 */
public class NotifyRosterItemChangedParser implements EventUpdateListener, SharedPrefConstant {
    private final String TAG = this.getClass().getSimpleName();
    private static NotifyRosterItemChangedParser instance;
    private RosterDao rosterDao;
    private RosterGroupDao rosterGroupDao;
    private ContactUserModelDao contactUserDao;

    private NotifyRosterItemChangedParser(Context context) {
        EventCenter.addEventUpdateListener((short) 287, this);
        rosterDao = DaoFactory.getRosterDao(context);
        rosterGroupDao = DaoFactory.getRosterGroupDao(context);
        contactUserDao = AppBaseDaoFactory.getContactUserDao(context);
    }

    /**
     * Only the first call's Context is used. Later calls return the same instance and ignore their
     * argument, so the listener is registered once.
     */
    public static NotifyRosterItemChangedParser getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyRosterItemChangedParser(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 287:
                parseRosterItemChanged(event);
                break;
        }
    }

    private void parseRosterItemChanged(Event event) {
        try {
            // The cast assumes a PacketEvent. A wrong event type, a malformed body or a DAO
            // failure all end in the catch below, which only prints the stack trace, so the change
            // is dropped.
            HfProtocol.NotifyRosterItemChanged resp = HfProtocol.NotifyRosterItemChanged.parseFrom(((PacketEvent) event)
                    .getPacket().getBody());
            Log.e(TAG, "ProtoIncPB.CMD_NotifyRosterItemChanged" + resp.getRosterId() + "头像更新" + resp.hasRosterIconUri() + "头像Uri" + resp.getRosterIconUri() + "名字" + resp.getRosterName() + "通讯录组ID" + resp.getRosterGroupId() + "rosterType" + resp.getRosterType());

            ContactUserModel contactUserModel = new ContactUserModel();
            // Presence flags are stored next to the values because getters of absent fields return
            // defaults, so the model records which fields the packet actually carried.
            contactUserModel.setHasIconUrl(resp.hasRosterIconUri());
            contactUserModel.setHasUseName(resp.hasRosterName());
            contactUserModel.setHasUserMark(resp.hasRosterMark());
            contactUserModel.setHasUserType(resp.hasRosterType());

            contactUserModel.setUserId(resp.getRosterUserId());
            contactUserModel.setIconUrl(String.valueOf(resp.getRosterIconUri()));
            contactUserModel.setUserName(resp.getRosterName());
            contactUserModel.setUserMark(resp.getRosterMark());
            contactUserModel.setUserType(resp.getRosterType());
            contactUserDao.updateAndAddUser(contactUserModel, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
