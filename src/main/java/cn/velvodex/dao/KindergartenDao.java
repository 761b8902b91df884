/*
 * Stores kindergarten records in the SQLite table kindergarten_table through the read and write
 * helpers inherited from AppBaseAbstractDao. Writes turn a model into ContentValues that hold only
 * the fields the model flags as set. Rows are matched by the id column COLUMN_NAME[1]. The upsert
 * methods call isInKinderTable first and then update or insert, and one of them can also dispatch
 * a refresh event and set a shared-preference flag. Failures are caught and printed: writes stop
 * without a result, list and id reads return null, and existence checks return false.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class KindergartenDao extends AppBaseAbstractDao implements SharedPrefConstant {

    public KindergartenDao(Context context) {
        super(context);
    }

    /**
     * Plain insert of the full value set from buildContentValues, area code included. No existence
     * check is made, so whether a repeated id adds a second row depends on the table's
     * constraints.
     */
    public void addKindergarten(final KindergartenModel kindergartenModel) {
        if (kindergartenModel == null) {
            return;
        }
        try {
            openWritableDB();
            insert(getTableName(), null, buildContentValues(kindergartenModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only the flagged fields from buildUpdateContentValues to the row with the model's id.
     * The area code is never in that set, so a stored row keeps its area. If no row has the id,
     * nothing is inserted.
     */
    public void updateKindergarten(final KindergartenModel kindergartenModel) {
        if (kindergartenModel == null) {
            return;
        }
        try {
            openWritableDB();
            update(getTableName(), buildUpdateContentValues(kindergartenModel), KindergartenModel.COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(kindergartenModel.getKindergartenId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each column is added only when its has-flag is true, so unset fields keep their stored
     * values. The sort-letter column follows the name flag and is written only together with the
     * name.
     */
    private ContentValues buildUpdateContentValues(KindergartenModel kindergartenModel) {
        ContentValues contentValues = new ContentValues();
        if (kindergartenModel.isHasKindergartenId())
            contentValues.put(KindergartenModel.COLUMN_NAME[1], kindergartenModel.getKindergartenId());
        if (kindergartenModel.isHasName())
            contentValues.put(KindergartenModel.COLUMN_NAME[2], kindergartenModel.getName());
        if (kindergartenModel.isHasName())
            contentValues.put(KindergartenModel.COLUMN_NAME[10], kindergartenModel.getSortLetters());
        if (kindergartenModel.isHasPhone())
            contentValues.put(KindergartenModel.COLUMN_NAME[3], kindergartenModel.getPhone());
        if (kindergartenModel.isHasAddress())
            contentValues.put(KindergartenModel.COLUMN_NAME[4], kindergartenModel.getAdress());
        if (kindergartenModel.isHasLogoUrl())
            contentValues.put(KindergartenModel.COLUMN_NAME[5], kindergartenModel.getLogoUri());
        if (kindergartenModel.isHasDetails())
            contentValues.put(KindergartenModel.COLUMN_NAME[6], kindergartenModel.getDetails());
        if (kindergartenModel.isHasOthers())
            contentValues.put(KindergartenModel.COLUMN_NAME[7], kindergartenModel.getOthers());
        if (kindergartenModel.isHasMark())
            contentValues.put(KindergartenModel.COLUMN_NAME[8], kindergartenModel.getKinderMark());
        if (kindergartenModel.isHasBannerUri())
            contentValues.put(KindergartenModel.COLUMN_NAME[11], kindergartenModel.getBannerUri());
        return contentValues;
    }


    /**
     * Batch upsert: each model gets its full value set, and a per-item isInKinderTable lookup
     * sends it to update or insert. A null or empty list does nothing. The first exception ends
     * the loop, so the items after it are not written, and no event is dispatched here.
     */
    public void updateAndAddKinders(List<KindergartenModel> kindergartenModelList) {
        if (kindergartenModelList != null && kindergartenModelList.size() > 0) {
            try {
                openWritableDB();
                for (KindergartenModel kindergartenModel : kindergartenModelList) {
                    ContentValues values = buildContentValues(kindergartenModel);
                    boolean flag = isInKinderTable(kindergartenModel.getKindergartenId());
                    if (flag) {
                        update(getTableName(), values, KindergartenModel.COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(kindergartenModel.getKindergartenId())});
                    } else {
                        insert(getTableName(), null, values);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateAndAddKinder(KindergartenModel kindergartenModel, boolean isReminded) {
        if (kindergartenModel == null) {
            return;
        }
        try {
            openWritableDB();
            ContentValues values = buildContentValues(kindergartenModel);
            boolean flag = isInKinderTable(kindergartenModel.getKindergartenId());
            if (flag) {
                update(getTableName(), values, KindergartenModel.COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(kindergartenModel.getKindergartenId())});
            } else {
                insert(getTableName(), null, values);
            }
            Log.e(getTableName(), "数据库操作完毕");
            // Reached only if the update or insert did not throw. Dispatches an Event with code 6
            // carrying the area code, then stores true under the preference key
            // refresh_graten_list.
            if (isReminded) {
                Event event = new Event((short) 6);
                event.setObject(kindergartenModel.getAreaCode());
                EventCenter.dispatch(event);
                SpUtils.put(MyApp.getContext(), "refresh_graten_list", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SQLite reads "limit a , b" as offset a and count b, so pageNum is a row offset, not a page
     * index. For example, pageNum 20 with pageSize 10 gives the 21st to 30th matching rows.
     */
    public List<KindergartenModel> getKindergartenList(int pageNum, int pageSize, String areaCode) {
        String sql = "select * from kindergarten_table where " + KindergartenModel.COLUMN_NAME[9] + " = " + areaCodeLiteral(areaCode) +
                " limit " + pageNum + " , " + pageSize;
        Cursor cursor = null;
        List<KindergartenModel> list = null;
        try {
            openReadableDB();
            // The list is created only after the database opens, so no match gives an empty list
            // while an exception gives null.
            list = new ArrayList<KindergartenModel>();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    KindergartenModel kindergartenModel = createKindergartenModel(cursor);
                    list.add(kindergartenModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return list;
    }

    /**
     * Unpaged form of getKindergartenList: it returns all rows for the area code, an empty list
     * when none match, and null on error.
     */
    public List<KindergartenModel> getKinderList(String areaCode) {
        String sql = "select * from kindergarten_table where " + KindergartenModel.COLUMN_NAME[9] + "=" + areaCodeLiteral(areaCode);
        Cursor cursor = null;
        List<KindergartenModel> list = null;
        try {
            openReadableDB();
            list = new ArrayList<KindergartenModel>();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(createKindergartenModel(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return list;
    }


    /**
     * Fills a model from the cursor's current row. An exception partway through leaves the later
     * fields at their defaults, and the partly filled model is still returned, so this method
     * never returns null.
     */
    private KindergartenModel createKindergartenModel(Cursor cursor) {
        KindergartenModel kindergartenModel = new KindergartenModel();
        try {
            kindergartenModel.setKindergartenId(cursor.getInt(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[1])));
            kindergartenModel.setName(cursor.getString(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[2])));
            kindergartenModel.setPhone(cursor.getString(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[3])));
            kindergartenModel.setAdress(cursor.getString(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[4])));
            kindergartenModel.setLogoUri(cursor.getString(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[5])));
            kindergartenModel.setDetails(cursor.getString(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[6])));
            kindergartenModel.setOthers(cursor.getString(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[7])));
            kindergartenModel.setKindMark(cursor.getInt(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[8])));
            kindergartenModel.setAreaCode(cursor.getString(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[9])));
            kindergartenModel.setSortLetters(cursor.getString(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[10])));
            kindergartenModel.setBannerUri(cursor.getInt(cursor.getColumnIndex(KindergartenModel.COLUMN_NAME[11])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kindergartenModel;
    }

    /**
     * Same flag-gated columns as buildUpdateContentValues, plus the area code, which is always
     * put, even when it is null.
     */
    private ContentValues buildContentValues(KindergartenModel kindergartenModel) {
        ContentValues contentValues = new ContentValues();
        if (kindergartenModel.isHasKindergartenId())
            contentValues.put(KindergartenModel.COLUMN_NAME[1], kindergartenModel.getKindergartenId());
        if (kindergartenModel.isHasName())
            contentValues.put(KindergartenModel.COLUMN_NAME[2], kindergartenModel.getName());
        if (kindergartenModel.isHasName())
            contentValues.put(KindergartenModel.COLUMN_NAME[10], kindergartenModel.getSortLetters());
        if (kindergartenModel.isHasPhone())
            contentValues.put(KindergartenModel.COLUMN_NAME[3], kindergartenModel.getPhone());
        if (kindergartenModel.isHasAddress())
            contentValues.put(KindergartenModel.COLUMN_NAME[4], kindergartenModel.getAdress());
        if (kindergartenModel.isHasLogoUrl())
            contentValues.put(KindergartenModel.COLUMN_NAME[5], kindergartenModel.getLogoUri());
        if (kindergartenModel.isHasDetails())
            contentValues.put(KindergartenModel.COLUMN_NAME[6], kindergartenModel.getDetails());
        if (kindergartenModel.isHasOthers())
            contentValues.put(KindergartenModel.COLUMN_NAME[7], kindergartenModel.getOthers());
        if (kindergartenModel.isHasMark())
            contentValues.put(KindergartenModel.COLUMN_NAME[8], kindergartenModel.getKinderMark());
        if (kindergartenModel.isHasBannerUri())
            contentValues.put(KindergartenModel.COLUMN_NAME[11], kindergartenModel.getBannerUri());
        contentValues.put(KindergartenModel.COLUMN_NAME[9], kindergartenModel.getAreaCode());
        return contentValues;
    }

    /**
     * True when at least one row has the id. The id is an int, so concatenating it cannot change
     * the statement's shape. Any exception yields false, which makes the upsert callers insert.
     */
    public boolean isInKinderTable(int kindergartenId) {
        boolean flag = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySql(kindergartenId);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return flag;
    }

    private String buildQuerySql(int kindergartenId) {
        String sql = "select * from kindergarten_table where " + KindergartenModel.COLUMN_NAME[1] +
                "=" + kindergartenId;
        return sql;
    }


    /**
     * Errors come back as false, so a failed read looks the same as an area with no rows.
     */
    public boolean isHaveData(String areaCode) {
        boolean flag = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySqlByAreaCode(areaCode);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return flag;
    }

    private String buildQuerySqlByAreaCode(String areaCode) {
        String sql = "select * from kindergarten_table where " + KindergartenModel.COLUMN_NAME[9] +
                "=" + areaCodeLiteral(areaCode);
        return sql;
    }

    /**
     * sqlEscapeString wraps the text in single quotes and doubles inner quotes, so a'b becomes
     * 'a''b'. Null becomes the bare word null, and "column = null" is never true in SQL, so a null
     * area code matches no rows at all.
     */
    private String areaCodeLiteral(String areaCode) {
        return areaCode == null ? "null" : DatabaseUtils.sqlEscapeString(areaCode);
    }

    /**
     * The null test comes first, so getCount is never called on a null cursor.
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        return cursor != null && (cursor.getCount() > 0) && !cursor.isClosed();
    }


    /**
     * Starts from an empty model, so an unknown id returns that empty model, not null. Null comes
     * back only on an exception. If several rows share the id, the last one read wins.
     */
    public KindergartenModel getKindergartenById(int kindergartenId) {
        Cursor cursor = null;
        KindergartenModel kindergartenModel = null;
        String sql = "select * from kindergarten_table where " + KindergartenModel.COLUMN_NAME[1] + "=" + kindergartenId;
        try {
            openReadableDB();
            kindergartenModel = new KindergartenModel();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    kindergartenModel = createKindergartenModel(cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return kindergartenModel;
    }

    /**
     * Stays false when an exception is caught; otherwise it returns whatever the base delete
     * reports.
     */
    public boolean deleteKindergartenById(int kindergartenId) {
        boolean flag = false;
        try {
            openWritableDB();
            flag = delete(getTableName(), KindergartenModel.COLUMN_NAME[1] + " = ?",
                    new String[]{String.valueOf(kindergartenId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;

    }



    /**
     * Used by every insert, update and delete, while the SELECT strings spell the same name out,
     * so a rename must change both.
     */
    @Override
    protected String getTableName() {
        return "kindergarten_table";
    }


}
