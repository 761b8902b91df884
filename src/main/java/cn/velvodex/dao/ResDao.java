/*
 * Keeps resource records (type, resource string, key and mark) in the table resUrl_table and reads
 * them back as ResModel objects, with the resource type column acting as the lookup key. Writes go
 * through updateAndAddRes, which asks isInRosterGroupListTable whether the type already has a row
 * and then updates or inserts; the list form also deletes through deleteRes. Reads rebuild models
 * through createResModel, and getMaxAnchor returns the largest mark stored. Each public data
 * method opens a readable or writable database itself, and every exception is printed and
 * swallowed, so failures surface as null, false or 0.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.velvodex.dao.model.ResModel;

import java.util.ArrayList;
import java.util.List;

public class ResDao extends AppBaseAbstractDao {

    public ResDao(Context context) {
        super(context);
    }

    /**
     * Batch upsert holding the instance lock shared with the single-model overload: an absent type
     * is inserted unless its action is 3, and a present type is deleted on action 3 or overwritten
     * otherwise. For example, type 5 absent with action 1 plus type 7 present with action 3 gives
     * one insert and one delete. An exception ends the loop, and the models already written stay
     * written.
     */
    public synchronized void updateAndAddRes(List<ResModel> rosterModels) {
        if (rosterModels == null || rosterModels.size() <= 0) {
            return;
        }
        try {
            openWritableDB();
            ContentValues contentValues = null;
            for (ResModel model : rosterModels) {
                contentValues = buildContentValues(model);
                // action 3 marks the entry for removal
                if (!isInRosterGroupListTable(model.getResType())) {
                    if (model.getAction() != 3) {
                        insert(getTableName(), null, contentValues);
                    }
                    continue;
                }
                if (model.getAction() == 3) {
                    deleteRes(model.getResType());
                    continue;
                }
                // The where clause matches COLUMN_NAME[1], the same column buildContentValues
                // fills from getResType, so the matched rows keep their type and take the other
                // three values.
                update(getTableName(), contentValues, ResModel.COLUMN_NAME[1] + "= ?", new String[] { String.valueOf(model
                        .getResType()) });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-model upsert that never reads the action, so an action of 3 here still inserts or
     * updates rather than deletes.
     */
    public synchronized void updateAndAddRes(ResModel model) {
        if (model == null) {
            return;
        }
        try {
            openWritableDB();
            ContentValues contentValues = buildContentValues(model);
            if (isInRosterGroupListTable(model.getResType())) {
                update(getTableName(), contentValues, ResModel.COLUMN_NAME[1] + "= ?", new String[] { String.valueOf(model.getResType()) });
            } else {
                insert(getTableName(), null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty table gives an empty list, while an exception gives null, so callers have to handle
     * both results.
     */
    public List<ResModel> getRestList() {
        Cursor cursor = null;
        try {
            openReadableDB();
            List<ResModel> list = new ArrayList<ResModel>();
            cursor = query("select * from " + getTableName());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(createResModel(cursor));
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
     * When no row matches, the freshly constructed ResModel is returned rather than null; when
     * several match, the loop keeps the last one read. Null comes back only on an exception.
     */
    public ResModel getResByType(int type) {
        Cursor cursor = null;
        try {
            openReadableDB();
            ResModel model = new ResModel();
            cursor = query("select * from " + getTableName() + " where " + ResModel.COLUMN_NAME[1] + "=" + type);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createResModel(cursor);
                }
            }
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * Columns are looked up by name; if a read throws, the model is still returned with only the
     * fields set before the failure.
     */
    private ResModel createResModel(Cursor cursor) {
        ResModel mResModel = new ResModel();
        try {
            mResModel.setResType(cursor.getInt(cursor.getColumnIndex(ResModel.COLUMN_NAME[1])));
            mResModel.setResource(cursor.getString(cursor.getColumnIndex(ResModel.COLUMN_NAME[2])));
            mResModel.setKey(cursor.getString(cursor.getColumnIndex(ResModel.COLUMN_NAME[3])));
            mResModel.setMark(cursor.getInt(cursor.getColumnIndex(ResModel.COLUMN_NAME[4])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResModel;
    }

    /**
     * Writes exactly the four columns createResModel reads, indices 1 to 4, so a write followed by
     * a read keeps all four values; index 0 is never written.
     */
    private ContentValues buildContentValues(ResModel res) {
        ContentValues cv = new ContentValues();
        cv.put(ResModel.COLUMN_NAME[1], res.getResType());
        cv.put(ResModel.COLUMN_NAME[2], res.getResource());
        cv.put(ResModel.COLUMN_NAME[3], res.getKey());
        cv.put(ResModel.COLUMN_NAME[4], res.getMark());
        return cv;
    }

    /**
     * Returns true when at least one row in resUrl_table has this type; an empty result or an
     * exception gives false.
     */
    public boolean isInRosterGroupListTable(int anInt) {
        boolean result = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = query(buildQuerySql(anInt));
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
     * For anInt 12 this yields "select * from resUrl_table where " followed by COLUMN_NAME[1] and
     * "=12".
     */
    private String buildQuerySql(int anInt) {
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        sql.append("* ");
        sql.append("from ");
        sql.append(getTableName());
        sql.append(" where ");
        sql.append(ResModel.COLUMN_NAME[1] + "=");
        sql.append(anInt);
        return sql.toString();
    }

    /**
     * The count check makes an empty result false before moveToFirst is attempted.
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    @Override
    protected String getTableName() {
        return "resUrl_table";
    }

    /**
     * Sorting the mark column descending with "limit 0 , 1" keeps at most one row, so marks 3, 9
     * and 4 give 9. An empty table or an exception gives 0, so 0 also stands for no rows.
     */
    public int getMaxAnchor() {
        Cursor cursor = null;
        int maxAnchor = 0;
        try {
            openReadableDB();
            String sql = "select * from " + getTableName() + " order by " + ResModel.COLUMN_NAME[4] + " desc limit 0 , 1";
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    maxAnchor = cursor.getInt(cursor.getColumnIndex(ResModel.COLUMN_NAME[4]));
                }
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            maxAnchor = 0;
        } finally {
            closeDb(cursor);
        }
        return maxAnchor;
    }

    /**
     * The type is passed as a bound argument and every row with it is removed; the result is
     * whatever delete reports, or false after an exception.
     */
    public boolean deleteRes(int restype) {
        boolean isSucess = false;
        try {
            openWritableDB();

            isSucess = delete(getTableName(), ResModel.COLUMN_NAME[1] + " =  ? ", new String[] { restype + "" });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSucess;
    }

}
