/*
 * Persists roster entries (user id, name, type, group id, icon url, roster mark, roster id, group
 * mark and group type) in roster_table and turns rows back into RosterModel objects. Inserts and
 * full writes use buildContentValues, which puts only the fields whose has-flags are set.
 * updateRoster keys its upsert on roster id and type through isInRosterTable, while
 * updateAndAddRoster keys on user id and group id through isInNewRosterTable. Lookups append their
 * int arguments straight into SQL, whereas deletes and updates use bound arguments. Each data
 * method opens the database itself and swallows exceptions, returning null or false or simply
 * returning.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.velvodex.dao.model.RosterModel;

import java.util.ArrayList;
import java.util.List;

public class RosterDao extends AbstractDao {

    public RosterDao(Context context) {
        super(context);
    }

    /**
     * Inserts without any existence check, unlike updateRoster and updateAndAddRoster.
     */
    public void addRoster(RosterModel mRosterModel) {
        if (mRosterModel == null) {
            return;
        }
        try {
            openWritableDB();

            ContentValues contentValues = buildContentValues(mRosterModel);
            insert(getTableName(), null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list does nothing; models are inserted in list order, and an exception stops
     * the loop with the earlier inserts kept.
     */
    public void addRosterList(List<RosterModel> mRosterModels) {
        if (mRosterModels == null || mRosterModels.size() <= 0) {
            return;
        }
        try {
            openWritableDB();
            ContentValues contentValues = null;
            for (RosterModel model : mRosterModels) {
                contentValues = buildContentValues(model);
                insert(getTableName(), null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields whose has-flag is false are left out of the values rather than written as defaults. A
     * model flagged only for user id and name yields three entries: indices 1 and 2, plus index 8,
     * which has no flag check.
     */
    private ContentValues buildContentValues(RosterModel mRosterModel) {
        ContentValues contentValues = new ContentValues();
        if (mRosterModel.isHasRosterId()) {
            contentValues.put(RosterModel.COLUMN_NAME[7], mRosterModel.getRosterId());
        }
        if (mRosterModel.isHasIconUrl()) {
            contentValues.put(RosterModel.COLUMN_NAME[5], mRosterModel.getIconUrl());
        }
        if (mRosterModel.isHasUserId()) {
            contentValues.put(RosterModel.COLUMN_NAME[1], mRosterModel.getUserId()); // 用户id
        }
        if (mRosterModel.isHasUserName()) {
            contentValues.put(RosterModel.COLUMN_NAME[2], mRosterModel.getName()); // 姓名
        }
        if (mRosterModel.isHasRosterMark()) {
            contentValues.put(RosterModel.COLUMN_NAME[6], mRosterModel.getRosterMark());
        }
        if (mRosterModel.isHasRosterGroupId()) {
            contentValues.put(RosterModel.COLUMN_NAME[4], mRosterModel.getGroupId());
        }
        if (mRosterModel.isHasRosterType()) {
            contentValues.put(RosterModel.COLUMN_NAME[3], mRosterModel.getType());
        }
        contentValues.put(RosterModel.COLUMN_NAME[8], mRosterModel.getGroupMark());
        if (mRosterModel.isHasGroupType()) {
            contentValues.put(RosterModel.COLUMN_NAME[9], mRosterModel.getGroupType());
        }
        return contentValues;
    }

    /**
     * Adding at index 0 reverses cursor order, so rows read as A, B, C come back as C, B, A. An
     * empty table gives an empty list; an exception gives null.
     */
    public List<RosterModel> getRosterList() {
        Cursor cursor = null;
        try {
            openReadableDB();
            List<RosterModel> list = new ArrayList<RosterModel>();
            String sql = "select * from " + getTableName();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(0, createRosterModel(cursor));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * Rows must match both roster id and type. No match returns a new empty RosterModel, and with
     * several matches the last row read wins; null only on an exception.
     */
    public RosterModel getRosterByRosterId(int rosterId, int type) {
        Cursor cursor = null;
        StringBuilder sql = new StringBuilder();
        try {
            openReadableDB();
            RosterModel mRosterModel = new RosterModel();
            sql.append("select * from ").append(getTableName()).append(" where ").append(RosterModel.COLUMN_NAME[7]).append("=")
                    .append(rosterId).append(" and ").append(RosterModel.COLUMN_NAME[3]).append("=").append(type);

            cursor = query(sql.toString());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    mRosterModel = createRosterModel(cursor);
                }
            }
            return mRosterModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * Keyed on user id alone, so when one user has rows in several groups only the last row read
     * is returned.
     */
    public RosterModel getRosterByUserId(int userId) {
        Cursor cursor = null;
        StringBuilder sql = new StringBuilder();
        try {
            openReadableDB();
            RosterModel mRosterModel = new RosterModel();
            sql.append("select * from ").append(getTableName()).append(" where ").append(RosterModel.COLUMN_NAME[1]).append("=")
                    .append(userId);
            cursor = query(sql.toString());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    mRosterModel = createRosterModel(cursor);
                }
            }
            return mRosterModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * Returns every row matching both group id and group type, in cursor order, or null on an
     * exception.
     */
    public List<RosterModel> getRosterByGroupId(int groupId, int groupType) {
        Cursor cursor = null;
        StringBuilder sql = new StringBuilder();
        try {
            openReadableDB();
            List<RosterModel> list = new ArrayList<RosterModel>();
            sql.append("select * from ").append(getTableName()).append(" where ").append(RosterModel.COLUMN_NAME[4]).append(" = ")
                    .append(groupId).append(" and ").append(RosterModel.COLUMN_NAME[9]).append(" = ").append(groupType);

            cursor = query(sql.toString());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(createRosterModel(cursor));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * Returns all rows of this type in cursor order; an empty result gives an empty list.
     */
    public List<RosterModel> getRosterByType(int mType) {
        Cursor cursor = null;
        StringBuilder sql = new StringBuilder();
        try {
            openReadableDB();
            List<RosterModel> mList = new ArrayList<RosterModel>();
            sql.append("select * from ").append(getTableName()).append(" where ").append(RosterModel.COLUMN_NAME[3]).append("=")
                    .append(mType);

            cursor = query(sql.toString());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    mList.add(createRosterModel(cursor));
                }
            }
            return mList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * Columns are read in a fixed order that differs from their index order. If a read throws, say
     * at index 6, the fields after it (group id, icon url, type, group mark, group type) keep
     * whatever the new RosterModel holds.
     */
    private RosterModel createRosterModel(Cursor cursor) {
        RosterModel mRosterModel = new RosterModel();
        try {
            mRosterModel.setRosterId(cursor.getInt(cursor.getColumnIndex(RosterModel.COLUMN_NAME[7])));
            mRosterModel.setUserId(cursor.getInt(cursor.getColumnIndex(RosterModel.COLUMN_NAME[1])));
            mRosterModel.setName(cursor.getString(cursor.getColumnIndex(RosterModel.COLUMN_NAME[2])));
            mRosterModel.setRosterMark(cursor.getInt(cursor.getColumnIndex(RosterModel.COLUMN_NAME[6])));
            mRosterModel.setGroupId(cursor.getInt(cursor.getColumnIndex(RosterModel.COLUMN_NAME[4])));
            mRosterModel.setIconUrl(cursor.getString(cursor.getColumnIndex(RosterModel.COLUMN_NAME[5])));
            mRosterModel.setType(cursor.getInt(cursor.getColumnIndex(RosterModel.COLUMN_NAME[3])));
            mRosterModel.setGroupMark(cursor.getInt(cursor.getColumnIndex(RosterModel.COLUMN_NAME[8])));
            mRosterModel.setGroupType(cursor.getInt(cursor.getColumnIndex(RosterModel.COLUMN_NAME[9])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRosterModel;
    }

    /**
     * Removes only rows whose roster id and type both match, passing both as bound string
     * arguments.
     */
    public boolean deleteRosterById(int rosterId, int rosterType) {
        boolean isSucess = false;
        try {
            openWritableDB();

            StringBuilder sb = new StringBuilder();
            sb.append(RosterModel.COLUMN_NAME[7]).append(" = ? and ").append(RosterModel.COLUMN_NAME[3]).append(" = ?");
            isSucess = delete(getTableName(), sb.toString(), new String[] { rosterId + "", rosterType + "" });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    /**
     * Here the second condition is group id instead of type, so the same roster id left in other
     * groups is untouched.
     */
    public boolean deleteRosterByIdGroupId(int rosterId, int groupId) {
        boolean isSucess = false;
        try {
            openWritableDB();

            StringBuilder sb = new StringBuilder();
            sb.append(RosterModel.COLUMN_NAME[7]).append(" = ? and ").append(RosterModel.COLUMN_NAME[4]).append(" = ?");
            isSucess = delete(getTableName(), sb.toString(), new String[] { rosterId + "", groupId + "" });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    /**
     * Matches on group id alone, so rows of every group type and roster id in that group are
     * removed.
     */
    public boolean deleteRosterByGroupId(int groupId) {
        boolean isSucess = false;
        try {
            openWritableDB();

            StringBuilder sb = new StringBuilder();
            sb.append(RosterModel.COLUMN_NAME[4]).append(" = ?");
            isSucess = delete(getTableName(), sb.toString(), new String[] { groupId + "" });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    /**
     * With no where clause and no arguments, no row filter is applied to the delete.
     */
    public boolean deleteAllRosters() {

        boolean isSucess = false;
        try {
            openWritableDB();

            isSucess = delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    /**
     * Existence is checked on rosterId and type, and the update matches the same rosterId and
     * type, so only rows of this type receive the values.
     */
    public void updateRoster(RosterModel mRosterModel) {
        if (mRosterModel == null) {
            return;
        }
        try {
            openWritableDB();

            // The update branch writes only this reduced set, so an existing row's group id, group
            // mark, group type and roster id are never changed by updateRoster.
            ContentValues contentValues = buildUpdateContentValues(mRosterModel);
            if (isInRosterTable(mRosterModel.getRosterId(), mRosterModel.getType())) {
                update(getTableName(), contentValues, RosterModel.COLUMN_NAME[7] + "= ? and " + RosterModel.COLUMN_NAME[3] + "= ?",
                        new String[] { String.valueOf(mRosterModel.getRosterId()), String.valueOf(mRosterModel.getType()) });
            } else {
                // The inserted row also carries the flagged values of buildContentValues, keyed by rosterId and type.
                contentValues.putAll(buildContentValues(mRosterModel));
                // These explicit puts replace the flagged copies from putAll, so the inserted row
                // always has roster id and type even when their has-flags are false.
                contentValues.put(RosterModel.COLUMN_NAME[7], mRosterModel.getRosterId());
                contentValues.put(RosterModel.COLUMN_NAME[3], mRosterModel.getType());
                insert(getTableName(), null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * User id, icon url and name follow their has-flags, but the roster mark is written every
     * time.
     */
    private ContentValues buildUpdateContentValues(RosterModel mRosterModel) {
        ContentValues contentValues = new ContentValues();
        if (mRosterModel.isHasUserId()) {
            contentValues.put(RosterModel.COLUMN_NAME[1], mRosterModel.getUserId());
        }
        if (mRosterModel.isHasIconUrl()) {
            contentValues.put(RosterModel.COLUMN_NAME[5], mRosterModel.getIconUrl());
        }
        if (mRosterModel.isHasUserName()) {
            contentValues.put(RosterModel.COLUMN_NAME[2], mRosterModel.getName());
        }
        contentValues.put(RosterModel.COLUMN_NAME[6], mRosterModel.getRosterMark());
        return contentValues;
    }

    /**
     * Upsert keyed on user id plus group id, so one user in groups 1 and 2 stays as two rows; a
     * matched row receives the full flagged value set.
     */
    public void updateAndAddRoster(RosterModel model) {
        if (model == null) {
            return;
        }
        try {
            openWritableDB();

            ContentValues contentValues = buildContentValues(model);
            if (isInNewRosterTable(model.getUserId(), model.getGroupId())) {
                update(getTableName(), contentValues,
                        new StringBuilder().append(RosterModel.COLUMN_NAME[1]).append("= ? and ")
                                .append(RosterModel.COLUMN_NAME[4]).append("= ? ").toString(),
                        new String[] { String.valueOf(model.getUserId()), String.valueOf(model.getGroupId()) });
            } else {
                insert(getTableName(), null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when a row has both this user id and this group id; an empty result or an exception
     * gives false.
     */
    public boolean isInNewRosterTable(int userId, int groupId) {
        boolean result = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = query(buildQuerySqlByGroupId(userId, groupId));
            if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
                result = true;
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return result;
    }

    /**
     * True when a row has both this roster id and this type; updateRoster uses it to choose update
     * or insert.
     */
    public boolean isInRosterTable(int id, int type) {
        boolean result = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = query(buildQuerySql(id, type));
            if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
                result = true;
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return result;
    }

    /**
     * True when any row has this user id, whatever its group or type.
     */
    public boolean isInRosterTableByUserId(int id) {
        boolean result = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = query(buildQuerySqlByUserId(id));
            if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
                result = true;
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return result;
    }

    private String buildQuerySqlByUserId(int id) {
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        sql.append("* ");
        sql.append("from ");
        sql.append(getTableName());
        sql.append(" where ").append(RosterModel.COLUMN_NAME[1]).append("=");
        sql.append(id);
        return sql.toString();
    }

    /**
     * True only when a row has this roster id together with this group id.
     */
    public boolean isHasDiffentRosterId(int rosterId, int groupId) {
        boolean result = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = query(buildQueryDiffentGroupSql(rosterId, groupId));
            if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
                result = true;
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return result;
    }

    /**
     * For user id 8 and group id 3 this builds "select * from roster_table where " with
     * COLUMN_NAME[1] "= 8 and " COLUMN_NAME[4] "= 3".
     */
    private String buildQuerySqlByGroupId(int userId, int groupId) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * ").append("from ").append(getTableName()).append(" where ").append(RosterModel.COLUMN_NAME[1])
                .append(" = ").append(userId).append(" and ").append(RosterModel.COLUMN_NAME[4]).append(" = ").append(groupId);
        return sql.toString();
    }

    /**
     * Same condition as the roster id and type delete, but with the values appended into the SQL
     * rather than bound.
     */
    private String buildQuerySql(int rosterId, int type) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * ").append("from ").append(getTableName()).append(" where ").append(RosterModel.COLUMN_NAME[7])
                .append(" = ").append(rosterId).append(" and ").append(RosterModel.COLUMN_NAME[3]).append(" = ").append(type);
        return sql.toString();
    }

    /**
     * The same roster id and group id pair as deleteRosterByIdGroupId, written without spaces
     * around the equals signs.
     */
    private String buildQueryDiffentGroupSql(int rosterid, int groupId) {
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        sql.append("* ");
        sql.append("from ");
        sql.append(getTableName());
        sql.append(" where ").append(RosterModel.COLUMN_NAME[7]).append("=").append(rosterid);
        sql.append(" and ").append(RosterModel.COLUMN_NAME[4]).append("=").append(groupId);
        return sql.toString();
    }

    /**
     * The count check makes an empty result false before moveToFirst is tried.
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    /**
     * Declared public here, so callers outside the class can read the table name as well.
     */
    @Override
    public String getTableName() {
        return "roster_table";
    }
}
