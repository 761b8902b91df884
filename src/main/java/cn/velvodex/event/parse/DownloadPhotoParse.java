/*
 * Requests a photo download and routes the server's answer by return code. downloadPhoto sends the
 * user id, sign code and photo id as packet 644, adding the receipt and trade type only when they
 * are given. The reply is event 645, and the listener is registered once when getInstance first
 * builds the instance. Codes 1 and 3 show a toast. Codes 0 and 2 copy the reply into a
 * DownloadPhotoModel and dispatch it as event 10257 or 10258.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.DownloadPhotoModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class DownloadPhotoParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static DownloadPhotoParse instance;

    private DownloadPhotoParse(Context mContext) {
        EventCenter.addEventUpdateListener((short) 645, this);
    }

    public static DownloadPhotoParse getInstance(Context mContext) {
        if (instance == null) {
            instance = new DownloadPhotoParse(mContext);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 645) {
            try {
                HfProtocol.DownloadPhotoRes res = HfProtocol.DownloadPhotoRes.parseFrom(((PacketEvent)event).getPacket().getBody());
                Log.e(TAG,"res.getReturnCode()=="+res.getReturnCode()+"res.getPlatformId()==="+res.getPlatformId());

                // Code 1 shows a server-error retry toast and code 3 says the download is not
                // allowed; neither builds a model.
                if(res.getReturnCode() == 1){
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            T.showShort(MyApp.getContext(), "服务器错误,请重试");
                        }
                    });
                }else if(res.getReturnCode() == 3){
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            T.showShort(MyApp.getContext(), "不允许下载");
                        }
                    });
                }else{
                    Event result = null;
                    // The model is filled from the reply for every code other than 1 and 3, before
                    // the event id is chosen below.
                    DownloadPhotoModel model=new DownloadPhotoModel();
                    model.setUserId(res.getUserId());
                    model.setPhotoId(res.getPhotoId());
                    model.setReturnCode(res.getReturnCode());
                    model.setPhotoUrl(res.getPhotoUrl());
                    model.setOrderId(res.getOrderId());
                    model.setPhotoFee(res.getPhotoFee());
                    model.setPhotoAuthorName(res.getPhotoAuthorName());
                    model.setPhotoAuthorIcon(res.getPhotoAuthorIcon());
                    model.setPhotoAuthorId(res.getPhotoAuthorId());
                    model.setFileName(res.getFileName());
                    model.setPlatformId(res.getPlatformId());
                    model.setTransType(res.getTransType());

                    // Code 0 selects 10257 and code 2 selects 10258. For any other code, result
                    // stays null and the check below skips dispatching.
                    if(res.getReturnCode() == 0){
                        result=new Event((short) 10257);
                    }else if(res.getReturnCode() == 2) {
                        result=new Event((short) 10258);
                    }

                    if(result!=null){
                        result.setObject(model);
                        EventCenter.dispatch(result);
                    }
                }
            }catch (Exception e){
                // A malformed body or failed cast is only printed; no toast or event follows.
                e.printStackTrace();
            }
        }
    }

    public void downloadPhoto(String signCode,int photoId,String receipt,int tradeType){
        HfProtocol.DownloadPhotoReq.Builder builder = HfProtocol.DownloadPhotoReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setSignCode(signCode);
        builder.setPhotoId(photoId);
        // TextUtils.isEmpty is true for both null and "", so in either case the receipt field is
        // left unset rather than sent.
        if(!TextUtils.isEmpty(receipt)){
            builder.setReceipt(receipt);
        }
        // A trade type of 0 counts as absent, so a caller passing 0 sends no trade type field at
        // all.
        if(tradeType!=0){
            builder.setTradeType(tradeType);
        }
        Packet packet = new Packet((short) 644);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
