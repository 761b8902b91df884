/*
 * Searches cities by keyword, page by page. searchCityListReq packs keyword, page, count and
 * typeId into a SearchCityListReq and dispatches it as a packet with id 437. The singleton
 * registers for id 438. update decodes SearchCityListRes and forwards the whole response as the
 * object of an event with id 67.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.sp.SharedPrefConstant;

/**
 * 搜索城市列表解析
 */
public class SearchCityListParse implements EventUpdateListener, SharedPrefConstant {

    private String TAG = this.getClass().getSimpleName();
    private static SearchCityListParse instance;

    private SearchCityListParse(Context context) {
        EventCenter.addEventUpdateListener((short) 438, this);
    }

    public static SearchCityListParse getInstance(Context context) {
        if (instance == null) {
            instance = new SearchCityListParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 438:
                try {
                    HfProtocol.SearchCityListRes res = HfProtocol.SearchCityListRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "res.getPage===" + res.getPage() + ",res.getCount===" + res.getCount());
                    Event event1=new Event((short) 67);
                    // The raw response is passed on, so listeners read its page, count and other
                    // fields themselves.
                    event1.setObject(res);
                    EventCenter.dispatch(event1);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * 搜索城市列表
     */
    public void searchCityListReq(String keyword, int page, int count,int typeId) {
        // No paging state is kept between calls; each call sends exactly the arguments given, so
        // the caller advances page itself.
        HfProtocol.SearchCityListReq.Builder builder = HfProtocol.SearchCityListReq.newBuilder();
        builder.setKeyword(keyword);
        builder.setPage(page);
        builder.setCount(count);
        builder.setScopeCode("");
        // typeId is sent in the ContextId field, not in a field of its own.
        builder.setContextId(typeId);
        Log.e(TAG, "page===" + page + ",count===" + count);
        Packet packet = new Packet((short) 437);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
