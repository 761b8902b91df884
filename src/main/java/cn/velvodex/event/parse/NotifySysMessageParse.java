/*
 * Handles a live system message pushed by the server. The constructor registers the single
 * instance for event id 466. update decodes the packet and acknowledges it at once with
 * receiveServer. Then, unless the sender is the current user, it converts and saves the message,
 * dispatches a RECEIVE_SYS_MSG event carrying the model and raises a notification.
 */
package cn.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.SysMessageManager;
import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvodex.utils.HfNotificationManager;

/**
 * 系统微聊信息
 */
public class NotifySysMessageParse implements EventUpdateListener {
    private final String TAG = this.getClass().getSimpleName();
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
            HfProtocol.NotifySysMessage msg = HfProtocol.NotifySysMessage.parseFrom(packetEvent.getPacket().getBody());
            //告诉服务器已经成功接收系统消息
            receiveServer(msg);
            Log.e(TAG, "收到系统推送过来的消息MsgId===" + msg.getSysMsgId() + "标题===" + msg.getMsgTitle() + "发送内容====" + msg.getMsgContent() + "时间===" + msg.getMsgTime() + "消息类型===" + msg.getMsgType());
            if (msg.getFromId() == TokenUtils.get().getUserId()){//同一人不做处理
                return;
            }else {
                // The model is handed to saveSysMessage before any RECEIVE_SYS_MSG listener or the
                // notification sees it.
                SysMessageModel sysMessageModel = HfMessageUtil.parserNotifySysMessage(msg);
                SysMessageManager.getInstance(MyApp.getContext()).saveSysMessage(sysMessageModel);
                Event newNotice = new Event(Source.RECEIVE_SYS_MSG);
                newNotice.setObject(sysMessageModel);
                EventCenter.dispatch(newNotice);
                HfNotificationManager.getInstance().newSysMessageNotify(sysMessageModel);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a NotifySysMessageResult echoing the message's sysMsgId with the current user id and
     * result true. It dispatches this through EventCenter as a PacketEvent with id 469.
     */
    private void receiveServer(HfProtocol.NotifySysMessage request) {
        HfProtocol.NotifySysMessageResult.Builder builder = HfProtocol.NotifySysMessageResult.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setMsgId(request.getSysMsgId());
        builder.setResult(true);
        Packet packet = new Packet((short) 469);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
