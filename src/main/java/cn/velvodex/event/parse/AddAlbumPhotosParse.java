/*
 * Adds photos to an order's album as packet 562 and dispatches event 191 when event 563 reports
 * result 0. This handler checks getResult instead of getReturnCode. A nonzero result does nothing:
 * no message and no event. The single instance registers for 563 in its constructor, so
 * getInstance must be called before the reply arrives.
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
import cn.velvodex.utils.TokenUtils;

import java.util.List;

public class AddAlbumPhotosParse implements EventUpdateListener {
    private static AddAlbumPhotosParse instance;
    private String TAG = getClass().getSimpleName();


    private AddAlbumPhotosParse(Context ctx){
        EventCenter.addEventUpdateListener((short) 563,this);
    }

    public static AddAlbumPhotosParse getInstance(Context ctx)
    {
        if (instance == null){
            instance = new AddAlbumPhotosParse(ctx);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 563:
                try {
                    HfProtocol.AddAlbumPhotosRes res = HfProtocol.AddAlbumPhotosRes.parseFrom(((PacketEvent) event).getPacket().getBody());

                    if (res.getResult() == 0) {
                        // The dispatch of 191 is itself posted to the UI thread, unlike the other
                        // handlers here, which dispatch directly from update.
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventCenter.dispatch(new Event((short) 191));
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void addAlbumPhotos(String orderId, List<Integer> photoId){
        HfProtocol.AddAlbumPhotosReq.Builder builder = HfProtocol.AddAlbumPhotosReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        // Every id in photoId is appended. An empty list sends none, and a null list or a null
        // element makes the builder throw.
        builder.addAllPhotoIdList(photoId);
        builder.setOrderId(orderId);

        Packet packet = new Packet((short) 562);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
