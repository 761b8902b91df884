/*
 * Handles system messages that the server pushes live on event id 466. Each packet is parsed and
 * first acknowledged to the server with a result packet of id 469. Then, unless the sender is the
 * current user, it is converted to a SysMessageModel, saved, broadcast to listeners as event 89
 * with the model attached, and raised as a system notification.
 */
package com.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvodex.MyApp;
import com.velvodex.dao.SysMessageManager;
import cn.velvodex.dao.model.SysMessageModel;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;
import com.velvodex.utils.HfMessageUtil;
import com.velvodex.utils.HfNotificationManager;

/**
 * 描述 : 系统推过来的消息接受
 */

public class NotifySysMessageParse implements EventUpdateListener {

    private final String TAG = getClass().getSimpleName();

    private static NotifySysMessageParse instance;

    private NotifySysMessageParse() {
        EventCenter.addEventUpdateListener((short) 466, this);
    }

    public static NotifySysMessageParse getInstance() {
        if (instance == null) {
            instance = new NotifySysMessageParse();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.NotifySysMessage notifySystemMessage = HfProtocol.NotifySysMessage.parseFrom(packetEvent.getPacket().getBody());
            // The receipt is sent even for messages the current user sent, because it runs before
            // the sender check below.
            receiveServer(notifySystemMessage);
            Log.e(TAG, "收到系统推送过来的消息MsgId===" + notifySystemMessage.getSysMsgId() + "标题===" + notifySystemMessage.getMsgTitle() + "发送内容====" + notifySystemMessage.getMsgContent() + "时间===" + notifySystemMessage.getMsgTime() + "消息类型===" + notifySystemMessage.getMsgType());
            // Messages whose fromId equals the logged-in user id stop here, so they are neither
            // stored, dispatched nor notified.
            if (notifySystemMessage.getFromId() == TokenUtils.get().getUserId()) {
                return;
            }
            SysMessageModel sysMessage = HfMessageUtil.parserNotifySysMessage(notifySystemMessage);
            SysMessageManager.getInstance(MyApp.getContext()).saveSysMessage(sysMessage);
            // Saving comes first, so listeners of event 89 receive the model only after
            // saveSysMessage has returned.
            Event dispatch = new Event((short) 89);
            dispatch.setObject(sysMessage);
            EventCenter.dispatch(dispatch);
            HfNotificationManager.getInstance().newSysMessageNotify(sysMessage);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    // 向服务器发送回执
    private void receiveServer(HfProtocol.NotifySysMessage notifySystemMessage) {
        // Builds the acknowledgement from the current user id, the message's sysMsgId and a fixed
        // true result, then sends it by dispatching a PacketEvent with id 469 through EventCenter.
        HfProtocol.NotifySysMessageResult.Builder builder = HfProtocol.NotifySysMessageResult.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setMsgId(notifySystemMessage.getSysMsgId());
        builder.setResult(true);
        Packet packet = new Packet((short) 469);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
