/*
 * Sends praise requests for photos and batches as packets through EventCenter and applies the
 * matching server responses to the local DAOs. A single instance registers itself for response ids
 * 294 and 631. update parses each response into a field, and when its context id is 1 it hands off
 * to a private handler that reads that field. Successful responses update the stored photo or
 * batch and dispatch it again as an event: 22 for photos, 10253 for batches. Batch failure codes 1
 * and 2 show a toast on the UI thread.
 */
package cn.velvodex.dao;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.InvalidProtocolBufferException;

public class PraiseManager implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static PraiseManager instance;
    private HfProtocol.PraisePhotoRes mPraisePhotoRes;
    private HfProtocol.PraiseBatchRes mPraiseBatchRes;
    private ClassPhotoDao mPhotoDao;
    private ClassBatchDao  mBatchDao;

    private PraiseManager(Context context) {
        mPhotoDao = DaoFactory.getBatchPhotoDao(context);
        mBatchDao = DaoFactory.getClassBatchDao(context);
        // praise photo response
        EventCenter.addEventUpdateListener((short) 294, this);
        // praise batch response
        EventCenter.addEventUpdateListener((short) 631, this);
    }

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each building one.
     * Only the first call's context is used to build the DAOs; contexts passed later are ignored.
     */
    public static PraiseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PraiseManager.class) {
                if (instance == null) {
                    instance = new PraiseManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        // Each response is stored in a field before it is handled. A response whose context id is
        // not 1 is parsed and kept but changes nothing locally. If parsing throws, the exception
        // is printed and the field keeps its previous value.
        switch (event.getId()) {
            case 294:
                try {
                    mPraisePhotoRes = HfProtocol.PraisePhotoRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    if (mPraisePhotoRes.getContextId() == 1)
                        praisePhotoRes(event);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 631:
                try {
                    mPraiseBatchRes = HfProtocol.PraiseBatchRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    if (mPraiseBatchRes.getContextId() == 1)
                        praiseBatchRes(event);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * 批量点赞*/
    public void praiseBatchReq(int batchId, int contextId) {
        // Builds the request from the current user's id and the caller's context id, then
        // dispatches it as packet 630. The reply arrives later through update as event 631, and
        // only a reply with context id 1 changes local data.
        Log.e("点赞事件","请求走了");
        HfProtocol.PraiseBatchReq.Builder builder = HfProtocol.PraiseBatchReq.newBuilder();
        builder.setBatchId(batchId);
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setContextId(contextId);
        Log.e(TAG,"praiseBatchReq:bitchId-------"+ batchId);
        Packet packet = new Packet((short) 630);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * 照片点赞*/
    public void praisePhotoReq(int photoId, int contextId) {
        // Goes out as packet 293; the reply comes back through update as event 294.
        Log.e("点赞事件","请求走了");
        HfProtocol.PraisePhotoReq.Builder builder = HfProtocol.PraisePhotoReq.newBuilder();
        builder.setPhotoId(photoId);
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setContextId(contextId);
        Log.e(TAG,"praisePhotoReq:"+ photoId + "----"+ TokenUtils.get().getUserId());
        Packet packet = new Packet((short) 293);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * 批量点赞返回*/
    private void praiseBatchRes(Event event) {
        Log.e("点赞事件","点赞结果返回走了");
        try {
            Log.e(TAG,"PraiseBatchRes"+mPraiseBatchRes.getReturnCode()+"---"+mPraiseBatchRes.getBatchId());
            // On return code 0 the stored batch takes the server's total count, not a local
            // increment, and is marked praised before event 10253 carries it to listeners. Codes 1
            // and 2 only post a toast through runOnUiThread, and any other code does nothing.
            if (mPraiseBatchRes.getReturnCode() == 0) {//操作成功
                ClassBatchModel batch = mBatchDao.getClassBatchByBathchId(mPraiseBatchRes.getBatchId());
                batch.setPraiseNumber(mPraiseBatchRes.getTotalCnt());
                batch.setIsPraise(1);
                mBatchDao.updateBatchPraise(batch);
                Event event1 = new Event((short) 10253);
                event1.setObject(batch);
                EventCenter.dispatch(event1);
            } else if (mPraiseBatchRes.getReturnCode() == 1) {
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(MyApp.getContext(), "您已经点过赞了");
                    }
                });
            } else if (mPraiseBatchRes.getReturnCode() == 2) {
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(MyApp.getContext(), "服务器错误,请重试");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 照片点赞返回*/
    private void praisePhotoRes(Event event) {
        Log.e("点赞事件","点赞结果返回走了");
        try {
            Log.e(TAG,"PraisePhotoRes"+mPraisePhotoRes.getResult()+"---"+mPraisePhotoRes.getPhotoId());
            // Unlike the batch path, the count is raised locally by one and the current user's
            // name is appended after a space. For example, 3 praises with names "A" become 4 with
            // "A B". Event 22 carries the model returned by updatePraises, not the one edited
            // here. Any exception skips the dispatch.
            if (mPraisePhotoRes.getResult()) {
                ClassPhotoModel photo = mPhotoDao.getBatchPhotoForPraise(mPraisePhotoRes.getPhotoId());
                int count = photo.getPraisesNumber();
                count += 1;
                photo.setPraisesName(photo.getPraisesName()
                        + " " +  TokenUtils.get().getUserName());
                photo.setPraisesNumber(count);
                photo.setIsPraised(1);
                photo.setPhotoId(mPraisePhotoRes.getPhotoId());
                ClassPhotoModel temp = mPhotoDao.updatePraises(photo);
                Event event1 = new Event((short) 22);
                event1.setObject(temp);
                EventCenter.dispatch(event1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
