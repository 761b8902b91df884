package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.velvodex.MyApp;

import cn.velvodex.dao.model.BabyMonthModel;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.BatchCommentModel;
import cn.velvodex.dao.model.CardInfoModel;
import cn.velvodex.dao.model.ChannelUpdateModel;
import cn.velvodex.dao.model.ChatMixModel;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.dao.model.ClassNameModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.dao.model.ContactChannelModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.dao.model.KqCardSchoolModel;
import cn.velvodex.dao.model.MessageSchoolModel;
import cn.velvodex.dao.model.RosterGroupModel;
import cn.velvodex.dao.model.RosterModel;
import cn.velvodex.dao.model.SchoolListModel;
import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.oss.Material;

/**
 * The data database of the DAOs built on {@link AbstractDao}: chats, contacts, notices, photos,
 * albums, cards and downloads, in one file for all accounts (logout empties the tables through
 * {@link GlobalHelperDao}). Every adapter works on one open helper, shared by the DAOs of the
 * running application, so a DAO closing its adapter does not close the database under another
 * DAO; the connection stays open while the application runs.
 */
public class DbAdapter {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "happyface_data.db3";

    private static Helper sHelper;
    private static Context sHelperContext;

    private SQLiteDatabase db;

    public DbAdapter(Context context) {
    }

    /** The helper of the running application's database. */
    private static synchronized Helper helper() {
        Context context = MyApp.getContext();
        if (sHelper == null || sHelperContext != context) {
            sHelper = new Helper(context);
            sHelperContext = context;
        }
        return sHelper;
    }

    /**
     * The tables of this database, as the DAOs name them.
     */
    public static String[] getTableNames() {
        return new String[]{ChatModel.TABLE_NAME, ChatMixModel.TABLE_NAME, SysMessageModel.TABLE_NAME,
                ContactSchoolModel.TABLE_NAME, ContactClassModel.TABLE_NAME, ContactUserModelV2.TABLE_NAME,
                ContactChannelModel.TABLE_NAME, ChannelUpdateModel.TABLE_NAME, MessageSchoolModel.TABLE_NAME,
                RosterModel.TABLE_NAME, RosterGroupModel.TABLE_NAME, BabyMonthModel.TABLE_NAME,
                BabyPhotoInfoModel.TABLE_NAME, ClassBatchModel.TABLE_NAME, ClassPhotoModel.TABLE_NAME,
                BatchCommentModel.TABLE_NAME, ClassNameModel.TABLE_NAME, CardInfoModel.TABLE_NAME,
                KqCardSchoolModel.TABLE_NAME, SchoolListModel.TABLE_NAME, Material.TABLE_NAME,
                DownloadFileDao.TABLE_NAME};
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(ChatModel.CREATE_SQL);
            db.execSQL(ChatMixModel.CREATE_SQL);
            db.execSQL(SysMessageModel.CREATE_SQL);
            db.execSQL(ContactSchoolModel.CREATE_SQL);
            db.execSQL(ContactClassModel.CREATE_SQL);
            db.execSQL(ContactUserModelV2.CREATE_SQL);
            db.execSQL(ContactChannelModel.CREATE_SQL);
            db.execSQL(ChannelUpdateModel.CREATE_SQL);
            db.execSQL(MessageSchoolModel.CREATE_SQL);
            db.execSQL(RosterModel.CREATE_SQL);
            db.execSQL(RosterGroupModel.CREATE_SQL);
            db.execSQL(BabyMonthModel.CREATE_SQL);
            db.execSQL(BabyPhotoInfoModel.CREATE_SQL);
            db.execSQL(ClassBatchModel.CREATE_SQL);
            db.execSQL(ClassPhotoModel.CREATE_SQL);
            db.execSQL(BatchCommentModel.CREATE_SQL);
            db.execSQL(ClassNameModel.CREATE_SQL);
            db.execSQL(CardInfoModel.CREATE_SQL);
            db.execSQL(KqCardSchoolModel.CREATE_SQL);
            db.execSQL(SchoolListModel.CREATE_SQL);
            db.execSQL(Material.CREATE_SQL);
            db.execSQL(DownloadFileDao.CREATE_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (String tableName : getTableNames()) {
                db.execSQL("DROP TABLE IF EXISTS " + tableName);
            }
            onCreate(db);
        }
    }

    public DbAdapter openWriteable() {
        db = helper().getWritableDatabase();
        return this;
    }

    public DbAdapter openReadable() {
        db = helper().getReadableDatabase();
        return this;
    }

    /**
     * Releases this adapter's handle; the shared database stays open for the other DAOs.
     */
    public void close() {
        db = null;
    }

    public Cursor query(boolean distinct, String table, String[] columns,
                        String selection, String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        return database().query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database().rawQuery(sql, selectionArgs);
    }

    /**
     * @return true when at least one row was removed
     */
    public boolean delete(String table, String whereClause, String[] whereArgs) {
        return database().delete(table, whereClause, whereArgs) > 0;
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database().update(table, values, whereClause, whereArgs);
    }

    /**
     * The handle of the last open call; a DAO that queries after closing reopens it for writing.
     */
    private SQLiteDatabase database() {
        if (db == null) {
            openWriteable();
        }
        return db;
    }
}
