/*
 * Listens for packet event 541, which signals that a channel has new content. It reacts by asking
 * GetChannelUpdateParse to fetch channel updates, starting from the highest anchor stored in
 * ChannelUpdateDao. The body is parsed only to check that it is a valid NotifyChannelHasnew, and
 * none of its fields are read.
 */
package cn.velvodex.event.parse;

import cn.velvodex.MyApp;
import cn.velvodex.dao.ChannelUpdateDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 频道有新信息解析
 *
 */
public class NotifyChannelHasnewParse implements EventUpdateListener {
    private static NotifyChannelHasnewParse instance;
    private final String TAG = getClass().getSimpleName();
    private ChannelUpdateDao mChannelUpdateDao;

    private NotifyChannelHasnewParse() {
        // Registration happens in the constructor, so events with id 541 reach update only after
        // getInstance has been called once.
        EventCenter.addEventUpdateListener((short) 541, this);
        mChannelUpdateDao = DaoFactory.getmChannelUpdateDao(MyApp.getContext());
    }


    public static NotifyChannelHasnewParse getInstance() {
        if (instance == null) {
            instance = new NotifyChannelHasnewParse();
        }

        return instance;
    }

    @Override
    public void update(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.NotifyChannelHasnew  notifyChannelHasnew = HfProtocol.NotifyChannelHasnew.parseFrom(packetEvent.getPacket().getBody());
            if (notifyChannelHasnew == null)
                return;
            // The largest anchor already saved locally is passed as the starting point of the
            // update request.
            GetChannelUpdateParse.getInstance().getChannelUpdate(mChannelUpdateDao.getMaxAnchor());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


}
