/*
 * Stores and looks up photo rows of batch_photo_table through AbstractDao helpers, turning each
 * row into a ClassPhotoModel. Read methods build a select string with the lookup value
 * concatenated in, walk the cursor and convert each row with createBatchPhotoModel. Write methods
 * map model fields to columns in ContentValues, and buildContentValues covers COLUMN_NAME[1] to
 * [15]. Several writes first check for the row with an isHas... helper and then re-read it; the
 * upsert and send-state updates store the row id back into the model and call notifyUiDateChanged,
 * which re-reads that row and dispatches it through EventCenter. Exceptions are caught and
 * printed, so callers get an empty list, null, false, 0 or their own model back instead.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query and write names batch_photo_table directly, and it is the same literal that
 * getTableName returns.
 */
public class ClassPhotoDao extends AbstractDao {

    /**
     * getClass() is resolved at runtime, so a subclass logs under its own simple name, not this
     * class's.
     */
    private String TAG = getClass().getSimpleName();

    public ClassPhotoDao(Context context) {
        super(context);
    }

    /*本ClassBATCHID的所有先关图片*/
    public List<ClassPhotoModel> getPhotoList(long mNativeClassBatchId) {
        // Filters on COLUMN_NAME[9], the column createBatchPhotoModel reads as nativeClassBatchId.
        // Rows are appended in cursor order, and the list is empty when nothing matches or the
        // query throws.
        List<ClassPhotoModel> mList = new ArrayList<>();
        Cursor cursor = null;
        try {
            this.openReadableDB();
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[9] + " = " + mNativeClassBatchId;

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClassPhotoModel mModel = createBatchPhotoModel(cursor);
                    mList.add(mModel);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mList;
    }

    /*此本地classBatchID 里所有未发送成功的图片*/
    public List<ClassPhotoModel> get2BeSendPhotoList(long mNativeClassBatchId) {
        List<ClassPhotoModel> mList = new ArrayList<>();
        Cursor cursor = null;
        try {
            this.openReadableDB();
            // The state test is "not equal to SUCCESS", so this returns every row of the batch
            // whose send state is anything but success, not only the rows marked FAIL.
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[9]
                    + " = " + mNativeClassBatchId
                    + " and " + ClassPhotoModel.COLUMN_NAME[7] + " <> " + PhotoState.SUCCESS.value();

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClassPhotoModel mModel = createBatchPhotoModel(cursor);
                    mList.add(mModel);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mList;
    }

    /*此本地classBatchID 里所有发送失败的图片*/
    public List<ClassPhotoModel> getSendFailPhotoList(long mNativeClassBatchId) {
        List<ClassPhotoModel> mList = new ArrayList<>();
        Cursor cursor = null;
        try {
            this.openReadableDB();
            // Narrower than get2BeSendPhotoList: only rows whose state column equals the FAIL
            // value exactly are returned.
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[9]
                    + " = " + mNativeClassBatchId
                    + " and " + ClassPhotoModel.COLUMN_NAME[7] + " = " + PhotoState.FAIL.value();

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClassPhotoModel mModel = createBatchPhotoModel(cursor);
                    mList.add(mModel);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mList;
    }

    //未成功上传语音记录的数据
    public List<ClassPhotoModel> getFailVoicePhotoList() {
        List<ClassPhotoModel> mList = new ArrayList<>();
        Cursor cursor = null;
        try {
            this.openReadableDB();
            // No batch filter, so the whole table is scanned. COLUMN_NAME[15] is the flag written
            // by updatePicRecordUploadStatus. A row holding 0 is returned, but a row holding NULL
            // is not, because NULL <> 1 is not true in SQL.
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[15]
                    + " <> 1";

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClassPhotoModel mModel = createBatchPhotoModel(cursor);
                    mList.add(mModel);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mList;
    }

    /**删除数据库中此batch对应的图片信息*/
    public boolean deleteBatchByBatchId(int nativeClassBatchId) {
        boolean isSuccess = false;
        try {
            this.openWritableDB();
            // Matches COLUMN_NAME[1], the column read as batchId, whereas deleteClassBatchID
            // matches COLUMN_NAME[9]. The result is false if opening or deleting throws.
            isSuccess = this.delete("batch_photo_table", ClassPhotoModel.COLUMN_NAME[1] + " = ?", new String[]{nativeClassBatchId + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public long updatePhotoInfoByPtoId(ClassPhotoModel mModel) {
        if (mModel == null) return 0;
        long returnValue = 0;
        try {
            this.openWritableDB();

            // Partial update: only the fields whose isHas... flag is set are written, so a model
            // carrying just a new send state leaves the batch id column untouched.
            ContentValues contentValues = new ContentValues();
            if (mModel.isHasClassBatchId())
                contentValues.put(ClassPhotoModel.COLUMN_NAME[1], mModel.getBatchId());

            if (mModel.isHasSendState())
                contentValues.put(ClassPhotoModel.COLUMN_NAME[7], mModel.getSendState());

            // The where clause uses COLUMN_NAME[2], the photo id, so every row sharing that photo
            // id is updated, whatever its batch.
            returnValue =
                    this.update(
                            "batch_photo_table"
                            , contentValues
                            , ClassPhotoModel.COLUMN_NAME[2] + "= ?"
                            , new String[]{String.valueOf(mModel.getPhotoId())});
            // notifyUiDateChanged looks the row up by getId(), so the native id is copied in first
            // from the row found by photo id; with several matches getPhotoByPhotoId keeps the
            // last. If no row has that photo id, the lookup gives null, the dereference throws,
            // and the catch returns 0.
            mModel.setId(getPhotoByPhotoId(mModel.getPhotoId()).getId());
            Log.e(TAG, "updatePhotoInfoByPtoId" + mModel.getId());
            notifyUiDateChanged(mModel);
        } catch (Exception e) {
            e.printStackTrace();
            returnValue = 0;
        }

        return returnValue;
    }

    public long updatePhotoInfoById(ClassPhotoModel mModel) {
        if (mModel == null) return 0;
        long returnValue = 0;
        try {
            this.openWritableDB();

            ContentValues contentValues = new ContentValues();
            if (mModel.isHasClassBatchId())
                contentValues.put(ClassPhotoModel.COLUMN_NAME[1], mModel.getBatchId());

            if (mModel.isHasSendState())
                contentValues.put(ClassPhotoModel.COLUMN_NAME[7], mModel.getSendState());

            // Same selective column set as updatePhotoInfoByPtoId, but matched on COLUMN_NAME[0],
            // the native row id the model already carries, so no re-read is needed before
            // notifying.
            returnValue =
                    this.update(
                            "batch_photo_table"
                            , contentValues
                            , ClassPhotoModel.COLUMN_NAME[0] + "= ?"
                            , new String[]{String.valueOf(mModel.getId())});
            Log.e(TAG, "updatePhotoInfoById" + mModel.getId());
            notifyUiDateChanged(mModel);
        } catch (Exception e) {
            e.printStackTrace();
            returnValue = 0;
        }

        return returnValue;
    }

    //更新现有的或添加新的
    public long updateAndAddPhoto(ClassPhotoModel mModel) {
        if (mModel == null) return 0;
        long returnValue = 0;
        try {
            this.openWritableDB();

            // The full column set is written either way. The update-or-insert choice depends only
            // on whether COLUMN_NAME[0] already holds the model's id.
            ContentValues contentValues = buildContentValues(mModel);
            if (isHasIdInTable(mModel.getId())) {
                this.update(
                        "batch_photo_table"
                        , contentValues
                        , ClassPhotoModel.COLUMN_NAME[0] + "= ?"
                        , new String[]{String.valueOf(mModel.getId())});
                // On the update path the row keeps its id, so the model's own id is the result.
                returnValue = mModel.getId();
            } else {
                // Example: a model with id 0 and no row 0 takes this branch; if insert returns 57,
                // the model id becomes 57 and the notification re-reads row 57.
                returnValue = this.insert("batch_photo_table", null, contentValues);
            }

            Log.e(TAG, "updateAndAddPhoto" + returnValue);
            // Writing the id back before notifying lets notifyUiDateChanged find a freshly
            // inserted row.
            mModel.setId(returnValue);
            notifyUiDateChanged(mModel);
        } catch (Exception e) {
            e.printStackTrace();
            returnValue = 0;
        }

        return returnValue;
    }

    //更新现有的或添加新的   本地的PHOTOID跟batchid不变,更新model属性
    public long updateAndAddPhotoByPtoId(ClassPhotoModel mModel) {
        if (mModel == null) return 0;
        long returnValue = 0;
        try {
            this.openWritableDB();

            ContentValues contentValues = buildContentValues(mModel);
            // Existence is keyed on the photo id plus COLUMN_NAME[1], not on the model's id. An
            // existing row is then updated through its own native id, so its id stays stable.
            // buildContentValues writes the same photo id and batch id back, so the key pair does
            // not change.
            if (isHasIdInTableByPtoId(mModel.getPhotoId(), mModel.getBatchId())) {
                long mBatchPhotoId = getBatchPhoto(mModel.getPhotoId(), mModel.getBatchId()).getId();
                returnValue = mBatchPhotoId;
                this.update(
                        "batch_photo_table"
                        , contentValues
                        , ClassPhotoModel.COLUMN_NAME[0] + "= ?"
                        , new String[]{String.valueOf(mBatchPhotoId)});

                Log.e(TAG, mModel.getBatchId() + "updateAndAddPhotoByPtoId:保存2走了" + mModel.getPhotoId() + "nativeId======" + mModel.getNativeClassBatchId());
            } else {
                Log.e(TAG, mModel.getBatchId() + "updateAndAddPhotoByPtoId:保存1走了" + mModel.getPhotoId() + "nativeId======" + mModel.getNativeClassBatchId());
                returnValue = this.insert("batch_photo_table", null, contentValues);
            }

            mModel.setId(returnValue);
            notifyUiDateChanged(mModel);
        } catch (Exception e) {
            e.printStackTrace();
            returnValue = 0;
        }

        return returnValue;
    }


    /*根据ptoID获取这张图片的信息*/
    public ClassPhotoModel getPhotoByPhotoId(long mPtoId) {
        // The loop keeps overwriting mModel, so with several rows for one photo id the last row in
        // cursor order wins; null means no match or a failure. The finally block closes the cursor
        // on the exception path too.
        ClassPhotoModel mModel = null;
        Cursor cursor = null;
        try {
            this.openReadableDB();
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[2] + " = " + mPtoId;

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    mModel = createBatchPhotoModel(cursor);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            mModel = null;
        } finally {
            this.closeDb(cursor);
        }
        return mModel;
    }

    public List<ClassPhotoModel> getVoicePhotoListByPhotoId(int ptoId) {
        // Same filter as getPhotoByPhotoId, but every row sharing the photo id is returned instead
        // of just the last.
        List<ClassPhotoModel> mList = new ArrayList<>();
        Cursor cursor = null;
        try {
            this.openReadableDB();
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[2] + " = " + ptoId;

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClassPhotoModel mModel = createBatchPhotoModel(cursor);
                    mList.add(mModel);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mList;
    }

    public ClassPhotoModel getPhotoByRecordPath(String recordPath) {
        // String.valueOf turns a null path into the text null, so a null argument matches rows
        // whose record path is that literal word, not rows where the column is SQL NULL; the last
        // matching row is returned.
        ClassPhotoModel mModel = null;
        Cursor cursor = null;
        try {
            this.openReadableDB();
            // single quotes are doubled so the path stays a plain SQL string literal
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[12] + " = '" + String.valueOf(recordPath).replace("'", "''") + "'";

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    mModel = createBatchPhotoModel(cursor);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            mModel = null;
        } finally {
            this.closeDb(cursor);
        }
        return mModel;
    }

    /*根据nativePTOID获取这张图片的信息*/
    public ClassPhotoModel getPhotoById(long nativePTOID) {
        // Looks up by COLUMN_NAME[0], the native row id; the last matching row or null is
        // returned.
        ClassPhotoModel mModel = null;
        Cursor cursor = null;
        try {
            this.openReadableDB();
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[0] + " = " + nativePTOID;

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    mModel = createBatchPhotoModel(cursor);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            mModel = null;
        } finally {
            this.closeDb(cursor);
        }
        return mModel;
    }


    /**
     * Synchronized on this dao instance. The row is read back by id, once for the log line and
     * once for the payload, so listeners receive the stored row rather than the caller's model.
     * After updatePhotoInfoById writes only the send state, for example, the event still carries
     * every column. If the id has no row, the log line dereferences null and the exception reaches
     * the caller's catch.
     */
    private synchronized void notifyUiDateChanged(ClassPhotoModel mClassBatchPhotoModel) {
        Event event = new Event((short) 23);
        Log.e(TAG, getPhotoById(mClassBatchPhotoModel.getId()).getNativeClassBatchId() + "本地Id");
        event.setObject(getPhotoById(mClassBatchPhotoModel.getId()));
        EventCenter.dispatch(event);
    }

    public ClassPhotoModel updatePraises(ClassPhotoModel mPtoModel) {
        if (mPtoModel == null) return null;
        try {
            this.openWritableDB();

            // Only the praise columns, COLUMN_NAME[4] to [6], are written. No event is dispatched,
            // unlike the upsert methods.
            ContentValues contentValues = new ContentValues();
            contentValues.put(ClassPhotoModel.COLUMN_NAME[4], mPtoModel.getPraisesNumber());
            contentValues.put(ClassPhotoModel.COLUMN_NAME[5], mPtoModel.getPraisesName());
            contentValues.put(ClassPhotoModel.COLUMN_NAME[6], mPtoModel.getIsPraised());

            // The existence check and the update both match only the photo id, so every row with
            // it is changed. The returned row is then fetched by photo id and batch id, which
            // yields null when that exact pair is absent.
            if (isHasPtoIdInTable(mPtoModel.getPhotoId())) {
                this.update(
                        "batch_photo_table"
                        , contentValues
                        , ClassPhotoModel.COLUMN_NAME[2] + " = ?"
                        , new String[]{String.valueOf(mPtoModel.getPhotoId())});

                return getBatchPhoto(mPtoModel.getPhotoId(), mPtoModel.getBatchId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the photo id is not in the table or a step threw; the caller's own model
        // comes back unchanged.
        return mPtoModel;
    }

    /*将状态改为发送中*/
    public void updatePhotoState(long nativePtoiD) {
        try {
            this.openWritableDB();

            // Marks one row, found by native id, with the SENDING state; a missing id is ignored
            // without error and without any event.
            ContentValues contentValues = new ContentValues();
            contentValues.put(ClassPhotoModel.COLUMN_NAME[7], PhotoState.SENDING.value());
            if (isHasIdInTable(nativePtoiD)) {
                this.update(
                        "batch_photo_table"
                        , contentValues
                        , ClassPhotoModel.COLUMN_NAME[0] + " = ?"
                        , new String[]{String.valueOf(nativePtoiD)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*更新nonce*/
    public void updatePhotoBnonce(long id, String phashNonce) {
        try {
            this.openWritableDB();
            ContentValues contentValues = new ContentValues();
            // The match is on COLUMN_NAME[9], the native batch column, not the row id, so every
            // photo of that batch gets the same nonce in COLUMN_NAME[10], the column read as
            // bNonce.
            contentValues.put(ClassPhotoModel.COLUMN_NAME[10], phashNonce);
            this.update(
                    "batch_photo_table"
                    , contentValues
                    , ClassPhotoModel.COLUMN_NAME[9] + " = ?"
                    , new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ClassPhotoModel updatePicRecord(ClassPhotoModel mPtoModel) {
        if (mPtoModel == null) return null;
        try {
            this.openWritableDB();

            // Same check-update-reread pattern as updatePraises, here for the record path in
            // COLUMN_NAME[12], which getPhotoByRecordPath searches on.
            ContentValues contentValues = new ContentValues();
            contentValues.put(ClassPhotoModel.COLUMN_NAME[12], mPtoModel.getRecordPath());

            if (isHasPtoIdInTable(mPtoModel.getPhotoId())) {
                this.update(
                        "batch_photo_table"
                        , contentValues
                        , ClassPhotoModel.COLUMN_NAME[2] + " = ?"
                        , new String[]{String.valueOf(mPtoModel.getPhotoId())});

                return getBatchPhoto(mPtoModel.getPhotoId(), mPtoModel.getBatchId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPtoModel;
    }

    //语音上传后的OSS路径
    public ClassPhotoModel updatePicRecordOssPath(ClassPhotoModel mPtoModel) {
        if (mPtoModel == null) return null;
        try {
            this.openWritableDB();

            // Writes COLUMN_NAME[13], read back as vioceOssPath, for every row with this photo id;
            // the model is returned unchanged when the photo id is missing.
            ContentValues contentValues = new ContentValues();
            contentValues.put(ClassPhotoModel.COLUMN_NAME[13], mPtoModel.getVioceOssPath());

            if (isHasPtoIdInTable(mPtoModel.getPhotoId())) {
                this.update(
                        "batch_photo_table"
                        , contentValues
                        , ClassPhotoModel.COLUMN_NAME[2] + " = ?"
                        , new String[]{String.valueOf(mPtoModel.getPhotoId())});

                return getBatchPhoto(mPtoModel.getPhotoId(), mPtoModel.getBatchId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPtoModel;
    }

    //上传后的url
    public ClassPhotoModel updatePicRecordServicePath(ClassPhotoModel mPtoModel) {
        if (mPtoModel == null) return null;
        try {
            this.openWritableDB();

            // Writes COLUMN_NAME[14], read back as vioceServicePath, under the same photo-id match
            // and return rules as the methods above.
            ContentValues contentValues = new ContentValues();
            contentValues.put(ClassPhotoModel.COLUMN_NAME[14], mPtoModel.getVioceServicePath());

            if (isHasPtoIdInTable(mPtoModel.getPhotoId())) {
                this.update(
                        "batch_photo_table"
                        , contentValues
                        , ClassPhotoModel.COLUMN_NAME[2] + " = ?"
                        , new String[]{String.valueOf(mPtoModel.getPhotoId())});

                return getBatchPhoto(mPtoModel.getPhotoId(), mPtoModel.getBatchId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPtoModel;
    }

    //上传语音记录是否成功
    public ClassPhotoModel updatePicRecordUploadStatus(ClassPhotoModel mPtoModel) {
        if (mPtoModel == null) return null;
        try {
            this.openWritableDB();

            // Writes the COLUMN_NAME[15] flag; once it holds 1 the row no longer appears in
            // getFailVoicePhotoList.
            ContentValues contentValues = new ContentValues();
            contentValues.put(ClassPhotoModel.COLUMN_NAME[15], mPtoModel.getVioceUploadSuccess());

            if (isHasPtoIdInTable(mPtoModel.getPhotoId())) {
                this.update(
                        "batch_photo_table"
                        , contentValues
                        , ClassPhotoModel.COLUMN_NAME[2] + " = ?"
                        , new String[]{String.valueOf(mPtoModel.getPhotoId())});

                return getBatchPhoto(mPtoModel.getPhotoId(), mPtoModel.getBatchId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPtoModel;
    }

    /*同一个batch的图片,新的在前*/
    public List<ClassPhotoModel> getListPtoByClassId(Long nativeBatchIdClass) {
        // Unlike getPhotoList, this returns null rather than an empty list when the query throws.
        List<ClassPhotoModel> mList = null;
        Cursor cursor = null;
        try {
            this.openReadableDB();

            mList = new ArrayList<>();
            // A null Long is concatenated as the text null, and "= null" matches no row, so a null
            // argument gives an empty list.
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[1] + " = " + nativeBatchIdClass;

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClassPhotoModel mModel = createBatchPhotoModel(cursor);
                    // Inserting at index 0 reverses cursor order: cursor rows A, B, C become the
                    // list C, B, A.
                    mList.add(0, mModel);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            mList = null;
        } finally {
            this.closeDb(cursor);
        }
        return mList;
    }

    /**
     * Used only by isHasPtoIdInTable; it selects on COLUMN_NAME[2], the photo id, with no batch
     * filter.
     */
    private String buildQuerySql(int photoId) {
        return "select * from batch_photo_table"
                + " where "
                + ClassPhotoModel.COLUMN_NAME[2] + " = " + photoId;
    }

    private boolean checkCursorAvaible(Cursor cursor) {
        // Short-circuit order matters: the null test runs first so getCount is never called on a
        // null cursor, and an empty cursor counts as unusable.
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    /*数据库中是否有这个ptoId*/
    public boolean isHasPtoIdInTable(int ptoId) {
        // True when at least one row in any batch has this photo id. The built SQL is logged at
        // info level under the tag "log".
        boolean isHasId = false;
        Cursor cursor = null;
        try {
            this.openReadableDB();
            String sql = buildQuerySql(ptoId);
            Log.i("log", sql);

            cursor = this.query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    isHasId = true;
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            this.closeDb(cursor);
            e.printStackTrace();
        } finally {
            this.closeDb(cursor);
        }
        return isHasId;
    }


    /**
     * Selects on COLUMN_NAME[0], the native row id, for isHasIdInTable.
     */
    private String buildQuerySqlById(long id) {
        return "select * from batch_photo_table"
                + " where "
                + ClassPhotoModel.COLUMN_NAME[0] + " = " + id;
    }

    /*数据库中是否有这个id*/
    public boolean isHasIdInTable(long id) {
        // Used by updateAndAddPhoto and updatePhotoState to choose between update and insert or to
        // skip the write; false on any failure.
        boolean isHasId = false;
        Cursor cursor = null;
        try {
            this.openReadableDB();
            String sql = buildQuerySqlById(id);

            cursor = this.query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    isHasId = true;
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            this.closeDb(cursor);
            e.printStackTrace();
        } finally {
            this.closeDb(cursor);
        }
        return isHasId;
    }


    /**
     * The int classId is compared against COLUMN_NAME[1], the same column createBatchPhotoModel
     * reads as batchId.
     */
    private String buildQuerySqlByPtoId(long ptoId, int classId) {
        return "select * from batch_photo_table"
                + " where "
                + ClassPhotoModel.COLUMN_NAME[2]
                + " = " + ptoId
                + " and " + ClassPhotoModel.COLUMN_NAME[1]
                + " = " + classId;
    }

    /*数据库中是否有这个ptoId  and classID*/
    public boolean isHasIdInTableByPtoId(int ptoId, int classId) {
        // Both conditions must hold; a photo id stored under another batch gives false here,
        // though isHasPtoIdInTable would give true.
        boolean isHasId = false;
        Cursor cursor = null;
        try {
            this.openReadableDB();
            String sql = buildQuerySqlByPtoId(ptoId, classId);

            cursor = this.query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    isHasId = true;
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            this.closeDb(cursor);
            e.printStackTrace();
        } finally {
            this.closeDb(cursor);
        }
        return isHasId;
    }

    /**
     * Despite the parameter name, this filters on COLUMN_NAME[1], read as batchId, not on
     * COLUMN_NAME[9], read as nativeClassBatchId.
     */
    private String buildQuerySqlByNativeId(long nativeId) {
        return "select * from batch_photo_table"
                + " where "
                + ClassPhotoModel.COLUMN_NAME[1]
                + " = " + nativeId;
    }

    /*数据库中是否有这个nativeid*/
    public boolean isHasIdInTableByNatId(long nativeId) {
        // True when any row has the given value in COLUMN_NAME[1]; false on no match or failure.
        boolean isHasId = false;
        Cursor cursor = null;
        try {
            this.openReadableDB();
            String sql = buildQuerySqlByNativeId(nativeId);

            cursor = this.query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    isHasId = true;
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            this.closeDb(cursor);
            e.printStackTrace();
        } finally {
            this.closeDb(cursor);
        }
        return isHasId;
    }


    public boolean deleteClassBatchID(int nativePTOID) {
        boolean isDelete = false;
        try {
            this.openWritableDB();

            // The argument is matched against COLUMN_NAME[9], so every photo of that native batch
            // is deleted, not a single photo row.
            isDelete = this.delete("batch_photo_table", ClassPhotoModel.COLUMN_NAME[9] + " = ?", new String[]{nativePTOID + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDelete;
    }

    public ClassPhotoModel getBatchPhoto(int ptoId, int classId) {
        // Returns the last row matching both photo id and COLUMN_NAME[1], or null. The update
        // methods use it to return the refreshed row.
        ClassPhotoModel mModel = null;
        Cursor cursor = null;
        try {
            this.openReadableDB();
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[2] + " = " + ptoId
                    + " and " + ClassPhotoModel.COLUMN_NAME[1] + " = " + classId;

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    mModel = createBatchPhotoModel(cursor);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            mModel = null;
        } finally {
            this.closeDb(cursor);
        }
        return mModel;
    }

    public ClassPhotoModel getBatchPhotoForPraise(int ptoId) {
        // Filters only on photo id, like getPhotoByPhotoId, but takes an int.
        ClassPhotoModel mModel = null;
        Cursor cursor = null;
        try {
            this.openReadableDB();
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[2] + " = " + ptoId;

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    mModel = createBatchPhotoModel(cursor);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            mModel = null;
        } finally {
            this.closeDb(cursor);
        }
        return mModel;
    }

    private ClassPhotoModel createBatchPhotoModel(Cursor cursor) {
        // Maps COLUMN_NAME[0] to [15] onto the model in index order. If a column is absent,
        // getColumnIndex gives -1 and the read throws; the catch then returns a model filled only
        // up to that column. A NULL integer column such as the praise count is read by SQLite
        // cursors as 0.
        ClassPhotoModel mModel = new ClassPhotoModel();
        try {
            mModel.setId(cursor.getLong(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[0])));//nativeid
            mModel.setBatchId(cursor.getInt(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[1])));
            mModel.setPhotoId(cursor.getInt(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[2])));
            mModel.setSenderTime(cursor.getString(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[3])));
            mModel.setPraisesNumber(cursor.getInt(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[4])));
            mModel.setPraisesName(cursor.getString(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[5])));
            mModel.setIsPraised(cursor.getInt(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[6])));
            mModel.setSendState(cursor.getInt(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[7])));
            mModel.setLocalUrl(cursor.getString(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[8])));
            mModel.setNativeClassBatchId(cursor.getLong(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[9])));
            mModel.setbNonce(cursor.getString(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[10])));
            mModel.setUploadUrl(cursor.getString(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[11])));
            mModel.setRecordPath(cursor.getString(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[12])));
            mModel.setVioceOssPath(cursor.getString(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[13])));
            mModel.setVioceServicePath(cursor.getString(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[14])));
            mModel.setVioceUploadSuccess(cursor.getInt(cursor.getColumnIndex(ClassPhotoModel.COLUMN_NAME[15])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mModel;
    }

    private ContentValues buildContentValues(ClassPhotoModel mClassBatchPhotoModel) {
        // COLUMN_NAME[0] is left out, so updates never rewrite the row id, and updateAndAddPhoto
        // takes the new id from insert's return.
        ContentValues contentValues = new ContentValues();
        contentValues.put(ClassPhotoModel.COLUMN_NAME[1], mClassBatchPhotoModel.getBatchId());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[2], mClassBatchPhotoModel.getPhotoId());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[3], mClassBatchPhotoModel.getSenderTime());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[4], mClassBatchPhotoModel.getPraisesNumber());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[5], mClassBatchPhotoModel.getPraisesName());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[6], mClassBatchPhotoModel.getIsPraised());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[7], mClassBatchPhotoModel.getSendState());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[8], mClassBatchPhotoModel.getLocalUrl());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[9], mClassBatchPhotoModel.getNativeClassBatchId());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[10], mClassBatchPhotoModel.getbNonce());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[11], mClassBatchPhotoModel.getUploadUrl());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[12], mClassBatchPhotoModel.getRecordPath());

        contentValues.put(ClassPhotoModel.COLUMN_NAME[13], mClassBatchPhotoModel.getVioceOssPath());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[14], mClassBatchPhotoModel.getVioceServicePath());
        contentValues.put(ClassPhotoModel.COLUMN_NAME[15], mClassBatchPhotoModel.getVioceUploadSuccess());
        return contentValues;
    }


    /*此batchId里所有的图片,新的在前*/
    public List<ClassPhotoModel> getBatchPhotoList(int nativeClassBatchId) {
        // Same query and reversed ordering as getListPtoByClassId, but takes an int; null is
        // returned if the query throws.
        List<ClassPhotoModel> mList = null;
        Cursor cursor = null;
        try {
            this.openReadableDB();
            mList = new ArrayList<>();
            String sql = "select * from batch_photo_table" +
                    " where " + ClassPhotoModel.COLUMN_NAME[1] + " = " + nativeClassBatchId;

            cursor = this.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClassPhotoModel mModel = createBatchPhotoModel(cursor);
                    mList.add(0, mModel);
                }
            }
            this.closeDb(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            mList = null;
        } finally {
            this.closeDb(cursor);
        }
        return mList;
    }

    /*只插入表中还没有的photoId*/
    public void addBatchPhotoList(List<ClassPhotoModel> classPhotoModels) {
        // A null or empty list is a no-op.
        if (classPhotoModels == null || classPhotoModels.size() <= 0) return;
        try {
            this.openWritableDB();
            for (ClassPhotoModel tmpModel : classPhotoModels) {
                // The check runs before each insert, so a photo id repeated inside the list is
                // inserted once and skipped the second time. An exception ends the loop, keeping
                // the rows inserted so far; no event is dispatched.
                if (!isHasPtoIdInTable(tmpModel.getPhotoId())) {
                    this.insert("batch_photo_table", null, buildContentValues(tmpModel));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean deleteAllPhotos() {
        boolean isDelete = false;
        try {
            this.openWritableDB();
            // Passing no selection means no where filter, so every photo row in the table is
            // removed.
            isDelete = this.delete("batch_photo_table", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDelete;
    }


    /**
     * Returns the table name that every query and write in this class also hard-codes.
     */
    @Override
    public String getTableName() {
        return "batch_photo_table";
    }


}
