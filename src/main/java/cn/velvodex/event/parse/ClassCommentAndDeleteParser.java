/*
 * Sends comment and batch-delete requests for the class album and applies the server's replies to
 * the local tables. Each request method builds a protobuf body and dispatches it as a packet
 * event, and update() routes reply events 213 and 219 to their handlers. The comment reply handler
 * takes its text from a FIFO queue of sent texts, matched to replies in arrival order. A
 * successful delete removes the batch, its comments and its photos, then tells listeners with
 * event 21.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.ClassBatchDao;
import cn.velvodex.dao.ClassCommentDao;
import cn.velvodex.dao.ClassPhotoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BatchCommentModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ClassCommentAndDeleteParser implements EventUpdateListener {

    /**
     * Used for failure toasts; it is the context from the first getInstance call.
     */
    private Context mContext;
    private ClassCommentDao mCommentDao;
    private ClassPhotoDao mPhotoDao;
    private ClassBatchDao mBatchDao;
    private String TAG = getClass().getSimpleName();
    public static ClassCommentAndDeleteParser instance;
    /**
     * Sent comment texts, queued in send order; commentPhotoRes takes the oldest one for each
     * reply. A text sent while offline gets no reply, so it is not queued.
     */
    private final Queue<String> mPendingComments = new ConcurrentLinkedQueue<String>();

    private ClassCommentAndDeleteParser(Context context) {
        mContext = context;
        mCommentDao = DaoFactory.getBatchCommentDao(context);
        mPhotoDao = DaoFactory.getBatchPhotoDao(context);
        mBatchDao = DaoFactory.getClassBatchDao(context);
        EventCenter.addEventUpdateListener((short) 219, this);
        EventCenter.addEventUpdateListener((short) 213, this);
    }

    /**
     * Only the first call's context is kept, both for the DAOs and for the toasts.
     */
    public static ClassCommentAndDeleteParser getInstance(Context context) {
        if (instance == null) {
            instance = new ClassCommentAndDeleteParser(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {

            case 213:
                commentPhotoRes(event);
                break;
            case 219:
                DeleteBatchRes(event);
                break;
        }
    }

    /**
     * parseLong is the batch id. The text is queued before the packet is dispatched, so it is
     * already waiting when the reply is handled.
     */
    public void commentPhotoReq(int parseLong, String comment) {
        Log.e("评论", "评论请求");
        if (NettyClient.getInstance().hasConnected())
            mPendingComments.add(comment);
        HfProtocol.CommentPhotoReq.Builder builder = HfProtocol.CommentPhotoReq.newBuilder();

        builder.setBatchId(parseLong);
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setContent(comment);


        Packet mPack = new Packet((short) 212);
        mPack.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(mPack));
    }

    private void commentPhotoRes(Event event) {
        Log.e("评论", "评论返回结果");
        // Polled before parsing, so every reply, including a failed or unparsable one, uses up one
        // queued text and later replies stay matched; an empty queue yields null content.
        String sentComment = mPendingComments.poll();
        try {
            HfProtocol.CommentPhotoRes res = HfProtocol.CommentPhotoRes.parseFrom(((PacketEvent) event).getPacket().getBody());
            Log.e(TAG, "CommentPhotoRes:" + res.getResult() + "----" + res.getBatchId() + "--comment--:" + sentComment);
            if (res.getResult()) {
                List<BatchCommentModel> commentList = new ArrayList<BatchCommentModel>();
                BatchCommentModel comment = new BatchCommentModel();
                comment.setBatchId(res.getBatchId());
                comment.setCommentId(res.getCommentId());
                comment.setContent(sentComment);
                // Converts seconds to milliseconds, with the cast to long before multiplying so
                // the product cannot overflow int.
                comment.setSenderTime(String.valueOf(((long) res.getCommentTime()) * 1000l));
                // Sender name and id come from the current token, because this user sent the
                // comment.
                comment.setSenderName(TokenUtils.get().getUserName());
                comment.setSenderId(TokenUtils.get().getUserId());
                // 保存评论
                commentList.add(comment);
                mCommentDao.addBatchCommentList(commentList);

                // Event 20 carries the comment model after it has been saved.
                Event event2 = new Event((short) 20);
                event2.setObject(comment);
                EventCenter.dispatch(event2);
            } else {
                T.showShort(mContext, "发送失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除批次
    public void DeleteBatchReq(int parseInt) {
        Log.e("删除批次", "删除批次请求");
        HfProtocol.DeleteBatchReq.Builder builder = HfProtocol.DeleteBatchReq.newBuilder();

        builder.setBatchId(parseInt);
        builder.setUserId(TokenUtils.get().getUserId());


        Packet mPack = new Packet((short) 218);
        mPack.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(mPack));
    }

    //删除批次返回结果
    private void DeleteBatchRes(Event event) {
        Log.e("删除批次", "删除批次返回结果");

        try {
            HfProtocol.DeleteBatchRes res = HfProtocol.DeleteBatchRes.parseFrom(((PacketEvent) event).getPacket().getBody());
            Log.e(TAG, "DeleteBatchRes" + res.getResult());

            // Rows are removed from all three tables by the batch id echoed in the reply rather
            // than the id that was sent, and event 21 then carries that id.
            if (res.getResult()) {
                //班级批次表
                mBatchDao.deleteBatchByBatchId(res.getBatchId());
                //评论表
                mCommentDao.deleteBatchCommentByBatchId(res.getBatchId());
                //照片表
                mPhotoDao.deleteBatchByBatchId(res.getBatchId());

                Log.e("删除批次", "数据库删除批次");

                Event event2 = new Event((short) 21);
                event2.setObject(res.getBatchId());
                EventCenter.dispatch(event2);

            } else {
                // The failure toast is posted to the UI thread through MyApp.
                MyApp.getInstance().runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        T.showShort(mContext, "删除失败");
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
