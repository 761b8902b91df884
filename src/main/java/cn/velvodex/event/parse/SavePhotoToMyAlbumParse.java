/*
 * Copies photos into the current user's album and reports the outcome. savePhotoToMyAlbum sends a
 * SavePhotoToMyAlbumReq with the user id, one Photo entry per list item and the source class id as
 * a packet with id 584. The singleton listens for id 585. update decodes SavePhotoToMyAlbumRes,
 * dispatches an event with id 196 on return code 0, and otherwise shows a save-failed toast on the
 * UI thread.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.AlbumPhotos;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import java.util.List;

/**
 * 保存图片到我的相册
 */
public class SavePhotoToMyAlbumParse implements EventUpdateListener {

    private String TAG = this.getClass().getSimpleName();
    private static SavePhotoToMyAlbumParse instance;

    private SavePhotoToMyAlbumParse(Context context) {
        EventCenter.addEventUpdateListener((short) 585, this);
    }

    public static SavePhotoToMyAlbumParse getInstance(Context context) {
        if (instance == null) {
            instance = new SavePhotoToMyAlbumParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 585:
                try {
                    HfProtocol.SavePhotoToMyAlbumRes resp = HfProtocol.SavePhotoToMyAlbumRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    // The success event carries no object, so listeners cannot tell from it which
                    // photos were saved.
                    if (resp.getReturnCode() == 0) {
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
                    e.printStackTrace();

                }
        }
    }

    /**
     * 保存到我的相册
     * @param photoList 照片列表
     * @param classId 来源班级id
     */
    public void savePhotoToMyAlbum(List<AlbumPhotos> photoList, int classId) {
        HfProtocol.SavePhotoToMyAlbumReq.Builder builder = HfProtocol.SavePhotoToMyAlbumReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId()); //用户ID
        // Entries keep list order and carry only photo id and author id; for example, a two-item
        // list yields two Photo entries, first then second. An empty list sends a request with no
        // photos, and a null list throws before anything is sent.
        for(int i = 0; i < photoList.size(); i++) {
            HfProtocol.SavePhotoToMyAlbumReq.Photo.Builder photoBuilder = builder.addPhotoListBuilder();
            photoBuilder.setPhotoId(photoList.get(i).getPhotoId());
            photoBuilder.setAuthorId(photoList.get(i).getAuthorId());
        }
        builder.setFromClassId(classId);
        Packet packet = new Packet((short) 584);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
