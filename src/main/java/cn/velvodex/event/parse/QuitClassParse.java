/*
 * Leaves a class on the server and announces the result. quitClass sends a QuitClassReq with the
 * current user id and class id as a packet with id 665. The singleton registers for id 666, and
 * update decodes QuitClassRes. Return code 0 dispatches an event with id 10287 whose object is the
 * class id taken from the response; any other code shows a retry toast on the UI thread.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

/**
 * 退出班级的解析
 */
public class QuitClassParse implements EventUpdateListener {

    private String TAG = this.getClass().getSimpleName();
    private static QuitClassParse instance;

    private QuitClassParse(Context context) {

        EventCenter.addEventUpdateListener((short) 666, this);
    }

    public static QuitClassParse getInstance(Context context) {
        if (instance == null) {
            instance = new QuitClassParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 666:
                try {
                    HfProtocol.QuitClassRes res = HfProtocol.QuitClassRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    if (res.getReturnCode()==0){
                        Event event1=new Event((short) 10287);
                        // The class id comes from the response rather than the request, so
                        // listeners see the id the server returned.
                        event1.setObject(res.getClassId());
                        EventCenter.dispatch(event1);
                    }else {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "服务器错误,请重试");
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parse or cast failures are only printed, so neither the success event nor
                    // the toast appears.
                    e.printStackTrace();

                }
        }
    }

    /**
     * 退出班级的事件
     *
     * @param classId 班级id
     */
    public void quitClass(int classId) {
        HfProtocol.QuitClassReq.Builder builder = HfProtocol.QuitClassReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId()); //用户ID
        builder.setClassId(classId); //设置班级id
        Packet packet = new Packet((short) 665);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
