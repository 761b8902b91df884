/*
 * Selects a school for the current user. selectSchoolReq sends the school id and user id as packet
 * 445, and update routes replies received as event 446 to parserSelectSchoolRes. That method
 * parses the SelectSchoolRes, logs its result and forwards the whole response as event 63 so
 * listeners can read the outcome.
 */
package com.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;

/**
 * 描述 : 选园解析
 */

public class SelectSchoolParse implements EventUpdateListener {

    private final String TAG = this.getClass().getSimpleName();

    private static SelectSchoolParse instance;

    private SelectSchoolParse() {
        // Only id 446 is registered, so the switch in update has a single real branch, and its
        // default case ignores anything else passed in.
        EventCenter.addEventUpdateListener((short) 446, this);
    }

    public static SelectSchoolParse getInstance() {
        if (instance == null) {
            instance = new SelectSchoolParse();
        }
        return instance;
    }

    // 发起选园请求
    public void selectSchoolReq(int schoolId) {
        HfProtocol.SelectSchoolReq.Builder builder = HfProtocol.SelectSchoolReq.newBuilder();
        // The request carries no other selection data, so the server sees only the school id and
        // the current user id.
        builder.setSchoolId(schoolId);
        builder.setUserId(TokenUtils.get().getUserId());
        Packet packet = new Packet((short) 445);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    // 解析服务器返回的结果
    private void parserSelectSchoolRes(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.SelectSchoolRes res = HfProtocol.SelectSchoolRes.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, res.getResult() + "选园结果");
            Event dispatchEvent = new Event((short) 63);
            dispatchEvent.setObject(res);
            EventCenter.dispatch(dispatchEvent);
        } catch (InvalidProtocolBufferException e) {
            // A body that fails to parse is printed, and no event 63 is dispatched.
            e.printStackTrace();
        }
    }

    @Override
    public void update(Event event) {
        int eventId = event.getId();
        switch (eventId) {
            case 446:
                parserSelectSchoolRes(event);
                break;
            default:
                break;
        }
    }
}
