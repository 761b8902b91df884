/*
 * Loads the activity areas of a city and delivers them as a list of models. getActivityAreaList
 * sends the user id and city name as packet 590. The reply arrives as event 591, registered once
 * through getInstance. Each area in a non-empty reply becomes an ActivityAreaModel with its id and
 * name, and the list is dispatched as event 10202. An empty reply shows a retry toast and
 * dispatches nothing.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.ActivityAreaModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class GetActivityAreaListParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static GetActivityAreaListParse instance;

    private GetActivityAreaListParse(Context mContext) {
        EventCenter.addEventUpdateListener((short) 591, this);
    }

    public static GetActivityAreaListParse getInstance(Context mContext) {
        if (instance == null) {
            instance = new GetActivityAreaListParse(mContext);
        }
        return instance;
    }


    @Override
    public void update(Event event) {

        if (event.getId() == 591) {
            try {
                HfProtocol.GetActivityAreaListRes res = HfProtocol.GetActivityAreaListRes.parseFrom(((PacketEvent)event).getPacket().getBody());
                Log.e(TAG,"res.getAreaListCount==="+res.getAreaListCount());
                // A reply with two areas gives one 10202 event holding two models in reply order.
                // An empty list is treated like a failure and shows the same submit-failed retry
                // toast.
                if(res.getAreaListCount()>0){
                    List<ActivityAreaModel> modelList = new ArrayList<>();
                    for (HfProtocol.GetActivityAreaListRes.Area area : res.getAreaListList()) {
                        ActivityAreaModel areaModel=new ActivityAreaModel();
                        areaModel.setAreaId(area.getAreaId());
                        areaModel.setAreaName(area.getAreaName());
                        modelList.add(areaModel);
                    }

                    Event areaListRes=new Event((short) 10202);
                    areaListRes.setObject(modelList);
                    EventCenter.dispatch(areaListRes);
                }else{
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            T.showShort(MyApp.getContext(), "提交失败,请重试");
                        }
                    });
                }
            }catch (Exception e){
                // A malformed body is only printed; neither the event nor the toast appears.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前城市内的活动区域
     * @param cityName
     */
    public void getActivityAreaList(String cityName){
        HfProtocol.GetActivityAreaListReq.Builder builder = HfProtocol.GetActivityAreaListReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        // The city name is passed as given; the generated protobuf setter throws
        // NullPointerException on null.
        builder.setCityName(cityName);
        Packet packet = new Packet((short) 590);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
