/*
 * Turns protocol notifications for single chat, group, channel, chat history and system messages
 * into MsgItem or SysMessageModel objects. JSON messages carry a "cmd" number that decides which
 * JSON keys are read and which generic MsgItem slots receive them. A cmd 1 voice message starts a
 * download through HfFileStorage. The parse method returns before that download ends, and the
 * callback later fills in the local path, stores it through the chat DAO and dispatches event 9.
 * Other helpers save outgoing messages, and request user, channel or class info for ids missing
 * from the local tables. They share the TokenUtils singleton for the current chat partner and the
 * refresh flag.
 */
package cn.velvodex.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.parse.GetClassListV2Parse;
import cn.velvodex.event.parse.NewRosterParse;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.res.ResUrlType;

import com.google.gson.Gson;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class HfMessageUtil {

	public static final  String TAG = HfMessageUtil.class.getSimpleName();

	public static String FROM_WHERE = "from_where_notify";
	public static String IN_APP     = "in_app";
	
	
	private  static final String CMD = "cmd";
	
	private static final String RES = "res";
	private static final String URI = "uri";
	private static final String TITLE = "title";
	private static final String CONTENT = "content";
	
	/**
	 * Same key text as AUDIO_RES below.
	 */
	private static final String AUDIO_RES = "audio_res";
	private static final String ANNOUNCER = "announcer";
	private static final String AUTHOR = "author";
	private static final String PIC_RES = "pic_res";
	
	private static final String RES_ID = "resId";
	private static final String VOICE_LENGTH = "voiceLength";

    private static final String COURSE_ID = "course_id";
    private static final String COURSE_NAME = "course_name";
    private static final String COURSE_TAGS = "course_tags";
    private static final String COURSE_RANKING = "course_ranking";
    private static final String ICON_URI = "pic_res";
    /**
     * Same key text as PIC_RES, so both name one JSON field.
     */
    private static final String ANNOUNCER_TITLE = "announcer_title";
    private static final String PRICE = "price";
    private static final String COURSE_URL = "course_url";

	/**
	 * Same key text as the private CONTENT key used when parsing.
	 */
	public static final String MSG_CONTENT = "content";
	public static final String MSG_VOICE_TIME = "voiceTime";
	//音频文件链接
	private static final String AUDIO_URI = "audio_res";
	
	private static final String CONTEN_ID = "content_id";
	private static final String RESOURCE_ID = "resource_id";
	private static final String URL = "url";
	
	public static int IS_FROM_CONTANT = 1;
	public static int IS_FROM_MSG_LIST = 2;
	public static int IS_FROM_NOTIFY   = 3;
	public static int IS_FROM_SAFE_CERTIFICATION   = 4;
	public static int IS_FROM_SYS_MSG_NOTIFY = 5;
	
	public HfMessageUtil() {

	}

	/**
	 * 是否和好友正在聊天
	 * @param friend 消息发送人
	 */
	public static boolean isChattingWithFriend(String friend) {
		Log.e("HfMessage",  "friend==" + friend + "ChatActivity.FRIENDID==" + TokenUtils.get().FRIENDID );
		// True only when friend is non-empty and equal to the FRIENDID currently held by
		// TokenUtils. A null or empty friend always gives false.
		if(!TextUtils.isEmpty(friend) && friend.equals(TokenUtils.get().FRIENDID)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reverses the cmd 1 parsing for outgoing voice messages, mutating and returning the same
	 * item. The content (resource id) and propertyFirst (voice length) are wrapped as
	 * {"cmd":1,"resId":...,"voiceLength":...}. For example, content "42" with propertyFirst "7"
	 * becomes {"cmd":1,"resId":"42","voiceLength":"7"}. Items that are not JSON are returned
	 * unchanged.
	 */
	public static MsgItem msgCmdContentToJson(MsgItem msgItem){
		
		try {
			if ( msgItem.getMsgType() == MsgType.JSON ) {	
				JSONObject object = new JSONObject();
				
				//cmd = 1, resId, voiceLength
				object.put(CMD, 1);
				object.put(RES_ID, msgItem.getContent());
				object.put(VOICE_LENGTH, msgItem.getPropertyFirst());
				
				msgItem.setContent(object.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return msgItem;
		
	}
	
	/**
	 * Any exception, such as bad JSON or a missing required key, jumps to the catch and skips
	 * every later setter. The item is still returned, but without audience, packet, sender or time
	 * fields. An unknown cmd leaves the content unset, but the common fields are still filled.
	 */
	public static MsgItem parseNotifyChatMessage(HfProtocol.NotifyChatMessage notifyChatMessage){
		
		 MsgItem msgItem =  new MsgItem();
		 msgItem.setMsgType(MsgType.getType(notifyChatMessage.getMsgType()));
		
		try {

			
			if ( MsgType.getType(notifyChatMessage.getMsgType()) == MsgType.JSON ) {
				
				JSONObject object = new JSONObject(notifyChatMessage.getMsgContent());
				// A missing "cmd" throws here, so none of the common fields below get set.
				int cmd = object.getInt(CMD);
				switch (cmd) {
				case 1:
					
					int resId = object.getInt(RES_ID);
					// The voice length defaults to 1 when the key is absent or not an int, so a
					// missing length does not abort the parse.
					int voiceLength = 1;
					try {
						voiceLength = object.getInt(VOICE_LENGTH);					
					} catch (Exception e) {}

					msgItem.setContent(String.valueOf(resId));
					msgItem.setPropertyFirst(String.valueOf(voiceLength));
					msgItem.setCmd(1);

					// The download starts before the common fields below are set. The callback
					// reads contextId and propertyFirst only when it fires, and moveTop false
					// means the item is not flagged to move to the top.
					downRes(msgItem, false);
					break;
				case 2:
					String res1 = object.getString(RES);
					String title = object.getString(TITLE);
					String uri = object.getString(URI);
					
					msgItem.setContent(res1);
					msgItem.setPropertyFirst(title);
					msgItem.setLocalUrl(uri);
					msgItem.setCmd(2);
					break;
				case 3:
					String title1 = object.getString(TITLE);
					String content = object.getString(CONTENT);
					msgItem.setPropertyFirst(title1);
					msgItem.setContent(content);
					msgItem.setCmd(3);
					break;
				case 4:
					String title2 = object.getString(TITLE);
					String content1 = object.getString(CONTENT);
					msgItem.setPropertyFirst(title2);
					msgItem.setContent(content1);
					msgItem.setCmd(4);
					break;
                    // Course cards reuse the generic slots: the picture goes in content, the name
                    // in propertyFirst, the tags in audioContent, the ranking in author and the
                    // announcer title in localUrl. All nine keys are required, and any one missing
                    // aborts the parse.
                    case 5:
                        String course_id = object.getString(COURSE_ID);
                        String course_name = object.getString(COURSE_NAME);
                        String course_tags = object.getString(COURSE_TAGS);
                        String course_ranking = object.getString(COURSE_RANKING);
                        String pic_res = object.getString(PIC_RES);
                        String announcer1 = object.getString(ANNOUNCER);
                        String announcer_title = object.getString(ANNOUNCER_TITLE);
                        String price = object.getString(PRICE);
                        String course_url = object.getString(COURSE_URL);

                        msgItem.setCmd(5);
                        msgItem.setAnnouncer(announcer1);
                        msgItem.setContent(pic_res);
                        msgItem.setPropertyFirst(course_name);
                        msgItem.setAudioContent(course_tags);
                        msgItem.setAuthor(course_ranking);
                        msgItem.setLocalUrl(announcer_title);
                        msgItem.setCourseId(course_id);
                        msgItem.setPrice(price);
                        msgItem.setCourseUrl(course_url);
                        break;
				}
			}else {
				msgItem.setContent(notifyChatMessage.getMsgContent());	
			}
			
			msgItem.setAudienceId(String.valueOf(notifyChatMessage.getAudienceId()));
			msgItem.setPacketID(notifyChatMessage.getMsgId());
			msgItem.setFromId(notifyChatMessage.getFromUserId());

            // The sender's display name is filled only when the from-user id is already in the
            // local contact table. Otherwise the name stays unset.
            ContactUserModel contactUserModel = ChatManager.getInstance(MyApp.getContext()).getContactDao()
                    .getContactUserModelByUserId(notifyChatMessage.getFromUserId());
			
			if (contactUserModel != null) {
				msgItem.setName(contactUserModel.getUserName());
			}
			msgItem.setToId(String.valueOf(notifyChatMessage.getToUserId()));
			// Seconds are converted to milliseconds. The value is widened to long before
			// multiplying, so 1,000,000,000 s becomes 1,000,000,000,000 ms instead of overflowing
			// the int range (max 2,147,483,647).
			msgItem.setMsgTime((long)notifyChatMessage.getMsgTime()*1000);
			msgItem.setRead(false);
			msgItem.setMsgState(MsgState.SUCCESS);
			msgItem.setAudienceType(AudienceType.SINGLE);
			msgItem.setGroupType(GroupType.GROUP);

		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		return msgItem;
	
	}
	
	/**
	 * Group messages handle only cmd 1 (voice). Any other cmd leaves the content unset but still
	 * fills the common fields. The toId and the name lookup both use the group id, so the name
	 * shown is the class name, not the sender's name.
	 */
	public static MsgItem parseNotifyGroupMessage(HfProtocol.NotifyGroupMessage notifyGroupMessage){
		
		MsgItem msgItem =  new MsgItem();
		msgItem.setMsgType(MsgType.getType(notifyGroupMessage.getMsgType()));
		
		try {
					
			if ( MsgType.getType(notifyGroupMessage.getMsgType()) == MsgType.JSON ) {
					
				JSONObject object = new JSONObject(notifyGroupMessage.getMsgContent());
				int cmd = object.getInt(CMD);
				
				if (cmd == 1) {
					
					int resId = object.getInt(RES_ID);
					int voiceLength = 1;
					try {
						voiceLength = object.getInt(VOICE_LENGTH);					
					} catch (Exception e) {}
					
					msgItem.setContent(String.valueOf(resId));
					msgItem.setPropertyFirst(String.valueOf(voiceLength));
					msgItem.setCmd(1);
					downRes(msgItem, false);
				}
			}else {
				msgItem.setContent(notifyGroupMessage.getMsgContent());	
			}

			msgItem.setAudienceId(String.valueOf(notifyGroupMessage.getAudienceId()));
			msgItem.setPacketID(notifyGroupMessage.getMsgId());

			msgItem.setFromId(notifyGroupMessage.getFromUserId());
			msgItem.setToId(String.valueOf(notifyGroupMessage.getToGroupId()));

            ContactClassModel contactClassModel = ContactManager.getInstance(MyApp.getContext()).getContactClassDao().getClassByClassId(notifyGroupMessage.getToGroupId());
			if (contactClassModel != null)  {
				msgItem.setName(contactClassModel.getClassName());	
			}
			
			msgItem.setMsgTime((long)notifyGroupMessage.getMsgTime()*1000);
			msgItem.setRead(false);
			msgItem.setMsgState(MsgState.SUCCESS);
			msgItem.setAudienceType(AudienceType.GROUP);

			msgItem.setGroupType(GroupType.GROUP);
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		return msgItem;
	}
	
	/**
	 * The resource type comes from the message type: IMAGE maps to CHAT_PIC_GET, JSON to
	 * CHAT_VOC_GET, and any other type leaves it null. Download failures are ignored, so the item
	 * keeps no local path. Width and height of 0 are passed on to the URL builder.
	 */
	private static void downRes(final MsgItem msgItem, final boolean moveTop){
		ResUrlType urlType1 = null ;
		
		switch (msgItem.getMsgType()) {
		case IMAGE:
			urlType1 = ResUrlType.CHAT_PIC_GET;
			break;
		case JSON:
			urlType1 = ResUrlType.CHAT_VOC_GET;
			break;
		}
		 
		// The content must hold the numeric resource id that the caller has just set. A
		// non-numeric value throws NumberFormatException, which the parse methods catch in their
		// own try blocks.
		int rId = Integer.parseInt(msgItem.getContent());
		HfFileStorage.downLoadRes(urlType1, rId, new HfFileStorage.downStatusListener() {

            @Override
            public void onFailure(Exception e, String strMsg) {

            }

            @Override
			public void onSuccess(File file) {

                /**
                 * 这里将路径更改了
                 */
                msgItem.setLocalUrl(file.getPath());
                msgItem.setMsgState(MsgState.SUCCESS);
                ChatModel chatModel = new ChatModel();
                // The row is keyed by the item's context id as it stands when the download
                // completes, not when the message was parsed.
                chatModel.setId(msgItem.getContextId());
                chatModel.setLocalPath(file.getPath());
                chatModel.setPropertyFirst(msgItem.getPropertyFirst());
                msgItem.setMoveTop(moveTop);
                ChatManager.getInstance(MyApp.getContext()).getChatDao().updateVoiceInfo(chatModel);
                // Event 9 is the same code that saveAndNotifyUIChanged dispatches, so listeners
                // see a finished download the same way they see a newly saved message.
                Event event = new Event((short) 9);
                event.setObject(msgItem);
                EventCenter.dispatch(event);
            }

		}, 0, 0);
	}
	
	/**
	 * Expects content_id as numeric text and reads resource_id as the message content. On a
	 * JSONException the partly filled model is returned. A non-numeric content_id throws
	 * NumberFormatException out of this method, because only JSONException is caught.
	 */
	public static ChatModel parseResJson(String content) {
		ChatModel model = new ChatModel();
		try {
			JSONObject json = new JSONObject(content);
			model.setId(Integer.parseInt(json.getString(CONTEN_ID)));
			model.setMsgContent(json.getString(RESOURCE_ID));			
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return model;
	}
	
	
	/**
	 * History parsing differs from the live chat path in several ways. The voice length is
	 * required, cmd 4 is a media card, cmd 6 keeps the raw JSON, and items are marked read. The
	 * audience type comes from the message itself, while the sender name and group type are left
	 * unset. Voice downloads pass moveTop true.
	 */
	public static MsgItem parseHistoryChatMessageSingle(HfProtocol.NotifyChatHistory historyCmd){
		MsgItem msgItem =  new MsgItem();
		msgItem.setMsgType(MsgType.getType(historyCmd.getMsgType()));
		
		try {
			Log.e("我的消息类型", "" + historyCmd.getMsgType());
			
			if ( MsgType.getType(historyCmd.getMsgType()) == MsgType.JSON ) {
				
				JSONObject object = new JSONObject(historyCmd.getMsgContent());
				int cmd = object.getInt(CMD);
				
				switch (cmd) {
				case 1:
					int resId = object.getInt(RES_ID);
					// Unlike the live path, there is no default here, so a history voice entry
					// without voiceLength aborts the whole parse.
					int voiceLength = object.getInt(VOICE_LENGTH);
					msgItem.setContent(String.valueOf(resId));
					msgItem.setPropertyFirst(String.valueOf(voiceLength));
					msgItem.setCmd(1);
					
					downRes(msgItem, true) ;
					
					break;
				case 2:
					String res1 = object.getString(RES);
					String title = object.getString(TITLE);
					String uri = object.getString(URI);
					msgItem.setContent(res1);
					msgItem.setPropertyFirst(title);
					msgItem.setLocalUrl(uri);
					msgItem.setCmd(2);
					break;
				case 3:
					String content = object.getString(CONTENT);
					msgItem.setContent(content);
					msgItem.setCmd(3);
					break;
					
				// Media card slots: the picture goes in content, the audio resource in localUrl,
				// the text in audioContent, the title in propertyFirst, plus the announcer and
				// author.
				case 4:
					String audioRes = object.getString(AUDIO_RES);
					String announcer = object.getString(ANNOUNCER);
					String author = object.getString(AUTHOR);
					String content1 = object.getString(CONTENT);
					String picRes = object.getString(PIC_RES);
					String title1 = object.getString(TITLE);
					msgItem.setCmd(4);
					msgItem.setContent(picRes);
					msgItem.setAnnouncer(announcer);
					msgItem.setAuthor(author);
					msgItem.setPropertyFirst(title1);
					msgItem.setLocalUrl(audioRes);
					msgItem.setAudioContent(content1);		
					break;
				
				case 5:
                    String course_id = object.getString(COURSE_ID);
                    String course_name = object.getString(COURSE_NAME);
                    String course_tags = object.getString(COURSE_TAGS);
                    String course_ranking = object.getString(COURSE_RANKING);
                    String pic_res = object.getString(PIC_RES);
                    String announcer1 = object.getString(ANNOUNCER);
                    String announcer_title= object.getString(ANNOUNCER_TITLE);
                    String price = object.getString(PRICE);
                    String course_url = object.getString(COURSE_URL);

                    msgItem.setCmd(5);
                    msgItem.setAnnouncer(announcer1);
                    msgItem.setContent(pic_res);
                    msgItem.setPropertyFirst(course_name);
                    msgItem.setAudioContent(course_tags);
                    msgItem.setAuthor(course_ranking);
                    msgItem.setLocalUrl(announcer_title);
                    msgItem.setCourseId(course_id);
                    msgItem.setPrice(price);
                    msgItem.setCourseUrl(course_url);
                    break;

                    // The whole JSON text is kept as the content, and only the cmd is recorded.
                    case 6:
                    msgItem.setContent((historyCmd.getMsgContent()));
                    msgItem.setCmd(6);
				}
			}else {
				msgItem.setContent((historyCmd.getMsgContent()));
			}
			
			msgItem.setAudienceId(String.valueOf(historyCmd.getAudienceId()));
			Log.e("parseHistoryChat", "res.getAudienceId()=====" + historyCmd.getAudienceId() + "res.getFromUserId()===" + historyCmd.getFromUserId()+ "res.getToUserId()===" + historyCmd.getToUserId());
			msgItem.setPacketID(historyCmd.getMsgId());
			msgItem.setFromId(historyCmd.getFromUserId());
			msgItem.setToId(String.valueOf(historyCmd.getToUserId()));
			msgItem.setMsgTime((long)historyCmd.getMsgTime()*1000);
			msgItem.setRead(true);
			msgItem.setMsgState(MsgState.SUCCESS);
			msgItem.setAudienceType(AudienceType.getType(historyCmd.getAudienceType()));

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return msgItem;
	
	}
	
	/**
	 * The common channel fields are set after the try/catch. A malformed JSON body therefore still
	 * yields an item with a name, ids and a time. The fromId is the channel id, not a user id.
	 */
	public static MsgItem  parserNotifyChannelMessage( HfProtocol.NotifyChannelMessage hfChat) {

		   MsgItem msgItem =  new MsgItem();
		   msgItem.setMsgType(MsgType.getType(hfChat.getMsgType()));
		   
			try {
				
				if ( MsgType.getType(hfChat.getMsgType()) == MsgType.JSON ) {
					
					JSONObject object = new JSONObject(hfChat.getMsgContent());
					int cmd = object.getInt(CMD);
					
					switch (cmd) {
					case 1:
						int resId = object.getInt(RES_ID);
						int voiceLength = object.getInt(VOICE_LENGTH);
						msgItem.setContent(String.valueOf(resId));
						msgItem.setPropertyFirst(String.valueOf(voiceLength));
						msgItem.setCmd(1);
						downRes(msgItem, false) ;
						break;
					case 2:
						String res1 = object.getString(RES);
						String title = object.getString(TITLE);
						String uri = object.getString(URI);
						
						msgItem.setContent(res1);
						msgItem.setPropertyFirst(title);
						msgItem.setLocalUrl(uri);
						msgItem.setCmd(2);
						break;
					case 3:
						String title1 = object.getString(TITLE);
						String content = object.getString(CONTENT);
						msgItem.setPropertyFirst(title1);
						msgItem.setContent(content);
						msgItem.setCmd(3);
						break;
					case 4:
						String audioRes = object.getString(AUDIO_RES);
						String announcer = object.getString(ANNOUNCER);
						String author = object.getString(AUTHOR);
						String content1 = object.getString(CONTENT);
						String picRes = object.getString(PIC_RES);
						String title2 = object.getString(TITLE);
						msgItem.setCmd(4);
						msgItem.setContent(picRes);
						msgItem.setAnnouncer(announcer);
						msgItem.setAuthor(author);
						msgItem.setPropertyFirst(title2);
						msgItem.setLocalUrl(audioRes);
						msgItem.setAudioContent(content1);		
						break;
					

                    case 5:
                    String course_id = object.getString(COURSE_ID);
                    String course_name = object.getString(COURSE_NAME);
                    String course_tags = object.getString(COURSE_TAGS);
                    String course_ranking = object.getString(COURSE_RANKING);
                    String pic_res = object.getString(PIC_RES);
                    String announcer2 = object.getString(ANNOUNCER);
                    String announcer_title= object.getString(ANNOUNCER_TITLE);
                    String price = object.getString(PRICE);
                    String course_url = object.getString(COURSE_URL);

                    msgItem.setCmd(5);
                    msgItem.setAnnouncer(announcer2);
                    msgItem.setContent(pic_res);
                    msgItem.setPropertyFirst(course_name);
                    msgItem.setAudioContent(course_tags);
                    msgItem.setAuthor(course_ranking);
                    msgItem.setLocalUrl(announcer_title);
                    msgItem.setCourseId(course_id);
                    msgItem.setPrice(price);
                    msgItem.setCourseUrl(course_url);
                    break;

                    }
                }else {
					msgItem.setContent(hfChat.getMsgContent());	
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The channel name is used as the display name, with no contact lookup.
			msgItem.setName(hfChat.getChannelName());
			msgItem.setAudienceId(String.valueOf(hfChat.getChannelId()));
			msgItem.setPacketID(hfChat.getMsgId());
			msgItem.setFromId(hfChat.getChannelId());
			msgItem.setToId(String.valueOf(hfChat.getToUserId()));
			msgItem.setMsgTime((long)hfChat.getMsgTime()*1000);
			msgItem.setRead(false);
			msgItem.setMsgState(MsgState.SUCCESS);
			msgItem.setAudienceType(AudienceType.AUDIENCE_AD);
			
			return msgItem;

	}
	
	/**
	 * Copies the system message fields one to one. The files and images lists are serialized to
	 * JSON with Gson only when they are non-empty, so an empty list leaves that field unset. New
	 * notifications are always stored as unread.
	 */
	public static SysMessageModel parserNotifySysMessage(HfProtocol.NotifySysMessage msg){
		SysMessageModel model = new SysMessageModel();
		model.setSysMsgId(msg.getSysMsgId());
		model.setSourceId(msg.getSourceId());
		model.setMsgTitle(msg.getMsgTitle());
		model.setMsgContent(msg.getMsgContent());
		model.setMsgTime(msg.getMsgTime());
		model.setMsgType(msg.getMsgType());
		model.setFromId(msg.getFromId());
		model.setUserIcon(msg.getFromIcon());
		model.setUserName(msg.getFromName());
		Gson gson = new Gson();
		if(msg.getFilesCount()>0){
			String jsonString = gson.toJson(msg.getFilesList());
			model.setFilesJson(jsonString);
		}
		if(msg.getImagesCount()>0){
			String jsonString = gson.toJson(msg.getImagesList());
			model.setImagesJson(jsonString);
		}
		model.setRead(false);
		return model;
	}


	/**
	 * Same mapping as the live system message. The read flag comes from the state: 1 means read,
	 * and any other value means unread.
	 */
	public static SysMessageModel parserNotifySysMessageHistory(HfProtocol.NotifySysMessageHistory msg) {
		
		SysMessageModel model = new SysMessageModel();
		model.setSysMsgId(msg.getSysMsgId());
		model.setSourceId(msg.getSourceId());
		model.setMsgTitle(msg.getMsgTitle());
		model.setMsgContent(msg.getMsgContent());
		model.setMsgTime(msg.getMsgTime());
		model.setMsgType(msg.getMsgType());
		model.setFromId(msg.getFromId());
		model.setUserIcon(msg.getFromIcon());
		model.setUserName(msg.getFromName());
		Gson gson = new Gson();
		if(msg.getFilesCount()>0){
			String jsonString = gson.toJson(msg.getFilesList());
			model.setFilesJson(jsonString);
		}
		if(msg.getImagesCount()>0){
			String jsonString = gson.toJson(msg.getImagesList());
			model.setImagesJson(jsonString);
		}
		if ( msg.getState() == 1) {
			model.setRead(true);
		}else {
			model.setRead(false);
		}
		return model;
	
	}
	
	/**
	 * The event carries the item returned by saveSendMsg, not the argument, so listeners see the
	 * stored version.
	 */
	public static void saveAndNotifyUIChanged(MsgItem msgItem){
		MsgItem msgItem2 =	ChatManager.getInstance(MyApp.getContext()).saveSendMsg(msgItem);	
		Event event = new Event((short) 9);
		event.setObject(msgItem2);
		EventCenter.dispatch(event);
		
		// Only JSON messages that are not voice (cmd other than 1) go through the channel check. A
		// NullPointerException there is logged and swallowed, while other exceptions propagate.
		if(msgItem2.getMsgType() == MsgType.JSON && msgItem2.getCmd() != 1){
			try {
				NewRosterParse.getInstance(MyApp.getContext()).checkAndAddChannel2User(msgItem2);
			} catch (NullPointerException e) {
				Log.e(TAG, "遇到空指针了,这条消息有问题");
			}
		}
		
	}
	
	
	/**
	 * The audience id must be numeric text, since it is parsed as an int class id. When that class
	 * is missing locally, its info is requested and the refresh flag is raised. Otherwise nothing
	 * happens.
	 */
	public static void getClassInfo(MsgItem msgItem1){
		if (!ContactManager.getInstance(MyApp.getContext()).inClassDao(Integer.parseInt(msgItem1.getAudienceId()))) {
			Log.e("HfMessageUtil", "item.getAudienceId()===" + msgItem1.getAudienceId());
			GetClassListV2Parse.getInstance(MyApp.getContext()).getClassInfo(Integer.parseInt(msgItem1.getAudienceId()));	
			TokenUtils.get().setNeedRefresh(true);
		}
	}


	
	/**
	 * When the sender is not in the contact table, a placeholder model (userMark 0, contextId
	 * true) is sent with the user-info request and the refresh flag is raised.
	 */
	public static void getFromUserInfo(MsgItem msgItem1){
		
		if (!NewRosterParse.getInstance(MyApp.getContext()).getContactUserModelDao().isInTable(msgItem1.getFromId())) {		
			ContactUserModel model = new ContactUserModel();
			model.setUserId(msgItem1.getFromId());
			model.setUserMark(0);
			model.setContextId(true);
			NewRosterParse.getInstance(MyApp.getContext()).getUserInfoReq(model);
			TokenUtils.get().setNeedRefresh(true);
		}
	}
	
	
	/**
	 * Same check as getFromUserInfo, but it requests channel info and leaves userMark unset.
	 */
	public static void getFromChannelInfo(MsgItem msgItem1){
		if (!NewRosterParse.getInstance(MyApp.getContext()).getContactUserModelDao().isInTable(msgItem1.getFromId())) {		
			ContactUserModel model = new ContactUserModel();
			model.setUserId(msgItem1.getFromId());
			model.setContextId(true);
			NewRosterParse.getInstance(MyApp.getContext()).getChannelInfoReq(model);
			TokenUtils.get().setNeedRefresh(true);
		}
	}

	/**
	 * A non-static inner class, so creating one requires an HfMessageUtil instance. The
	 * constructor does nothing with its argument.
	 */
	public class ChatMsg {
		public ChatMsg(HfProtocol.NotifyChatMessage message) {
		}
	}
	
}
