/*
 * Fetches a page of album photos for a school and passes it on as AlbumPhotos objects.
 * getAlbumPhotos sends user id, school id, client anchor, page size and dir as packet 560. update
 * handles the event 561 reply. Each Photo's anchor and id are copied into an AlbumPhotos, and the
 * list is dispatched as event 165. A reply with no photos dispatches event 166 with no object.
 * getInstance registers for 561 on its first call, so it has to run before a reply comes back.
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

public class GetAlbumPhotosParse implements EventUpdateListener
{


    private static GetAlbumPhotosParse instance;
    private String TAG = getClass().getSimpleName();

    private GetAlbumPhotosParse(Context context)
    {
        EventCenter.addEventUpdateListener((short) 561, this);
    }

    /**
     * Creates the instance lazily. Only the first call constructs it and registers the listener.
     */
    public static GetAlbumPhotosParse getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GetAlbumPhotosParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event)
    {
        if (event.getId() == 561)
        {
            try
            {
                // Casts to PacketEvent and parses the body. A failure skips both 165 and 166 and
                // only prints the trace.
                HfProtocol.GetAlbumPhotosRes getAlbumPhotosRes = HfProtocol
                        .GetAlbumPhotosRes.parseFrom(((PacketEvent) event).getPacket().getBody());

                Log.e(TAG, "res.getPhotoListCount()===" + getAlbumPhotosRes.getPhotoListCount());

                // A zero photo count takes the 166 branch, so listeners on 165 always receive a
                // non-empty list.
                if (getAlbumPhotosRes.getPhotoListCount() > 0)
                {
                    List<AlbumPhotos> mlist = new ArrayList<>();
                    // Only the anchor and id of each photo are copied, in the order the server
                    // returned them.
                    for (HfProtocol.GetAlbumPhotosRes.Photo item : getAlbumPhotosRes.getPhotoListList())
                    {
                        AlbumPhotos photos = new AlbumPhotos();
                        photos.setPhotoAnchor(item.getPhotoAnchor());
                        photos.setPhotoId((item.getPhotoId()));
                        mlist.add(photos);

                    }
                    Event moreplist = new Event((short) 165);
                    moreplist.setObject(mlist);
                    EventCenter.dispatch(moreplist);
                }
                else
                {
                    // Event 166 has no object attached; its id alone signals an empty page.
                    Event moreplist = new Event((short) 166);
                    EventCenter.dispatch(moreplist);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param schoolId      学校ID
     * @param pageSize      集合大小
     */
    public void getAlbumPhotos(int schoolId, int pageSize, int dir, int CLientAnchor)
    {
        HfProtocol.GetAlbumPhotosReq.Builder builder = HfProtocol.GetAlbumPhotosReq
                .newBuilder();

        Log.e(TAG, "clientAnchor====" + CLientAnchor);

        builder.setUserId(TokenUtils.get().getUserId());
        builder.setSchoolId(schoolId);
        builder.setClientAnchor(CLientAnchor);
        builder.setPagesize(pageSize);
        builder.setDir(dir);

        // Packet 560 carries the request, and its reply is handled by update as event 561.
        Packet msg = new Packet((short) 560);
        msg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(msg));
    }
}
