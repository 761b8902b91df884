/*
 * Sends chat-history requests as packet 232 and handles two incoming packet events on one lazily
 * created instance: event 234 carries the reply to that request, and event 341 carries a single
 * pushed history message. A request goes out through EventCenter.dispatch as a PacketEvent.
 * Replies come back through update, which routes each one by event id. The 234 handler only looks
 * at the reply's count and signals event 12 or 150, so the only code here that stores messages is
 * the 341 handler, which converts each push to a MsgItem and saves it through ChatManager.
 */
package cn.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.InvalidProtocolBufferException;

public class GetChatMessageListByIdParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static GetChatMessageListByIdParse instance;

    /**
     * Listening starts only once getInstance is first called; events 234 and 341 dispatched before
     * then never reach this class.
     */
    private GetChatMessageListByIdParse() {
        EventCenter.addEventUpdateListener((short) 234, this);
        EventCenter.addEventUpdateListener((short) 341, this);
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static GetChatMessageListByIdParse getInstance() {
        if (instance == null) {
            instance = new GetChatMessageListByIdParse();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        // Ids other than 234 and 341 fall to default and are ignored, although only those two are
        // registered.
        switch (event.getId()) {
            case 234:
                getChatMessageListRes(event);
                break;
            case 341:
                parseRosterGroupInfoRes(event);
                break;

            default:
                break;

        }
    }


    /**
     * @param   msgItem id作为起点,需要前15条消息
     */
    public void getHistoryMessageByMsgId(MsgItem msgItem,boolean isTimer) {
        HfProtocol.GetChatMessageListByIdReq.Builder builder = HfProtocol.GetChatMessageListByIdReq.newBuilder();
        // With isTimer true the packet id is replaced by 0, so the request is not anchored to
        // msgItem; msgItem is still required for the audience id and type.
        if (isTimer) {
            builder.setMsgId(0);
        } else {
            builder.setMsgId(msgItem.getPacketID());
        }

        builder.setUserId(TokenUtils.get().getUserId());

        // The audience id is held as a string, so a non-numeric or null value makes
        // Integer.parseInt throw NumberFormatException and the request is never dispatched.
        builder.setAudienceId(Integer.parseInt(msgItem.getAudienceId()));

        builder.setCount(15);
        builder.setAudienceType(msgItem.getAudienceType().value());
        // The serialized request becomes the packet body and is handed to EventCenter as a
        // PacketEvent; nothing here waits for a response.
        Packet packet = new Packet((short) 232);
        byte[] body = builder.build().toByteArray();
        Log.e(TAG, "item.getPacketID()..哈哈哈" + msgItem.getPacketID() + "UserId===" + TokenUtils.get().getUserId() + "AudienceId===" + Integer.parseInt(msgItem.getAudienceId()) + "AudienceType===" + msgItem.getAudienceType().value());
        packet.setBody(body);
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }

    /**
     * 处理 getChatMessageList
     *
     * @param event
     */
    public void getChatMessageListRes(Event event) {
        // The cast assumes every event 234 is a PacketEvent; any other Event subtype throws
        // ClassCastException, which is not caught because only InvalidProtocolBufferException is.
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.GetChatMessageListRes res = HfProtocol.GetChatMessageListRes.parseFrom(packetEvent.getPacket().getBody());
            MsgItem msgItem = new MsgItem();

            // Only the count is read; a nonzero count dispatches event 12 with no payload and zero
            // dispatches event 150, so listeners receive no message data from this reply.
            if (res.getCount() != 0) {
                Log.e(TAG, "getChatMessageList的个数为=============================" + res.getCount());
                Event event1 = new Event((short) 12);
                EventCenter.dispatch(event1);
            } else {

                EventCenter.dispatch(new Event((short) 150));// 没有消息
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理 HfProtocol.NotifyChatHistory  处理  用户聊天消息主动推送
     *
     * @param event
     */
    private void parseRosterGroupInfoRes(Event event) {
        try {
            // Unlike getChatMessageListRes, this catches every Exception, so a bad cast, a parse
            // failure, or a failure in conversion or saving is printed and dropped.
            HfProtocol.NotifyChatHistory historyMsgRes = HfProtocol.NotifyChatHistory.parseFrom(((PacketEvent) event).getPacket().getBody());
            Log.e(TAG, "历史消息取回结果" + "res.getAudienceId()" + historyMsgRes.getAudienceId() + "res.getMsgContent()" + historyMsgRes.getMsgContent() + "消息id" + historyMsgRes.getMsgId() + "消息时间" + historyMsgRes.getMsgTime());
            // Each push holds one message, which is converted and saved on its own; no event is
            // dispatched after saving.
            MsgItem historyMsgItem = HfMessageUtil.parseHistoryChatMessageSingle(historyMsgRes);
            ChatManager.getInstance(MyApp.getContext()).saveSendMsg(historyMsgItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
