/*
 * Handles channel messages that the server pushes under event id 342. The body is parsed and
 * acknowledged at once with a NotifyChannelMsgResult, which receiveServer dispatches as packet 423
 * through EventCenter. The message is then converted to a MsgItem. Unless an item with the same
 * packet id and audience type is already stored, it gets a sender name and is saved while the UI
 * is notified.
 */
package cn.velvodex.event.parse;

import android.text.TextUtils;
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

/**
 * 接收服务器发来的频道消息
 *
 */
public class NotifyChannelMessageParse implements EventUpdateListener {

    private static NotifyChannelMessageParse instance;
    private final String TAG = getClass().getSimpleName();

    private NotifyChannelMessageParse() {
        EventCenter.addEventUpdateListener((short) 342, this);
    }


    public static NotifyChannelMessageParse getInstance() {
        if (instance == null) {
            instance = new NotifyChannelMessageParse();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;

        try {
            HfProtocol.NotifyChannelMessage notifyChannelMessage = HfProtocol.NotifyChannelMessage.parseFrom(packetEvent.getPacket().getBody());
            if (notifyChannelMessage == null)
                return;
            // The acknowledgement is sent before the duplicate check, so a message that is already
            // stored is still acknowledged.
            receiveServer(notifyChannelMessage);


            Log.e(TAG, "收到的消息频道消息fromId.." + notifyChannelMessage.getChannelId() + "toId" + notifyChannelMessage.getToUserId() + "发送内容" + notifyChannelMessage.getMsgContent() + "时间" + notifyChannelMessage.getMsgTime() + "头像消息类型" + notifyChannelMessage.getMsgType() + "语音长度" + notifyChannelMessage.getChannelName());
             MsgItem msgItem = HfMessageUtil.parserNotifyChannelMessage(notifyChannelMessage);
            //packetid 存在判断
            boolean packetId = ChatManager.getInstance(MyApp.getContext()).getChatDao().chatPacketId(msgItem.getPacketID(), msgItem.getAudienceType().value());
            Log.e("packetid", "Channelpacketid。。。。。。。。。。" + packetId);
            // chatPacketId reports whether this packet id is already stored for the audience type;
            // only an unseen message is saved, so a repeated push is dropped.
            if (!packetId) {
                // When the parsed item has no name, the contact stored under the channel id
                // supplies one; if that name is empty too, HfMessageUtil.getFromChannelInfo is
                // called on the item instead.
                if (TextUtils.isEmpty(msgItem.getName())){
                    String userName = ChatManager.getInstance(MyApp.getContext()).getContactDao().getContactUserModelByUserId(notifyChannelMessage.getChannelId()).getUserName();
                    if (!TextUtils.isEmpty(userName)){
                        msgItem.setName(userName);
                    }else{
                        HfMessageUtil.getFromChannelInfo(msgItem);
                    }
                }
                HfMessageUtil.saveAndNotifyUIChanged(msgItem);
            }

        } catch (InvalidProtocolBufferException e) {
            // A body that fails to parse is only printed, and no acknowledgement goes out, because
            // receiveServer runs after parsing.
            e.printStackTrace();
        }


    }


    private void receiveServer(HfProtocol.NotifyChannelMessage m) {
        HfProtocol.NotifyChannelMsgResult.Builder builder = HfProtocol.NotifyChannelMsgResult.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setMsgId(m.getMsgId());
        // The result is fixed at true; the acknowledgement only confirms receipt of msgId for the
        // current user.
        builder.setResult(true);

        Packet packet = new Packet((short) 423);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }

}
