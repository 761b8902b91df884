/*
 * Receives channel update pushes as event 540. For each one it records the channel's latest
 * message and unread count in the channel update table, then turns it into a chat MsgItem that is
 * saved and shown unless the chat DAO reports its packet id. parserNotifyChannelMessage decodes
 * JSON payloads by their cmd field into MsgItem fields; for cmd 1 it starts a download whose
 * callback updates the stored chat row and dispatches event 9. getChannelUpdate sends request
 * packet 539 with an anchor given by the caller, and each row received stores the response's
 * anchor.
 */
package cn.velvodex.event.parse;

import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.ChannelUpdateDao;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ChannelUpdateModel;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.HfFileStorage;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResUrlType;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;

import org.json.JSONObject;

public class GetChannelUpdateParse implements EventUpdateListener {
    /**
     * JSON keys read from message bodies in parserNotifyChannelMessage.
     */
    private static final String ANNOUNCER_TITLE = "announcer_title";
    private static final String COURSE_TAGS = "course_tags";
    private static final String COURSE_RANKING = "course_ranking";
    private static final String COURSE_NAME = "course_name";
    private static final String ANNOUNCER = "announcer";
    private static final String PRICE = "price";
    private static final String COURSE_URL = "course_url";
    private static final String TITLE = "title";
    private static final String CMD = "cmd";
    private static final String CONTENT = "content";
    private static final String AUTHOR = "author";
    private static final String COURSE_ID = "course_id";
    private static final String RES = "res";
    private static final String VOICE_LENGTH = "voiceLength";
    private static final String RES_ID = "resId";
    private static final String URI = "uri";
    private static final String AUDIO_RES = "audio_res";
    private static final String PIC_RES = "pic_res";
    /**
     * ICON_URI holds the same key string as PIC_RES, so the cmd 5 course icon and the cmd 4
     * picture come from the same JSON field.
     */
    private static final String ICON_URI = "pic_res";

    private final String TAG=getClass().getSimpleName();
    private static GetChannelUpdateParse instance;
    private static ChannelUpdateDao mDao;

    private GetChannelUpdateParse(){
        // Only 540 is registered, so update treats every event as a PacketEvent without checking
        // its id.
        EventCenter.addEventUpdateListener((short) 540, this);
        mDao=DaoFactory.getmChannelUpdateDao(MyApp.getContext());
    }

