/*
 * Restores history system messages. Once getInstance creates the singleton, its constructor
 * subscribes it to event id 465. Each such packet body is parsed as a NotifySysMessageHistory,
 * logged, turned into a SysMessageModel by HfMessageUtil and saved through SysMessageManager.
 * Unlike the live push handler, nothing is acknowledged, dispatched or shown as a notification.
 */
package com.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.protocol.HfProtocol;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvodex.MyApp;
import com.velvodex.dao.SysMessageManager;
import cn.velvodex.dao.model.SysMessageModel;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;
import com.velvodex.utils.HfMessageUtil;

/**
 * 描述 : 系统消息恢复
 */

public class NotifySysMessageHistoryParse implements EventUpdateListener {

    private final String TAG = getClass().getSimpleName();

    private static NotifySysMessageHistoryParse instance;

    private NotifySysMessageHistoryParse() {
        // Registration happens here, so no history packets reach this class until getInstance has
        // been called once. Later calls reuse the same instance and do not register again.
        EventCenter.addEventUpdateListener((short) 465, this);
    }

    public static NotifySysMessageHistoryParse getInstance() {
        if (instance == null) {
            instance = new NotifySysMessageHistoryParse();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.NotifySysMessageHistory notifySysMessageHistory = HfProtocol.NotifySysMessageHistory.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, "收到系统消息MsgId===" + notifySysMessageHistory.getSysMsgId() + "标题===" + notifySysMessageHistory.getMsgTitle() + "发送内容====" + notifySysMessageHistory.getMsgContent() + "时间===" + notifySysMessageHistory.getMsgTime() + "消息类型===" + notifySysMessageHistory.getMsgType());
            SysMessageModel sysMessage = HfMessageUtil.parserNotifySysMessageHistory(notifySysMessageHistory);
            SysMessageManager.getInstance(MyApp.getContext()).saveSysMessage(sysMessage);
        } catch (InvalidProtocolBufferException e) {
            // A body that fails to parse is only printed, and the message is not saved.
            e.printStackTrace();
        }
    }

}
