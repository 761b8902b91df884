/*
 * Requests kindergarten news lists and news pages and parses the replies.
 * getKindergartenNewsListReq and getKindergartenNewsReq build requests dispatched as packets with
 * ids 245 and 247. The singleton registers for ids 246 and 248 on its first getInstance, and
 * update routes each id to its own parser. Both parsers only decode the body and log from it; they
 * store nothing and dispatch nothing.
 */
package cn.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;

import com.google.protobuf.InvalidProtocolBufferException;

public class KindergartentNewsListAndInfoParse implements EventUpdateListener{
    private final String TAG = getClass().getSimpleName();
    private static KindergartentNewsListAndInfoParse instance;

    private KindergartentNewsListAndInfoParse() {
        EventCenter.addEventUpdateListener((short) 246, this);
        EventCenter.addEventUpdateListener((short) 248, this);
    }

    /**
     * Unlike the other parsers, takes no Context, since nothing here uses a DAO.
     */
    public static KindergartentNewsListAndInfoParse getInstance() {

        if (instance == null) {
            instance = new KindergartentNewsListAndInfoParse();
        }
        return instance;
    }

    public void getKindergartenNewsListReq(int kindergartenId) {
        HfProtocol.GetKindergartenNewsListReq.Builder mKindergartenNewsListReq = HfProtocol.GetKindergartenNewsListReq.newBuilder();
        // The item count is fixed at 10 and the list mark at 0; only the kindergarten id varies
        // between calls.
        mKindergartenNewsListReq.setItemCount(10);
        mKindergartenNewsListReq.setListMark(0);
        mKindergartenNewsListReq.setKindergartenId(kindergartenId);
        Packet packet = new Packet((short) 245);
        packet.setBody(mKindergartenNewsListReq.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    private void parserKindergartenNewsListRes(Event event) {

        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.GetKindergartenNewsListRes mContactUserModel = HfProtocol.GetKindergartenNewsListRes.parseFrom(packetEvent.getPacket().getBody());
            // an empty list has no first title to log
            if (mContactUserModel.getNewsListCount() > 0) {
                Log.e(TAG, mContactUserModel.getNewsList(0).getTitle() + "");
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids other than 246 and 248 fall through the switch untouched, and those two are the only ids
     * registered.
     */
    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 246:
                parserKindergartenNewsListRes(event);
                break;
            case 248:
                parserKindergartenNews(event);
                break;
        }
    }

    public void getKindergartenNewsReq(int page,int kindergartenId) {
        HfProtocol.GetKindergartenNewsReq.Builder mKindergartenNewsReq = HfProtocol.GetKindergartenNewsReq.newBuilder();
        // Only the page number and kindergarten id vary; items per page stays 10.
        mKindergartenNewsReq.setItemsPerPage(10);
        mKindergartenNewsReq.setPage(page);
        mKindergartenNewsReq.setKindergartenId(kindergartenId);
        Packet packet = new Packet((short) 247);
        packet.setBody(mKindergartenNewsReq.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    private void parserKindergartenNews(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            // A malformed body throws InvalidProtocolBufferException, which is caught and printed.
            // Other exceptions, such as a failed cast of the event, are not caught in this method.
            HfProtocol.GetKindergartenNewsRes mContactUserModel = HfProtocol.GetKindergartenNewsRes.parseFrom(packetEvent.getPacket().getBody());
            if (mContactUserModel.getNewsListCount() > 0) {
                mContactUserModel.getNewsListList().get(0).getNewsId();
            }
            // Logs the count even when it is zero.
            Log.e(TAG, "" + mContactUserModel.getNewsListCount());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


}
