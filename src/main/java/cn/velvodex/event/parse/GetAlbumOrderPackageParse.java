/*
 * Sends an order id and an email address to the server and reports whether the server accepted the
 * request. getAlbumOrderPackage builds a GetAlbumOrderPackageReq with the current user id and
 * dispatches it as packet 568. update parses the event 569 reply. Result code 0 leads to event
 * 190; any other code leads to a short toast asking the user to retry. Both outcomes are handed to
 * MyApp's runOnUiThread instead of running directly where update was called.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class GetAlbumOrderPackageParse implements EventUpdateListener
{
    private static GetAlbumOrderPackageParse instance;
    private String TAG = getClass().getSimpleName();

    private GetAlbumOrderPackageParse(Context context)
    {

        EventCenter.addEventUpdateListener((short) 569, this);
    }

    /**
     * Creates the instance lazily. The first call registers for event 569, and later calls reuse
     * that instance.
     */
    public static GetAlbumOrderPackageParse getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GetAlbumOrderPackageParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event)
    {
        if (event.getId() == 569)
        {
            try
            {

                // The event is cast to PacketEvent and its body parsed. A failure in either step
                // goes to the catch block.
                HfProtocol.GetAlbumOrderPackageRes getAlbumOrderPackageRes = HfProtocol
                        .GetAlbumOrderPackageRes.parseFrom(((PacketEvent) event).getPacket().getBody());

                Log.e(TAG, "res.getResultCode()===" + getAlbumOrderPackageRes.getResultCode());

                // Only result code 0 counts as success. Every other value, whatever it is, takes
                // the toast branch.
                if (getAlbumOrderPackageRes.getResultCode() == 0)
                {
                    MyApp.getInstance().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Event 190 carries no object, so listeners learn only that the
                            // request succeeded.
                            EventCenter.dispatch(new Event((short) 190));
                        }
                    });
                }
                else
                {
                    MyApp.getInstance().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            T.showShort(MyApp.getContext(), "导出信息失败,请重试");
                        }
                    });
                }
            }
            catch (Exception e)
            {
                // After a parse failure, neither event 190 nor the toast appears.
                e.printStackTrace();
            }
        }
    }

    /**
     * email and orderId go into the request unchecked, so validating them is left to the caller
     * and the server.
     */
    public void getAlbumOrderPackage(String email, String orderId)
    {

        HfProtocol.GetAlbumOrderPackageReq.Builder builder = HfProtocol.GetAlbumOrderPackageReq
                .newBuilder();
        builder.setUserid(TokenUtils.get().getUserId());
        builder.setEmail(email);
        builder.setOrderId(orderId);
        Packet msg = new Packet((short) 568);
        msg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(msg));
    }
}
