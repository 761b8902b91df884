/*
 * Loads the album templates available for a school. getAlbumTempList sends user id and school id
 * as packet 554. update handles the event 555 reply. Each Album becomes an AlbumTemp carrying id,
 * icon, name, price, photo count and the minimum and maximum photo limits. The list is dispatched
 * as event 152. An empty reply instead dispatches event 153 through MyApp's runOnUiThread, while
 * the non-empty event 152 is dispatched directly from update. Listeners can therefore be called in
 * different ways for the two outcomes.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.AlbumTemp;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class GetAlbumTempListParse implements EventUpdateListener
{


    private static GetAlbumTempListParse instance;
    private String TAG = getClass().getSimpleName();

    private GetAlbumTempListParse(Context context)
    {
        EventCenter.addEventUpdateListener((short) 555, this);

    }

    /**
     * Creates the instance lazily. Only the first call registers for event 555, so later calls
     * never add duplicate listeners.
     */
    public static GetAlbumTempListParse getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GetAlbumTempListParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event)
    {
        if (event.getId() == 555)
        {
            try
            {
                // Casts to PacketEvent and parses the body. A failure goes to the catch block, and
                // then neither 152 nor 153 is dispatched.
                HfProtocol.GetAlbumTempListRes GetAlbumTempListRes = HfProtocol
                        .GetAlbumTempListRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                // A zero album count takes the 153 branch, so event 152 always carries at least
                // one AlbumTemp.
                if (GetAlbumTempListRes.getAlbumListCount() > 0)
                {
                    List<AlbumTemp> list = new ArrayList<>();
                    for (HfProtocol.GetAlbumTempListRes.Album albumlist : GetAlbumTempListRes.getAlbumListList())
                    {
                        AlbumTemp albumTemp = new AlbumTemp();
                        albumTemp.setAlbumId(albumlist.getAlbumId());
                        albumTemp.setAlbumIcon(albumlist.getAlbumIcon());
                        albumTemp.setAlbumName(albumlist.getAlbumName());
                        albumTemp.setAlbumPrice(albumlist.getAlbumPrice());
                        // The reply's photos field is stored through setPtotoCounts. The min and
                        // max limits follow, copied as sent with no check that min is at most max.
                        albumTemp.setPtotoCounts(albumlist.getPhotos());
                        albumTemp.setMaxPhotos(albumlist.getMaxPhotos());
                        albumTemp.setMinPhotos(albumlist.getMinPhotos());
                        list.add(albumTemp);
                    }
                    // The list goes out as the object of event 152, in the order the server
                    // returned the albums.
                    Event albuminfo = new Event((short) 152);
                    albuminfo.setObject(list);
                    EventCenter.dispatch(albuminfo);
                }

                else
                {
                    // The empty case is posted through runOnUiThread, unlike the direct dispatch
                    // of event 152 above.
                    MyApp.getInstance().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            EventCenter.dispatch(new Event((short) 153));
                        }
                    });
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the school id and the current user id go into the request. The reply is handled by
     * update as event 555.
     */
    public void getAlbumTempList(int schoolId)
    {
        HfProtocol.GetAlbumTempListReq.Builder builder = HfProtocol.GetAlbumTempListReq
                .newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setSchoolId(schoolId);
        Packet msg = new Packet((short) 554);
        msg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(msg));
    }
}
