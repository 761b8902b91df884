/*
 * Persists uploaded-photo records (Material objects) in one local table and reads them back
 * through raw SQL on AbstractDao's open, query, insert, update and delete helpers. In practice
 * rows are keyed by the MD5 column (COLUMN_NAME[6]): the add paths first probe it with
 * isHasRequestIdInTable, then insert or update. buildContentValues and createMaterial map the same
 * column indices in opposite directions. Each method that touches the table opens the database
 * itself, and the read methods hand their cursor to closeDb in a finally block. Failures are
 * printed and swallowed, so callers see null lists, false flags or skipped writes instead of
 * exceptions.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.oss.Material;

import java.util.ArrayList;
import java.util.List;

public class OssUploadPhotoDao extends AbstractDao {
    private String TAG = getClass().getSimpleName();

    public OssUploadPhotoDao(Context context) {
        super(context);
    }

    /**
     * Upserts each element by MD5. An element whose MD5 already has a row goes through
     * updateMaterialInfo, which changes only four columns; any other element is inserted in full.
     * A null or empty list returns at once. An exception that escapes the loop, such as a null
     * element, stops it, so the elements after that one are not written.
     */
    public void addPhotoList2Dao(List<Material> nTop) {
        if (nTop == null || nTop.size() <= 0)
            return;
        try {
            openWritableDB();
            for (Material node : nTop) {
                if (isHasRequestIdInTable(node.getPhotoMd5())) {
                    updateMaterialInfo(node);
                } else {
                    addContactMaterialModel(node);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Insert-only counterpart of addPhotoList2Dao: an existing row with the same MD5 is left
     * untouched, and a record whose MD5 is null or empty is never stored. The table is probed
     * before the emptiness test, so an empty MD5 still costs one query.
     */
    public void addMaterial2Dao(Material photoModel){
        if (photoModel == null){
             return;
        }
        try {
            openWritableDB();
            if (!isHasRequestIdInTable(photoModel.getPhotoMd5())  && !TextUtils.isEmpty(photoModel.getPhotoMd5())) {
                Log.e(TAG, "addPhotoMd5====" + photoModel.getPhotoMd5());
                addContactMaterialModel(photoModel);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Does no MD5 lookup of its own; addPhotoList2Dao and addMaterial2Dao make that check before
     * they call it.
     */
    public void addContactMaterialModel(Material model) {
        if (model == null)
            return;
        try {
            openWritableDB();

        // Only these ten fields reach the row; the id (COLUMN_NAME[0]) is neither copied nor among
        // the values written.
        Material tmp = new Material();
        tmp.setRequestId(model.getRequestId());
        tmp.setPhotoUrl(model.getPhotoUrl());
        tmp.setPhotoTitle(model.getPhotoTitle());
        tmp.setAnchor(model.getAnchor());
        tmp.setPhotoId(model.getPhotoId());
        tmp.setPhotoMd5(model.getPhotoMd5());
        tmp.setPhotoType(model.getPhotoType());
        tmp.setOssId(model.getOssId());
        tmp.setPhotoTime(model.getPhotoTime());
        tmp.setPhotoAnchor(model.getPhotoAnchor());
        insert(getTableName(), null, buildContentValues(tmp));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Maps fields to COLUMN_NAME indices 1 through 10, and createMaterial reads the same indices
     * back, so a change in column order has to be mirrored there. Index 0, which is read back as
     * the id, is never written here.
     */
    private ContentValues buildContentValues(Material model) {
        ContentValues cv = new ContentValues();
        cv.put(Material.COLUMN_NAME[1], model.getRequestId());
        cv.put(Material.COLUMN_NAME[2], model.getPhotoUrl());
        cv.put(Material.COLUMN_NAME[3], model.getPhotoTitle());
        cv.put(Material.COLUMN_NAME[4], model.getAnchor());
        cv.put(Material.COLUMN_NAME[5], model.getPhotoId());
        cv.put(Material.COLUMN_NAME[6], model.getPhotoMd5());
        cv.put(Material.COLUMN_NAME[7], model.getPhotoType());
        cv.put(Material.COLUMN_NAME[8], model.getOssId());
        cv.put(Material.COLUMN_NAME[9], model.getPhotoTime());
        cv.put(Material.COLUMN_NAME[10], model.getPhotoAnchor());
        return cv;
    }

    /**
     * 批量获取
     */

    public List<Material> getPhotosList() {
        // Returns every row in cursor order. The list is empty when the table is, and the method
        // returns null only if an exception is thrown; closeDb runs in the finally block on both
        // paths.
        Cursor cursor = null;
        try {
            openReadableDB();
            List<Material> nTop = new ArrayList<>();
            String querySql = "select * from " + getTableName();
            cursor = query(querySql);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Material model = createMaterial(cursor);
                    nTop.add(model);
                }
            }
            return nTop;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeDb(cursor);
        }
        return null;
    }

    public List<Material> getPhotos() {
        Cursor cursor = null;
        try {
            openReadableDB();
            List<Material> nTop = new ArrayList<>();
            // Selects the rows whose anchor column (index 4) equals 0, with the oldest photoTime
            // (index 9) first.
            String querySql = "select * from " + getTableName() + " where " + Material.COLUMN_NAME[4] + " = " + 0 +" order by "
                    + Material.COLUMN_NAME[9] + " asc";
            cursor = query(querySql);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Material model = createMaterial(cursor);
                    nTop.add(model);
                }
            }
            return nTop;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeDb(cursor);
        }
        return null;
    }

    public List<Material> getPhotoListByPage(int page,int limit) {
        Cursor cursor = null;
        try {
            openReadableDB();
            List<Material> nTop = new ArrayList<>();
            // Selects the rows whose anchor column equals 2. page goes straight into the offset
            // slot of LIMIT offset, count, so getPhotoListByPage(20, 10) skips 20 matching rows
            // and returns at most 10. No ORDER BY is given.
            String querySql = "select * from " + getTableName() + " where " + Material.COLUMN_NAME[4] + " = " + 2
                              +" limit "+ page +" , "+limit;
            cursor = query(querySql);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Material model = createMaterial(cursor);
                    nTop.add(model);
                }
            }
            return nTop;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeDb(cursor);
        }
        return null;
    }

    /**
     * Fills the model one column at a time from the cursor's current row. If a lookup throws, for
     * example because getColumnIndex returns -1 for a missing column, the exception is printed and
     * the partly filled model is still returned. Every field after the failing one keeps its
     * default value.
     */
    private Material createMaterial(Cursor cursor) {
        Material model = new Material();
        try {
            model.setId(cursor.getInt(cursor.getColumnIndex(Material.COLUMN_NAME[0])));
            model.setAnchor(cursor.getInt(cursor.getColumnIndex(Material.COLUMN_NAME[4])));
            model.setPhotoId(cursor.getInt(cursor.getColumnIndex(Material.COLUMN_NAME[5])));
            model.setRequestId(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[1])));
            model.setPhotoUrl(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[2])));
            model.setPhotoTitle(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[3])));
            model.setPhotoMd5(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[6])));
            model.setPhotoType(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[7])));
            model.setOssId(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[8])));
            model.setPhotoTime(cursor.getLong(cursor.getColumnIndex(Material.COLUMN_NAME[9])));
            model.setPhotoAnchor(cursor.getInt(cursor.getColumnIndex(Material.COLUMN_NAME[10])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }


    /**
     * Compares the argument with COLUMN_NAME[6], the MD5 column that callers pass and that the
     * updates filter on. Returns true when at least one row matches, and false when none does or
     * the query throws.
     */
    public boolean isHasRequestIdInTable(String requestId) {
        boolean result = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            String querySql = buildQuerySqlByRequestId(requestId);
            Log.e(TAG,"querySql====" + querySql);
            cursor = query(querySql);
            if (checkCursorAvaible(cursor) && cursor.moveToFirst())
                result = true;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeDb(cursor);
        }
        return result;
    }

    // the value is quoted and escaped so it cannot break out of the SQL literal
    private String buildQuerySqlByRequestId(String requestId) {
        // String.valueOf turns a null argument into the text "null", so a null key is looked up as
        // that string and not as SQL NULL.
        return "select * from " + getTableName() + " where " + Material.COLUMN_NAME[6] + " =  "
                + DatabaseUtils.sqlEscapeString(String.valueOf(requestId));
    }

    /**
     * A cursor counts as usable only when it is non-null, holds at least one row and is still
     * open.
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0 && !cursor.isClosed())
            return true;
        return false;
    }

    /**
     * Rewrites four columns (anchor, photo anchor, request id and OSS id) on every row whose MD5
     * equals the model's. URL, title, type, time and photo id keep their stored values.
     */
    public void updateMaterialInfo(Material model) {
        if (model == null){
            return;
        }
        try {
            openWritableDB();
            ContentValues values = new ContentValues();
            values.put(Material.COLUMN_NAME[4],model.getAnchor());
            values.put(Material.COLUMN_NAME[10],model.getPhotoAnchor());
            values.put(Material.COLUMN_NAME[1],model.getRequestId());
            values.put(Material.COLUMN_NAME[8], model.getOssId());
            update(getTableName(), values,
                    Material.COLUMN_NAME[6] + "= ?",
                    new String[]{model.getPhotoMd5()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when photoId is 0 or below. Otherwise photoId is stored in COLUMN_NAME[8], the
     * column that buildContentValues fills from getOssId, on every row whose URL equals photoUrl.
     */
    public void updatePhotoInfo(String photoUrl, Integer photoId) {
        if (photoId <= 0)
            return;
        try {
            openWritableDB();
            ContentValues values = new ContentValues();
            values.put(Material.COLUMN_NAME[8], photoId);
            update(getTableName(), values,
                    Material.COLUMN_NAME[2] + "= ?",
                    new String[]{photoUrl});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the anchor column, the value that getPhotos (0) and getPhotoListByPage (2)
     * filter on, for rows that match the model's MD5.
     */
    public void updateMaterialAnchor(Material model) {
        if (model == null)
            return;
        try {
            openWritableDB();
            ContentValues values = new ContentValues();
            values.put(Material.COLUMN_NAME[4], model.getAnchor());
            update(getTableName(), values,
                    Material.COLUMN_NAME[6] + "= ?",
                    new String[]{model.getPhotoMd5()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean deletePhotoById(String photoMd5) {
        boolean result = false;
        try {
            openWritableDB();
            // Deletes by MD5, not by id. The result is whatever delete reports, or false if an
            // exception occurs.
            return delete(getTableName(), Material.COLUMN_NAME[6] + " = ?", new String[]{photoMd5});

        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    public boolean deleteAllPhotos(){
        boolean result = false;
        try {
            openWritableDB();
            // Unlike deletePhotoById, no filter or arguments are passed.
            return delete(getTableName(), null , null );

        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }


    /**
     * Every query, insert, update and delete in this class targets this table name.
     */
    @Override
    public String getTableName() {
        return "oss_upload_table";
    }
}
