/*
 * Requests one page of photos from a class album folder as packet 572 and turns the event 573
 * reply into a list of AlbumPhotos passed on in event 192, or sends event 193 when the page is
 * empty. A single instance, created by getInstance, registers for 573 in its constructor and
 * routes the reply through update. Paging is driven entirely by the caller's folder id, page size,
 * direction and client anchor, and each returned photo keeps its own anchor in the model.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.AlbumPhotos;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class GetClassAlbumPhotosParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static GetClassAlbumPhotosParse instance;

    private GetClassAlbumPhotosParse(Context context) {
        EventCenter.addEventUpdateListener((short) 573, this);
    }

    /**
     * Only the first call constructs the instance; later calls return the same one whatever
     * context they pass.
     */
    public static GetClassAlbumPhotosParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetClassAlbumPhotosParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 573) {
            parseGetClassAlbumPhotosRes(event);
        }

    }

    /**
     * All four arguments go into the request unchanged, and the user id is read from TokenUtils at
     * call time, so the request carries whichever user is current then.
     */
    public void getClassAlbumPhotos(int mFolderId, int pagesize, int dir, int anchor) {
        HfProtocol.GetClassAlbumPhotosReq.Builder mBuilder = HfProtocol.GetClassAlbumPhotosReq.newBuilder();
        mBuilder.setUserId(TokenUtils.get().getUserId());
        mBuilder.setFolderId(mFolderId);
        mBuilder.setClientAnchor(anchor);
        mBuilder.setPagesize(pagesize);
        mBuilder.setDir(dir);
        Log.e(TAG, "clientAnchor===" + anchor);
        Packet packet = new Packet((short) 572);
        byte[] body = mBuilder.build().toByteArray();
        packet.setBody(body);
        PacketEvent event = new PacketEvent(packet);
        EventCenter.dispatch(event);
    }

    /**
     * 处理GetClassAlbumPhotosRes
     */
    private void parseGetClassAlbumPhotosRes(Event event) {
        try {
            HfProtocol.GetClassAlbumPhotosRes res = HfProtocol.GetClassAlbumPhotosRes.parseFrom(((PacketEvent) event).getPacket().getBody());


            Log.e(TAG, "res.getPhotoListCount()===" + res.getPhotoListCount());
            // A count of zero or less dispatches event 193 with no payload and builds no list; a
            // parse failure dispatches neither 192 nor 193.
            if (res.getPhotoListCount() > 0) {
                List<AlbumPhotos> mList = new ArrayList<>();
                AlbumPhotos mAlbumPhotos;
                // Only the anchor, id and author are copied from each photo, and the reply's order
                // is kept; for example, a reply with 3 photos gives a 3-element list as the object
                // of event 192.
                for (HfProtocol.GetClassAlbumPhotosRes.Photo photoItem : res.getPhotoListList()) {
                    mAlbumPhotos = new AlbumPhotos();
                    mAlbumPhotos.setPhotoAnchor(photoItem.getPhotoAnchor());
                    mAlbumPhotos.setPhotoId(photoItem.getPhotoId());
                    mAlbumPhotos.setAuthorId(photoItem.getPhotoAuthor());
                    mList.add(mAlbumPhotos);
                }
                Event event2 = new Event((short) 192);
                event2.setObject(mList);
                EventCenter.dispatch(event2);
            } else {
                EventCenter.dispatch(new Event((short) 193));//停止加载
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
