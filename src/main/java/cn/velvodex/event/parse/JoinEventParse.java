/*
 * Sends activity sign-up requests and reacts to their results. joinEvent packs the current user,
 * the activity id, an order uuid and one form per sign-up entry into a JoinEventReq, dispatched
 * with packet id 501. The singleton, registered for id 502 on its first getInstance, parses
 * JoinEventRes in update and moves the result handling into MyApp's runOnUiThread. There a paid
 * success raises a payment event, a free success raises event 128, and failures pass a fixed
 * message to T.showShort.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.CampaignSignUpInfoModel;
import cn.velvodex.model.CampaignWxPayModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import java.util.List;

public class JoinEventParse implements EventUpdateListener {

    private static JoinEventParse instance;
    private String TAG = this.getClass().getSimpleName();

    private JoinEventParse(Context context) {
        EventCenter.addEventUpdateListener((short) 502, this);
    }

    public static JoinEventParse getInstance(Context context) {

        if (instance == null) {
            instance = new JoinEventParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 502:

                try {

                    PacketEvent packetEvent = (PacketEvent) event;
                    // Declared final so the Runnable below can capture it. A body that fails to
                    // parse throws here and nothing is posted.
                    final HfProtocol.JoinEventRes res = HfProtocol.JoinEventRes.parseFrom(packetEvent.getPacket().getBody());
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Result 1 with a nonzero total fee, for example 5000, produces a
                            // CampaignWxPayModel with the response's order id, fee 5000 and fee
                            // type CNY, sent as the object of event 116. A fee of 0 raises event
                            // 128 instead.
                            if (res.getResult() == 1) {
                                if (res.getTotalFee() != 0) {

                                    CampaignWxPayModel campaignWxPayModel = new CampaignWxPayModel();
                                    campaignWxPayModel.setOrderId(res.getOrderID());
                                    campaignWxPayModel.setFeeType("CNY");
                                    campaignWxPayModel.setTotalFee(res.getTotalFee());
                                    Event event1 = new Event((short) 116);
                                    event1.setObject(campaignWxPayModel);
                                    EventCenter.dispatch(event1);
                                } else {
                                    EventCenter.dispatch(new Event((short) 128));
                                }
                            } else if (res.getResult() == 2) {
                                T.showShort(MyApp.getContext(), "该活动名额已满");
                            } else {
                                T.showShort(MyApp.getContext(), "报名失败");
                            }
                        }
                    });

                } catch (Exception e) {

                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * The sign-up list must not be null. An empty list sends a request with no form items.
     */
    public void joinEvent(String orderUuid, int id, List<CampaignSignUpInfoModel> campaignSignUpInfoModel) {

        HfProtocol.JoinEventReq.Builder mJoinEventReq = HfProtocol.JoinEventReq.newBuilder();

        mJoinEventReq.setEventId(id);
        // User id, icon and name all come from TokenUtils, so the request always describes the
        // logged-in user, whatever the form entries contain.
        mJoinEventReq.setUserId(TokenUtils.get().getUserId());
        mJoinEventReq.setUserIcon(TokenUtils.get().getAvatarId());
        mJoinEventReq.setUserName(TokenUtils.get().getUserName());
        HfProtocol.JoinEventReq.FormItem.Builder formItem = null;
        for (int i = 0; i < campaignSignUpInfoModel.size(); i++) {

            // addFormSetBuilder appends a new element to the repeated form list and returns its
            // builder. The setters that follow therefore edit that appended item in place.
            formItem = mJoinEventReq.addFormSetBuilder();
            formItem.setName(campaignSignUpInfoModel.get(i).getName());
            formItem.setTel(campaignSignUpInfoModel.get(i).getTel());
            formItem.setTicketType(campaignSignUpInfoModel.get(i).getTicketType());
            Log.e(TAG, "TicketType===" + formItem.getTicketType());
            HfProtocol.JoinEventReq.OptionItem.Builder optionItem = null;
            for (int j = 0; j < campaignSignUpInfoModel.get(i).getOptionItemList().size(); j++) {

                // Each option gets a fresh builder, filled with its key id, all its string values
                // and its item type, then appended to the current form item. An entry with no
                // options adds none.
                optionItem = HfProtocol.JoinEventReq.OptionItem.newBuilder();
                optionItem.setKeyID(campaignSignUpInfoModel.get(i).getOptionItemList().get(j).getKeyId());
                optionItem.addAllValueSetStr(campaignSignUpInfoModel.get(i).getOptionItemList().get(j).getStrList());
                optionItem.setItemType(campaignSignUpInfoModel.get(i).getOptionItemList().get(j).getItemType());
                formItem.addOptSet(optionItem);
            }
        }
        mJoinEventReq.setOrderUuid(orderUuid);
        final Packet packet = new Packet((short) 501);
        packet.setBody(mJoinEventReq.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

}
