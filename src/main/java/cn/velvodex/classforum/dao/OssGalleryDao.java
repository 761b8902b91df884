/*
 * Stores upload media records as Material rows in the SQLite table named by getTableName. Lookups,
 * updates and deletes all match on column 6 of Material.COLUMN_NAME, the column photoMd5 is
 * written to. Each writer opens the writable database and each reader the readable one through
 * AbstractDao before its statement. addPhotoList2Dao and addMaterial2Dao first ask
 * isHasRequestIdInTable whether that md5 exists, and reads turn each cursor row into a new
 * Material via createMaterial. Every public method that runs a statement catches its own
 * exceptions, printing them and returning null, false or nothing instead of throwing.
 */
package cn.velvodex.classforum.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.dao.AbstractDao;
import cn.velvodex.oss.Material;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : 媒体文件 Dao
 */
public class OssGalleryDao extends AbstractDao {
    /**
     * The log tag comes from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();
    public OssGalleryDao(Context context) {
        super(context);
    }

    /**
     * Upserts each Material by photoMd5: items whose md5 is already stored go to
     * updateMaterialInfo, and the rest are inserted. A null or empty list does nothing.
     */
    public void addPhotoList2Dao(List<Material> photoList) {
        if (photoList != null && photoList.size() > 0) {
            try {
                openWritableDB();
                for (Material photoInfo : photoList) {
                    if (isHasRequestIdInTable(photoInfo.getPhotoMd5())) {
                        updateMaterialInfo(photoInfo);
                        continue;
                    }
                    addContactMaterialModel(photoInfo);
                }
            } catch (Exception e) {
                // An exception ends the loop; items handled before it stay written and the caller
                // gets no signal.
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加单个photo
     *
     * @param photoInfo
     */
    public void addMaterial2Dao(Material photoInfo) {
        if (photoInfo == null) {
            return;
        }
        try {
            openWritableDB();
            // Items whose md5 is already stored or empty are skipped, so unlike addPhotoList2Dao
            // this never updates a row. The existence check runs first, so an empty md5 still
            // costs one query.
            if (isHasRequestIdInTable(photoInfo.getPhotoMd5()) || TextUtils.isEmpty(photoInfo.getPhotoMd5())) {
                return;
            }
            Log.e(TAG,"addPhotoMd5===="+photoInfo.getPhotoMd5());
            addContactMaterialModel(photoInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加 photo 到数据库
     *
     * @param photoInfo
     */
    public void addContactMaterialModel(Material photoInfo) {
        if (photoInfo == null) {
            return;
        }
        try {
            openWritableDB();
            // Copies the ten persisted fields into a fresh Material with no id set, then inserts
            // it without any duplicate check. Callers that need unique md5 values must test
            // isHasRequestIdInTable first.
            Material photoTemp = new Material();
            photoTemp.setRequestId(photoInfo.getRequestId());
            photoTemp.setPhotoUrl(photoInfo.getPhotoUrl());
            photoTemp.setPhotoTitle(photoInfo.getPhotoTitle());
            photoTemp.setAnchor(photoInfo.getAnchor());
            photoTemp.setPhotoId(photoInfo.getPhotoId());
            photoTemp.setPhotoMd5(photoInfo.getPhotoMd5());
            photoTemp.setPhotoType(photoInfo.getPhotoType());
            photoTemp.setOssId(photoInfo.getOssId());
            photoTemp.setPhotoTime(photoInfo.getPhotoTime());
            photoTemp.setPhotoAnchor(photoInfo.getPhotoAnchor());
            insert(getTableName(), null, buildContentValues(photoTemp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills COLUMN_NAME indexes 1 through 10; index 0, which createMaterial reads back as the id,
     * is never written here.
     */
    private ContentValues buildContentValues(Material photoInfo) {
        ContentValues values = new ContentValues();
        values.put(Material.COLUMN_NAME[1], photoInfo.getRequestId());
        values.put(Material.COLUMN_NAME[2], photoInfo.getPhotoUrl());
        values.put(Material.COLUMN_NAME[3], photoInfo.getPhotoTitle());
        values.put(Material.COLUMN_NAME[4], photoInfo.getAnchor());
        values.put(Material.COLUMN_NAME[5], photoInfo.getPhotoId());
        values.put(Material.COLUMN_NAME[6], photoInfo.getPhotoMd5());
        values.put(Material.COLUMN_NAME[7], photoInfo.getPhotoType());
        values.put(Material.COLUMN_NAME[8], photoInfo.getOssId());
        values.put(Material.COLUMN_NAME[9], photoInfo.getPhotoTime());
        values.put(Material.COLUMN_NAME[10], photoInfo.getPhotoAnchor());
        return values;
    }

    /**
     * Returns every row: an empty list when the table has no rows, null when any step throws. The
     * cursor is closed in finally on both paths.
     */
    public List<Material> getPhotosList() {
        List<Material> list = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            list = new ArrayList<>();
            cursor = query("select * from " + getTableName());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(createMaterial(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        } finally {
            closeDb(cursor);
        }
        return list;
    }

    public List<Material> getPhotos() {
        List<Material> list = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            list = new ArrayList<>();
            // Keeps rows whose anchor column (index 4) equals 0, oldest photoTime (index 9) first.
            cursor = query("select * from " + getTableName() + " where " + Material.COLUMN_NAME[4] + " = 0 order by " + Material.COLUMN_NAME[9] + " asc");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(createMaterial(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        } finally {
            closeDb(cursor);
        }
        return list;
    }

    public List<Material> getPhotoListByPage(int index, int pageCount) {
        List<Material> list = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            list = new ArrayList<>();
            // SQLite reads "limit a , b" as offset a, count b, so index 20 with pageCount 10
            // returns the 21st to 30th rows whose anchor is 2. No order by is given.
            cursor = query("select * from " + getTableName() + " where " + Material.COLUMN_NAME[4] + " = 2 limit " + index + " , " + pageCount);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(createMaterial(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        } finally {
            closeDb(cursor);
        }
        return list;
    }

    private Material createMaterial(Cursor cursor) {
        Material photoInfo = new Material();
        // Each column is looked up by name. If one step throws, the later fields stay unset and
        // the partly filled object is still returned, not null.
        try {
            photoInfo.setId(cursor.getInt(cursor.getColumnIndex(Material.COLUMN_NAME[0])));
            photoInfo.setAnchor(cursor.getInt(cursor.getColumnIndex(Material.COLUMN_NAME[4])));
            photoInfo.setPhotoId(cursor.getInt(cursor.getColumnIndex(Material.COLUMN_NAME[5])));
            photoInfo.setRequestId(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[1])));
            photoInfo.setPhotoUrl(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[2])));
            photoInfo.setPhotoTitle(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[3])));
            photoInfo.setPhotoMd5(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[6])));
            photoInfo.setPhotoType(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[7])));
            photoInfo.setOssId(cursor.getString(cursor.getColumnIndex(Material.COLUMN_NAME[8])));
            photoInfo.setPhotoTime(cursor.getLong(cursor.getColumnIndex(Material.COLUMN_NAME[9])));
            photoInfo.setPhotoAnchor(cursor.getInt(cursor.getColumnIndex(Material.COLUMN_NAME[10])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoInfo;
    }

    /**
     * 判断数据库是否含有这个请求的信息
     *
     * @param requestId
     * @return
     */
    public boolean isHasRequestIdInTable(String requestId) {
        boolean isHas = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            // The argument is matched against column 6, where photoMd5 is stored; both callers in
            // this class pass getPhotoMd5().
            String querySql = buildQuerySqlByRequestId(requestId);
            Log.e(TAG,"querySql===="+querySql);
            cursor = query(querySql);
            // True once at least one matching row exists; any exception leaves the result false.
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    isHas = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return isHas;
    }

    /**
     * Builds "select * from <table> where <column 6> = '<value>'" with each single quote doubled,
     * so a'b becomes 'a''b'. A null argument is appended by StringBuilder as the text null, so it
     * matches the string null rather than SQL NULL.
     */
    private String buildQuerySqlByRequestId(String requestId) {
        StringBuilder buidList = new StringBuilder();
        buidList.append("select * from ");
        buidList.append(getTableName());
        buidList.append(" where ");
        buidList.append(Material.COLUMN_NAME[6]);
        buidList.append(" = ");
        buidList.append(" '");
        // escape quotes so the value stays a string literal
        buidList.append(requestId == null ? null : requestId.replace("'", "''"));
        buidList.append("'");
        return buidList.toString();
    }

    private boolean checkCursorAvaible(Cursor cursor) {
        // A usable cursor is non-null, holds at least one row and is still open.
        if (cursor != null && cursor.getCount() > 0 && !cursor.isClosed()) {
            return true;
        }
        return false;
    }

    /**
     * 更新 material 信息
     *
     * @param photoInfo
     */
    public void updateMaterialInfo(Material photoInfo) {
        if (photoInfo == null) {
            return;
        }
        try {
            openWritableDB();
            ContentValues values = new ContentValues();
            // Only anchor, photoAnchor, requestId and ossId change on rows with the same photoMd5.
            // The url, title, type, photoId and time keep their stored values.
            values.put(Material.COLUMN_NAME[4], photoInfo.getAnchor());
            values.put(Material.COLUMN_NAME[10], photoInfo.getPhotoAnchor());
            values.put(Material.COLUMN_NAME[1], photoInfo.getRequestId());
            values.put(Material.COLUMN_NAME[8], photoInfo.getOssId());
            update(getTableName(), values, Material.COLUMN_NAME[6] + "= ?", new String[]{photoInfo.getPhotoMd5()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新 material 锚点
     *
     * @param photoInfo
     */
    public void updateMaterialAnchor(Material photoInfo) {
        if (photoInfo == null) {
            return;
        }
        try {
            openWritableDB();
            ContentValues values = new ContentValues();
            // Changes only the anchor column, on rows whose column 6 equals photoMd5.
            values.put(Material.COLUMN_NAME[4], photoInfo.getAnchor());
            update(getTableName(), values, Material.COLUMN_NAME[6] + "= ?", new String[]{photoInfo.getPhotoMd5()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean deletePhotoById(String photoId) {
        boolean isSuccess = false;
        try {
            openWritableDB();
            // The argument is compared with column 6, the photoMd5 column. The result is what
            // AbstractDao.delete reports, or false if it throws.
            isSuccess = delete(getTableName(), Material.COLUMN_NAME[6] + " = ?", new String[]{photoId});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 删除表里面所有媒体数据
     */
    public boolean deleteAllPhotos() {
        try {
            openWritableDB();
            // No selection or arguments are passed, so the delete applies no row filter.
            return delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String getTableName() {
        // Every query, insert, update and delete in this class targets this table.
        return "oss_upload_table";
    }
}
