/*
 * Requests system messages from a given time as packet 463 and turns the reply into one of two
 * signal events: 1114 when the reply's count is zero and 88 otherwise. Neither event carries an
 * object.
 */
package cn.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * DESC: 根据时间获取系统消息列表响应
 *
 */
public class GetSysMessageByTimeParse implements EventUpdateListener{

        private final String TAG = getClass().getSimpleName();
        private static GetSysMessageByTimeParse instance;

        /**
         * Lazily creates the singleton. The constructor registers for event 464, so this must be
         * called before replies arrive.
         */
        public static GetSysMessageByTimeParse getInstance(){
            if(instance==null){
                instance=new GetSysMessageByTimeParse();
            }
            return instance;
        }

        private GetSysMessageByTimeParse() {
            EventCenter.addEventUpdateListener((short) 464,this);
        }

        @Override
        public void update(Event event) {
            // There is no check of the event id here. Every event delivered to this method is
            // treated as a packet reply, which relies on the listener being registered only for
            // 464.
            PacketEvent packetEvent = (PacketEvent) event;
            try {
                HfProtocol.GetSysMessageListRes getSysMessageListRes = HfProtocol.GetSysMessageListRes.parseFrom(packetEvent.getPacket().getBody());
                Log.e(TAG, "res.getCount()=======" + getSysMessageListRes.getCount());
                if (getSysMessageListRes.getCount()==0){
                    EventCenter.dispatch(new Event((short) 1114));
                } else {
                    EventCenter.dispatch(new Event((short) 88));
                }

            } catch (InvalidProtocolBufferException e) {
                // A body that fails to parse is printed, and no event is sent.
                e.printStackTrace();
            }
        }

        /**
        *  获取系统消息列表
        */
       public void getSysMsgListByTime(long fromTime, int count, int msgType){
           HfProtocol.GetSysMessageListByTimeReq.Builder builder = HfProtocol.GetSysMessageListByTimeReq.newBuilder();
           builder.setUserId(TokenUtils.get().getUserId());
           builder.setFromTime(fromTime);
           builder.setCount(count);
           // msgType and fromTime are passed through unchanged, and the reply handler reads only
           // the count.
           builder.setMsgType(msgType);

           Packet pack = new Packet((short) 463);
           pack.setBody(builder.build().toByteArray());
           EventCenter.dispatch(new PacketEvent(pack));
       }
    }
