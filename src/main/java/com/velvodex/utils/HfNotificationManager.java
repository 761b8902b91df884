/*
 * Turns incoming chat messages and system messages into Android status-bar notifications. A caller
 * passes a message to newMessageNotify or newSysMessageNotify. That method checks the screen and
 * foreground state, then hands the message to a parser that builds the title and text and picks
 * sound or silence. A show method then posts the notification through one shared
 * NotificationManager. The singleton constructor must run first, because it sets the static
 * ChatManager and creates the two notification channels that later calls depend on.
 */
package com.velvodex.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.activity.HomePageActivity;
import cn.velvodex.utils.TokenUtils;

import cn.velvodex.MyApp;
import cn.velvodex.activity.ChatActivity;
import com.velvodex.activity.NotifyListActivity;
import com.velvodex.activity.R;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtils;
import cn.velvodex.utils.AppInfoUtil;
import cn.velvodex.utils.HfMessageUtil;

public class HfNotificationManager implements SharedPrefConstant {

	/**
	 * Intent extra key telling the opened activity whether the notification was raised while the
	 * app was in the foreground.
	 */
	public static String IN_APP = "in_app";

	/**
	 * Intent extra key whose value is one of the IS_FROM_* codes below; the notifications here
	 * send IS_FROM_NOTIFY or IS_FROM_SYS_MSG_NOTIFY.
	 */
	public static String FROM_WHERE = "from_where_notify";

	public static int IS_FROM_CONTANT = 1;

	public static int IS_FROM_MSG_LIST = 2;
	public static int IS_FROM_NOTIFY = 3;

	public static int IS_FROM_SAFE_CERTIFICATION = 4;
	public static int IS_FROM_SYS_MSG_NOTIFY = 5;// 系统消息

	/**
	 * Lazily created on the first getInstance call and reused afterwards.
	 */
	private static HfNotificationManager instance;
	/**
	 * Recorded by the notify methods and copied into each notification's intent as the IN_APP
	 * extra.
	 */
	private boolean inApp = false;

	/**
	 * Time in ms of the last single-audience chat message checked by isSound; it starts at 0, so
	 * the first such message always gets sound.
	 */
	private static long lastReceiveTime;
	private static final String CHANNEL_ID = "messages";
	private static final String SILENT_CHANNEL_ID = "messages_silent";
	private NotificationManager mNotificationManager;
	/**
	 * Static, but assigned only in the constructor, so it is null until getInstance has run once.
	 */
	private static ChatManager mChatManager;



