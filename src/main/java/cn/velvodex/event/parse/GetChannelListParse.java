/*
 * Handles channel list responses that arrive as event 480. Channels in the response are added to
 * or updated in the channel DAO. When the response is empty and no channels are stored for the
 * token's contact school, event 104 is dispatched. Event 94, carrying the response's context id,
 * is dispatched after either branch, and also when an empty list arrives while channels are
 * already stored.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.ContactChannelDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.TokenUtils;

/**
 * 频道列表
 */
public class GetChannelListParse implements EventUpdateListener {

    private String   TAG=this.getClass().getSimpleName();
    private static   GetChannelListParse instance;
    private static ContactChannelDao mContactChannelDao;

    private GetChannelListParse(Context context){
        mContactChannelDao =DaoFactory.getmContactChannelDao(context);
         EventCenter.addEventUpdateListener((short) 480,this);
    }

    public   static  GetChannelListParse getInstance(Context context){
     if(instance==null){
          instance=new GetChannelListParse(context);
     }
    return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()){
            case 480:
               parseGetChannelListV2Res(event);
                break;
        }
    }

    private void parseGetChannelListV2Res(Event event) {
        PacketEvent packetEvent=(PacketEvent)event;
        try {
            HfProtocol.GetChannelListRes channelListRes = HfProtocol.GetChannelListRes.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG,"serverAnchor==="+channelListRes.getServerAnchor()+"--"+"ChannelList.size===="+channelListRes.getChannelListCount());
            // Because of the && order, the school lookup runs only when the response list is
            // empty.
            if(channelListRes.getChannelListCount()>0){
                //添加或更新频道数据
                mContactChannelDao.addChannelListByGetChannelListV2(channelListRes.getChannelListList());
            }else if(channelListRes.getChannelListCount() == 0
                    && mContactChannelDao.getChannelListBySchoolId(TokenUtils.get().getContactSchoolId()).size()==0){

                //==0 拿不到频道列表
                EventCenter.dispatch(new Event((short) 104));
            }

            // Sent whenever parsing succeeds, whatever the list size; a parse failure skips it.
            Event event2 = new Event((short) 94);
            event2.setObject(channelListRes.getContextId());
            EventCenter.dispatch(event2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
