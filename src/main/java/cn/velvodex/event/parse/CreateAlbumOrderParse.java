/*
 * Places an album order and reports whether the server accepted it. createAlbumOrder fills a
 * request with the current user's id, avatar id and name from TokenUtils, plus the school, album,
 * consignee details and order type, and sends it as packet 556. The reply arrives as event 557.
 * update dispatches event 154 carrying the order id when the result is 0, and event 155 with no
 * payload for any other result.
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
import cn.velvodex.utils.TokenUtils;

public class CreateAlbumOrderParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static CreateAlbumOrderParse instance;

    private CreateAlbumOrderParse(Context mContext) {
        EventCenter.addEventUpdateListener((short) 557, this);
    }

    /**
     * Only the first call constructs the object, so the listener for 557 is registered once.
     */
    public static CreateAlbumOrderParse getInstance(Context mContext) {
        if (instance == null) {
            instance = new CreateAlbumOrderParse(mContext);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 557) {
            try {
                HfProtocol.CreateAlbumOrderRes res = HfProtocol.CreateAlbumOrderRes.parseFrom(((PacketEvent)event).getPacket().getBody());
                Log.e(TAG,"res.getResult==="+res.getResult()+"res.getOrderId===="+res.getOrderId());
                // A result of 0 means success here. A reply with result 0 dispatches event 154
                // whose object is the reply's order id, while result 1 or any other value
                // dispatches 155.
                if(res.getResult() == 0){
                    Event success=new Event((short) 154);
                    success.setObject(res.getOrderId());
                    EventCenter.dispatch(success);
                }else{
                    EventCenter.dispatch(new Event((short) 155));
                }
            }catch (Exception e){
                // A parse or cast failure is only printed, so neither 154 nor 155 is dispatched
                // for that reply.
                e.printStackTrace();
            }
        }
    }

    /**
     * name, tel, address and desc become the consignee fields. Every string goes straight to the
     * protobuf builder, whose generated setters throw NullPointerException on null.
     */
    public void createAlbumOrder(int schoolId,int albumId,String name,
                                 String tel,String address,String desc,
                                 String schoolName,int orderType){
        HfProtocol.CreateAlbumOrderReq.Builder builder = HfProtocol.CreateAlbumOrderReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setUserIcon(TokenUtils.get().getAvatarId());
        builder.setUserName(TokenUtils.get().getUserName());
        builder.setSchoolId(schoolId);
        builder.setSchoolName(schoolName);
        builder.setAlbumId(albumId);
        builder.setConsigneeName(name);
        builder.setConsigneeTel(tel);
        builder.setConsigneeAddress(address);
        builder.setConsigneeDesc(desc);
        builder.setOrderType(orderType);
        builder.setUserId(TokenUtils.get().getUserId());
        Packet packet = new Packet((short) 556);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
