/*
 * Pages through the user's bills. getBillList sends a GetBillListReq as packet 527, starting from
 * the createTime of the last bill the caller already holds and asking for 100 more of the given
 * type. update handles the event 528 reply and copies subject, money, create time, bill type and
 * order id into a BillModel for each bill. The list is dispatched as event 124. An empty reply
 * dispatches event 125 with no object. getInstance registers for 528 on its first call and has to
 * run before replies arrive.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.model.BillModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class GetBillListParse implements EventUpdateListener
{
    private static GetBillListParse instance;
    private String TAG = getClass().getSimpleName();

    private GetBillListParse(Context context)
    {
        EventCenter.addEventUpdateListener((short) 528, this);
    }

    /**
     * Creates the instance lazily. Only the first call constructs it and registers the listener.
     */
    public static GetBillListParse getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GetBillListParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event)
    {
        if (event.getId() == 528)
        {
            try
            {
                HfProtocol.GetBillListRes getBillListRes;
                // Casts to PacketEvent and parses the body. A failure only prints the trace, and
                // neither 124 nor 125 is dispatched.
                getBillListRes = HfProtocol.GetBillListRes.parseFrom(((PacketEvent) event)
                        .getPacket().getBody());

                // A zero bill count sends event 125, so event 124 always carries a non-empty list.
                if (getBillListRes.getBillListCount() > 0)
                {
                    List<BillModel> mlist = new ArrayList<>();

                    // Bills keep the server's order. getBillList relies on this, because it takes
                    // the last element of the accumulated list as the next starting time.
                    for (HfProtocol.GetBillListRes.BillItem item : getBillListRes.getBillListList())
                    {
                        Log.e(TAG, "Money===" + item.getMoney() + "getCreateTime===" + item.getCreateTime());
                        BillModel model = new BillModel();
                        model.setSubject(item.getSubject());
                        model.setMoney(item.getMoney());
                        model.setCreatTime(item.getCreateTime());
                        model.setBillType(item.getBillType());
                        model.setOrderId(item.getOrderID());
                        mlist.add(model);

                    }

                    Event moreplist = new Event((short) 124);
                    moreplist.setObject(mlist);
                    EventCenter.dispatch(moreplist);
                }
                else
                {
                    Event moreplist = new Event((short) 125);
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
     * 从已有列表最后一条账单的时间开始请求
     */
    public void getBillList(List<BillModel> mlist, int type)
    {
        HfProtocol.GetBillListReq.Builder builder = HfProtocol.GetBillListReq.
                newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        // Takes the createTime of the list's last element. For example, if three bills are held
        // and the last has createTime 5000, the request starts from 5000; an empty list sends 0.
        builder.setFromTime(mlist.size() == 0 ? 0 : mlist.get(mlist.size() - 1).getCreatTime());
        // The page size is fixed at 100, whatever the caller already holds.
        builder.setRequestCount(100);
        // type is sent unchanged as the bill type and is not checked here.
        builder.setBillType(type);

        Packet msg = new Packet((short) 527);
        msg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(msg));
    }

}
