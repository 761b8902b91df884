/*
 * Reads and writes rows of area_table through the base DAO helpers, with each row keyed by the
 * area code column (COLUMN_NAME[1]). updateAndAddArea upserts a batch: for each item it calls
 * isInAreaTable, then updates or inserts, and it dispatches event 35 once the loop ends.
 * getAreaList and getAreaById turn cursor rows into AreaModel objects through createAreaModel.
 * Each public method opens the readable or writable database itself, and exceptions are printed
 * and swallowed, so callers get null, false or an unchanged table instead of an error.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.velvodex.dao.model.AreaModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class AreaDao extends AppBaseAbstractDao {

    public AreaDao(Context context) {
        super(context);
    }

    /**
     * Writes only the kinder mark column (COLUMN_NAME[4]) on the row whose code matches. If no row
     * matches, nothing changes and no row is inserted.
     */
    public void updateAreaKinderMark(int kinderMark, String areaCode) {
        try {
            openWritableDB();

            ContentValues values = new ContentValues();
            values.put(AreaModel.COLUMN_NAME[4], kinderMark);
            update("area_table", values, AreaModel.COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(areaCode)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this DAO instance, so concurrent batches through the same instance cannot
     * interleave the check-then-insert for an area code. A null or empty list returns before the
     * database is opened, and no event is sent.
     */
    public synchronized void updateAndAddArea(List<AreaModel> groupInfo) {
        if (null == groupInfo || groupInfo.size() <= 0)
            return;
        try {
            openWritableDB();
            for (AreaModel grouMo : groupInfo) {
                ContentValues values = buildContentValues(grouMo);
                // An existing code gets an update of code, name and sort letters. The kinder mark
                // is not among those values, so an update keeps the stored mark.
                if (isInAreaTable(grouMo.getAreaCode())) {
                    update("area_table", values, AreaModel.COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(grouMo.getAreaCode())});
                } else {
                    insert("area_table", null, values);
                }
            }
            // Reached only when the whole loop succeeds. If any item throws, the event is skipped,
            // but the items written before it stay written.
            EventCenter.dispatch(new Event((short) 35));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row in query order, and an empty table gives an empty list. Null is returned
     * only when an exception is thrown.
     */
    public List<AreaModel> getAreaList() {
        Cursor cursor = null;
        try {
            openReadableDB();
            List<AreaModel> baby = new ArrayList<AreaModel>();
            String sql = "select * from area_table";
            cursor = query(sql);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    baby.add(createAreaModel(cursor));
                }
            }
            closeDb(cursor);
            return baby;
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }

    /**
     * Fills a new model from the cursor's current row. On any failure, such as a column the cursor
     * lacks, the partly filled model is still returned.
     */
    private AreaModel createAreaModel(Cursor cursor) {
        AreaModel bt = new AreaModel();
        try {
            bt.setAreaCode(cursor.getString(cursor.getColumnIndex(AreaModel.COLUMN_NAME[1])));
            bt.setAreaName(cursor.getString(cursor.getColumnIndex(AreaModel.COLUMN_NAME[2])));
            bt.setSortLetters(cursor.getString(cursor.getColumnIndex(AreaModel.COLUMN_NAME[3])));
            bt.setKinderMark(cursor.getInt(cursor.getColumnIndex(AreaModel.COLUMN_NAME[4])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }

    /**
     * Holds code, name and sort letters only. Inserts leave the kinder mark column unset, and
     * updates keep its old value.
     */
    private ContentValues buildContentValues(AreaModel info) {
        ContentValues cv = new ContentValues();
        cv.put(AreaModel.COLUMN_NAME[1], info.getAreaCode()); // 地址CODE
        cv.put(AreaModel.COLUMN_NAME[2], info.getAreaName()); // 区属名称
        cv.put(AreaModel.COLUMN_NAME[3], info.getSortLetters()); // 区属首字母
        return cv;
    }

    /**
     * True only when the query yields at least one row on an open cursor. Any exception gives
     * false, which makes updateAndAddArea take the insert path.
     */
    public boolean isInAreaTable(String areaCode) {
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySql(areaCode);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst())
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * The code goes through String.valueOf and then sqlEscapeString, which wraps it in single
     * quotes. For example, code 110101 yields a condition ending in ='110101'.
     */
    private String buildQuerySql(String areaCode) {
        return "select * from area_table where " + AreaModel.COLUMN_NAME[1] + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(areaCode));
    }

    private boolean checkCursorAvaible(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    /**
     * With no matching row this returns a new empty AreaModel, not null; null comes only from an
     * exception. If several rows share the code, the loop keeps the last one read.
     */
    public AreaModel getAreaById(String area_id) {
        try {
            openReadableDB();
            Cursor cursor = null;

            AreaModel areaInfo = new AreaModel();
            String sql = "select * from area_table where " + AreaModel.COLUMN_NAME[1] + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(area_id));
            cursor = query(sql);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    areaInfo = createAreaModel(cursor);
                }
            }
            closeDb(cursor);
            return areaInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除区属
     */
    public boolean deleteAreaById(String area_id) {
        // Holds the base delete's boolean. It stays false if opening the database or the delete
        // throws.
        boolean result = false;
        try {
            openWritableDB();
            result = delete("area_table", AreaModel.COLUMN_NAME[1] + " = ?", new String[]{area_id});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected String getTableName() {
        return "area_table";
    }

}
