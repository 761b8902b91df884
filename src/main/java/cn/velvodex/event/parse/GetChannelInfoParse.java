/*
 * Stores channel names that arrive as event 357 in the contact user table, using the channel id as
 * the user id so a channel can be looked up like a contact. The singleton registers its listener
 * once, on the first getInstance call, and later contexts are ignored.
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

public class GetChannelInfoParse implements EventUpdateListener{
    private String TAG=this.getClass().getSimpleName();
    private static GetChannelInfoParse instance;
    private static ContactUserModelDao mContactUserModelDao;

    private GetChannelInfoParse(Context context){
        mContactUserModelDao= AppBaseDaoFactory.getContactUserDao(context);
        EventCenter.addEventUpdateListener((short) 357, this);
    }

    public  static GetChannelInfoParse getInstance(Context mContext){
        if(instance==null){
            instance=new GetChannelInfoParse(mContext);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()){
            case 357:
                parseGetChannelInfoRes(event);
                break;
        }
    }

    private void parseGetChannelInfoRes(Event event) {
        PacketEvent packetEvent=(PacketEvent)event;
        try {
            HfProtocol.GetChannelInfoRes res = HfProtocol.GetChannelInfoRes.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG,"parseGetChannelInfoRes..."+"ChanId=="+res.getChanId()+"..."+"ChanName==="+res.getChanName());
            // A zero channel id saves nothing; any other id is inserted or updated.
            if(res.getChanId()!=0){
                ContactUserModel userModel=new ContactUserModel();
                // hasUseName records whether the response actually carried a name field, which is
                // separate from the name value, and that value may be empty.
                userModel.setHasUseName(res.hasChanName());
                userModel.setUserId(res.getChanId());
                userModel.setUserName(res.getChanName());
                mContactUserModelDao.updateAndAddUser(userModel,false);
            }

        } catch (Exception e) {
            // Parse and database exceptions are printed and the event is dropped.
            e.printStackTrace();
        }

    }
}