    /**
     * Takes no context; the DAO and the chat lookups all use MyApp.getContext().
     */
    public static GetChannelUpdateParse getInstance(){
        if(instance==null){
            instance=new GetChannelUpdateParse();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.GetChannelUpdatedRes res = HfProtocol.GetChannelUpdatedRes.parseFrom(packetEvent.getPacket().getBody());
            if(res==null){
                return;
            }
            // An empty data list does nothing; each entry below is processed on its own, in order.
            if(res.getDataCount()!=0){
            for(HfProtocol.GetChannelUpdatedRes.ChannelData data:res.getDataList()){

                Log.e(TAG,"收到的消息频道消息fromId.." +data.getChannelId()
                        +"toId"+data.getToUserId()
                        +"发送内容"+data.getMsgContent()
                        +"时间"+data.getMsgTime()
                        +"头像"+data.getChannelIcon()
                        +"消息类型"+data.getMsgType()
                        +"频道名称"+data.getChannelName()
                        +"msgId===" + data.getMsgId());
                ChannelUpdateModel model=new ChannelUpdateModel();
                // Every row from one response gets the same anchor, taken from the response.
                model.setAnchor(res.getAnchor());
                model.setChannelId(data.getChannelId());
                model.setChannelIcon(data.getChannelIcon());
                model.setChannelName(data.getChannelName());
                model.setChannelType(data.getChannelType());
                model.setToUserId(data.getToUserId());
                // New counts accumulate: a stored count of 3 plus an incoming newcount of 2 saves
                // 5, while a channel not yet in the table starts from the incoming value.
                if(mDao.isInChannelIdTable(data.getChannelId())){
                    ChannelUpdateModel channelUpdate = mDao.getChannelUpdate(data.getChannelId());
                    model.setNewCount(channelUpdate.getNewCount()+data.getNewcount());
                }else{
                    model.setNewCount(data.getNewcount());
                }
                model.setMsgId(data.getMsgId());
                model.setMsgContent(data.getMsgContent());
                model.setMsgTime(data.getMsgTime());
                model.setMsgType(data.getMsgType());
                // The channel row is written before the message is built, so it is stored even
                // when the message is skipped below.
                mDao.updateAndAddChannelUpdate(model);

                // The MsgItem is built from the model just saved, not from the raw protobuf entry.
                MsgItem msgItem= parserNotifyChannelMessage(model);

                // Checks the message's packet id and audience type against the chat DAO; only a
                // false result leads to saving and notifying below.
                boolean isShouldUpdateMsg = ChatManager.getInstance(MyApp.getContext()).getChatDao().chatPacketId(msgItem.getPacketID(), msgItem.getAudienceType().value());

                Log.e("packetid", "Channelpacketid。。。。。。。。。。。 " + isShouldUpdateMsg);
                if (!isShouldUpdateMsg) {
                    // The name is the channel name set by parserNotifyChannelMessage; when it is
                    // empty, the contact user stored under the channel id is tried first, and
                    // HfMessageUtil.getFromChannelInfo is called only when that name is empty too.
                    if(TextUtils.isEmpty(msgItem.getName())){
                        String userName= ChatManager.getInstance(MyApp.getContext()).getContactDao().getContactUserModelByUserId(data.getChannelId()).getUserName();
                        if(!TextUtils.isEmpty(userName)){
                            msgItem.setName(userName);
                        }else{
                            HfMessageUtil.getFromChannelInfo(msgItem);
                        }
                    }
                    HfMessageUtil.saveAndNotifyUIChanged(msgItem);
                }
            }
            }

        } catch (InvalidProtocolBufferException e) {
            // Only a protobuf parse failure is caught here; any other exception from the loop
            // leaves update and stops the remaining entries.
            e.printStackTrace();
        }
    }

    /**
     * Sends packet 539 for the current user, starting from the given anchor; the results come back
     * through update.
     */
    public void getChannelUpdate(int Anchor){
        HfProtocol.GetChannelUpdatedReq.Builder builder =HfProtocol.GetChannelUpdatedReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setAnchor(Anchor);
        Packet packet=new Packet((short) 539);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }


