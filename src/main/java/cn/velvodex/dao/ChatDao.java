package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.HfEvent;
import cn.velvodex.utils.AppInfoUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ChatDao extends AbstractDao {

	private String TAG = getClass().getSimpleName();

	/**
	 * 同一个发送人,只算一条
	 */
	public HashMap<Integer, Integer> mMapSender = new HashMap<Integer, Integer>();
	public int mNewNotifyMessageCount = 0;
	private final int PAGE_SIZE = 15;

	public ChatDao(Context context) {
		super(context);
	}

	public int addChatModel(ChatModel chatModel) {

		if (chatModel == null) {
			return 0;
		}
		int msgID = 0;

		try {
			this.openWritableDB();

			ContentValues values = this.buildContentValues(chatModel);

			if (!isHasMsgIdInTable(chatModel)) {

				msgID = (int) this.insert("chat_log_table", null, values);

				boolean appInBg = AppInfoUtil.isApplicationBroughtToBackground(MyApp.getContext());

				if (!chatModel.isRead() && appInBg) {
					mNewNotifyMessageCount += 1;
					mMapSender.put(chatModel.getAudienceId(), chatModel.getAudienceId());
					Log.e(TAG, "SENDERCNT=" + mMapSender.size() + ";MSGCNT=" + mNewNotifyMessageCount + "PacketId====" + chatModel.getPacketId());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return msgID;
	}

	public int addChatChannelModel(ChatModel chatModel) {

		if (chatModel == null) {
			return 0;
		}
		int msgID = 0;

		try {
			this.openWritableDB();

			ContentValues values = this.buildContentValues(chatModel);

			if (!isHasPacketIdInTable(chatModel)) {

				msgID = (int) this.insert("chat_log_table", null, values);

				boolean appInBg = AppInfoUtil.isApplicationBroughtToBackground(MyApp.getContext());

				if (!chatModel.isRead() && appInBg) {
					mNewNotifyMessageCount += 1;
					mMapSender.put(chatModel.getAudienceId(), chatModel.getAudienceId());
					Log.e(TAG, "SENDERCNT=" + mMapSender.size() + ";MSGCNT=" + mNewNotifyMessageCount + "PacketId====" + chatModel.getPacketId());
				}
			} else {
				// 已存在相同packetId时更新该条消息
				msgID = updateChannelModel(chatModel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return msgID;
	}

	private ContentValues buildContentValues(ChatModel chatModel) {

		ContentValues values = new ContentValues();
		values.put(ChatModel.COLUMN_NAME[1], chatModel.getPacketId());
		values.put(ChatModel.COLUMN_NAME[2], chatModel.getAudienceId());
		values.put(ChatModel.COLUMN_NAME[3], chatModel.getFromId());
		values.put(ChatModel.COLUMN_NAME[4], chatModel.getToId());
		values.put(ChatModel.COLUMN_NAME[5], chatModel.getSenderType());
		values.put(ChatModel.COLUMN_NAME[6], chatModel.getMsgTime());
		values.put(ChatModel.COLUMN_NAME[7], chatModel.getMsgContent());
		values.put(ChatModel.COLUMN_NAME[8], chatModel.getMsgType());
		values.put(ChatModel.COLUMN_NAME[9], chatModel.getMsgState());
		values.put(ChatModel.COLUMN_NAME[10], chatModel.isRead());
		values.put(ChatModel.COLUMN_NAME[11], chatModel.getPropertyFirst());
		values.put(ChatModel.COLUMN_NAME[12], chatModel.getLocalPath());
		values.put(ChatModel.COLUMN_NAME[14], chatModel.getCmd());
		values.put(ChatModel.COLUMN_NAME[15], chatModel.getMixContextId());
		values.put(ChatModel.COLUMN_NAME[16], chatModel.getAnnouncer());
		values.put(ChatModel.COLUMN_NAME[17], chatModel.getAuthor());
		values.put(ChatModel.COLUMN_NAME[18], chatModel.getAudioContent());
		values.put(ChatModel.COLUMN_NAME[19], chatModel.getCouseId());
		values.put(ChatModel.COLUMN_NAME[20], chatModel.getCousePrice());
		values.put(ChatModel.COLUMN_NAME[21], chatModel.getCouseUrl());
		values.put(ChatModel.COLUMN_NAME[22], chatModel.getUrl());
		return values;
	}

	public void updateSendState(ChatModel chatModel, boolean isNotify, boolean updateConent) {

		if (chatModel == null) {
			return;
		}

		try {
			this.openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ChatModel.COLUMN_NAME[1], chatModel.getPacketId());
			values.put(ChatModel.COLUMN_NAME[9], chatModel.getMsgState());
			values.put(ChatModel.COLUMN_NAME[6], chatModel.getMsgTime());
			if (updateConent) {
				values.put(ChatModel.COLUMN_NAME[7], chatModel.getMsgContent());
			}
			// 所有我自己发的消息都是已读
			values.put(ChatModel.COLUMN_NAME[10], true);

			if (isHasIdInTable(chatModel.getId())) {
				Log.e(TAG, chatModel.getId() + "....消息状态" + chatModel.getMsgState() + "。。消息packetId" + chatModel.getPacketId());

				this.update("chat_log_table", values, ChatModel.COLUMN_NAME[0] + "= ?", new String[] { String.valueOf(chatModel.getId()) });

				if (isNotify) {
					HfEvent.onMessageSendStateNotify();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateSendStateMix2Chat(ChatModel chatModel) {

		if (chatModel == null) {
			return;
		}

		try {
			this.openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ChatModel.COLUMN_NAME[15], chatModel.getMixContextId());
			values.put(ChatModel.COLUMN_NAME[9], chatModel.getMsgState());
			// 所有我自己发的消息都是已读
			values.put(ChatModel.COLUMN_NAME[10], true);

			if (isHasIdInTable(chatModel.getId())) {
				Log.e(TAG, chatModel.getId() + "....消息状态" + chatModel.getMsgState() + "。。消息packetId" + chatModel.getPacketId());

				this.update("chat_log_table", values, ChatModel.COLUMN_NAME[0] + "= ?", new String[] { String.valueOf(chatModel.getId()) });

				HfEvent.onMessageSendStateNotify();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateSendUrl(ChatModel chatModel) {
		try {
			if (chatModel == null) {
				return;
			}
			this.openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ChatModel.COLUMN_NAME[7], chatModel.getMsgContent());

			if (isHasIdInTable(chatModel.getId())) {

				this.update("chat_log_table", values, ChatModel.COLUMN_NAME[0] + "= ?", new String[] { String.valueOf(chatModel.getId()) });
				HfEvent.onMessageSendStateNotify();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateSendUrlMix(ChatModel chatModel) {
		try {
			if (chatModel == null) {
				return;
			}
			this.openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ChatModel.COLUMN_NAME[7], chatModel.getMsgContent());

			if (isHasIdInTable(chatModel.getId())) {

				this.update("chat_log_table", values, ChatModel.COLUMN_NAME[15] + "= ?", new String[] { String.valueOf(chatModel.getMixContextId()) });
				HfEvent.onMessageSendStateNotify();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateReceiveUrl(ChatModel chatModel) {
		try {
			if (chatModel == null) {
				return;
			}
			this.openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ChatModel.COLUMN_NAME[12], chatModel.getLocalPath());

			if (isHasIdInTable(chatModel.getId())) {

				this.update("chat_log_table", values, ChatModel.COLUMN_NAME[0] + "= ?", new String[] { String.valueOf(chatModel.getId()) });
				HfEvent.onMessageSendStateNotify();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateVoiceInfo(ChatModel chatModel) {
		try {
			if (chatModel == null) {
				return;
			}

			this.openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ChatModel.COLUMN_NAME[11], chatModel.getPropertyFirst());
			values.put(ChatModel.COLUMN_NAME[12], chatModel.getLocalPath());

			if (isHasIdInTable(chatModel.getId())) {

				this.update("chat_log_table", values, ChatModel.COLUMN_NAME[0] + "= ?", new String[] { String.valueOf(chatModel.getId()) });

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int updateChannelModel(ChatModel chatModel) {

		if (chatModel == null) {
			return 0;
		}
		int msgID = 0;

		try {
			this.openWritableDB();

			ContentValues values = this.buildContentValues(chatModel);

			msgID = (int) this.update("chat_log_table", values, ChatModel.COLUMN_NAME[1] + "= ?", new String[] { String.valueOf(chatModel.getPacketId()) });

		} catch (Exception e) {
			e.printStackTrace();
		}

		return msgID;
	}

	public boolean isHasMsgIdInTable(ChatModel chatModel) {
		boolean isHasId = false;
		Cursor cursor = null;
		try {
			this.openReadableDB();

			cursor = this.query(buildQuerySqlByMsgId(),
					new String[] { String.valueOf(chatModel.getPacketId()), String.valueOf(chatModel.getAudienceId()), String.valueOf(chatModel.getMsgTime()) });

			if (this.checkCursorAvaible(cursor)) {
				if (cursor.moveToFirst()) {
					isHasId = true;
				}
			}
		} catch (Exception e) {
			this.closeDb(cursor);
			e.printStackTrace();
		} finally {
			this.closeDb(cursor);
		}

		return isHasId;
	}

	public boolean isHasPacketIdInTable(ChatModel chatModel) {

		boolean isHasId = false;
		Cursor cursor = null;
		try {
			this.openReadableDB();

			cursor = this.query(buildQuerySqlByPacketId(), new String[] { "" + chatModel.getPacketId() });

			if (this.checkCursorAvaible(cursor)) {
				if (cursor.moveToFirst()) {
					isHasId = true;
				}
			}
		} catch (Exception e) {
			this.closeDb(cursor);
			e.printStackTrace();
		} finally {
			this.closeDb(cursor);
		}

		return isHasId;
	}

	private String buildQuerySqlByMsgId() {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append("chat_log_table");
		sql.append(" where ");
		sql.append(ChatModel.COLUMN_NAME[1]);
		sql.append(" = ? and ");
		sql.append(ChatModel.COLUMN_NAME[2]);
		sql.append(" = ? and ");
		sql.append(ChatModel.COLUMN_NAME[6]);
		sql.append(" = ?");

		return sql.toString();
	}

	private String buildQuerySqlByPacketId() {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append("chat_log_table");
		sql.append(" where ");
		sql.append(ChatModel.COLUMN_NAME[1]);
		sql.append(" = ?");

		return sql.toString();
	}

	public boolean isHasIdInTable(int chatId) {
		boolean isHasId = false;
		Cursor cursor = null;
		try {
			this.openReadableDB();

			cursor = this.query(buildQuerySql(chatId));

			if (this.checkCursorAvaible(cursor)) {
				if (cursor.moveToFirst()) {
					isHasId = true;
				}
			}
		} catch (Exception e) {
			this.closeDb(cursor);
			e.printStackTrace();
		} finally {
			this.closeDb(cursor);
		}

		return isHasId;
	}

	@Override
	public String getTableName() {
		return "chat_log_table";
	}

	private String buildQuerySql(int chatId) {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append("chat_log_table");
		sql.append(" where ");
		sql.append(ChatModel.COLUMN_NAME[0]);
		sql.append(" = ");
		sql.append(chatId);

		return sql.toString();
	}

	private boolean checkCursorAvaible(Cursor cursor) {
		return ((cursor != null) && (cursor.getCount() > 0) && !cursor.isClosed());
	}

	public List<ChatModel> getChatList(int audienceId, int audienceType) {

		List<ChatModel> items = null;
		Cursor cursor = null;
		try {
			this.openReadableDB();
			items = new LinkedList<ChatModel>();

			String sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[2] + " = " + audienceId + " and " + ChatModel.COLUMN_NAME[5] + " = " + audienceType + " order by " + ChatModel.COLUMN_NAME[6] + " desc " + " limit " + PAGE_SIZE;
			cursor = this.query(sql);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					items.add(0, createChatModel(cursor));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			items = null;
		} finally {
			this.closeDb(cursor);
		}
		return items;
	}

	/**
	 * 通过组合id来查看消息
	 */
	public List<ChatModel> getChatListByMixContextId(int mixContextId) {

		List<ChatModel> items = null;
		Cursor cursor = null;
		try {
			this.openReadableDB();
			items = new LinkedList<ChatModel>();

			String sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[15] + " = " + mixContextId + " order by " + ChatModel.COLUMN_NAME[6] + " desc ";
			cursor = this.query(sql);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					items.add(0, createChatModel(cursor));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			items = null;
		} finally {
			this.closeDb(cursor);
		}
		return items;
	}

	public List<ChatModel> getChatList(int audienceId, int audienceType, long msgTime) {

		List<ChatModel> items = null;
		Cursor cursor = null;
		try {
			this.openReadableDB();
			items = new LinkedList<ChatModel>();

			String sql;
			int count = getTimeCount(audienceId, audienceType, msgTime);
			if (count >= PAGE_SIZE) {
				sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[2] + " = " + audienceId + " and " + ChatModel.COLUMN_NAME[5] + " = " + audienceType + " and " + ChatModel.COLUMN_NAME[6] + " <= " + msgTime + " order by " + ChatModel.COLUMN_NAME[6] + " desc " + " limit " + ++count;
				Log.e(TAG, "sql111111" + sql);
			} else {
				sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[2] + " = " + audienceId + " and " + ChatModel.COLUMN_NAME[5] + " = " + audienceType + " and " + ChatModel.COLUMN_NAME[6] + " <= " + msgTime + " order by " + ChatModel.COLUMN_NAME[6] + " desc " + " limit " + (PAGE_SIZE + 1);
				Log.e(TAG, "sq222222" + sql);
			}
			cursor = this.query(sql);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					items.add(0, createChatModel(cursor));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			items = null;
		} finally {
			this.closeDb(cursor);
		}
		return items;
	}

	public int getTimeCount(int audienceId, int audienceType, long msgTime) {
		Cursor cursor = null;
		try {
			this.openReadableDB();
			String sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[2] + " = " + audienceId + " and " + ChatModel.COLUMN_NAME[5] + " = " + audienceType + " and " + ChatModel.COLUMN_NAME[6] + " = " + msgTime;
			cursor = this.query(sql);
			if (cursor != null && cursor.moveToNext()) {
				return cursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.closeDb(cursor);
		}
		return 0;
	}

	public ChatModel getChatById(int id) {
		ChatModel item = null;
		Cursor cursor = null;
		try {
			this.openReadableDB();
			String sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[0] + " = " + id;
			cursor = this.query(sql);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					item = createChatModel(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		} finally {
			this.closeDb(cursor);
		}
		return item;
	}

	public List<ChatModel> getUnSendChatList() {
		List<ChatModel> items = null;
		Cursor cursor = null;
		try {
			this.openReadableDB();
			items = new LinkedList<ChatModel>();

			String sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[9] + " = " + MsgState.SENDING.value() + " or " + ChatModel.COLUMN_NAME[9] + " = " + MsgState.FAIL.value() + " order by " + ChatModel.COLUMN_NAME[0] + " desc ";
			cursor = this.query(sql);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					items.add(0, createChatModel(cursor));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			items = null;
		} finally {
			this.closeDb(cursor);
		}
		return items;
	}

	private ChatModel createChatModel(Cursor cursor) {
		ChatModel chatModel = new ChatModel();
		try {
			chatModel.setId(cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[0])));
			chatModel.setPacketId(cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[1])));
			chatModel.setAudienceId(cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[2])));
			chatModel.setFromId(cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[3])));
			chatModel.setToId(cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[4])));
			chatModel.setSenderType(cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[5])));
			chatModel.setMsgTime(cursor.getLong(cursor.getColumnIndex(ChatModel.COLUMN_NAME[6])));
			chatModel.setMsgContent(cursor.getString(cursor.getColumnIndex(ChatModel.COLUMN_NAME[7])));
			chatModel.setMsgType(cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[8])));
			chatModel.setCmd(cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[14])));
			chatModel.setMsgState(cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[9])));
			chatModel.setRead((cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[10])) > 0 ? true : false));
			chatModel.setPropertyFirst(cursor.getString(cursor.getColumnIndex(ChatModel.COLUMN_NAME[11])));
			chatModel.setLocalPath(cursor.getString(cursor.getColumnIndex(ChatModel.COLUMN_NAME[12])));

			chatModel.setMixContextId(cursor.getInt(cursor.getColumnIndex(ChatModel.COLUMN_NAME[15])));
			chatModel.setAnnouncer(cursor.getString(cursor.getColumnIndex(ChatModel.COLUMN_NAME[16])));
			chatModel.setAuthor(cursor.getString(cursor.getColumnIndex(ChatModel.COLUMN_NAME[17])));
			chatModel.setAudioContent(cursor.getString(cursor.getColumnIndex(ChatModel.COLUMN_NAME[18])));
			chatModel.setCouseId(cursor.getString(cursor.getColumnIndex(ChatModel.COLUMN_NAME[19])));
			chatModel.setCousePrice(cursor.getString(cursor.getColumnIndex(ChatModel.COLUMN_NAME[20])));
			chatModel.setCouseUrl(cursor.getString(cursor.getColumnIndex(ChatModel.COLUMN_NAME[21])));
			chatModel.setUrl(cursor.getString(cursor.getColumnIndex(ChatModel.COLUMN_NAME[22])));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return chatModel;
	}

	public List<ChatModel> getMessageList() {
		List<ChatModel> items = new LinkedList<ChatModel>();
		Cursor cursor = null;
		try {
			int audienceType[] = { AudienceType.SINGLE.value(), AudienceType.GROUP.value(), AudienceType.AUDIENCE_AD.value(), AudienceType.AUDIENCE_VIRTUAL.value() };
			this.openReadableDB();

			List<ChatModel> lChatModels = new LinkedList<ChatModel>();
			for (int i = 0; i < audienceType.length; i++) {
				String sql1 = "select max  ( " + ChatModel.COLUMN_NAME[6] + " ) , * from chat_log_table where " + ChatModel.COLUMN_NAME[5] + " = " + audienceType[i] + " group by " + ChatModel.COLUMN_NAME[2] + " order by " + ChatModel.COLUMN_NAME[6] + " desc ";
				cursor = this.query(sql1);

				if (cursor != null) {
					while (cursor.moveToNext()) {
						lChatModels.add(createChatModel(cursor));
					}
					cursor.close();
				}
			}

			for (ChatModel chatModel : lChatModels) {

				String uersql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[5] + " = " + chatModel.getSenderType() + " and " + ChatModel.COLUMN_NAME[2] + " = " + chatModel.getAudienceId() + " order by " + ChatModel.COLUMN_NAME[6] + " desc " + " limit 1";
				cursor = this.query(uersql);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						items.add(createChatModel(cursor));
					}
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.closeDb(cursor);
		}

		return items;
	}

	public int getUnReadCountByAudience(int audienceId, int audienceType) {

		Cursor cursor = null;
		try {
			this.openReadableDB();
			String sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[2] + " = " + audienceId + " and " + ChatModel.COLUMN_NAME[5] + " = " + audienceType + " and " + ChatModel.COLUMN_NAME[10] + " = 0";
			cursor = this.query(sql);

			if (cursor != null) {
				return cursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.closeDb(cursor);
		}

		return 0;
	}

	public int getAllUnReadCount() {

		Cursor cursor = null;
		try {
			this.openReadableDB();
			String sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[10] + " = 0";
			cursor = this.query(sql);

			if (cursor != null) {
				return cursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.closeDb(cursor);
		}

		return 0;
	}

	public void updateUnReadState(String audienceId, int audienceType) {
		try {
			this.openWritableDB();
			int count = getUnReadCountByAudience(Integer.parseInt(audienceId), audienceType);
			ContentValues values = new ContentValues();

			values.put(ChatModel.COLUMN_NAME[10], true);
			this.update("chat_log_table", values, ChatModel.COLUMN_NAME[2] + "= ? and " + ChatModel.COLUMN_NAME[5] + "= ?", new String[] { audienceId, String.valueOf(audienceType) });

			mMapSender.remove(Integer.valueOf(audienceId));
			this.mNewNotifyMessageCount = Math.max(0, this.mNewNotifyMessageCount - count);
			EventCenter.dispatch(new Event((short) 10));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean deleteChatByAudience(int audienceId, int audienceType) {
		boolean isSuccess = false;
		try {
			this.openWritableDB();
			String where = ChatModel.COLUMN_NAME[2] + " = " + "?" + " and " + ChatModel.COLUMN_NAME[5] + " = " + "?";
			isSuccess = this.delete("chat_log_table", where, new String[] { audienceId + "", audienceType + "" });
			Log.e(TAG, "audienceId: " + audienceId + " audienceType: " + audienceType);
			EventCenter.dispatch(new Event((short) 10));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * 根据组合id删除对应的聊天消息
	 */
	public boolean deleteChatByMixContextId(int mixContextId) {
		boolean isSuccess = false;
		try {
			this.openWritableDB();
			String where = ChatModel.COLUMN_NAME[15] + " = " + "?";
			isSuccess = this.delete("chat_log_table", where, new String[] { mixContextId + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public boolean deleteChatById(long chatId) {
		boolean isSuccess = false;
		try {
			this.openWritableDB();
			String where = ChatModel.COLUMN_NAME[0] + " = " + "?";
			isSuccess = this.delete("chat_log_table", where, new String[] { chatId + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public int getNotifyMsgCount() {
		return this.mNewNotifyMessageCount;
	}

	public int getNofifySenderCount() {
		if (null == this.mMapSender) {
			return 0;
		} else {
			return this.mMapSender.size();
		}
	}

	public void resetNotifyCount() {
		this.mMapSender.clear();
		this.mNewNotifyMessageCount = 0;
	}

	public boolean deleteChatExceptGroups() {
		boolean isSuccess = false;
		try {
			this.openWritableDB();
			String where = ChatModel.COLUMN_NAME[5] + " = " + "?";
			isSuccess = this.delete("chat_log_table", where, new String[] { "2" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public boolean chatPacketId(int packetId, int senType) {
		Cursor cursor = null;
		try {
			boolean isChat = false;
			this.openReadableDB();
			String sql = chatPacketIdSql(packetId, senType);
			cursor = this.query(sql);
			if (this.checkCursorAvaible(cursor)) {
				if (cursor.moveToFirst()) {
					isChat = true;
				}
			}

			return isChat;
		} catch (Exception e) {
			this.closeDb(cursor);
			e.printStackTrace();
		} finally {
			this.closeDb(cursor);
		}

		return false;
	}

	private String chatPacketIdSql(int packetId, int senType) {

		StringBuilder sql = new StringBuilder();
		sql.append("select * from ");
		sql.append("chat_log_table");
		sql.append(" where ");
		sql.append(ChatModel.COLUMN_NAME[1]);
		sql.append(" = ");
		sql.append(packetId);
		sql.append(" and ");
		sql.append(ChatModel.COLUMN_NAME[5]);
		sql.append(" = ");
		sql.append(senType);

		return sql.toString();
	}

	public void updateChatSendState(int chatId, int sendState) {
		try {
			this.openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ChatModel.COLUMN_NAME[9], sendState);

			if (isHasIdInTable(chatId)) {
				this.update("chat_log_table", values, ChatModel.COLUMN_NAME[0] + "= ?", new String[] { String.valueOf(chatId) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<ChatModel> getChatListForMsg(String audienceId, int audienceType) {

		List<ChatModel> items = null;
		Cursor cursor = null;
		try {
			this.openReadableDB();
			items = new LinkedList<ChatModel>();

			String sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[2] + " = ? and " + ChatModel.COLUMN_NAME[5] + " = " + audienceType + " and " + ChatModel.COLUMN_NAME[8] + " = " + MsgType.IMAGE.value() + " order by " + ChatModel.COLUMN_NAME[6] + " desc ";
			cursor = this.query(sql, new String[] { audienceId });

			if (cursor != null) {
				while (cursor.moveToNext()) {
					items.add(0, createChatModel(cursor));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			items = null;
		} finally {
			this.closeDb(cursor);
		}
		return items;
	}

	public ChatModel getChatByContextId(int contextId) {
		ChatModel item = null;
		Cursor cursor = null;
		try {
			this.openReadableDB();
			String sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[0] + " = " + contextId;
			cursor = this.query(sql);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					item = createChatModel(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		} finally {
			this.closeDb(cursor);
		}
		return item;
	}

	public ChatModel getChatByAudienceIdAndMixId(String audienceId, int mixContextId) {
		Cursor cursor = null;
		try {

			this.openReadableDB();
			ChatModel item = null;
			String sql = "select * from chat_log_table where " + ChatModel.COLUMN_NAME[2] + " = ? and " + ChatModel.COLUMN_NAME[15] + " = " + mixContextId;
			cursor = this.query(sql, new String[] { audienceId });

			if (cursor != null) {
				while (cursor.moveToNext()) {
					item = createChatModel(cursor);
				}
			}

			return item;
		} catch (Exception e) {
			this.closeDb(cursor);
			e.printStackTrace();
		} finally {
			this.closeDb(cursor);
		}

		return null;
	}
}
