/*
 * Sends the device's push token to the server as packet 518 for the current user. The work is done
 * by setPushToken, which builds a NotifyPushToken and dispatches it through EventCenter.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.os.Build;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

/**
 * 通知服务器推送ID
 */
public class NotifyPushTokenParse implements EventUpdateListener {

    private static NotifyPushTokenParse instance;
    private String TAG = getClass().getSimpleName();

    private NotifyPushTokenParse(Context context) {

    }


    public static NotifyPushTokenParse getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyPushTokenParse(context);
        }

        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {

        }
    }

    public void setPushToken(String deviceToken) {
        HfProtocol.NotifyPushToken.Builder builder = HfProtocol.NotifyPushToken.newBuilder();
        // A user id of 0 returns early and nothing is sent; the builder created above is then
        // discarded.
        if (TokenUtils.get().getUserId() == 0)
            return;
        builder.setUserId(TokenUtils.get().getUserId());
        // The device manufacturer string from Build.MANUFACTURER goes in as the device info, and
        // the token type is fixed at 1.
        builder.setDeviceInfo(Build.MANUFACTURER);
        builder.setTokenType(1);
        builder.setDeviceToken(deviceToken);

        Packet packet = new Packet((short) 518);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);

    }
}
