/*
 * Stores user records from a user-info response and tells listeners that the data changed.
 * getInstance builds one instance, which registers for event id 350 and keeps a static
 * ContactUserModelDao. update parses the body as GetUserInfoRes and turns each User into a
 * ContactUserModel saved through updateAndAddUser. It raises event 105 with the name when an entry
 * matches the logged-in user, and event 93 once after the whole batch.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.ContactUserModelDao;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.TokenUtils;

import java.util.List;

public class GetUserInfoParse implements EventUpdateListener {

    private static GetUserInfoParse instance;
    private String TAG = this.getClass().getSimpleName();
    private static ContactUserModelDao mContactUserModelDao;

    private GetUserInfoParse(Context mContext) {
        mContactUserModelDao = AppBaseDaoFactory.getContactUserDao(mContext);
        EventCenter.addEventUpdateListener((short) 350, this);
    }


    /**
     * Creates the instance and its listener registration on the first call. Every later call
     * returns that same object.
     */
    public static GetUserInfoParse getInstance(Context context) {

        if (instance == null) {
            instance = new GetUserInfoParse(context);
        }
        return instance;
    }



    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 350:
                try {

                    PacketEvent packetEvent1 = (PacketEvent) event;
                    HfProtocol.GetUserInfoRes getUserInfoRes = HfProtocol.GetUserInfoRes.parseFrom(packetEvent1.getPacket().getBody());
                    Log.e(TAG, "--ItemsCount.size====" + getUserInfoRes.getItemsCount());

                    if (getUserInfoRes.getItemsCount() > 0) {


                        List<HfProtocol.GetUserInfoRes.User> userItems = getUserInfoRes.getItemsList();

                        for (HfProtocol.GetUserInfoRes.User userItem : userItems) {

                            ContactUserModel mContactUserModel = new ContactUserModel();
                            // The has flags record which optional fields the response actually
                            // set. The plain getters below return protobuf defaults (empty string,
                            // zero) for absent fields and cannot tell the two cases apart.
                            mContactUserModel.setHasIconUrl(userItem.hasUserIconUri());
                            mContactUserModel.setHasUseName(userItem.hasUserName());
                            mContactUserModel.setHasUserMark(userItem.hasUserMark());
                            mContactUserModel.setHasUserType(userItem.hasUserType());
                            mContactUserModel.setHasUserScope(userItem.hasUserScope());


                            // setUser takes the logged-in user's id from TokenUtils. setUserId
                            // takes the id of the entry being saved.
                            mContactUserModel.setUser(TokenUtils.get().getUserId());
                            mContactUserModel.setUserId(userItem.getUserId());
                            mContactUserModel.setUserName(userItem.getUserName());
                            Log.e(TAG, "userItem.getUserName()]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]" + userItem.getUserName() + " useritem.getuserid " + userItem.getUserId());
                            mContactUserModel.setUserType(userItem.getUserType());
                            mContactUserModel.setIconUrl(String.valueOf(userItem.getUserIconUri()));
                            mContactUserModel.setUserScope(userItem.getUserScope());
                            mContactUserModelDao.updateAndAddUser(mContactUserModel, false);
                            // Only an entry whose id equals the logged-in user's id raises event
                            // 105, with that user's name as the event object. For example, a batch
                            // of three users that includes the own account raises 105 once and 93
                            // once.
                            if (userItem.getUserId() == TokenUtils.get().getUserId()) {
                                Event event1 = new Event((short) 105);
                                event1.setObject(userItem.getUserName());
                                EventCenter.dispatch(event1);
                            }
                        }


                        // Dispatched once per response after every item is saved. It is not sent
                        // at all when the response holds no items.
                        EventCenter.dispatch(new Event((short) 93));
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
