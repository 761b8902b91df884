/*
 * Resends messages that the chat manager reports as unsent and writes the server's verdict back
 * into chat storage. sendUnSenderMsgs loads the pending list, then loops over it on the UI thread
 * and sends each message by type. Text goes straight to the chat manager, while image and JSON
 * messages first upload their local file and are sent only from the upload's completion callback.
 * Replies with ids 304, 306 and 275 come back through update, which parses the protobuf body and
 * records SUCCESS or FAIL through updateChatDao.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.HfFileStorage;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.res.ResUrlType;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class SendUnSendMsgs implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static SendUnSendMsgs instance;
    /**
     * Bound once in the constructor from the first context given to getInstance; later contexts
     * are ignored.
     */
    private ChatManager mChatManager;

    private SendUnSendMsgs(Context context) {
        mChatManager = ChatManager.getInstance(context);

        // Replies to single sends (304), group sends (306) and multicast sends (275) all update
        // the same chat storage.
        EventCenter.addEventUpdateListener((short) 304, this);
        EventCenter.addEventUpdateListener((short) 306, this);
        EventCenter.addEventUpdateListener((short) 275, this);
    }

    public static SendUnSendMsgs getInstance(Context context) {
        if (instance == null) {
            instance = new SendUnSendMsgs(context);
        }
        return instance;
    }

    /**
     * 发送未发出去的信息
     */
    public void sendUnSenderMsgs() {
        // The list is read on the calling thread, and only the send loop is posted to the UI
        // thread; it is final so the Runnable can capture it.
        final List<MsgItem> listMsgItem = mChatManager.getUnSendMsg();
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (MsgItem msgItem : listMsgItem) {
                    Log.e(TAG, "重新发送" + msgItem.getContextId() + "fromId==" + msgItem.getFromId() + "toId==" + msgItem.getToId() + "发送的内容==" + msgItem.getContent());
                    sendMsg(msgItem);
                }
            }
        });
    }

    /**
     * 处理消息类型
     */
    private void sendMsg(final MsgItem msgItem) {
        // Message types other than TEXT, IMAGE and JSON match no case, so they are not resent.
        MsgType msgType = msgItem.getMsgType();
        AjaxParams ajaxParams = new AjaxParams();
        switch (msgType) {
            case TEXT:
                mChatManager.sendMsg(msgItem);
                break;
            case IMAGE:
                try {
                    // Both upload branches read the file path from getVoiceLocalUrl, so that field
                    // holds the local file for images as well as for JSON messages.
                    ajaxParams.put("content_id", String.valueOf(msgItem.getContextId()));
                    ajaxParams.put("r_format", HFUtil.getExtensionName(msgItem.getVoiceLocalUrl()));
                    // If the local file cannot be opened, the FileNotFoundException is caught
                    // below and only printed, and nothing is sent for this message.
                    ajaxParams.put("fils[]", new File(msgItem.getVoiceLocalUrl()));
                    //上传文件
                    HfFileStorage.upLoadFile(ResUrlType.CHAT_PIC_PUT, ajaxParams, new HfFileStorage.UploadStatusListener() {
                        @Override
                        public void onCompleted(String s) {
                            // The upload reply's content replaces the message content before
                            // sendMsg, so the outgoing message carries the uploaded reference
                            // rather than the local path; the parsed model is then stored with
                            // updateChatDaoUrl.
                            ChatModel model = HfMessageUtil.parseResJson(s);
                            msgItem.setContent(model.getMsgContent());
                            mChatManager.sendMsg(msgItem);
                            mChatManager.updateChatDaoUrl(model);
                        }

                        @Override
                        public void onFailed(String s) {
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case JSON:
                try {
                    ajaxParams.put("content_id", String.valueOf(msgItem.getContextId()));
                    ajaxParams.put("r_format", HFUtil.getExtensionName(msgItem.getVoiceLocalUrl()));
                    ajaxParams.put("fils[]", new File(msgItem.getVoiceLocalUrl()));
                    // JSON messages upload to CHAT_VOC_PUT rather than CHAT_PIC_PUT, and otherwise
                    // use the same three parameters.
                    HfFileStorage.upLoadFile(ResUrlType.CHAT_VOC_PUT, ajaxParams, new HfFileStorage.UploadStatusListener() {
                        @Override
                        public void onCompleted(String s) {
                            ChatModel model = HfMessageUtil.parseResJson(s);
                            msgItem.setContent(model.getMsgContent());
                            // After the uploaded content is set, the item is converted by
                            // msgCmdContentToJson, and the converted item is sent in place of the
                            // original.
                            MsgItem msgItem2 = HfMessageUtil.msgCmdContentToJson(msgItem);
                            Log.e(TAG, msgItem2.getContent() + "语音");
                            mChatManager.sendMsg(msgItem2);
                            mChatManager.updateChatDaoUrl(model);
                        }

                        @Override
                        public void onFailed(String s) {
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void update(Event event) {
        // A single catch covers every case, so a bad body or a non-PacketEvent cast drops that
        // reply with only a stack trace.
        try {
            switch (event.getId()) {
                case 304:
                    HfProtocol.SendChatMessageRes chatMessageRes = HfProtocol.SendChatMessageRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "未发消息再次发送结果.," + event.getId() + "CMD_SendChatMessageRes....." + chatMessageRes.getMsgId() + "contextId.." + chatMessageRes.getContextId() + "状态：" + chatMessageRes.getResult());
                    // msgTime is in seconds and is widened to long before it is multiplied by
                    // 1000. For example, 1,700,000,000 × 1000 is far above the int maximum of
                    // 2,147,483,647, so int arithmetic would wrap. The reply's msgId is passed as
                    // the readerId argument.
                    updateChatDao(chatMessageRes.getResult(), chatMessageRes.getContextId(), chatMessageRes.getMsgId(), (long) chatMessageRes.getMsgTime() * 1000, false);
                    break;
                case 306:
                    // Group replies are parsed with the same SendChatMessageRes type as single
                    // replies and are stored the same way.
                    chatMessageRes = HfProtocol.SendChatMessageRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, event.getId() + "CMD_SendGroupMessageRes" + chatMessageRes.getMsgId());
                    updateChatDao(chatMessageRes.getResult(), chatMessageRes.getContextId(), chatMessageRes.getMsgId(), (long) chatMessageRes.getMsgTime() * 1000, false);
                    break;
                case 275:
                    HfProtocol.MulticastMessageRes multicastMessageRes = HfProtocol.MulticastMessageRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    List<HfProtocol.MulticastMessageRes.ResultItem> resultItems = multicastMessageRes.getResListList();

                    // When at least one per-recipient result exists, the multicast message's own
                    // context id is first marked SUCCESS with reader id -1. Each result item is
                    // then recorded with its own context id, msg id and result, using the outer
                    // message time.
                    if (resultItems != null && resultItems.size() > 0) {
                        updateChatDao(true, multicastMessageRes.getContextId(), -1, (long) multicastMessageRes.getMsgTime() * 1000, false);
                    }

                    for (HfProtocol.MulticastMessageRes.ResultItem resultItem : resultItems) {
                        Log.e(TAG, resultItem.getContextId() + "..用户Id" + resultItem.getMsgId());
                        updateChatDao(resultItem.getResult(), resultItem.getContextId(), resultItem.getMsgId(), (long) multicastMessageRes.getMsgTime() * 1000, false);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新消息的发送状态
     */
    private void updateChatDao(boolean isSuccess, int contextId, int readerId, long timeStamp, boolean isMix) {
        MsgState msgState;
        if (isSuccess) {
            msgState = MsgState.SUCCESS;
        } else {
            msgState = MsgState.FAIL;
        }
        if (isMix) {
            mChatManager.updateChatMixDao(contextId, msgState.value(), timeStamp, false, "");
        } else {
            mChatManager.updateChatDao(contextId, readerId, msgState.value(), timeStamp, false);
        }
    }
}