    /**
     * Turns a stored channel update into an unread MsgItem in state SUCCESS with audience type
     * AUDIENCE_AD. Non-JSON types keep the raw content. JSON content is decoded by its cmd field,
     * and a cmd outside 1 to 5 leaves content and cmd unset.
     */
    public static MsgItem parserNotifyChannelMessage(ChannelUpdateModel model) {
        MsgItem item = new MsgItem();
        item.setMsgType(MsgType.getType(model.getMsgType()));
        try {
            if (MsgType.getType(model.getMsgType()) == MsgType.JSON) {
                JSONObject object = new JSONObject(model.getMsgContent());
                // A missing key throws into the catch below, which leaves content and cmd unset;
                // the common fields after it are still set.
                int cmd = object.getInt(CMD);
                switch (cmd) {
                    // For cmd 1, content holds the resource id as text and propertyFirst holds the
                    // length, so {cmd:1,resId:12,voiceLength:5} gives content "12" and
                    // propertyFirst "5"; the download starts at once.
                    case 1:
                        int resId = object.getInt(RES_ID);
                        int voiceLength = object.getInt(VOICE_LENGTH);
                        item.setContent(String.valueOf(resId));
                        item.setPropertyFirst(String.valueOf(voiceLength));
                        item.setCmd(1);
                        downRes(item, false);
                        break;
                    // For cmd 2, res goes into content, title into propertyFirst and uri into
                    // localUrl.
                    case 2:
                        String res = object.getString(RES);
                        String title = object.getString(TITLE);
                        String uri = object.getString(URI);
                        item.setContent(res);
                        item.setPropertyFirst(title);
                        item.setLocalUrl(uri);
                        item.setCmd(2);
                        break;
                    case 3:
                        String title2 = object.getString(TITLE);
                        String content = object.getString(CONTENT);
                        item.setPropertyFirst(title2);
                        item.setContent(content);
                        item.setCmd(3);
                        break;
                    // Every key is read before any setter, so one missing key leaves all cmd 4
                    // fields unset; the picture goes into content, the audio resource into
                    // localUrl and the text into audioContent.
                    case 4:
                        String audioRes = object.getString(AUDIO_RES);
                        String announcer = object.getString(ANNOUNCER);
                        String author = object.getString(AUTHOR);
                        String content4 = object.getString(CONTENT);
                        String content5 = object.getString(PIC_RES);
                        String title4 = object.getString(TITLE);
                        item.setCmd(4);
                        item.setContent(content5);
                        item.setAnnouncer(announcer);
                        item.setAuthor(author);
                        item.setPropertyFirst(title4);
                        item.setLocalUrl(audioRes);
                        item.setAudioContent(content4);
                        break;
                    // All nine keys are read before any setter, so one missing key leaves every
                    // cmd 5 field unset; tags go into audioContent, ranking into author and the
                    // announcer title into localUrl.
                    case 5:
                        String course_id = object.getString(COURSE_ID);
                        String course_name = object.getString(COURSE_NAME);
                        String course_tags = object.getString(COURSE_TAGS);
                        String course_ranking = object.getString(COURSE_RANKING);
                        String course_icon = object.getString(ICON_URI);
                        String course_announcer = object.getString(ANNOUNCER);
                        String course_announcer_title = object.getString(ANNOUNCER_TITLE);
                        String course_price = object.getString(PRICE);
                        String course_url = object.getString(COURSE_URL);
                        item.setCmd(5);
                        item.setAnnouncer(course_announcer);
                        item.setContent(course_icon);
                        item.setPropertyFirst(course_name);
                        item.setAudioContent(course_tags);
                        item.setAuthor(course_ranking);
                        item.setLocalUrl(course_announcer_title);
                        item.setCourseId(course_id);
                        item.setPrice(course_price);
                        item.setCourseUrl(course_url);
                        break;
                }
            } else {
                item.setContent(model.getMsgContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These common fields are set after the try, so they are filled even when JSON decoding
        // failed.
        item.setName(model.getChannelName());
        item.setAudienceId(String.valueOf(model.getChannelId()));
        // The server message id becomes the packet id that update checks against the chat DAO.
        item.setPacketID(model.getMsgId());
        item.setFromId(model.getChannelId());
        item.setToId(String.valueOf(model.getToUserId()));

        // Multiplying by a long literal turns seconds into milliseconds in long arithmetic, so 5
        // becomes 5000.
        item.setMsgTime(model.getMsgTime() * 1000L);
        item.setRead(false);
        item.setMsgState(MsgState.SUCCESS);
        item.setAudienceType(AudienceType.AUDIENCE_AD);
        return item;
    }

    /**
     * Called only from cmd 1 of parserNotifyChannelMessage, where the type is JSON, so the type
     * chosen there is CHAT_VOC_GET.
     */
    private static void downRes(final MsgItem item, final boolean moveTop) {
        ResUrlType type = null;
        switch (item.getMsgType()) {
            case IMAGE:
                type = ResUrlType.CHAT_PIC_GET;
                break;
            case JSON:
                type = ResUrlType.CHAT_VOC_GET;
                break;
        }
        // Integer.parseInt relies on the content being the numeric resource id set in cmd 1.
        HfFileStorage.downLoadRes(type, Integer.parseInt(item.getContent()), new HfFileStorage.downStatusListener() {
            @Override
            public void onSuccess(File result) {
                // On success, the item and the stored chat row (found by the item's context id)
                // get the local file path, and event 9 then carries the updated item.
                item.setLocalUrl(result.getPath());
                item.setMsgState(MsgState.SUCCESS);
                ChatModel chatModel = new ChatModel();
                chatModel.setId(item.getContextId());
                chatModel.setLocalPath(result.getPath());
                chatModel.setPropertyFirst(item.getPropertyFirst());
                item.setMoveTop(moveTop);
                ChatManager.getInstance(MyApp.getContext()).getChatDao().updateVoiceInfo(chatModel);
                Event event = new Event((short) 9);
                event.setObject(item);
                EventCenter.dispatch(event);
            }

            @Override
            public void onFailure(Exception e, String key) {

            }
        }, 0, 0);
    }

}
