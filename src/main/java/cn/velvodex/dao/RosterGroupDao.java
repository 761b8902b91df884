/*
 * Reads and writes contact-group rows in roster_group_table through the open, query, update,
 * insert and delete helpers inherited from AbstractDao. Each query or write method first opens a
 * readable or writable database. It then either builds SQL by concatenating integer values into
 * the string or passes ? placeholders with String arguments. Rows become RosterGroupModel objects
 * through createRosterGroupModel, using COLUMN_NAME indices 1 to 5 (id, name, state mark, group
 * type, list mark), and are written back through three ContentValues builders that differ in which
 * columns they include. Exceptions are caught and printed, so callers see null, false or no effect
 * instead of an exception.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.velvodex.dao.model.RosterGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录群组相关数据库操作dao
 */
public class RosterGroupDao extends AbstractDao {
    public RosterGroupDao(Context context) {
        super(context);
    }

    /**
     * Maps all five columns, so an update with these values overwrites name, type and list mark as
     * well as id and state mark; both upsert methods use it.
     */
    private ContentValues buildContentValues(RosterGroupModel rosterGroupModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RosterGroupModel.COLUMN_NAME[1], rosterGroupModel.getRosterGroupId());
        contentValues.put(RosterGroupModel.COLUMN_NAME[2], rosterGroupModel.getRosterGroupName());
        contentValues.put(RosterGroupModel.COLUMN_NAME[3], rosterGroupModel.getRosterGroupStateMark());
        contentValues.put(RosterGroupModel.COLUMN_NAME[4], rosterGroupModel.getGroupType());
        contentValues.put(RosterGroupModel.COLUMN_NAME[5], rosterGroupModel.getListMark());
        return contentValues;
    }

    /**
     * 获取所有群组列表，groupType为4的群放在第一个位置
     */
    public List<RosterGroupModel> getRosterGroupList() {
        // Reads every row and returns them as a list in which rows with group type 4 come first.
        Cursor cursor = null;
        List<RosterGroupModel> rosterGroupModels = null;
        try {
            openReadableDB();
            rosterGroupModels = new ArrayList<RosterGroupModel>();
            String sql = "select * from " + getTableName();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    RosterGroupModel rosterGroupModel = createRosterGroupModel(cursor);
                    // Inserting at index 0 reverses the order of type-4 rows: reading A(type 4),
                    // B(type 1), C(type 4) yields [C, A, B].
                    if (rosterGroupModel.getGroupType() == 4) {//放到列表顶部
                        rosterGroupModels.add(0, rosterGroupModel);
                    } else {
                        rosterGroupModels.add(rosterGroupModel);
                    }
                }
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            // Any exception gives the caller null, while a table with no rows gives an empty list.
            return null;
        } finally {
            closeDb(cursor);
        }
        return rosterGroupModels;
    }

    /**
     * 根据rosterGroupId查询
     */
    public RosterGroupModel getRosterGroupById(int rosterGroupId) {
        Cursor cursor = null;
        RosterGroupModel rosterGroupModel = null;
        try {
            openReadableDB();
            // Starting from an empty model means an id with no row returns a blank
            // RosterGroupModel rather than null; only an exception yields null, and if several
            // rows share the id the last one read wins.
            rosterGroupModel = new RosterGroupModel();
            String sql = "select * from " + getTableName() + " where " + RosterGroupModel.COLUMN_NAME[1] + "=" + rosterGroupId;
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    rosterGroupModel = createRosterGroupModel(cursor);
                }
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return rosterGroupModel;
    }

    /**
     * Looks each column up by name via getColumnIndex; if a lookup or read throws, the error is
     * printed and the model comes back with only the fields set before the failure.
     */
    private RosterGroupModel createRosterGroupModel(Cursor cursor) {
        RosterGroupModel rosterGroupModel = new RosterGroupModel();
        try {
            rosterGroupModel.setRosterGroupId(cursor.getInt(cursor.getColumnIndex(RosterGroupModel.COLUMN_NAME[1])));
            rosterGroupModel.setRosterGroupName(cursor.getString(cursor.getColumnIndex(RosterGroupModel.COLUMN_NAME[2])));
            rosterGroupModel.setRosterGroupStateMark(cursor.getInt(cursor.getColumnIndex(RosterGroupModel.COLUMN_NAME[3])));
            rosterGroupModel.setGroupType(cursor.getInt(cursor.getColumnIndex(RosterGroupModel.COLUMN_NAME[4])));
            rosterGroupModel.setListMark(cursor.getInt(cursor.getColumnIndex(RosterGroupModel.COLUMN_NAME[5])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rosterGroupModel;
    }

    public boolean updateRosterGroupMark(RosterGroupModel rosterGroupModel) {
        if (rosterGroupModel == null) {
            return false;
        }
        // ret stays -1 if opening or updating throws, so the method then returns false; it returns
        // true only when update reports more than zero rows.
        long ret = -1;
        try {
            openWritableDB();
            ContentValues cv = buildUpdateContentValues(rosterGroupModel);
            // Matches rows on both id and group type, and writes only the id (with its own value)
            // and the state mark, so name, type and list mark stay as stored.
            ret = update(getTableName(), cv, RosterGroupModel.COLUMN_NAME[1] + " = " + "? and " + RosterGroupModel.COLUMN_NAME[4] + " = " + "?", new String[]{String.valueOf(rosterGroupModel.getRosterGroupId()), String.valueOf(rosterGroupModel.getGroupType())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret > 0 ? true : false;
    }

    private ContentValues buildUpdateContentValues(RosterGroupModel rosterGroupModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RosterGroupModel.COLUMN_NAME[1], rosterGroupModel.getRosterGroupId());
        contentValues.put(RosterGroupModel.COLUMN_NAME[3], rosterGroupModel.getRosterGroupStateMark());
        return contentValues;
    }

    public boolean updateRosterGroup(RosterGroupModel model) {
        if (model == null) {
            return false;
        }
        long ret = -1;
        try {
            openWritableDB();
            // Unlike updateRosterGroupMark, this matches on id alone, so every row with that id
            // gets the new values whatever its group type.
            ContentValues cv = createCollectionMsgCV(model);
            ret = update(getTableName(), cv, RosterGroupModel.COLUMN_NAME[1] + "= " + " ?", new String[]{String.valueOf(model.getRosterGroupId())});

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret > 0 ? true : false;
    }

    /**
     * Id, name and type are written only when their has-flags are set, so columns whose flag is
     * off are left as stored; the state mark has no flag and is always written.
     */
    private ContentValues createCollectionMsgCV(RosterGroupModel rosterGroupModel) {
        ContentValues cv = new ContentValues();
        try {
            if (rosterGroupModel.isHasRosterGroupId()) {
                cv.put(RosterGroupModel.COLUMN_NAME[1], rosterGroupModel.getRosterGroupId());
            }

            if (rosterGroupModel.isHasName()) {
                cv.put(RosterGroupModel.COLUMN_NAME[2], rosterGroupModel.getRosterGroupName());
            }

            if (rosterGroupModel.isHasRosterGroupType()) {
                cv.put(RosterGroupModel.COLUMN_NAME[4], rosterGroupModel.getGroupType());
            }

            cv.put(RosterGroupModel.COLUMN_NAME[3], rosterGroupModel.getRosterGroupStateMark());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cv;
    }

    @Override
    public String getTableName() {
        // Every query and write in this class targets this table.
        return "roster_group_table";
    }

    /**
     * 根据rosterGroupId删除
     */
    public boolean deleteRosterGroup(int rosterGroupId) {
        boolean ret = false;
        try {
            openWritableDB();
            // The int id is passed as a String placeholder argument; the result is whatever delete
            // reports, or false if an exception occurs.
            ret = delete(getTableName(), RosterGroupModel.COLUMN_NAME[1] + " = ?", new String[]{rosterGroupId + ""});

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 删除所有表中的群数据
     */
    public boolean deleteAllGroupRosters() {
        boolean ret = false;
        try {
            openWritableDB();
            // A null where clause with null arguments targets all rows; this has the same effect
            // as deleteAllGroups.
            ret = delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 更新或插入群组信息
     */
    public void updateAndAddRosterGroup(RosterGroupModel rosterGroupModel) {
        if (rosterGroupModel == null) {
            return;
        }
        try {
            openWritableDB();
            ContentValues cv = buildContentValues(rosterGroupModel);
            // Existence is checked by id only, so an existing row is overwritten in all five
            // columns, group type included, and a new id is inserted. Neither result is returned,
            // so callers can't tell which path ran or whether it succeeded.
            if (isInRosterGroupListTable(rosterGroupModel.getRosterGroupId())) {
                update(getTableName(), cv, RosterGroupModel.COLUMN_NAME[1] + "= " + "?", new String[]{String.valueOf(rosterGroupModel.getRosterGroupId())});
            } else {
                insert(getTableName(), null, cv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isInRosterGroupListTable(int rosterGroupId) {

        Cursor cursor = null;
        boolean inTable = false;
        try {
            openReadableDB();
            String sql = buildQuerySql(rosterGroupId);
            cursor = query(sql);
            // checkCursorAvaible requires a non-null, open cursor with at least one row, and
            // moveToFirst then confirms a row can be read. Any exception leaves the result false,
            // which would send the upsert down the insert path.
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    inTable = true;
                }
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return inTable;
    }

    /**
     * rosterGroupId is an int, so concatenating it can only add a numeric literal to the SQL.
     */
    private String buildQuerySql(int rosterGroupId) {
        return "select * from " + getTableName() + " where " + RosterGroupModel.COLUMN_NAME[1] + "=" + rosterGroupId;
    }

    /**
     * Null is tested first, so getCount and isClosed are never called on a null cursor.
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        return (cursor != null && cursor.getCount() > 0 && !cursor.isClosed());
    }

    /**
     * 更新或插入群组信息
     */
    public void newUpdateAndAddRosterGroup(RosterGroupModel rosterGroupModel) {
        if (rosterGroupModel == null) {
            return;
        }
        try {
            openWritableDB();
            ContentValues cv = buildContentValues(rosterGroupModel);
            // Same steps as updateAndAddRosterGroup, only with the existence check done by
            // isInGroupListTable.
            if (isInGroupListTable(rosterGroupModel.getRosterGroupId())) {
                update(getTableName(), cv, RosterGroupModel.COLUMN_NAME[1] + "= " + "?", new String[]{String.valueOf(rosterGroupModel.getRosterGroupId())});
            } else {
                insert(getTableName(), null, cv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like isInRosterGroupListTable; newbuildQuerySql differs from buildQuerySql only by the
     * spaces around '=', which SQL ignores.
     */
    public boolean isInGroupListTable(int rosterGroupId) {

        Cursor cursor = null;
        boolean inTable = false;
        try {
            openReadableDB();
            String sql = newbuildQuerySql(rosterGroupId);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    inTable = true;
                }
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return inTable;
    }

    private String newbuildQuerySql(int rosterGroupId) {
        return "select * from " + getTableName() + " where " + RosterGroupModel.COLUMN_NAME[1] + " = " + rosterGroupId;
    }

    /**
     * 根据rosterGroupId和groupType查询群
     */
    public RosterGroupModel getRosterGroupByIdAndType(int rosterGroupId, int groupType) {
        Cursor cursor = null;
        RosterGroupModel rosterGroupModel = null;
        try {
            openReadableDB();
            // As in getRosterGroupById, no matching row returns a blank model and only an
            // exception returns null; here both id and group type must match.
            rosterGroupModel = new RosterGroupModel();
            String sql = "select * from " + getTableName() + " where " + RosterGroupModel.COLUMN_NAME[1] + "=" + rosterGroupId + " and " + RosterGroupModel.COLUMN_NAME[4] + "=" + groupType;
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    rosterGroupModel = createRosterGroupModel(cursor);
                }
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return rosterGroupModel;
    }

    /**
     * 根据rosterGroupId和groupType删除群
     */
    public boolean deleteRosterGroupAndType(int rosterGroupId, int groupType) {
        boolean ret = false;
        try {
            openWritableDB();
            // Both ints are concatenated into the where clause, so no argument array is passed.
            ret = delete(getTableName(), RosterGroupModel.COLUMN_NAME[1] + " = " + rosterGroupId + " and " + RosterGroupModel.COLUMN_NAME[4] + " = " + groupType, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Removes every row of the table, the same as deleteAllGroupRosters; the result is false if an
     * exception occurs.
     */
    public boolean deleteAllGroups() {
        boolean ret = false;
        try {
            openWritableDB();
            ret = delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
