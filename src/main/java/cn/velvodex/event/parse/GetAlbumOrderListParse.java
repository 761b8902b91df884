/*
 * Pages through the user's album orders and reports each reply under one of twenty event ids.
 * getAlbumOrderList sends a GetAlbumOrderListReq as packet 558. update handles the event 559 reply
 * and turns each OrderItem into an AlbumOrderItemModel. A non-empty page is dispatched with the
 * model list attached. An empty page is dispatched as a bare event with a different id. The id
 * comes from the context id (0 to 4) and dir (1 or 2) read from the reply, so listeners for a
 * given context and direction need the matching pair of ids.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.AlbumOrderItemModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class GetAlbumOrderListParse implements EventUpdateListener
{
    private static GetAlbumOrderListParse instance;
    private String TAG = getClass().getSimpleName();

    private GetAlbumOrderListParse(Context context)
    {

        EventCenter.addEventUpdateListener((short) 559, this);
    }

    /**
     * Creates the instance lazily. Only the first call constructs it and registers for event 559,
     * so later calls return the same object without registering again.
     */
    public static GetAlbumOrderListParse getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GetAlbumOrderListParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event)
    {
        // Only event 559 is handled; any other id is ignored.
        if (event.getId() == 559)
        {

            try
            {


                HfProtocol.GetAlbumOrderListRes getAlbumOrderListRes;
                // Casts to PacketEvent and parses the body. A cast or parse failure jumps to the
                // catch block, and then no event is dispatched.
                getAlbumOrderListRes = HfProtocol.GetAlbumOrderListRes.parseFrom
                        (((PacketEvent) event).getPacket().getBody());
                Log.e(TAG, "res.getOrderListCount()===" + getAlbumOrderListRes.getOrderListCount() + "contextId===" + getAlbumOrderListRes.getContextid());

                // morelist stays null unless the reply's context id is 0 to 4 and its dir is 1 or
                // 2, which are the only pairs mapped below.
                Event morelist = null;
                // The item count picks between two id tables: one for pages with data, one for
                // empty pages.
                if (getAlbumOrderListRes.getOrderListCount() > 0)
                {
                    // One AlbumOrderItemModel per OrderItem, kept in the order the server sent
                    // them.
                    List<AlbumOrderItemModel> mList = new ArrayList<>();
                    for (HfProtocol.GetAlbumOrderListRes.OrderItem item : getAlbumOrderListRes
                            .getOrderListList())
                    {
                        AlbumOrderItemModel model = new AlbumOrderItemModel();
                        Log.e(TAG, "getOrderId()===" + item.getOrderId() + "getOrderStatus()===" + item
                                .getOrderStatus() +
                                "getOrderFee===" + item.getOrderFee() + "getOrderTime===" + item
                                .getOrderTime() +
                                "item.getSchoolName===" + item.getSchoolName() + "item.getAlbumName===" +
                                item
                                        .getAlbumName() +
                                "item.getAlbumPhotoCnt()===" + item.getAlbumPhotoCnt() +
                                "item.getOrderType()===" + item.getOrderType());
                        model.setOrderStatus(item.getOrderStatus());
                        model.setOrderId(item.getOrderId());
                        model.setOrderTime(item.getOrderTime());
                        model.setOrderFee(item.getOrderFee());
                        model.setAlbumId(item.getAlbumId());
                        model.setAlbumName(item.getAlbumName());
                        model.setAlbumIcon(item.getAlbumIcon());
                        model.setSchoolName(item.getSchoolName());
                        model.setFromUserId(item.getFromUserId());
                        model.setFromUserName(item.getFromUserName());
                        model.setFromUserIcon(item.getFromUserIcon());
                        model.setAlbumPhotoCnt(item.getAlbumPhotoCnt());
                        model.setSchoolId(item.getSchoolId());
                        model.setOrderType(item.getOrderType());
                        mList.add(model);
                    }

                    // Ids for a page with data: dir 1 gives 160, 161, 162, 163, 164 for context 0
                    // to 4, and dir 2 gives 179, 181, 182, 180, 183. For example, context 3 with
                    // dir 2 yields 180.
                    if (getAlbumOrderListRes.getContextid() == 0)
                    {
                        if (getAlbumOrderListRes.getDir() == 1)
                        {
                            morelist = new Event((short) 160);
                        }
                        else if (getAlbumOrderListRes.getDir() == 2)
                        {
                            morelist = new Event((short) 179);
                        }

                    }
                    else if (getAlbumOrderListRes.getContextid() == 1)
                    {
                        if (getAlbumOrderListRes.getDir() == 1)
                        {
                            morelist = new Event((short) 161);
                        }
                        else if (getAlbumOrderListRes.getDir() == 2)
                        {
                            morelist = new Event((short) 181);
                        }
                    }
                    else if (getAlbumOrderListRes.getContextid() == 2)
                    {
                        if (getAlbumOrderListRes.getDir() == 1)
                        {
                            morelist = new Event((short) 162);
                        }
                        else if (getAlbumOrderListRes.getDir() == 2)
                        {
                            morelist = new Event((short) 182);
                        }
                    }
                    else if (getAlbumOrderListRes.getContextid() == 3)
                    {
                        if (getAlbumOrderListRes.getDir() == 1)
                        {
                            morelist = new Event((short) 163);
                        }
                        else if (getAlbumOrderListRes.getDir() == 2)
                        {
                            morelist = new Event((short) 180);
                        }
                    }
                    else if (getAlbumOrderListRes.getContextid() == 4)
                    {
                        if (getAlbumOrderListRes.getDir() == 1)
                        {
                            morelist = new Event((short) 164);
                        }
                        else if (getAlbumOrderListRes.getDir() == 2)
                        {
                            morelist = new Event((short) 183);
                        }
                    }
                    // The list is attached only in this branch. Listeners on the data ids read the
                    // List<AlbumOrderItemModel> from the event's object.
                    morelist.setObject(mList);//将数据赋给事件
                    EventCenter.dispatch(morelist);
                }
                else
                {
                    // Ids for an empty page: dir 1 gives 174 to 178 for context 0 to 4, and dir 2
                    // gives 184, 186, 187, 185, 188. For example, context 1 with dir 2 yields 186,
                    // with no object attached.
                    if (getAlbumOrderListRes.getContextid() == 0)
                    {
                        if (getAlbumOrderListRes.getDir() == 1)
                        {
                            morelist = new Event((short) 174);
                        }
                        else if (getAlbumOrderListRes.getDir() == 2)
                        {
                            morelist = new Event((short) 184);
                        }
                    }
                    else if (getAlbumOrderListRes.getContextid() == 1)
                    {
                        if (getAlbumOrderListRes.getDir() == 1)
                        {
                            morelist = new Event((short) 175);
                        }
                        else if (getAlbumOrderListRes.getDir() == 2)
                        {
                            morelist = new Event((short) 186);
                        }
                    }
                    else if (getAlbumOrderListRes.getContextid() == 2)
                    {
                        if (getAlbumOrderListRes.getDir() == 1)
                        {
                            morelist = new Event((short) 176);
                        }
                        else if (getAlbumOrderListRes.getDir() == 2)
                        {
                            morelist = new Event((short) 187);
                        }
                    }
                    else if (getAlbumOrderListRes.getContextid() == 3)
                    {
                        if (getAlbumOrderListRes.getDir() == 1)
                        {
                            morelist = new Event((short) 177);
                        }
                        else if (getAlbumOrderListRes.getDir() == 2)
                        {
                            morelist = new Event((short) 185);
                        }
                    }
                    else if (getAlbumOrderListRes.getContextid() == 4)
                    {
                        if (getAlbumOrderListRes.getDir() == 1)
                        {
                            morelist = new Event((short) 178);
                        }
                        else if (getAlbumOrderListRes.getDir() == 2)
                        {
                            morelist = new Event((short) 188);
                        }
                    }
                    EventCenter.dispatch(morelist);
                }
            }

            catch (Exception e)
            {
                // Errors are only printed, so a listener waiting on one of the twenty ids gets
                // nothing when a reply fails to parse.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one page request for album orders. contextId and dir are sent unchanged, and update
     * reads the same fields from the reply to choose the event id. RequireCount goes straight into
     * the request, with no range check here.
     */
    public void getAlbumOrderList(int dir, String fromorderId, int RequireCount,
                                  int contextId, List<Integer> orderStatus)
    {
        HfProtocol.GetAlbumOrderListReq.Builder getAlbumOrderListReq = HfProtocol.GetAlbumOrderListReq
                .newBuilder();
        getAlbumOrderListReq.setContextid(contextId);
        getAlbumOrderListReq.setUserId(TokenUtils.get().getUserId());
        // TextUtils.isEmpty is true for null and for an empty string, so both are sent as "0". A
        // non-empty id such as "1024" is sent unchanged.
        getAlbumOrderListReq.setFromOrderId(TextUtils.isEmpty(fromorderId) ? "0" : fromorderId);
        getAlbumOrderListReq.setRequireCount(RequireCount);
        // Every status in orderStatus is appended to the repeated field in list order. An empty
        // list adds no entries.
        getAlbumOrderListReq.addAllOrderStatus(orderStatus);
        getAlbumOrderListReq.setDir(dir);
        // Packet 558 carries the request. Its reply is handled as event 559 by update, once
        // getInstance has registered this listener.
        Packet msg = new Packet((short) 558);
        msg.setBody(getAlbumOrderListReq.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(msg));
    }
}
