/*
 * Stores month entries in baby_year_table, where a row is identified by the pair year
 * (COLUMN_NAME[1]) and month (COLUMN_NAME[2]) and also holds a month mark and a cover photo id.
 * Both updateAndAddMonth overloads upsert: they ask isInMonthListTable, then update or insert
 * year, month and cover id. updateMonthMark writes only the mark, and unlike the other public
 * methods it does not call openWritableDB itself. The read methods map rows through
 * createBabyYearModel and return null on an exception.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.BabyMonthModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝相册表操作
 */
public class BabyMonthDao extends AbstractDao {

    public BabyMonthDao(Context context) {
        super(context);
    }

    /**
     * A null model returns at once. An update rewrites year, month and cover id for the matching
     * pair and leaves the stored month mark as it is.
     */
    public void updateAndAddMonth(BabyMonthModel m) {
        if (null == m)
            return;
        try {
            openWritableDB();
            ContentValues values = buildContentValues(m);
            if (isInMonthListTable(m.getYear(), m.getMonth())) {
                update("baby_year_table", values, BabyMonthModel.COLUMN_NAME[1] + "= ? and " + BabyMonthModel.COLUMN_NAME[2] + "= ?",
                        new String[]{String.valueOf(m.getYear()), String.valueOf(m.getMonth())});
            } else {
                insert("baby_year_table", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same upsert for each element, but without synchronization and without dispatching
     * an event. An exception stops the loop, and elements already written stay.
     */
    public void updateAndAddMonth(List<BabyMonthModel> groupInfo) {
        if (null == groupInfo || groupInfo.size() <= 0)
            return;
        try {
            openWritableDB();
            for (BabyMonthModel grouMo : groupInfo) {
                ContentValues values = buildContentValues(grouMo);
                if (isInMonthListTable(grouMo.getYear(), grouMo.getMonth())) {
                    update("baby_year_table", values, BabyMonthModel.COLUMN_NAME[1] + "= ? and " + BabyMonthModel.COLUMN_NAME[2] + "= ?",
                            new String[]{String.valueOf(grouMo.getYear()), String.valueOf(grouMo.getMonth())});
                } else {
                    insert("baby_year_table", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves out COLUMN_NAME[3], the month mark, which updateContentValue writes separately.
     * Because of this, an upsert never resets a mark.
     */
    private ContentValues buildContentValues(BabyMonthModel info) {
        ContentValues cv = new ContentValues();
        cv.put(BabyMonthModel.COLUMN_NAME[1], info.getYear()); // 年份
        cv.put(BabyMonthModel.COLUMN_NAME[2], info.getMonth()); // 月份
        cv.put(BabyMonthModel.COLUMN_NAME[4], info.getCoverPhotoId()); // 封面id
        return cv;
    }

    /**
     * Has no try block, so any exception from update reaches the caller. It matches on both year
     * and month, and a pair with no row changes nothing.
     */
    public void updateMonthMark(BabyMonthModel info) {
        update("baby_year_table", updateContentValue(info), BabyMonthModel.COLUMN_NAME[1] + "= ? and " + BabyMonthModel.COLUMN_NAME[2] + "= ?",
                new String[]{String.valueOf(info.getYear()), String.valueOf(info.getMonth())});
    }

    /**
     * The year is an int and is concatenated unquoted. Rows come out with months in descending
     * order, so month 12 comes before month 3. An empty result gives an empty list.
     */
    public List<BabyMonthModel> getMonthList(int year) {
        Cursor cursor = null;
        try {
            openReadableDB();
            List<BabyMonthModel> baby = new ArrayList<BabyMonthModel>();
            String sql = "select * from baby_year_table where " + BabyMonthModel.COLUMN_NAME[1] + "=" + year + " order by " + BabyMonthModel.COLUMN_NAME[2]
                    + " desc ";
            cursor = query(sql);
            Log.e("sql...", sql + " ");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    baby.add(createBabyYearModel(cursor));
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
     * Sorts by year and then by month, both descending, so the latest month of the latest year
     * comes first.
     */
    public List<BabyMonthModel> getAllMonthList() {
        Cursor cursor = null;
        try {
            openReadableDB();
            List<BabyMonthModel> baby = new ArrayList<BabyMonthModel>();
            String sql = "select * from baby_year_table order by " + BabyMonthModel.COLUMN_NAME[1] + " desc, " + BabyMonthModel.COLUMN_NAME[2]
                    + " desc ";
            cursor = query(sql);
            Log.e("sql...", sql + " ");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    baby.add(createBabyYearModel(cursor));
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
     * Deletes every row whose cover photo id equals photoId, so a photo used as cover in several
     * months removes all of those rows. Event 45 is dispatched after the delete even when no row
     * was removed.
     */
    public boolean delePhotoId(int photoId) {
        boolean result = false;
        try {
            openWritableDB();
            result = delete("baby_year_table", BabyMonthModel.COLUMN_NAME[4] + " =  ? ",
                    new String[]{photoId + ""});
            Log.e("result结果","删了吗？" + result);
            EventCenter.dispatch(new Event((short) 45));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Matches on month alone, so that month is deleted from every year.
     */
    public boolean delePhotoMonth(int month) {
        boolean result = false;
        try {
            openWritableDB();
            result = delete("baby_year_table", BabyMonthModel.COLUMN_NAME[2] + " =  ? ",
                    new String[]{month + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * Reads the current row's year, month, mark and cover id. On failure the partly filled model
     * is still returned.
     */
    private BabyMonthModel createBabyYearModel(Cursor cursor) {
        BabyMonthModel bt = new BabyMonthModel();
        try {
            bt.setYear(cursor.getInt(cursor.getColumnIndex(BabyMonthModel.COLUMN_NAME[1])));
            bt.setMonth(cursor.getInt(cursor.getColumnIndex(BabyMonthModel.COLUMN_NAME[2])));
            bt.setMonthMark(cursor.getInt(cursor.getColumnIndex(BabyMonthModel.COLUMN_NAME[3])));
            bt.setCoverPhotoId(cursor.getInt(cursor.getColumnIndex(BabyMonthModel.COLUMN_NAME[4])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }

    /**
     * Carries only the month mark, for updateMonthMark.
     */
    private ContentValues updateContentValue(BabyMonthModel info) {
        ContentValues cv = new ContentValues();
        cv.put(BabyMonthModel.COLUMN_NAME[3], info.getMonthMark());
        return cv;
    }

    /**
     * True only when the year/month pair has at least one row. False on any exception, which sends
     * the upsert to its insert path.
     */
    public boolean isInMonthListTable(int currentYear, int currentMonth) {
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySql(currentYear, currentMonth);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst())
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(cursor);
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Both ints are placed straight into the SQL, so year y with month 5 ends in the condition =5
     * on the month column.
     */
    private String buildQuerySql(int currentYear, int currentMonth) {
        String sql = "select * from baby_year_table where " + BabyMonthModel.COLUMN_NAME[1] + "=" + currentYear + " and " + BabyMonthModel.COLUMN_NAME[2]
                + "=" + currentMonth;
        return sql;
    }

    private boolean checkCursorAvaible(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    @Override
    public String getTableName() {
        return "baby_year_table";
    }

}
