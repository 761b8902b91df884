/*
 * Sends a school-selection request as packet 445 through the event center and turns the packet-446
 * reply into UI event 63, which carries the parsed response. The singleton subscribes to 446 in
 * its constructor, so a reply reaches this class only if getInstance has already been called.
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

public class SelectSchoolParse implements EventUpdateListener {
    private final String TAG = getClass().getSimpleName();

    private static SelectSchoolParse instance;

    private SelectSchoolParse() {
        // The constructor runs only from getInstance while instance is null, so the subscription
        // is added once per process.
        EventCenter.addEventUpdateListener((short) 446, this);
    }

    public static SelectSchoolParse getInstance() {
        if (instance == null) {
            instance = new SelectSchoolParse();
        }
        return instance;
    }


    /**
     * 选择学校
     */
    public void selectSchoolReq(int schoolId) {
        HfProtocol.SelectSchoolReq.Builder builder = HfProtocol.SelectSchoolReq.newBuilder();
        builder.setSchoolId(schoolId);
        // The sender id is read from the token store each time a request is made; it is not passed
        // in.
        builder.setUserId(TokenUtils.get().getUserId());
        Packet pkg = new Packet((short) 445);
        pkg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pkg));
    }

    private void parserSelectSchoolRes(Event event) {
        PacketEvent pe = (PacketEvent) event;
        try {
            HfProtocol.SelectSchoolRes res = HfProtocol.SelectSchoolRes.parseFrom(pe.getPacket().getBody());
            Log.e(TAG, res.getResult() + "选园结果");
            /*更新ui*/
            Event event1 = new Event((short) 63);
            event1.setObject(res);
            EventCenter.dispatch(event1);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 446:
                parserSelectSchoolRes(event);
                break;
        }
    }

}
