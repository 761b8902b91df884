/*
 * Stores and reads comment rows in one table through the AbstractDao helpers. Lists of models are
 * inserted row by row, skipping any comment id already stored, and are read back per batch id,
 * ordered by sender time. Each public method opens the database itself, so callers need no setup
 * order. Exceptions are printed and turned into fallback results (false, -1, or an empty or
 * partial list) rather than thrown. Rows are deleted by batch id, by comment id (deleteRoster
 * looks up the batch id first and returns it), or for the whole table.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.BatchCommentModel;

import java.util.ArrayList;
import java.util.List;

public class ClassCommentDao extends AbstractDao {

    /**
     * Table used by every query and write here and returned by getTableName.
     */
    private final String TABLE_NAME = "batch_comment_table";

    public ClassCommentDao(Context context) {
        super(context);
    }

    /**
     * Removes all comments of one batch, matched on the column at index 1 of COLUMN_NAME with the
     * id passed as a bound argument. Returns false if opening or deleting throws, otherwise
     * whatever delete reports.
     */
    public boolean deleteBatchCommentByBatchId(int batchId) {
        boolean result = false;
        String str = " = ?";
        try {
            openWritableDB();

            result = delete(TABLE_NAME, BatchCommentModel.COLUMN_NAME[1] + str, new String[]{"" + batchId});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return result;
    }

    /**
     * A null or empty list returns at once without opening the database. The duplicate check runs
     * per model, so a list holding the same comment id twice inserts it once, provided the first
     * insert succeeds.
     */
    public void addBatchCommentList(List<BatchCommentModel> batchModelList) {
        if (null == batchModelList || batchModelList.size() <= 0) {
            return;
        }

        try {
            openWritableDB();
            for (BatchCommentModel model : batchModelList) {
                // This inner try lets the rest of the list go on when one row fails.
                try {
                    // Rows whose comment id is already stored are skipped, never updated.
                    if (!isHasIdInTable(model.getCommentId())) {
                        insert(TABLE_NAME, null, buildContentValues(model));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the rows whose batch id (index 1) equals the argument, sorted descending by sender
     * time (index 4). Returns an empty list when nothing matches. If the query fails partway
     * through, it returns the rows read so far.
     */
    public List<BatchCommentModel> getBatchCommentList(int batchId) {
        Cursor cursor = null;
        List<BatchCommentModel> batchModelList = new ArrayList<BatchCommentModel>();
        try {
            openReadableDB();
            String sql = "select * from " + TABLE_NAME + " where " + BatchCommentModel.COLUMN_NAME[1] + " = " + batchId + " order by " + BatchCommentModel.COLUMN_NAME[4] + " desc ";
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // inserting at the front turns the descending query order into ascending
                    batchModelList.add(0, createBatchPhotoModel(cursor));
                }
            }

        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }

        return batchModelList;
    }

    /**
     * True only when a query on comment id (index 2) returns at least one row on an open cursor.
     * No match or any exception gives false.
     */
    public boolean isHasIdInTable(int commentId) {
        boolean isHas = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySql(commentId);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    isHas = true;
                }
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }

        return isHas;
    }

    /**
     * The null test comes first so getCount is never called on a null cursor.
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        return null != cursor && cursor.getCount() > 0 && !cursor.isClosed();
    }

    private String buildQuerySql(int commentId) {
        return "select * from " + TABLE_NAME + " where " + BatchCommentModel.COLUMN_NAME[2] + "=" + commentId;
    }

    /**
     * Maps one cursor row to a model by column name, indexes 1 to 6. If a lookup or read throws,
     * the fields already set are kept and the later ones stay unset.
     */
    private BatchCommentModel createBatchPhotoModel(Cursor cursor) {
        BatchCommentModel model = new BatchCommentModel();

        try {
            int batchIdIndex = cursor.getColumnIndex(BatchCommentModel.COLUMN_NAME[1]);
            model.setBatchId(cursor.getInt(batchIdIndex));

            int commentId = cursor.getColumnIndex(BatchCommentModel.COLUMN_NAME[2]);
            model.setCommentId(cursor.getInt(commentId));

            int senderName = cursor.getColumnIndex(BatchCommentModel.COLUMN_NAME[3]);
            model.setSenderName(cursor.getString(senderName));

            int senderTime = cursor.getColumnIndex(BatchCommentModel.COLUMN_NAME[4]);
            model.setSenderTime(cursor.getString(senderTime));

            int content = cursor.getColumnIndex(BatchCommentModel.COLUMN_NAME[5]);
            model.setContent(cursor.getString(content));

            int senderId = cursor.getColumnIndex(BatchCommentModel.COLUMN_NAME[6]);
            model.setSenderId(cursor.getInt(senderId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Writes columns 1 to 6 of COLUMN_NAME. Index 0 is never written here.
     */
    private ContentValues buildContentValues(BatchCommentModel model) {
        ContentValues v = new ContentValues();
        v.put(BatchCommentModel.COLUMN_NAME[1], model.getBatchId());
        v.put(BatchCommentModel.COLUMN_NAME[2], model.getCommentId());
        v.put(BatchCommentModel.COLUMN_NAME[3], model.getSenderName());
        v.put(BatchCommentModel.COLUMN_NAME[4], model.getSenderTime());
        v.put(BatchCommentModel.COLUMN_NAME[5], model.getContent());
        v.put(BatchCommentModel.COLUMN_NAME[6], model.getSenderId());
        return v;
    }

    /**
     * Returns the batch id of the comment, or -1 when no row has that comment id, in which case
     * nothing is deleted. Example: comment 42 stored in batch 7 gives 7 from getBatchId, its row
     * is removed and 7 is returned. If the delete throws, 7 is still returned.
     */
    public int deleteRoster(int comId) {

        int batchid = getBatchId(comId);

        if (batchid != -1) {
            try {
                openWritableDB();
                delete(TABLE_NAME, BatchCommentModel.COLUMN_NAME[2] + " = ?", new String[]{"" + comId});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return batchid;
    }

    /**
     * When several rows share the comment id, the loop leaves the last row's batch id. No match or
     * any exception gives -1.
     */
    public int getBatchId(int comId) {
        Cursor cursor = null;
        int batchId = -1;
        try {
            openReadableDB();

            String sql = "select * from " + TABLE_NAME + " where " + BatchCommentModel.COLUMN_NAME[2] + " = " + comId;
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(BatchCommentModel.COLUMN_NAME[1]);
                    batchId = cursor.getInt(columnIndex);

                    Log.e("sql", "comment--batchID:" + batchId);
                }
            }
            closeDb(cursor);
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return -1;
        } finally {
            closeDb(cursor);
        }

        return batchId;
    }

    /**
     * Empties the whole table, since the null where clause matches every row.
     */
    public boolean deleteAllComments() {
        boolean isSuccess = false;
        try {
            openWritableDB();
            isSuccess = delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
