/*
 * Requests the details of one album order and turns the reply into an AlbumOrderDetailModel.
 * getAlbumOrderDetail puts the current user id and the order id into a GetAlbumOrderDetailsReq,
 * wraps it in packet 566 and dispatches it through EventCenter. The reply is handled as event 567,
 * which the singleton registers for when it is constructed. update copies every response field
 * into the model and dispatches the model as the object of event 189. getInstance has to run
 * before a reply arrives so that this listener is registered for 567.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.AlbumOrderDetailModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

public class GetAlbumOrderDetailParse implements EventUpdateListener
{


    private static GetAlbumOrderDetailParse instance;
    private String TAG = getClass().getSimpleName();

    private GetAlbumOrderDetailParse(Context context)
    {
        EventCenter.addEventUpdateListener((short) 567, this);
    }

    /**
     * Creates the instance lazily. Only the first call constructs it and registers for event 567,
     * so repeated calls never add a second registration.
     */
    public static GetAlbumOrderDetailParse getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GetAlbumOrderDetailParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event)
    {
        // Only event 567 is handled here; events with any other id pass through untouched.
        if (event.getId() == 567)
        {

            try
            {
                HfProtocol.GetAlbumOrderDetailsRes detailsRes;
                // The event is cast to PacketEvent to reach the raw body. A failed cast or a
                // malformed body throws, is caught below, and then event 189 is never dispatched.
                detailsRes = HfProtocol.GetAlbumOrderDetailsRes.parseFrom(((PacketEvent) event).getPacket().getBody());

                // Fields missing from the reply reach the model as protobuf defaults, such as
                // empty strings or zero.
                AlbumOrderDetailModel model = new AlbumOrderDetailModel();
                model.setUserId(detailsRes.getUserId());
                model.setUserIcon(detailsRes.getUserIcon());
                model.setUserName(detailsRes.getUserName());
                model.setOrderId(detailsRes.getOrderId());
                model.setOrderType(detailsRes.getOrderType());
                model.setOrderStatus(detailsRes.getOrderStatus());
                model.setOrderCreateTime(detailsRes.getOrderCreateTime());
                model.setOrderPayTime(detailsRes.getOrderPayTime());
                model.setSchoolName(detailsRes.getSchoolName());
                model.setAlbumId(detailsRes.getAlbumId());
                model.setAlbumIcon(detailsRes.getAlbumIcon());
                model.setAlbumName(detailsRes.getAlbumName());
                model.setAlbumMoney(detailsRes.getAlbumMoney());
                model.setConsigneeName(detailsRes.getConsigneeName());
                model.setConsigneeTel(detailsRes.getConsigneeTel());
                model.setConsigneeAddress(detailsRes.getConsigneeAddress());
                model.setConsigneeDesc(detailsRes.getConsigneeDesc());
                model.setCanDownload(detailsRes.getCanDownload());
                // The model goes out as the event's object, so listeners on 189 have to read it
                // back from the event.
                Event event1 = new Event((short) 189);
                event1.setObject(model);
                EventCenter.dispatch(event1);
            }
            catch (Exception e)
            {
                // Failures are only printed, and the caller of getAlbumOrderDetail gets no error
                // event.
                e.printStackTrace();
            }
        }
    }

    public void getAlbumOrderDetail(String orderId)
    {
        HfProtocol.GetAlbumOrderDetailsReq.Builder builder = HfProtocol.GetAlbumOrderDetailsReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setOrderId(orderId);
        Packet msg = new Packet((short) 566);
        msg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(msg));
    }
}
