/*
 * Stores and reads BabyPhotoInfoModel rows in one table through the base class's open, query,
 * insert, update and delete helpers. Rows are keyed either by the row id in COLUMN_NAME[0] or by
 * the photo id in COLUMN_NAME[1]. Writes open a writable database first and reads open a readable
 * one; reads then turn each cursor row into a model with createPhotoModel. Whole-row writes build
 * their values with buildContentValues, while the narrow update methods put only one or two
 * columns. Both delete methods dispatch an Event with code 45 through EventCenter, and most read
 * methods catch exceptions and return null, false or the list built so far.
 */
package cn.velvodex.dao;

import static cn.velvodex.dao.model.BabyPhotoInfoModel.COLUMN_NAME;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class BabyPhotoInfoDao extends AbstractDao {

    /**
     * Used by getTableName and by every statement built in this class.
     */
    private static final String TABLE_NAME = "baby_photo_info_table";

    public BabyPhotoInfoDao(Context dbContext) {
        super(dbContext);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Upserts by photo id: isInPhotoTable decides between updating every row with that photo id
     * and inserting a new row. The result is whatever update or insert returned, or 0 for null
     * input or any exception. For example, if photo id 7 is already stored, all its columns except
     * the row id are overwritten.
     */
    public long updateAndAddPhoto(BabyPhotoInfoModel info) {
        if (info == null) {
            return 0;
        }
        long res = 0;
        try {
            openWritableDB();
            // The values are built before the existence check so both branches write the same set
            // of columns.
            ContentValues value = buildContentValues(info);
            if (isInPhotoTable(info.getPhotoId())) {
                res = update(TABLE_NAME, value, COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(info.getPhotoId())});
            } else {
                res = insert(TABLE_NAME, null, value);
                Log.e("BabyPhotoInfoDao", "数据库里没有这个" + res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Inserts without checking for an existing photo id, so calling it twice with the same model
     * leaves two rows with that photo id.
     */
    public long addPhoto(BabyPhotoInfoModel info) {
        if (info == null) {
            return 0;
        }
        long res = 0;
        try {
            openWritableDB();
            ContentValues value = buildContentValues(info);
            res = insert(TABLE_NAME, null, value);
            Log.e("BabyPhotoInfoDao", "add数据库里没有这个" + res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Keyed by row id rather than photo id, so unlike the other narrow updates it can change the
     * photo id column, together with the state column. It has no exception handling, so failures
     * reach the caller.
     */
    public void updatePtoIdAndState(BabyPhotoInfoModel info) {
        if (info == null) {
            return;
        }
        openWritableDB();
        ContentValues value = new ContentValues();
        value.put(COLUMN_NAME[1], info.getPhotoId());
        value.put(COLUMN_NAME[11], info.getPhotState());
        update(TABLE_NAME, value, COLUMN_NAME[0] + "= ?", new String[]{String.valueOf(info.getId())});
    }

    /**
     * Writes only the comment column, on every row whose photo id matches; failures are not caught
     * here.
     */
    public void updateDescription(BabyPhotoInfoModel info) {
        if (info == null) {
            return;
        }
        openWritableDB();
        ContentValues value = new ContentValues();
        value.put(COLUMN_NAME[2], info.getComment());
        update(TABLE_NAME, value, COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(info.getPhotoId())});
    }

    /**
     * Matches rows by photo id; updateStateById below writes the same column but matches by row
     * id.
     */
    public void updateState(BabyPhotoInfoModel info) {
        if (info == null) {
            return;
        }
        openWritableDB();
        ContentValues value = new ContentValues();
        value.put(COLUMN_NAME[11], info.getPhotState());
        update(TABLE_NAME, value, COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(info.getPhotoId())});
    }

    public void updateStateById(BabyPhotoInfoModel info) {
        if (info == null) {
            return;
        }
        openWritableDB();
        ContentValues value = new ContentValues();
        value.put(COLUMN_NAME[11], info.getPhotState());
        update(TABLE_NAME, value, COLUMN_NAME[0] + "= ?", new String[]{String.valueOf(info.getId())});
    }

    /**
     * This method and the next three each write one column (18, 17, 16 and 15 in turn) on every
     * row with the model's photo id, leaving all other columns untouched.
     */
    public void updateBabyPicRecordUploadStatus(BabyPhotoInfoModel info) {
        if (info == null) {
            return;
        }
        openWritableDB();
        ContentValues value = new ContentValues();
        value.put(COLUMN_NAME[18], info.getVioceUploadSuccess());
        update(TABLE_NAME, value, COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(info.getPhotoId())});
    }

    public void updateBabyPicRecordServicePath(BabyPhotoInfoModel info) {
        if (info == null) {
            return;
        }
        openWritableDB();
        ContentValues value = new ContentValues();
        value.put(COLUMN_NAME[17], info.getVioceServicePath());
        update(TABLE_NAME, value, COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(info.getPhotoId())});
    }

    public void updateBabyPicPicRecordOssPath(BabyPhotoInfoModel info) {
        if (info == null) {
            return;
        }
        openWritableDB();
        ContentValues value = new ContentValues();
        value.put(COLUMN_NAME[16], info.getVioceOssPath());
        update(TABLE_NAME, value, COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(info.getPhotoId())});
    }

    public void updateBabyPicRecord(BabyPhotoInfoModel info) {
        if (info == null) {
            return;
        }
        openWritableDB();
        ContentValues value = new ContentValues();
        value.put(COLUMN_NAME[15], info.getRecordPath());
        update(TABLE_NAME, value, COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(info.getPhotoId())});
    }

    /**
     * Selects rows whose state column is -1. It returns an empty list when none match and null
     * when anything throws.
     */
    public List<BabyPhotoInfoModel> unSendBabyPhotoList() {
        List<BabyPhotoInfoModel> blist = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            // The list is created only after the database opens, so a failure in openReadableDB
            // leaves the result null.
            blist = new ArrayList<BabyPhotoInfoModel>();
            String sql = "select * from " + TABLE_NAME + " where " + COLUMN_NAME[11] + " = -1";
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BabyPhotoInfoModel model = createPhotoModel(cursor);
                    blist.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            blist = null;
        } finally {
            closeDb(cursor);
        }
        return blist;
    }

    /**
     * A photo id of 0 is ignored. The update runs only when isInPhotoTable finds the photo, and it
     * writes 1, the value createPhotoModel maps to read = true.
     */
    public void updateRead(int photoId) {
        if (photoId == 0) {
            return;
        }
        openWritableDB();
        if (isInPhotoTable(photoId)) {
            ContentValues value = new ContentValues();
            value.put(COLUMN_NAME[8], 1);
            update(TABLE_NAME, value, COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(photoId)});
        }
    }

    /**
     * Every matching row is read in turn and only the last one is kept, so when a photo id appears
     * more than once, the last row the cursor yields wins. It returns null when nothing matches or
     * on error.
     */
    public BabyPhotoInfoModel getPhotoInfoByPhotoId(long photoId) {
        BabyPhotoInfoModel model = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = "select * from " + TABLE_NAME + " where " + COLUMN_NAME[1] + "=" + photoId;
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createPhotoModel(cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        } finally {
            closeDb(cursor);
        }
        return model;
    }

    /**
     * Same as the photo-id lookup, but matched on the row id column.
     */
    public BabyPhotoInfoModel getPhotoInfoById(long id) {
        BabyPhotoInfoModel model = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = "select * from " + TABLE_NAME + " where " + COLUMN_NAME[0] + "=" + id;
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createPhotoModel(cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        } finally {
            closeDb(cursor);
        }
        return model;
    }

    /**
     * String.valueOf turns a null path into the text "null", so a null argument matches only rows
     * holding that literal. A path such as a'b is sent as 'a''b'.
     */
    public BabyPhotoInfoModel getBabyPhotoByRecordPath(String recordPath) {
        BabyPhotoInfoModel model = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            // quotes in the path are doubled so the literal stays intact
            String sql = "select * from " + TABLE_NAME + " where " + COLUMN_NAME[15] + "= '"
                    + String.valueOf(recordPath).replace("'", "''") + "'";
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createPhotoModel(cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        } finally {
            closeDb(cursor);
        }
        return model;
    }

    /**
     * Filters on the year and month columns and orders by photo time, newest first. It returns an
     * empty list when none match and null on error.
     */
    public List<BabyPhotoInfoModel> getPhotoListDate(int year, int month) {
        List<BabyPhotoInfoModel> blist = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            blist = new ArrayList<BabyPhotoInfoModel>();
            String sql = "select * from " + TABLE_NAME + " where "
                    + COLUMN_NAME[6] + " = " + year + " and " + COLUMN_NAME[7]
                    + " = " + month + " order by " + COLUMN_NAME[3] + " desc ";
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BabyPhotoInfoModel model = createPhotoModel(cursor);
                    blist.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            blist = null;
        } finally {
            closeDb(cursor);
        }
        return blist;
    }

    /**
     * Builds the same query as getPhotoListDate, differing only in the spaces around the equals
     * signs.
     */
    public List<BabyPhotoInfoModel> getPhotoListByDate(int year, int month) {
        List<BabyPhotoInfoModel> blist = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            blist = new ArrayList<BabyPhotoInfoModel>();
            String sql = "select * from " + TABLE_NAME + " where "
                    + COLUMN_NAME[6] + "=" + year + " and " + COLUMN_NAME[7]
                    + "=" + month + " order by " + COLUMN_NAME[3] + " desc ";
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BabyPhotoInfoModel model = createPhotoModel(cursor);
                    blist.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            blist = null;
        } finally {
            closeDb(cursor);
        }
        return blist;
    }

    /**
     * Puts columns 1 through 18 from the model. Index 0 is never put, so inserts and whole-row
     * updates never set or change the row id.
     */
    private ContentValues buildContentValues(BabyPhotoInfoModel baby) {
        ContentValues value = new ContentValues();
        value.put(COLUMN_NAME[1], baby.getPhotoId());
        value.put(COLUMN_NAME[2], baby.getComment());
        value.put(COLUMN_NAME[3], baby.getPhotoTime());
        value.put(COLUMN_NAME[4], baby.getPhotoWidth());
        value.put(COLUMN_NAME[5], baby.getPhotoHeight());
        value.put(COLUMN_NAME[6], baby.getYear());
        value.put(COLUMN_NAME[7], baby.getMonth());
        value.put(COLUMN_NAME[8], baby.isRead());
        value.put(COLUMN_NAME[9], baby.getMark());
        value.put(COLUMN_NAME[10], baby.getLocalUrl());
        value.put(COLUMN_NAME[11], baby.getPhotState());
        value.put(COLUMN_NAME[12], baby.getTipCnt());
        value.put(COLUMN_NAME[13], baby.getTipName());
        value.put(COLUMN_NAME[14], baby.getUploadUrl());
        value.put(COLUMN_NAME[15], baby.getRecordPath());
        value.put(COLUMN_NAME[16], baby.getVioceOssPath());
        value.put(COLUMN_NAME[17], baby.getVioceServicePath());
        value.put(COLUMN_NAME[18], baby.getVioceUploadSuccess());
        return value;
    }

    /**
     * Returns true only when the query yields a non-null, open cursor with at least one row and
     * moveToFirst succeeds. Any exception yields false.
     */
    public boolean isInPhotoTable(int photoId) {
        boolean res = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySql(photoId);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                res = cursor.moveToFirst();
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

    private String buildQuerySql(int photoId) {
        return "select * from " + TABLE_NAME + " where " + COLUMN_NAME[1]
                + "=" + photoId;
    }

    /**
     * The null test comes first so getCount and isClosed are never called on a null cursor.
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        return (cursor != null) && cursor.getCount() > 0 && !cursor.isClosed();
    }

    /**
     * Reads each field by column name. The first exception, such as a missing column or a photo
     * time that is not numeric, stops the filling and returns the model partly set. For example,
     * if column 3 fails Long.parseLong, the id, photo id, comment, month, year, width and height
     * are set, but the mark, read flag and all later fields keep their defaults.
     */
    private BabyPhotoInfoModel createPhotoModel(Cursor cursor) {
        BabyPhotoInfoModel pModel = new BabyPhotoInfoModel();
        try {
            pModel.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[0])));
            pModel.setPhotoId(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[1])));
            pModel.setComment(cursor.getString(cursor.getColumnIndex(COLUMN_NAME[2])));
            pModel.setMonth(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[7])));
            pModel.setYear(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[6])));
            pModel.setPhotoWidth(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[4])));
            pModel.setPhotoHeight(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[5])));
            // The photo time column is read as text and parsed to a long, so a null or non-numeric
            // value throws here.
            pModel.setPhotoTime(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_NAME[3]))));
            pModel.setMark(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[9])));
            // Only the value 1 counts as read; 0, any other number or NULL read as 0 give false.
            if (cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[8])) == 1) {
                pModel.setRead(true);
            } else {
                pModel.setRead(false);
            }
            pModel.setLocalUrl((cursor.getString(cursor.getColumnIndex(COLUMN_NAME[10]))));
            pModel.setPhotState(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[11])));
            pModel.setTipCnt(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[12])));
            pModel.setTipName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME[13])));
            pModel.setUploadUrl(cursor.getString(cursor.getColumnIndex(COLUMN_NAME[14])));
            pModel.setRecordPath(cursor.getString(cursor.getColumnIndex(COLUMN_NAME[15])));
            pModel.setVioceOssPath(cursor.getString(cursor.getColumnIndex(COLUMN_NAME[16])));
            pModel.setVioceServicePath(cursor.getString(cursor.getColumnIndex(COLUMN_NAME[17])));
            pModel.setVioceUploadSuccess(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME[18])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pModel;
    }

    /**
     * Deletes every row with this photo id and returns the base delete result, or false on error.
     * The event is dispatched whenever delete returns, even if no row matched.
     */
    public boolean delePhotoId(int photoId) {
        boolean rs = false;
        try {
            openWritableDB();
            rs = delete(TABLE_NAME, COLUMN_NAME[1] + " =  ? ", new String[]{""
                    + photoId
            });
            EventCenter.dispatch(new Event((short) 45));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rs;
    }

    /**
     * Unlike the other list reads, an exception here does not null the result: the caller gets the
     * rows read before the failure, possibly none. closeDb runs only on the success path.
     */
    public List<BabyPhotoInfoModel> getVoicePhotoListByPhotoId(int photoId) {
        List<BabyPhotoInfoModel> blist = new ArrayList<BabyPhotoInfoModel>();
        try {
            openReadableDB();
            String sql = "select * from " + TABLE_NAME + " where " + COLUMN_NAME[1] + " = " + photoId;
            Cursor cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BabyPhotoInfoModel model = createPhotoModel(cursor);
                    blist.add(model);
                }
            }
            closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blist;
    }

    /**
     * 获取 宝贝发布 录音语音发送失败的记录
     */
    public List<BabyPhotoInfoModel> getFailBabyVoicePhotoList() {
        // The test is column 18 not equal to 1, so rows holding 0 or other values match. Rows
        // where the column is NULL do not match, because a SQL comparison with NULL is never true.
        List<BabyPhotoInfoModel> blist = new ArrayList<BabyPhotoInfoModel>();
        try {
            openReadableDB();
            String sql = "select * from " + TABLE_NAME + " where " + COLUMN_NAME[18] + " <> 1";
            Cursor cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BabyPhotoInfoModel model = createPhotoModel(cursor);
                    blist.add(model);
                }
            }
            closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blist;
    }

    /**
     * 获取正在发送的宝宝圈数据
     */
    public List<BabyPhotoInfoModel> get2BeSendPhotoList() {
        List<BabyPhotoInfoModel> list = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            list = new ArrayList<BabyPhotoInfoModel>();
            // Matches the state column against PhotoState.SENDING.value(). The method returns null
            // on error and an empty list when no row is sending.
            String sql = "select * from " + TABLE_NAME + " where " + COLUMN_NAME[11] + " = " + PhotoState.SENDING.value();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BabyPhotoInfoModel model = createPhotoModel(cursor);
                    list.add(model);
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

    /**
     * Row-id counterpart of delePhotoId. It dispatches the same event code after the delete and
     * returns false on error.
     */
    public boolean deletedId(long id) {
        boolean rs = false;
        try {
            openWritableDB();
            rs = delete(TABLE_NAME, COLUMN_NAME[0] + " =  ? ", new String[]{""
                    + id
            });
            EventCenter.dispatch(new Event((short) 45));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rs;
    }

    /**
     * Row-id counterpart of isInPhotoTable, with the same rules for a non-empty, open cursor.
     */
    public boolean isHasIdInTable(long id) {
        boolean res = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySqlById(id);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                res = cursor.moveToFirst();
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return res;
    }

    private String buildQuerySqlById(long id) {
        return "select * from " + TABLE_NAME + " where " + COLUMN_NAME[0]
                + " = " + id;
    }

    /**
     * Writes only the tip count column, keyed by photo id. If the photo exists, the row is updated
     * and re-read; otherwise, or on any exception, the caller's model comes back unchanged. For
     * example, a model with photo id 9 and tip count 3 that is stored gets its row's count set to
     * 3.
     */
    public BabyPhotoInfoModel updateBabyPraises(BabyPhotoInfoModel babyPhotoInfoModel) {
        if (babyPhotoInfoModel == null) {
            return null;
        }
        try {
            openWritableDB();
            ContentValues value = new ContentValues();
            value.put(COLUMN_NAME[12], babyPhotoInfoModel.getTipCnt());
            if (isInPhotoTable(babyPhotoInfoModel.getPhotoId())) {
                update(TABLE_NAME, value, COLUMN_NAME[1] + " = ?", new String[]{String.valueOf(babyPhotoInfoModel.getPhotoId())});
                // The re-read model carries the stored values of all other columns rather than the
                // caller's. It is null if that read fails.
                return getPhotoInfoByPhotoId(babyPhotoInfoModel.getPhotoId());
            } else {
                Log.e("没有啊", "没有啊。。。。。。。。。。。");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return babyPhotoInfoModel;
    }

}