	private HfNotificationManager() {
		mChatManager = ChatManager.getInstance(MyApp.getContext());
		mNotificationManager = (NotificationManager) MyApp.getContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// from Android 8 a notification without a channel is not shown
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On Android 8 and later the channel's importance, not the builder defaults, decides
			// whether a notification makes sound: CHANNEL_ID uses default importance and
			// SILENT_CHANNEL_ID uses low importance.
			mNotificationManager.createNotificationChannel(new android.app.NotificationChannel(CHANNEL_ID,
					MyApp.getContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			mNotificationManager.createNotificationChannel(new android.app.NotificationChannel(SILENT_CHANNEL_ID,
					MyApp.getContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		}
	}

	public static HfNotificationManager getInstance() {
		if (null == instance) {
			instance = new HfNotificationManager();
		}
		return instance;
	}

	public NotificationManager getNotificationManager() {
		return mNotificationManager;
	}

	/**
	 * 判断是否需要通知右上角提示
	 * 
	 * @param msgItem
	 */
	public void newMessageNotify(MsgItem msgItem) {
		// A notification is posted when the screen is off or the app is in the background. In the
		// foreground it is posted only if the user is not chatting with either the sender or the
		// recipient. Event 11 is dispatched in every case, including when nothing is shown.
		boolean isScreenOn = AppInfoUtil.isScreenOn(MyApp.getContext());
		boolean isRunBack = AppInfoUtil.isApplicationBroughtToBackground(MyApp
				.getContext());
		boolean isInChatWithFromer = HfMessageUtil
				.isChattingWithFriend(String.valueOf(msgItem.getFromId()));
		boolean isInChatWithToer = HfMessageUtil
				.isChattingWithFriend(String.valueOf(msgItem.getToId()));
		// 判断应用是否在后台
		if (!isScreenOn ||  isRunBack) {
			// 后台
			parserAndShowNotification(msgItem);
			inApp = false;
			Log.e("zoumei", "不在界面" + msgItem.getContent());
		} else if (isScreenOn && !isRunBack) {
			// 在前台且正在与对方聊天时不需要通知右上角
			if (!isScreenOn || isRunBack || isInChatWithFromer
					|| isInChatWithToer) {

			} else {
				parserAndShowNotification(msgItem);
				inApp = true;
				Log.e("zoumei", "在界面" + msgItem.getContent());
			}
		}
		EventCenter.dispatch(new Event((short) 11));
	}

	
	/**
	 * 新的系统通知
	 * @param sysMessageModel
	 */
	public void newSysMessageNotify(SysMessageModel sysMessageModel) {
		// Both branches post the system notification, so it appears whether or not the app is in
		// the foreground; only the inApp flag recorded differs.
		boolean isScreenOn = AppInfoUtil.isScreenOn(MyApp.getContext());
		boolean isRunBack = AppInfoUtil.isApplicationBroughtToBackground(MyApp
				.getContext());

		// 判断应用是否在后台
		if (!isScreenOn ||  isRunBack) {
			// 后台
			parserAndShowSysMessageNotification(sysMessageModel);
			inApp = false;
			Log.e("zoumei", "不在界面" + sysMessageModel.getMsgContent());
		} else if (isScreenOn && !isRunBack) {
			if (!isScreenOn || isRunBack) {

			} else {
				parserAndShowSysMessageNotification(sysMessageModel);
				inApp = true;
				Log.e("zoumei", "在界面" + sysMessageModel.getMsgContent());
			}
		}
		EventCenter.dispatch(new Event((short) 11));
	}
	
	/**
	 * Builds the ticker with msgContent and the title with singleNoteiceConte, then posts the
	 * notification to open ChatActivity (isFromNotify false).
	 */
	private void parserAndShowNotification(MsgItem item) {
		
		boolean isSound = isSound(item);
		int notiMsgCount = mChatManager.getNotifyMsgCount();
		mChatManager.getNofifySenderCount();

		String msgContent = msgContent(item);

		String msgContent2 = singleNoteiceConte(item,
				notiMsgCount);
		showNotification(false, msgContent, msgContent2, isSound, item);
	}

	
	/**
	 * 解析显示系统消息的通知
	 * @param sysMessageModel
	 */
	private void parserAndShowSysMessageNotification(
			SysMessageModel sysMessageModel) {
		boolean isSound = isSysMsgSound(sysMessageModel);
		mChatManager.getNotifyMsgCount();
		mChatManager.getNofifySenderCount();
		// Type 1 shows the message title under a homework heading, type 3 the content under
		// attendance, 2 the title under system notice, and 5 the title under school news. Type 4
		// gets only its heading with empty text, and any other type gets an empty title and text.
		int msgType = sysMessageModel.getMsgType();
		String msgContent2 = "";
		String title;
		
		if (msgType == 1) {
			// 作业
			msgContent2 = sysMessageModel.getMsgTitle();
			title = "家庭作业";
		} else if (sysMessageModel.getMsgType() == 3) {
			msgContent2 = sysMessageModel.getMsgContent();
			title = "考勤通知";
		} else if (sysMessageModel.getMsgType() == 2) {
			msgContent2 = sysMessageModel.getMsgTitle();
			title = "系统通知";
		} else if (sysMessageModel.getMsgType() == 5) {
			msgContent2 = sysMessageModel.getMsgTitle();
			title = "学校新闻";
		} else {
			title = sysMessageModel.getMsgType() == 4 ? "社会课堂" : "";
		}
		showSysMsgNotification(msgContent2, title, isSound, sysMessageModel);
	}
	
	
	/**
	 * 校验系统消息是否响铃或者震动
	 * @param sysMessageModel
	 * @return
	 */
	private boolean isSysMsgSound(SysMessageModel sysMessageModel) {
		boolean isSound = false;

		// Sound setting: a nonzero value from TokenUtils wins, otherwise the stored
		// "open_the_sound" preference is used, defaulting to 0. A value of 1 means silent.
		int value = TokenUtils.get().getIsSound();
		if(value!=0)
			value = TokenUtils.get().getIsSound();
		else{
			value = (Integer) SpUtils.get(MyApp.getContext(), "open_the_sound", 0);
		}

		// 是否震动
		if (value != 1) {
				// A sender id of 0 always sounds; otherwise the notification sounds unless the
				// message came from the logged-in user.
				if(sysMessageModel.getFromId()==0){
					isSound=true;
				}else{
					if(sysMessageModel.getFromId()!= TokenUtils.get().getUserId()){
						isSound=true;
					}else{
						isSound=false;
					}
				}
		}
		return isSound;
	}
	

	/**
	 * 是否振动
	 * 
	 * @param item
	 * @return
	 */
	private boolean isSound(MsgItem item) {
		boolean isSound = false;
		
		// Same sound-setting lookup as isSysMsgSound: TokenUtils first, then the "open_the_sound"
		// preference, with 1 meaning silent.
		int value = TokenUtils.get().getIsSound();
		if(value!=0)
			value = TokenUtils.get().getIsSound();
		else{
			value = (Integer) SpUtils.get(MyApp.getContext(), "open_the_sound", 0);
		}

		// 是否震动
		if (value != 1) {
			// Group and other non-single messages always sound. Single-chat messages arriving
			// within 1000 ms of the previous one are silent. For example, a message at 10600 ms
			// after one at 10000 ms (diff 600) is silent, and a next one at 11900 ms (diff 1300)
			// sounds.
			AudienceType audType = item.getAudienceType();
			if (audType == AudienceType.SINGLE) {
				// 新旧时间差
				long newReceiveTime = System.currentTimeMillis();
				long diff = newReceiveTime - lastReceiveTime;
				if (diff < 1 * 1000) {
					// 1秒内的不震动
					isSound = false;
				} else {
					isSound = true;
				}
				// Updated even when the message is silenced, so a steady stream under one second
				// apart stays silent.
				lastReceiveTime = newReceiveTime;
			} else {
				isSound = true;
			}
		}
		return isSound;
	}

	/**
	 * 显示系统通知
	 * @param ticker
	 * @param title
	 * @param isSound
	 * @param sysMessageModel
	 */
	private void showSysMsgNotification(String ticker, String title,
			boolean isSound, SysMessageModel sysMessageModel) {
		// 需要在通知右上角
		Context mContext = MyApp.getContext();
		Notification.Builder builder = new Notification.Builder(mContext);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId(isSound ? CHANNEL_ID : SILENT_CHANNEL_ID);
		}
		builder.setSmallIcon(R.drawable.app_icon);
		builder.setWhen(System.currentTimeMillis());
		// The text line shows the message (ticker argument), while the ticker itself is set to the
		// heading.
		builder.setContentText(ticker);
		builder.setContentTitle(title);
		
		builder.setTicker(title);
		if (isSound) {
			builder.setDefaults(Notification.DEFAULT_ALL);
		} else {
			// On Android versions before 8 this silences the notification; on 8 and later the
			// silent channel chosen above does that.
			builder.setSound(null);
		}
		builder.setAutoCancel(true);
		Intent intent = new Intent(mContext, NotifyListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A unique action makes each intent distinct to PendingIntent matching, so request code 0
		// with FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification still
		// on screen.
		intent.setAction(String.valueOf(System.currentTimeMillis()));
		intent.putExtra(FROM_WHERE, IS_FROM_SYS_MSG_NOTIFY);
		intent.putExtra(IN_APP, inApp);
		intent.putExtra("sysMsgModel", sysMessageModel);
		builder.setContentIntent(PendingIntent.getActivity(mContext, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (Build.VERSION.SDK_INT >= 16) {
			Notification notification = builder.build();
			// Uses the system message id as the notification id, so a repeated id replaces the
			// earlier notification instead of adding one.
			mNotificationManager.notify(sysMessageModel.getSysMsgId(), notification);
		} else {
			Notification notification = builder.getNotification();
			mNotificationManager.notify(sysMessageModel.getSysMsgId(), notification);
		}
	}
	
	
	/**
	 * 显示通知
	 * 
	 * @param isFromNotify
	 * @param ticker
	 * @param title
	 * @param isSound
	 * @param msgItem
	 */
	private void showNotification(boolean isFromNotify, String ticker,
			String title, boolean isSound, MsgItem msgItem) {
		// 需要在通知右上角
		Context mContext = MyApp.getContext();
		Intent intent;
		// The only caller passes false, so tapping opens ChatActivity with the MsgItem as an
		// extra.
		if (!isFromNotify) {
			intent = new Intent(mContext, ChatActivity.class);
		} else {
			intent = new Intent(mContext, HomePageActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(String.valueOf(System.currentTimeMillis()));
		intent.putExtra(FROM_WHERE, IS_FROM_NOTIFY);
		intent.putExtra(IN_APP, inApp);
		intent.putExtra("msgItem", msgItem);
		Log.e("msgitem",
				"所有的:" + msgItem.getAudienceId() + " "
						+ msgItem.getContextId() + " " + msgItem.getContent()
						+ " " + msgItem.getFromId() + " " + msgItem.getPacketID()
						+ " " + msgItem.getName() + " " + msgItem.getToId());
		Notification.Builder builder = new Notification.Builder(mContext);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId(isSound ? CHANNEL_ID : SILENT_CHANNEL_ID);
		}
		builder.setSmallIcon(R.drawable.app_icon);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(title);
		builder.setTicker(ticker);
		if (isSound) {
			builder.setDefaults(Notification.DEFAULT_ALL);
		} else {
			builder.setSound(null);
		}
		builder.setAutoCancel(true);
		PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(pi);
		if (Build.VERSION.SDK_INT >= 16) {
			Notification notification = builder.build();
			// Keyed by the message's context id, so a new message in the same conversation
			// replaces that conversation's notification.
			mNotificationManager.notify(msgItem.getContextId(), notification);
		} else {
			Notification notification = builder.getNotification();
			mNotificationManager.notify(msgItem.getContextId(), notification);
		}
	}

	/**
	 * Without a sender name it returns the receive-person text plus "1 message". Type 2 gives
	 * name, sender text and the picture marker. Type 6 with cmd 1 gives the record marker, and
	 * other type 6 gives the count text. Type 1 appends the message content, and other types get
	 * the count text. For example, name "X" with a type 1 message "hi" yields "X" + sender text +
	 * "hi".
	 */
	private String singleNoteiceConte(MsgItem item, int noti_count) {
		String noticeCountMsg = "1条"
				+ MyApp.getContext().getString(R.string.msg);
		String postion_sender = MyApp.getContext().getString(
				R.string.sender_person);
		String note_content = item.getName();
		String noteContent=item.getContent();
		Log.e("Notification", "Notification:"+item.getName());
		if (note_content == null || TextUtils.isEmpty(note_content)) {
			String receivePerson = MyApp.getContext().getString(R.string.receive_person);
			Log.e("Notification", "NotificationName:"+note_content);
			return receivePerson + noticeCountMsg;
		} else {
			if (item.getMsgType().value() == 2) {
				String pic_content = MyApp.getContext().getString(
						R.string.bracket_picture);
				return note_content + postion_sender + pic_content;
			} else if (item.getMsgType().value() == 6) {
				if (item.getCmd() == 1) {
					String audioContent = MyApp.getContext().getString(
							R.string.bracket_record);
					return note_content + postion_sender + audioContent;
				}else{
					return note_content + postion_sender + noticeCountMsg;
				}
			}else if (item.getMsgType().value()==1) {

				return note_content + postion_sender + noteContent;
			} else {
				return note_content + postion_sender + noticeCountMsg;
			}

		}
	}

	/**
	 * The count text depends on cmd: cmd 2, 4 or 5 uses the channel wording, cmd 3 the broadcast
	 * wording, and anything else the per-person wording. Both counts are inserted as numbers.
	 */
	private String multiterNoticeContent(int noticeMsgCount,
			int noticeSenderCount, MsgItem item) {
		String noticeCountMsg = "条" + MyApp.getContext().getString(R.string.msg);
		String sendCount_url_tip = MyApp.getContext().getString(
				R.string.sender_count_person);

		String sendCount_chann_tip = MyApp.getContext().getString(
				R.string.sender_count_chann);
		String sendCount_tuisong = MyApp.getContext().getString(
				R.string.msg_list_broadcast);
		String sendCount_tip = MyApp.getContext().getString(
				R.string.sender_person);

		if (item.getCmd() == 2 || item.getCmd() == 4 || item.getCmd() == 5) {
			return noticeMsgCount + sendCount_chann_tip + noticeSenderCount + noticeCountMsg;
		} else if (item.getCmd() == 3) {
			return sendCount_tuisong + sendCount_tip + noticeSenderCount + noticeCountMsg;
		} else {
			return noticeMsgCount + sendCount_url_tip + noticeSenderCount + noticeCountMsg;
		}

	}

	private String msgContent(MsgItem item) {
		String noticeCountMsg = "1条"
				+ MyApp.getContext().getString(R.string.msg);
		String note_content = item.getName();
		String postion_sender = MyApp.getContext().getString(
				R.string.sender_person);
		String resultContent="";
		// A missing or empty sender name falls back to the generic new-message string. Otherwise
		// type 1 shows the content, 2 the picture marker, and 6 a count or record text chosen by
		// cmd. Any other type shows the raw content.
		if (note_content == null || TextUtils.isEmpty(note_content)) {
			 resultContent=MyApp.getContext().getString(
						R.string.news_msg);
		} else {
			int valueType=item.getMsgType().value();
			switch(valueType){
				case 1:
					resultContent=note_content + postion_sender + item.getContent();
					break;
				case 2:
					String pic_content = MyApp.getContext().getString(
							R.string.bracket_picture);
					resultContent=note_content + postion_sender + pic_content;
					break;
				case 6:
					if (item.getCmd() == 2 || item.getCmd() == 4
							|| item.getCmd() == 5) {
						resultContent = item.getName() + postion_sender + noticeCountMsg;
					}else if(item.getCmd()==3){
						resultContent = MyApp.getContext().getString(
								R.string.msg_list_broadcast)
								+ postion_sender + noticeCountMsg;
					}else{
						String content = MyApp.getContext().getString(
								R.string.bracket_record);
						resultContent= note_content + postion_sender + content ;
					}
					break;
				default:
					resultContent=item.getContent();
					break;
			}

		}
		return resultContent;
	}
}
