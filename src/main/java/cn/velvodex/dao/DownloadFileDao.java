package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cn.velvodex.dao.model.DownloadFileModel;

/**
 * Downloads of original photos, one row per photo: where the file comes from and goes to, and
 * how far it got. A download is {@link #STATUS_DOWNLOADING} until it is {@link #STATUS_COMPLETED}.
 */
public class DownloadFileDao extends AbstractDao {

    public static final String TABLE_NAME = "download_file_table";

    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_COMPLETED = 2;

    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "photo_id",
            "download_id",
            "file_url",
            "local_path",
            "file_name",
            "download_status",
            "sofar_bytes",
            "total_bytes"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER UNIQUE,"
            + COLUMN_NAME[2] + " INTEGER,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " TEXT,"
            + COLUMN_NAME[5] + " TEXT,"
            + COLUMN_NAME[6] + " INTEGER,"
            + COLUMN_NAME[7] + " INTEGER,"
            + COLUMN_NAME[8] + " INTEGER"
            + ");";

    public DownloadFileDao(Context context) {
        super(context);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * @return the download of the photo, or null when it was never started
     */
    public synchronized DownloadFileModel getDownloadFileByPhotoId(int photoId) {
        List<DownloadFileModel> list = select(COLUMN_NAME[1] + " = ?", new String[]{String.valueOf(photoId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Stores the download: the row of its photo is updated, or added when there is none.
     */
    public synchronized void updateAndAddDownloadFile(DownloadFileModel model) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME[1], model.getPhotoId());
        values.put(COLUMN_NAME[2], model.getDownloadId());
        values.put(COLUMN_NAME[3], model.getFileUrl());
        values.put(COLUMN_NAME[4], model.getLocalPath());
        values.put(COLUMN_NAME[5], model.getFileName());
        values.put(COLUMN_NAME[6], model.getDownloadStatus());
        values.put(COLUMN_NAME[7], model.getSofarBytes());
        values.put(COLUMN_NAME[8], model.getTotalBytes());
        try {
            openWritableDB();
            String[] args = new String[]{String.valueOf(model.getPhotoId())};
            if (update(TABLE_NAME, values, COLUMN_NAME[1] + " = ?", args) == 0) {
                insert(TABLE_NAME, null, values);
            }
        } finally {
            closeDB();
        }
    }

    /**
     * @return the downloads not completed yet, oldest first
     */
    public synchronized List<DownloadFileModel> getUnDownloadedList() {
        return select(COLUMN_NAME[6] + " != ?", new String[]{String.valueOf(STATUS_COMPLETED)});
    }

    /**
     * @return the completed downloads, oldest first
     */
    public synchronized List<DownloadFileModel> getDownloadedList() {
        return select(COLUMN_NAME[6] + " = ?", new String[]{String.valueOf(STATUS_COMPLETED)});
    }

    private List<DownloadFileModel> select(String selection, String[] args) {
        List<DownloadFileModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = mDB.query(false, TABLE_NAME, null, selection, args, null, null, COLUMN_NAME[0], null);
            while (cursor.moveToNext()) {
                DownloadFileModel model = new DownloadFileModel();
                model.setPhotoId(cursor.getInt(1));
                model.setDownloadId(cursor.getInt(2));
                model.setFileUrl(cursor.getString(3));
                model.setLocalPath(cursor.getString(4));
                model.setFileName(cursor.getString(5));
                model.setDownloadStatus(cursor.getInt(6));
                model.setSofarBytes(cursor.getLong(7));
                model.setTotalBytes(cursor.getLong(8));
                list.add(model);
            }
        } finally {
            closeDb(cursor);
            closeDB();
        }
        return list;
    }
}
