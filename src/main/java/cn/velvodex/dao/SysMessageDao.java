/*
 * Stores system messages in system_message_table through the AbstractDao helpers. Each
 * SysMessageModel field maps to a column by its index in SysMessageModel.COLUMN_NAME, from 1 to
 * 12; index 1 holds sysMsgId, 3 holds msgType and 8 holds the read flag. addSysMessageModel writes
 * a message only if its id is not stored yet and, while the app is in the background, counts new
 * unread messages in two public fields. The read methods page through rows in descending id order,
 * count unread rows or fetch a single row, and each opens the database before querying. Most
 * methods catch exceptions and return 0, false, null or an empty model.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.utils.AppInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SysMessageDao extends AbstractDao {

    private String TAG = getClass().getSimpleName();
    private final int PAGE_SIZE = 15;//每页显示的数据
    /**
     * Both the key and the value are the sysMsgId, so the map's size is the number of distinct
     * messages counted, while mNewNotifyMessageCount counts every qualifying insert.
     */
    public HashMap<Integer, Integer> mMapSender = new HashMap<Integer, Integer>();
    /**
     * Incremented only in addSysMessageModel, once for each unread message inserted while the app
     * is in the background.
     */
    public int mNewNotifyMessageCount = 0;

    public SysMessageDao(Context context) {
        super(context);
    }

    /**
     * 添加消息到系统消息到数据库
     * @param sysMessageModel
     * @return
     */
    public int addSysMessageModel(SysMessageModel sysMessageModel) {
        // A null model returns 0, and so do a duplicate id and an exception, so callers cannot
        // tell these cases apart from the return value.
        if (sysMessageModel == null) {
            return 0;
        }
        int id = 0;
        try {
            openWritableDB();
            ContentValues values = buildContentValues(sysMessageModel);
            // The existence check runs before the insert so a message received twice keeps only
            // one row. For a known id nothing is written or counted, and id stays 0.
            if (!isHasIdInTable(sysMessageModel.getSysMsgId())) {
                id = (int) insert("system_message_table", null, values);
                //对应用的在前台的状态进行判断
                boolean isBackground = AppInfoUtil.isApplicationBroughtToBackground(MyApp.getContext());
                // Only unread messages that arrive while the app is in the background raise the
                // counters. For example, three such inserts give mNewNotifyMessageCount 3 and a
                // map of size 3.
                if (!sysMessageModel.isRead() && isBackground) {
                    mNewNotifyMessageCount++;
                    mMapSender.put(sysMessageModel.getSysMsgId(), sysMessageModel.getSysMsgId());
                    Log.e(TAG, "SENDERCNT=" + mMapSender.size() + ";MSGCNT=" + mNewNotifyMessageCount);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 查出所有值
     */
    public List<SysMessageModel> getSysMessageList() {
        SysMessageModel model = null;
        Cursor cursor = null;

        // Returns every row in table order, or an empty list when the table is empty. On an
        // exception it returns null, after the finally block has passed the cursor to closeDb.
        try {
            openReadableDB();
            List<SysMessageModel> list = new ArrayList<SysMessageModel>();

            String sql = "select * from system_message_table";
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createSysMessageModel(cursor);
                    list.add(model);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeDb(cursor);
        }

        return null;
    }

    /**
     * 创建一个sysmessagemodel
     */
    private SysMessageModel createSysMessageModel(Cursor cursor) {
        SysMessageModel model = new SysMessageModel();
        try {
            // Each column is looked up by name for every row, and index 0 of COLUMN_NAME is
            // neither read nor written in this class. If a lookup fails partway, the partly filled
            // model is still returned.
            model.setSysMsgId(cursor.getInt(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[1])));
            model.setSourceId(cursor.getInt(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[2])));
            model.setMsgType(cursor.getInt(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[3])));
            model.setMsgTime(cursor.getLong(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[4])));
            model.setMsgContent(cursor.getString(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[5])));
            model.setImagesJson(cursor.getString(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[6])));
            model.setFilesJson(cursor.getString(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[7])));
            // The read flag is read as an integer, and any value above 0 counts as read.
            model.setRead(cursor.getInt(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[8])) > 0);
            model.setMsgTitle(cursor.getString(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[9])));
            model.setFromId(cursor.getInt(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[10])));
            model.setUserIcon(cursor.getInt(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[11])));
            model.setUserName(cursor.getString(cursor.getColumnIndex(SysMessageModel.COLUMN_NAME[12])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 设置设置ContentValues
     */
    private ContentValues buildContentValues(SysMessageModel model) {
        ContentValues values = new ContentValues();
        // Uses the same column order as createSysMessageModel, so a model written here reads back
        // field for field.
        values.put(SysMessageModel.COLUMN_NAME[1], model.getSysMsgId());
        values.put(SysMessageModel.COLUMN_NAME[2], model.getSourceId());
        values.put(SysMessageModel.COLUMN_NAME[3], model.getMsgType());
        values.put(SysMessageModel.COLUMN_NAME[4], model.getMsgTime());
        values.put(SysMessageModel.COLUMN_NAME[5], model.getMsgContent());
        values.put(SysMessageModel.COLUMN_NAME[6], model.getImagesJson());
        values.put(SysMessageModel.COLUMN_NAME[7], model.getFilesJson());
        // SQLite stores a boolean from ContentValues as 1 or 0. The unread queries compare this
        // value against 0, and createSysMessageModel turns it back into a boolean.
        values.put(SysMessageModel.COLUMN_NAME[8], model.isRead());
        values.put(SysMessageModel.COLUMN_NAME[9], model.getMsgTitle());
        values.put(SysMessageModel.COLUMN_NAME[10], model.getFromId());
        values.put(SysMessageModel.COLUMN_NAME[11], model.getUserIcon());
        values.put(SysMessageModel.COLUMN_NAME[12], model.getUserName());
        return values;
    }

    /**
     * 是否有SysMessage这个数据
     * @param sysMsgId
     * @return true 有
     */
    public boolean isHasIdInTable(int sysMsgId) {
        Cursor cursor = null;
        boolean hasId = false;
        try {
            openReadableDB();
            cursor = query(buildQuerySql(sysMsgId));
            // checkCursorAvaible already requires at least one row, so moveToFirst only confirms
            // it. Any exception leaves hasId false.
            if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
                hasId = true;
            }

        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return hasId;
    }

    private String buildQuerySql(int id) {
        // The id is an int, so joining it into the SQL text gives a plain numeric comparison, such
        // as "where <id column> = 42".
        return "select * from system_message_table where " + SysMessageModel.COLUMN_NAME[1] + " = " + id;
    }

    /**
     * 按消息id倒序分页查询
     */
    public List<SysMessageModel> checkSysMessageList(int lastId,int pageSize) {

        SysMessageModel model = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            List<SysMessageModel> list = new ArrayList<SysMessageModel>();
            // SQLite reads "limit a , b" as offset a and count b, so lastId is a row offset, not a
            // message id. With lastId 15 and pageSize 15, rows 16 to 30 in descending id order are
            // returned.
            String sql = "select * from system_message_table order by " + SysMessageModel.COLUMN_NAME[1] + " desc" + " limit " + lastId+ " , " + pageSize  ;

            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createSysMessageModel(cursor);
                    list.add(model);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                Log.e(TAG, "数据库查询出来的: " + list.get(i).getSysMsgId());
            }
            // Returns an empty list when no row matches, and null when an exception is thrown.
            return list;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeDb(cursor);
        }
        return null;
    }

    public List<SysMessageModel> checkSysMessageListByType(int lastId,int pageSize,int type){
        SysMessageModel model = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            List<SysMessageModel> list = new ArrayList<SysMessageModel>();
            // Pages the same way as checkSysMessageList but keeps only rows whose msgType column
            // equals type. For example, type 2 with lastId 0 and pageSize 15 returns the 15
            // highest ids of type 2.
            String sql = "select * from system_message_table where " + SysMessageModel.COLUMN_NAME[3] + "=" + type  + " order by " + SysMessageModel.COLUMN_NAME[1] + " desc" + " limit " + lastId+ " , " + pageSize  ;
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createSysMessageModel(cursor);
                    list.add(model);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                Log.e(TAG, "数据库查询出来的: " + list.get(i).getSysMsgId());
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }

    /**
     * 获取未读条数
     */
    public int getAllUnReadCount() {
        Cursor cursor = null;
        int count = 0;
        try {
            openReadableDB();
            // Counts rows whose read column is 0, meaning false was stored by buildContentValues.
            // The whole row set is fetched just to read getCount.
            cursor = query("select * from system_message_table where " + SysMessageModel.COLUMN_NAME[8] + " = " + 0);
            if (cursor == null) {
                return 0;
            } else {
                count = cursor.getCount();
                return count;
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return 0;
    }

    /**
     * 根据type获取未读条数
     */
    public int getUnReadCountByType(int type) {
        Cursor cursor = null;
        int count = 0;
        try {
            openReadableDB();
            // Counts unread rows like getAllUnReadCount, limited to one msgType.
            cursor = query("select * from system_message_table" +
                    " where " + SysMessageModel.COLUMN_NAME[8] + " = " + 0 + " and " + SysMessageModel.COLUMN_NAME[3] + " = " + type);
            if (cursor == null) {
                return 0;
            } else {
                count = cursor.getCount();
                return count;
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return 0;
    }

    /**
     * 跟新系统消息的状态
     *
     * @param ChatId
     */
    public void updateUnReadState(int ChatId) {
        try {
            openWritableDB();
            ContentValues cv = new ContentValues();
            cv.put(ChatModel.COLUMN_NAME[10], true);
            // Updates the row whose id column matches ChatId, passing the id as a bound string
            // argument rather than joining it into the SQL. An id that is not stored matches no
            // row.
            update("system_message_table", cv, SysMessageModel.COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(ChatId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过消息的id判断是否存在此消息
     *
     * @param msgId
     */
    public boolean isInSysMessageTable(int msgId) {
        // Runs the same lookup as isHasIdInTable, but closes the cursor directly instead of
        // through closeDb.
        boolean isInTable = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = query(buildQuerySql(msgId));
            if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
                isInTable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isInTable;
    }


    private boolean checkCursorAvaible(Cursor cursor) {
        // True only for a cursor that is non-null, open and holds at least one row.
        return !(cursor == null || cursor.getCount() <= 0 || cursor.isClosed());
    }

    /**
     * 通过id获取sysmessagemodel对象
     */
    public SysMessageModel getSysMessageModelById(int sysMsgId) {
        SysMessageModel model = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            // When no row matches, this empty model is returned instead of null; null comes back
            // only on an exception. If several rows matched, the loop would keep the last one.
            model = new SysMessageModel();
            cursor = query("select * from system_message_table where " + SysMessageModel.COLUMN_NAME[1] + "=" + sysMsgId);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createSysMessageModel(cursor);
                }
            }
            closeDb(cursor);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取一条最新消息
     */
    public SysMessageModel getSysMessageByType(int type){
        SysMessageModel model = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            model = new SysMessageModel();
            // The newest message of a type is the one with the highest id, so sorting by id
            // descending and taking one row from offset 0 selects it.
            cursor = query("select * from system_message_table where " + SysMessageModel.COLUMN_NAME[3] + "=" + type +" order by "+SysMessageModel.COLUMN_NAME[1] + " desc limit 0"+" , "+1);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createSysMessageModel(cursor);
                }
            }
            closeDb(cursor);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询最大的消息Id
     */
    public SysMessageModel getSysMessageByMaxId(){
        SysMessageModel model = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            model = new SysMessageModel();
            // Makes the same single-row pick across all types. On an empty table, the empty model
            // created just above is returned.
            cursor = query("select * from system_message_table order by "+SysMessageModel.COLUMN_NAME[1] + " desc limit 0"+" , "+1);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createSysMessageModel(cursor);
                }
            }
            closeDb(cursor);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据id 删除某一条
     */
    public boolean deleteSysMessageModelById(int id){
        boolean isDeleteSuccess = false;
        try {
            openWritableDB();
            // Deletes by the id column using a bound string argument. Returns false when the
            // delete reports failure or throws.
            isDeleteSuccess = delete("system_message_table",SysMessageModel.COLUMN_NAME[1] + " = ?",new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();

        }
        return isDeleteSuccess;
    }

    @Override
    public String getTableName() {
        // Returns the same table name that the queries above spell out directly.
        return "system_message_table";
    }
}
