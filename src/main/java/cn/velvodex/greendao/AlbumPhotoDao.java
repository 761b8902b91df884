/*
 * Maps AlbumPhoto objects to rows of the ALBUM_PHOTO SQLite table for greenDAO. It creates and
 * drops the table, binds an entity's fields into insert and update statements, and rebuilds
 * entities from query cursors. The Properties ordinals, the column order in createTable, the
 * 1-based bind positions and the cursor offsets all follow one sequence, from id to
 * photoUploadTime, so they must change together whenever a column is added or moved. After an
 * insert, the generated row id is written back into the entity.
 */
package cn.velvodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.velvodex.babybook.dao.AlbumPhoto;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALBUM_PHOTO".
 */
public class AlbumPhotoDao extends AbstractDao<AlbumPhoto, Long> {

    /**
     * Unquoted name only; createTable and dropTable hardcode the quoted "ALBUM_PHOTO" themselves,
     * so a rename must touch those strings as well.
     */
    public static final String TABLENAME = "ALBUM_PHOTO";

    /**
     * Properties of entity AlbumPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Long id stored in _id can be null, which is how an entity that has not been inserted
         * yet is recognised.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal equals its cursor offset and its bind position minus one; for example,
         * FileSize has ordinal 4, is read at offset + 4 and is bound at position 5.
         */
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileTitle = new Property(3, String.class, "fileTitle", false, "FILE_TITLE");
        public final static Property FileSize = new Property(4, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileMd5 = new Property(5, String.class, "fileMd5", false, "FILE_MD5");
        public final static Property OssId = new Property(6, int.class, "ossId", false, "OSS_ID");
        public final static Property PhotoCreateTime = new Property(7, long.class, "photoCreateTime", false, "PHOTO_CREATE_TIME");
        public final static Property PhotoUploadTime = new Property(8, long.class, "photoUploadTime", false, "PHOTO_UPLOAD_TIME");
    }


    public AlbumPhotoDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index below, so rerunning with ifNotExists true on an
        // existing schema makes neither statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_PHOTO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"FILE_TITLE\" TEXT," + // 3: fileTitle
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 4: fileSize
                "\"FILE_MD5\" TEXT," + // 5: fileMd5
                "\"OSS_ID\" INTEGER NOT NULL ," + // 6: ossId
                "\"PHOTO_CREATE_TIME\" INTEGER NOT NULL ," + // 7: photoCreateTime
                "\"PHOTO_UPLOAD_TIME\" INTEGER NOT NULL );"); // 8: photoUploadTime
        // Unique over (USER_ID, FILE_MD5), so a second row with the same user and the same
        // non-null hash fails with a constraint error. Rows whose FILE_MD5 is NULL never collide,
        // because SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ALBUM_PHOTO_USER_ID_DESC_FILE_MD5_DESC ON \"ALBUM_PHOTO\"" +
                " (\"USER_ID\" DESC,\"FILE_MD5\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes along with it, so the unique index needs no DROP of its
        // own.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_PHOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumPhoto entity) {
        // Statements are reused across entities, so clearing first makes every field skipped below
        // bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so _id gets NULL and SQLite assigns the next AUTOINCREMENT key,
        // which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, matching their NOT NULL columns, so a value of zero
        // is stored as 0 and never as NULL.
        stmt.bindLong(2, entity.getUserId());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String fileTitle = entity.getFileTitle();
        if (fileTitle != null) {
            stmt.bindString(4, fileTitle);
        }
        stmt.bindLong(5, entity.getFileSize());
 
        String fileMd5 = entity.getFileMd5();
        if (fileMd5 != null) {
            stmt.bindString(6, fileMd5);
        }
        stmt.bindLong(7, entity.getOssId());
        stmt.bindLong(8, entity.getPhotoCreateTime());
        stmt.bindLong(9, entity.getPhotoUploadTime());
    }

    /**
     * Binds exactly like the DatabaseStatement overload but on Android's own statement type; both
     * must keep the same positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumPhoto entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String fileTitle = entity.getFileTitle();
        if (fileTitle != null) {
            stmt.bindString(4, fileTitle);
        }
        stmt.bindLong(5, entity.getFileSize());
 
        String fileMd5 = entity.getFileMd5();
        if (fileMd5 != null) {
            stmt.bindString(6, fileMd5);
        }
        stmt.bindLong(7, entity.getOssId());
        stmt.bindLong(8, entity.getPhotoCreateTime());
        stmt.bindLong(9, entity.getPhotoUploadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, and a NULL _id gives null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlbumPhoto readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same reader also works
        // when they follow other columns. Primitive columns are read without a null check because
        // the schema declares them NOT NULL.
        AlbumPhoto entity = new AlbumPhoto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileTitle
            cursor.getLong(offset + 4), // fileSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileMd5
            cursor.getInt(offset + 6), // ossId
            cursor.getLong(offset + 7), // photoCreateTime
            cursor.getLong(offset + 8) // photoUploadTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlbumPhoto entity, int offset) {
        // Refreshes an existing instance in place, using the same column order as the constructor
        // form, and overwrites every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileSize(cursor.getLong(offset + 4));
        entity.setFileMd5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOssId(cursor.getInt(offset + 6));
        entity.setPhotoCreateTime(cursor.getLong(offset + 7));
        entity.setPhotoUploadTime(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AlbumPhoto entity, long rowId) {
        // rowId is the value the insert returned; for example, an entity inserted with a null id
        // and stored as row 42 then reports getId() as 42, so later updates and deletes can find
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlbumPhoto entity) {
        // A null entity gives null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AlbumPhoto entity) {
        // Unlike getKey, this requires a non-null entity; it is true once an id has been set by
        // the caller or by an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
