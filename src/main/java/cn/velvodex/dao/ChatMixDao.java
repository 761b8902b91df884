/*
 * Stores chat messages as rows of chat_mix_table and reads them back as ChatMixModel objects,
 * using the open, query, insert, update and delete helpers inherited from AbstractDao. Writes turn
 * a model into ContentValues through buildContentValues, and reads turn each cursor row back into
 * a model through createChatMixModel. Every public method opens a readable or writable database
 * before touching the table. The update methods first call isHasIdInTable and write only when the
 * id already exists, so they never create rows. Failures are printed and swallowed: list and
 * single-row reads return null, and boolean or int results keep their default.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.velvodex.dao.model.ChatMixModel;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.event.HfEvent;

import java.util.LinkedList;
import java.util.List;

public class ChatMixDao extends AbstractDao {

    public ChatMixDao(Context context) {
        super(context);
    }

    @Override
    public String getTableName() {
        return "chat_mix_table";
    }

    /**
     * 把最新消息内容插入到数据库消息表中
     */
    public int addChatMixModel(ChatMixModel mixModel) {
        // A null model returns 0 without opening the database.
        if (mixModel == null) return 0;
        int id = 0;
        try {
            openWritableDB();
            // The id column is never put into the values, so the stored row gets its key from the
            // table. The long result is narrowed to int, and the method returns 0 if any step
            // throws.
            id = (int) insert("chat_mix_table", null, buildContentValues(mixModel));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return id;
    }

    /**
     * build ContentValues
     */
    private ContentValues buildContentValues(ChatMixModel mixModel) {
        // Columns 1 to 12 are filled and column 0, the id, is skipped. The same values serve both
        // the insert and the bulk overwrite in deleteChatMixModel.
        ContentValues values = new ContentValues();
        values.put(ChatMixModel.COLUMN_NAME[1], mixModel.getFromId());
        values.put(ChatMixModel.COLUMN_NAME[2], mixModel.getToIds());
        values.put(ChatMixModel.COLUMN_NAME[3], mixModel.getAudienceId());
        values.put(ChatMixModel.COLUMN_NAME[4], mixModel.getMixNames());
        values.put(ChatMixModel.COLUMN_NAME[5], mixModel.getMsgTime());
        values.put(ChatMixModel.COLUMN_NAME[6], mixModel.getMsgContent());
        values.put(ChatMixModel.COLUMN_NAME[7], mixModel.getMsgType());
        values.put(ChatMixModel.COLUMN_NAME[8], mixModel.getSenderType());
        values.put(ChatMixModel.COLUMN_NAME[9], mixModel.getPropertyFirst());
        values.put(ChatMixModel.COLUMN_NAME[10], mixModel.getVoicePath());
        values.put(ChatMixModel.COLUMN_NAME[11], mixModel.getMsgState());
        values.put(ChatMixModel.COLUMN_NAME[12], mixModel.getCmd());
        return values;
    }

    /**
     * 更新语音信息
     */
    public void updateVoiceInfo(ChatMixModel model) {
        if (model == null) {
            return;
        }
        try {
            openWritableDB();
            ContentValues cv = new ContentValues();
            // Only the two voice-related columns are written, and every other column of the row
            // keeps its value.
            cv.put(ChatMixModel.COLUMN_NAME[9], model.getPropertyFirst());
            cv.put(ChatMixModel.COLUMN_NAME[10], model.getVoicePath());

            // A missing id means nothing is written; this method never inserts a row.
            boolean isHaveId = isHasIdInTable(model.getId());
            if (isHaveId) {
                String whereClause = ChatMixModel.COLUMN_NAME[0] + "= ?";
                String[] whereArgs = new String[] { String.valueOf(model.getId()) };
                update("chat_mix_table", cv, whereClause, whereArgs);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 校验表中是否有指定id数据项
     */
    public boolean isHasIdInTable(int id) {
        boolean flag = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            // The int id is placed straight into the SQL text, so buildQuerySql needs no escaping.
            cursor = query(buildQuerySql(id));
            // A row counts as found only if the cursor is non-null, has at least one row, is still
            // open and can move to its first row.
            if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
                flag = true;
            }
            closeDb(cursor);
        } catch (Exception ex) {
            closeDb(cursor);
            ex.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return flag;
    }

    private String buildQuerySql(int id) {
        String sql = "select * from chat_mix_table where " +
                ChatMixModel.COLUMN_NAME[0] + "=" + id;
        return sql;
    }

    /**
     * 校验Cursor是否有效
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubling each quote keeps a value inside its SQL string literal, so O'Neil becomes
        // O''Neil. A null input returns null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 获取最新的消息内容列表
     */
    public List<ChatMixModel> getChatList(String toId) {
        Cursor cursor = null;
        try {
            openReadableDB();
            // Rows are filtered by audience and a non-zero sender id and sorted newest time first.
            // A null toId turns into the literal text 'null' through string concatenation and
            // matches only that value.
            String sql = "select * from chat_mix_table where " +
                    ChatMixModel.COLUMN_NAME[3] + "='" + escapeSql(toId) + "'" +
                    " and " + ChatMixModel.COLUMN_NAME[1] + " != 0 order by " +
                    ChatMixModel.COLUMN_NAME[5] + " desc";
            List<ChatMixModel> nearMessageModels = new LinkedList<>();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Inserting at the head reverses the descending query, so the list ends oldest
                    // first. For query times 300, 200, 100 the list becomes 100, 200, 300.
                    nearMessageModels.add(0, createChatMixModel(cursor));
                }
            }
            closeDb(cursor);
            // No matching rows gives an empty list. Only an exception leads to the null return
            // below.
            return nearMessageModels;

        } catch (Exception ex) {
            closeDb(cursor);
            ex.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }

    public ChatMixModel getMixChatById(int id) {
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = "select * from chat_mix_table where " +
                    ChatMixModel.COLUMN_NAME[0] + "=" + id ;

            cursor = query(sql);
            ChatMixModel  nearMessageModel = null;
            if (cursor != null) {
                // If several rows match, the last one read wins. The method returns null when no
                // row matches or when an exception is thrown.
                while (cursor.moveToNext()) {
                   nearMessageModel = createChatMixModel(cursor);
                }
            }
            closeDb(cursor);
            return nearMessageModel;

        } catch (Exception ex) {
            closeDb(cursor);
            ex.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }

    /**
     * 获取未发送或者发送失败的数据
     */
    public List<ChatMixModel> getUnSendChatList() {
        Cursor cursor = null;
        try {
            openReadableDB();
            // A row is selected when its state equals FAIL or SENDING. The query sorts by id
            // descending, and the add(0) below flips this, so the list runs in ascending id order.
            String sql = "select * from chat_mix_table where " +
                    ChatMixModel.COLUMN_NAME[11] +
                    "=" + MsgState.FAIL.value() + " or " + ChatMixModel.COLUMN_NAME[11] +
                    "=" + MsgState.SENDING.value() + " order by " +
                    ChatMixModel.COLUMN_NAME[0] + " desc";

            List<ChatMixModel> nearMessageModels = new LinkedList<>();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    nearMessageModels.add(0, createChatMixModel(cursor));
                }
            }
            closeDb(cursor);
            return nearMessageModels;

        } catch (Exception ex) {
            closeDb(cursor);
            ex.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }

    /**
     * 从Cursor当前行构建聊天对象
     */
    private ChatMixModel createChatMixModel(Cursor cursor) {
        ChatMixModel mixModel = new ChatMixModel();
        try {
            // Columns are looked up by name, so the order of these setters does not need to match
            // the order of the table's columns.
            mixModel.setId(cursor.getInt(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[0])));
            mixModel.setFromId(cursor.getInt(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[1])));
            mixModel.setToIds(cursor.getString(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[2])));
            mixModel.setMixNames(cursor.getString(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[4])));
            mixModel.setSenderType(cursor.getInt(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[8])));
            mixModel.setMsgTime(cursor.getLong(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[5])));
            mixModel.setMsgContent(cursor.getString(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[6])));
            mixModel.setMsgType(cursor.getInt(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[7])));
            mixModel.setPropertyFirst(cursor.getString(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[9])));
            mixModel.setVoicePath(cursor.getString(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[10])));
            mixModel.setAudienceId(cursor.getString(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[3])));
            mixModel.setMsgState(cursor.getInt(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[11])));
            mixModel.setCmd(cursor.getInt(cursor.getColumnIndex(ChatMixModel.COLUMN_NAME[12])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mixModel;
    }

    /**
     * 获取最新消息列表
     */
    public List<ChatMixModel> getMessageList() {
        Cursor cursor = null;
        try {
            openReadableDB();
            // Grouping by audience yields one row per user or group. For grouped-away columns
            // SQLite decides which row's values appear, and the groups come back ordered by id
            // descending and are appended in that order.
            String sql = "select * from chat_mix_table group by " +
                    ChatMixModel.COLUMN_NAME[3] + " order by " +
                    ChatMixModel.COLUMN_NAME[0] + " desc";

            List<ChatMixModel> nearMessageModels = new LinkedList<>();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    nearMessageModels.add(createChatMixModel(cursor));
                }
            }
            closeDb(cursor);
            return nearMessageModels;

        } catch (Exception ex) {
            closeDb(cursor);
            ex.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }

    /**
     * 删除与此用户或组对应的聊天记录
     */
    public boolean deleteChatByAudience(String audienceId) {
        boolean bln = false;
        try {

            openWritableDB();
            String where = ChatMixModel.COLUMN_NAME[3] + " = ?";
            // The audience id is passed as a bound argument, so it is not escaped by hand.
            bln = delete("chat_mix_table", where, new String[] { audienceId });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bln;
    }

    /**
     * 删除此聊天
     */
    public boolean deleteChatById(long MsgId) {
        boolean bln = false;
        try {

            openWritableDB();
            String where = ChatMixModel.COLUMN_NAME[0] + " = ?";
            // The long id is turned into text to fill the single placeholder.
            bln = delete("chat_mix_table", where, new String[] { MsgId + "" });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bln;
    }

    /**
     * 按聊天对象更新聊天记录，始终返回false
     */
    public boolean deleteChatMixModel(ChatMixModel mixModel) {
        if (mixModel == null) return false;
        try {
            openWritableDB();
            ContentValues cv = buildContentValues(mixModel);
            // Existence is checked on the model's own id, but the update below matches on the
            // audience column.
            boolean isHaveId = isHasIdInTable(mixModel.getId());
            if (isHaveId) {
                String whereClause = ChatMixModel.COLUMN_NAME[3] + "= ?";
                // Every row sharing this audience id is overwritten with this model's fields. A
                // null audience id becomes the text "null".
                String[] whereArgs = new String[] { mixModel.getAudienceId() + "" };
                update("chat_mix_table", cv, whereClause, whereArgs);
                HfEvent.onMessageSendStateNotify(); // 通知消息发送状态更新
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 更新发送状态和时间，可选更新消息内容
     */
    public void updateSendState(ChatMixModel mixModel, boolean updateContent) {
        if (mixModel == null) return;
        try {
            openWritableDB();
            ContentValues cv = new ContentValues();
            // State and time are always written, and the content is written only when
            // updateContent is true. The event below fires only when the row exists.
            cv.put(ChatMixModel.COLUMN_NAME[11], mixModel.getMsgState());
            cv.put(ChatMixModel.COLUMN_NAME[5], mixModel.getMsgTime());
            if (updateContent) {
                cv.put(ChatMixModel.COLUMN_NAME[6], mixModel.getMsgContent());
            }
            boolean isHaveId = isHasIdInTable(mixModel.getId());
            if (isHaveId) {
                String whereClause = ChatMixModel.COLUMN_NAME[0] + "= ?";
                String[] whereArgs = new String[] { String.valueOf(mixModel.getId()) };
                update("chat_mix_table", cv, whereClause, whereArgs);
                HfEvent.onMessageSendStateNotify(); // 通知消息发送状态更新
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 删除所有聊天记录
     */
    public boolean deleteAllMix() {
        boolean bln = false;
        try {

            openWritableDB();
            // A null where clause with null arguments targets every row in the table.
            bln = delete("chat_mix_table", null, null);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bln;
    }

    /**
     * 校验表中是否有指定id数据项
     */
    public boolean ChatMixPacketid(int id) {
        // Runs the same query and checks as isHasIdInTable, so both give the same answer for the
        // same id.
        boolean flag = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = query(buildQuerySql(id));
            if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
                flag = true;
            }
            closeDb(cursor);
        } catch (Exception ex) {
            closeDb(cursor);
            ex.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return flag;
    }

    private String ChatMixPacketidsql(int id) {
        String sql = "select * from chat_mix_table where " +
                ChatMixModel.COLUMN_NAME[0] + "=" + id;
        return sql;
    }

    /**
     * 更新状态
     */
    public void updateMixSendState(int id,int state) {


        try {
            openWritableDB();
            ContentValues cv = new ContentValues();
            // Only the state column changes. Nothing happens for an id that is absent, and no
            // event is dispatched.
            cv.put(ChatMixModel.COLUMN_NAME[11], state);

            boolean isHaveId = isHasIdInTable(id);
            if (isHaveId) {
                String whereClause = ChatMixModel.COLUMN_NAME[0] + "= ?";
                String[] whereArgs = new String[] { String.valueOf(id) };
                update("chat_mix_table", cv, whereClause, whereArgs);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取指定聊天对象和发送者类型的图片消息列表
     */
    public List<ChatMixModel> getChatMixListForMsg(String audienceId, int senderType) {
        Cursor cursor = null;
        try {
            openReadableDB();
            // Filters by audience, sender type and the image message type, and sorts newest time
            // first. The head insert below reverses this into oldest-first order.
            String sql = "select * from chat_mix_table where " +
                    ChatMixModel.COLUMN_NAME[3] + " = '" + escapeSql(audienceId) + "' and " +
                    ChatMixModel.COLUMN_NAME[8] + " = " + senderType + " and " +
                    ChatMixModel.COLUMN_NAME[7] + " = " + MsgType.IMAGE.value() + " order by " +
                    ChatMixModel.COLUMN_NAME[5] + " desc ";
            List<ChatMixModel> nearMessageModels = new LinkedList<>();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    nearMessageModels.add(0, createChatMixModel(cursor));
                }
            }
            closeDb(cursor);
            return nearMessageModels;

        } catch (Exception ex) {
            closeDb(cursor);
            ex.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }

    public ChatMixModel getChatByContextId(int contextId) {
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = "select * from chat_mix_table where " +
                    ChatMixModel.COLUMN_NAME[0] + " = " + contextId;
            cursor = query(sql);
            ChatMixModel model = null;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Same single-row lookup by id as getMixChatById: the last matching row wins,
                    // and the method returns null when no row matches or when an exception is
                    // thrown.
                    model = createChatMixModel(cursor);
                }
            }
            closeDb(cursor);
            return model;

        } catch (Exception ex) {
            closeDb(cursor);
            ex.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }
}
