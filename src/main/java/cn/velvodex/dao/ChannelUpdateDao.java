/*
 * Keeps one summary row per channel in channel_update_table, keyed by the COLUMN_NAME[2] column
 * that holds the channel id, with anchor, new-message count and latest-message fields beside it.
 * Inserts and updates first ask isInChannelIdTable, then either update that row or insert a new
 * one. buildContentValues and createChannelUpdateModel are the matching write and read mappings.
 * Readers sort by message time for the channel list and by anchor for getMaxAnchor. Every public
 * query or write except updateChannelAnchor opens the database itself and catches exceptions;
 * readers return null or 0 on failure.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.ChannelUpdateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道更新信息表数据库操作
 */

public class ChannelUpdateDao extends AbstractDao {
    public ChannelUpdateDao(Context context) {
        super(context);
    }


    /**
     * 更新或者插入一条频道更新数据
     *
     * @param channelUpdateModel 频道数据
     */
    public void updateAndAddChannelUpdate(ChannelUpdateModel channelUpdateModel) {
        // A null model returns at once, before the database is opened.
        if (channelUpdateModel == null) {
            return;
        }
        try {
            openWritableDB();
            ContentValues values = buildContentValues(channelUpdateModel);
            // The update matches the channel id column against the id as text, so channel 7 binds
            // "7", and all eleven mapped columns are overwritten.
            if (isInChannelIdTable(channelUpdateModel.getChannelId())) {// 存在更新

                update(getTableName(), values,
                        ChannelUpdateModel.COLUMN_NAME[2] + "= ?",
                        new String[]{String.valueOf(channelUpdateModel.getChannelId())});
            } else {// 不存在插入
                insert(getTableName(), null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新和插入多条频道数据
     *
     * @param channelUpdateModels 多条频道数据
     */
    public void updateAndAddChannelUpdate(List<ChannelUpdateModel> channelUpdateModels) {
        // Null or empty input returns without touching the database.
        if (channelUpdateModels == null || channelUpdateModels.size() <= 0) {
            return;
        }
        try {
            openWritableDB();
            // Each channel runs its own existence query. An exception from any model ends the loop
            // in the catch, so later models are skipped while earlier rows stay written.
            for (ChannelUpdateModel channelUpdateModel : channelUpdateModels) {
                ContentValues values = buildContentValues(channelUpdateModel);
                if (isInChannelIdTable(channelUpdateModel.getChannelId())) {// 存在更新

                    update(getTableName(), values,
                            ChannelUpdateModel.COLUMN_NAME[2] + "= ?",
                            new String[]{String.valueOf(channelUpdateModel.getChannelId())});
                } else {// 不存在插入
                    insert(getTableName(), null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实体转换成SQLite的列数据
     *
     * @param model 普通实体
     * @return 要更新的SQLite的数据
     */
    private ContentValues buildContentValues(ChannelUpdateModel model) {
        // Writes indices 1 to 11 of COLUMN_NAME. Index 9 carries the channel type, 10 the
        // receiving user id and 11 the message type, matching the reads in
        // createChannelUpdateModel.
        ContentValues map = new ContentValues();
        map.put(ChannelUpdateModel.COLUMN_NAME[1], model.getAnchor());
        map.put(ChannelUpdateModel.COLUMN_NAME[2], model.getChannelId());
        map.put(ChannelUpdateModel.COLUMN_NAME[3], model.getChannelIcon());
        map.put(ChannelUpdateModel.COLUMN_NAME[9], model.getChannelType());
        map.put(ChannelUpdateModel.COLUMN_NAME[4], model.getChannelName());
        map.put(ChannelUpdateModel.COLUMN_NAME[5], model.getNewCount());
        map.put(ChannelUpdateModel.COLUMN_NAME[6], model.getMsgId());
        map.put(ChannelUpdateModel.COLUMN_NAME[7], model.getMsgContent());
        map.put(ChannelUpdateModel.COLUMN_NAME[11], model.getMsgType());
        map.put(ChannelUpdateModel.COLUMN_NAME[8], model.getMsgTime());
        map.put(ChannelUpdateModel.COLUMN_NAME[10], model.getToUserId());

        return map;
    }

    /**
     * 更新频道anchor
     *
     * @param channelUpdateModel 频道实体
     */
    public void updateChannelAnchor(ChannelUpdateModel channelUpdateModel) {
        // Unlike the other writers, this opens no database and catches nothing, so an exception
        // from update reaches the caller. Only the updateContentValue columns change, leaving
        // channel name, icon and type as stored. A channel with no row gets no insert.
        update(getTableName(), updateContentValue(channelUpdateModel),
                ChannelUpdateModel.COLUMN_NAME[2] + "= ?",
                new String[]{String.valueOf(channelUpdateModel.getChannelId())});
    }


    /**
     * 组装频道更新的列数据：anchor、新消息数、最近消息ID、消息内容、消息类型、消息时间、接收用户ID
     *
     * @param channelUpdateModel 频道有内容更新的频道实体
     */
    private ContentValues updateContentValue(ChannelUpdateModel channelUpdateModel) {
        // Holds the buildContentValues set minus the channel id, icon, name and type columns, so
        // this partial update never rewrites the channel's identity.
        ContentValues map = new ContentValues();
        map.put(ChannelUpdateModel.COLUMN_NAME[1], channelUpdateModel.getAnchor());
        map.put(ChannelUpdateModel.COLUMN_NAME[5], channelUpdateModel.getNewCount());
        map.put(ChannelUpdateModel.COLUMN_NAME[6], channelUpdateModel.getMsgId());
        map.put(ChannelUpdateModel.COLUMN_NAME[7], channelUpdateModel.getMsgContent());
        map.put(ChannelUpdateModel.COLUMN_NAME[11], channelUpdateModel.getMsgType());
        map.put(ChannelUpdateModel.COLUMN_NAME[8], channelUpdateModel.getMsgTime());
        map.put(ChannelUpdateModel.COLUMN_NAME[10], channelUpdateModel.getToUserId());

        return map;
    }

    /**
     * 清空频道的新消息数
     *
     * @param channelId 频道ID
     */
    public void updateChannelNewCount(int channelId) {
        // Channel id 0 returns without writing. Any other id sets the new-count column to 0 on its
        // row, and an id with no row changes nothing.
        if (channelId == 0) {
            return;
        }
        try {
            openWritableDB();
            ContentValues values = new ContentValues();
            values.put(ChannelUpdateModel.COLUMN_NAME[5], 0);
            update(getTableName(), values,
                    ChannelUpdateModel.COLUMN_NAME[2] + "= ?",
                    new String[]{String.valueOf(channelId)});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据频道id查询频道数据
     *
     * @param channelId 频道id
     * @return 根据频道id返回频道数据实体，出错时返回null
     */
    public ChannelUpdateModel getChannelUpdate(int channelId) {
        Cursor cursor = null;
        ChannelUpdateModel model = null;
        try {
            openReadableDB();
            // The id is appended to the SQL text as an int rather than bound.
            String sql = "select * from " + getTableName() + " where " + ChannelUpdateModel.COLUMN_NAME[2] + " =" + channelId;
            cursor = query(sql);
            if (cursor != null) {
                // The loop keeps overwriting model, so if several rows share the channel id the
                // last one read is returned. No rows leave it null, which a caller cannot tell
                // apart from the null returned after an exception.
                while (cursor.moveToNext()) {
                    model = createChannelUpdateModel(cursor);
                }
            }
            return model;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }


    /**
     * 从数据库获取频道列表
     *
     * @return 频道列表
     */
    public List<ChannelUpdateModel> getChannelUpdateList() {
        Cursor cursor = null;
        List<ChannelUpdateModel> channelUpdateModels = null;
        try {
            openReadableDB();
            // The list is created only after openReadableDB, so a failure there leads to the catch
            // and a null return instead of an empty list.
            channelUpdateModels = new ArrayList<ChannelUpdateModel>();
            // Column 8 is the message time written by buildContentValues, so channels come back
            // newest message first.
            String sql = "select * from " + getTableName() + " order by " + ChannelUpdateModel.COLUMN_NAME[8] + " desc ";
            cursor = query(sql);
            Log.e("sql...", sql + " ");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    channelUpdateModels.add(createChannelUpdateModel(cursor));
                }
            }
            return channelUpdateModels;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }

    /**
     * 删除频道
     *
     * @param channekId 频道id
     * @return boolean        true 成功 false 失败
     */
    public boolean deleChannelId(int channekId) {
        boolean isDelete = false;
        try {
            openWritableDB();
            // The id is bound as text, so channel 12 becomes "12". The result is the flag returned
            // by the base delete.
            isDelete = delete(getTableName(), ChannelUpdateModel.COLUMN_NAME[2] + " =  ? ", new String[]{"" + channekId});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDelete;
    }

    /**
     * cursor转为实体类
     *
     * @return 频道的具体数据model
     */
    private ChannelUpdateModel createChannelUpdateModel(Cursor cursor) {
        // Reads the same eleven columns buildContentValues writes, with message time as a long and
        // the rest as int or string. A missing column makes its getter throw, and the catch
        // returns the model with the fields after that point unset.
        ChannelUpdateModel channelUpdateModel = new ChannelUpdateModel();
        try {
            channelUpdateModel.setAnchor(cursor.getInt(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[1])));
            channelUpdateModel.setChannelId(cursor.getInt(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[2])));
            channelUpdateModel.setChannelName(cursor.getString(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[4])));
            channelUpdateModel.setChannelIcon(cursor.getInt(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[3])));
            channelUpdateModel.setChannelType(cursor.getInt(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[9])));
            channelUpdateModel.setNewCount(cursor.getInt(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[5])));
            channelUpdateModel.setToUserId(cursor.getInt(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[10])));
            channelUpdateModel.setMsgId(cursor.getInt(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[6])));
            channelUpdateModel.setMsgContent(cursor.getString(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[7])));
            channelUpdateModel.setMsgTime(cursor.getLong(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[8])));
            channelUpdateModel.setMsgType(cursor.getInt(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[11])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelUpdateModel;
    }


    /**
     * 判断频道表里是否存在这个频道数据
     *
     * @param channelId 频道id
     * @return boolean        true 表示存在 false 表示不存在
     */
    public boolean isInChannelIdTable(int channelId) {
        boolean isExit = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            String query = buildQuerySql();
            String[] params = new String[]{channelId + ""};
            cursor = query(query, params);
            // True only for an open cursor with at least one row; an exception leaves it false.
            isExit = (checkCursorAvaible(cursor) && cursor.moveToFirst());
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isExit;
    }

    private String buildQuerySql() {
        StringBuilder sb = new StringBuilder();
        sb.append("select * from ").append(getTableName()).append(" where ");
        // The id is a bound ? parameter here, unlike the SQL in getChannelUpdate.
        sb.append(ChannelUpdateModel.COLUMN_NAME[2]).append("=?");

        return sb.toString();
    }

    /**
     * 判断游标可用性
     *
     * @param cursor cursor
     * @return boolean        true 可用 false 不可用
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        // Null is tested first so getCount is never called on a null cursor.
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    /**
     * 获取最大版本anchor号
     *
     * @return anchor号
     */
    public int getMaxAnchor() {
        Cursor cursor = null;
        int anchor = 0;
        try {
            openReadableDB();
            // Sorting by the anchor column descending with limit 0, 1 returns at most the top row,
            // so stored anchors 3, 9 and 5 give 9.
            String sql = "select * from " + getTableName() + " order by " + ChannelUpdateModel.COLUMN_NAME[1] + " desc " + "limit 0 , 1";
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    anchor = cursor.getInt(cursor.getColumnIndex(ChannelUpdateModel.COLUMN_NAME[1]));
                }
            }
            // An empty table or a null cursor leaves the result 0, the same value returned after
            // an exception.
            return anchor;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return 0;
    }

    /**
     * 将数据库里的频道数据全部删除
     *
     * @return boolean        true 成功 false 失败
     */
    public boolean deleteAllChannelUpdate() {
        // Null selection and arguments delete every row of the table.
        boolean is = false;
        try {
            openWritableDB();
            is = delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    @Override
    public String getTableName() {
        return "channel_update_table";
    }
}
