/*
 * Stores historical system messages pushed by the server. The constructor registers the single
 * instance for event id 465. update decodes each packet as NotifySysMessageHistory, converts it
 * with HfMessageUtil and saves the result through SysMessageManager. Unlike NotifySysMessageParse,
 * it sends no acknowledgement, skips no sender and dispatches no event or notification.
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
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.HfMessageUtil;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 获取系统历史消息的入口
 */
public class NotifySysMessageHistoryParse implements EventUpdateListener {
    private final String TAG = this.getClass().getSimpleName();
    private static NotifySysMessageHistoryParse instance;

    private NotifySysMessageHistoryParse() {
        EventCenter.addEventUpdateListener((short) 465, this);
    }
    /**
     * The instance, and with it the listener registration, exists only after the first call.
     */
    public static NotifySysMessageHistoryParse getInstance() {
        if (instance == null) {
            instance = new NotifySysMessageHistoryParse();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        // Only InvalidProtocolBufferException is caught, so an event that is not a PacketEvent
        // throws ClassCastException to the caller.
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.NotifySysMessageHistory msgHistory = HfProtocol.NotifySysMessageHistory.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, "收到系统消息MsgId===" + msgHistory.getSysMsgId() + "标题===" + msgHistory.getMsgTitle() + "发送内容====" + msgHistory.getMsgContent() + "时间===" + msgHistory.getMsgTime() + "消息类型===" + msgHistory.getMsgType());
            SysMessageModel sysMessageModel = HfMessageUtil.parserNotifySysMessageHistory(msgHistory);
            SysMessageManager.getInstance(MyApp.getContext()).saveSysMessage(sysMessageModel);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
