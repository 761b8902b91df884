/*
 * Copies photos into the user's own album. savePhotoToMyAlbum builds a request from a list of
 * AlbumPhotos and sends it as packet 584, and the server reply arrives as event 585. Return code 0
 * dispatches a plain event 196; any other code shows a save-failed toast on the UI thread.
 */
package com.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.MyApp;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;
import cn.velvodex.model.AlbumPhotos;
import com.velvodex.utils.T;

import java.util.List;

public class SavePhotoToMyAlbumParse implements EventUpdateListener {

    private static SavePhotoToMyAlbumParse instance;
    private String TAG = this.getClass().getSimpleName();

    public static SavePhotoToMyAlbumParse getInstance(Context context) {
        if (instance == null) {
            instance = new SavePhotoToMyAlbumParse(context);
        }
        return instance;
    }

    private SavePhotoToMyAlbumParse(Context context) {

        EventCenter.addEventUpdateListener((short) 585, this);
    }

    @Override
    public void update(Event event) {
        int eventId = event.getId();
        if (eventId == 585) {
            PacketEvent packetEvent = (PacketEvent) event;
            HfProtocol.SavePhotoToMyAlbumRes res;
            try {
                res = HfProtocol.SavePhotoToMyAlbumRes.parseFrom(packetEvent.getPacket().getBody());

                if (res.getReturnCode() == 0) {
                    // Event 196 carries no object, so listeners learn only that the save
                    // succeeded.
                    EventCenter.dispatch(new Event((short) 196));
                } else {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "保存失败,请重试");
                        }
                    });
                }

            } catch (Exception e) {

                // Any exception, including a parse failure, is only printed.
                e.printStackTrace();
            }

        }
    }

    /**
     * Each list entry becomes one Photo sub-message with its photo id and author id, in list
     * order. An empty list sends a request with no photos, and a null list throws before anything
     * is sent. The albumID parameter is written to the fromClassId field.
     */
    public void savePhotoToMyAlbum(List<AlbumPhotos> photoID, int albumID) {

        HfProtocol.SavePhotoToMyAlbumReq.Builder builder = HfProtocol.SavePhotoToMyAlbumReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        for (int i = 0; i < photoID.size(); i++) {
            HfProtocol.SavePhotoToMyAlbumReq.Photo.Builder mbuilder = builder.addPhotoListBuilder();
            mbuilder.setPhotoId(photoID.get(i).getPhotoId());
            mbuilder.setAuthorId(photoID.get(i).getAuthorId());
        }
        builder.setFromClassId(albumID);

        Packet packet = new Packet((short) 584);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }


}
