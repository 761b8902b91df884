/*
 * SQLiteOpenHelper for the app-wide database, whose file name begins with the configured app id.
 * onCreate builds every table and its indexes in one transaction. onUpgrade applies per-version
 * steps from the installed version upward; for any old version without a case, it clears the
 * public preferences, drops the tables in getTableNames and recreates them. After openWriteable or
 * openReadable stores a database, the query, insert, update and delete wrappers run on it, and
 * close closes it.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.velvodex.MyApp;
import cn.velvodex.dao.model.AreaModel;
import cn.velvodex.dao.model.CityModel;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.IpConfigurationModel;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.dao.model.ResModel;
import cn.velvodex.dao.model.SchoolClassModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.SqlUtil;
import cn.velvodex.utils.sp.SpUtilsPublic;

public class AppBaseDbAdapter extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade run with the installed version; a new value needs a matching
     * case there, or the default branch drops all data.
     */
    public static final int DATABASE_VERSITON = 8;
    /**
     * Evaluated when the class loads, so HFUtil's config must be ready by then; each app id gets
     * its own database file.
     */
    public final static String DATABASE_NAME = HFUtil.initConfig().getAppID() + "_happyface.db3";
    private SQLiteDatabase db;


    public AppBaseDbAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSITON);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // If any statement fails, setTransactionSuccessful is skipped and endTransaction rolls
        // back everything created so far.
        db.beginTransaction();

        try {
            db.execSQL(ResModel.CREATE_SQL);
            db.execSQL(AreaModel.CREATE_SQL);
            db.execSQL(KindergartenModel.CREATE_SQL);
            db.execSQL(UserModel.CREATE_SQL);
            db.execSQL(ContactUserModel.CREATE_SQL);
            db.execSQL(IpConfigurationModel.CREATE_SQL);
            db.execSQL(CityModel.CREATE_SQL);
            db.execSQL(SchoolClassModel.CREATE_SQL);

            // COLUMN_NAME[1] is the second column of each model; the kindergarten table also gets
            // an index on COLUMN_NAME[9].
            db.execSQL("CREATE INDEX IF NOT EXISTS res_type ON resUrl_table ( " + ResModel.COLUMN_NAME[1] + " ) ");
            db.execSQL("CREATE INDEX IF NOT EXISTS area_code ON area_table ( " + AreaModel.COLUMN_NAME[1] + " ) ");

            db.execSQL("CREATE INDEX IF NOT EXISTS kinderarea_code ON kindergarten_table( " + KindergartenModel.COLUMN_NAME[9] + " ) ");
            db.execSQL("CREATE INDEX IF NOT EXISTS  idx_kinderarten ON kindergarten_table( " + KindergartenModel.COLUMN_NAME[1] + " ) ");

            db.execSQL("CREATE INDEX IF NOT EXISTS idx_contactuser ON contact_userModel ( " + ContactUserModel.COLUMN_NAME[1] + " ) ");
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_user ON my_user( " + UserModel.COLUMN_NAME[1] + " ) ");
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_user ON city_table( " + CityModel.COLUMN_NAME[1] + " ) ");
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_user ON school_class_table( " + SchoolClassModel.COLUMN_NAME[1] + " ) ");

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

    //TODO 此处添加新表名
    public static String[] getTableNames() {
        // Used both to drop tables in onUpgrade and by AppGlobalHelperDao to empty them, so a
        // table missing here is skipped by both.
        return new String[]{"resUrl_table", "area_table", "kindergarten_table",
                "contact_userModel", "my_user", "ip_configuration_table",
                "city_table", "school_class_table"};
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();

        try {
            // 从旧版本逐级执行后续版本的修改；未知版本则重建全部表
            switch (oldVersion) {
                // No case breaks before 7, so from version 4 every step for 4 through 7 runs,
                // while from version 6 only the steps for 6 and 7 run.
                case 4:
                    // checkColumnExist guards each ALTER, so an existing column does not make
                    // SQLite raise a duplicate-column error and roll back the whole upgrade.
                    if (!SqlUtil.checkColumnExist(db, "my_user", "user_privileges")) {
                        db.execSQL("ALTER TABLE 'my_user' ADD COLUMN 'user_privileges' INT default '0'");
                    }
                case 5:
                    db.execSQL(SchoolClassModel.CREATE_SQL);
                    db.execSQL("CREATE INDEX IF NOT EXISTS idx_msg_id ON school_class_table ( " + SchoolClassModel.COLUMN_NAME[1] + " ) ");
                case 6:
                    if (!SqlUtil.checkColumnExist(db, "my_user", "md5_password")) {
                        db.execSQL("ALTER TABLE 'my_user' ADD COLUMN 'md5_password' INT default '0'");
                    }
                case 7:
                    if (!SqlUtil.checkColumnExist(db, "my_user", "upload_oss")) {
                        db.execSQL("ALTER TABLE 'my_user' ADD COLUMN 'upload_oss' INT default '0'");
                    }

                    break;
                // Any other old version, e.g. 1 to 3, loses all local data: the preferences are
                // cleared, the tables dropped, and onCreate rebuilds them.
                default:
                    SpUtilsPublic.clear(MyApp.getContext());
                    String[] tableNames = getTableNames();
                    for (String tableName : tableNames) {
                        db.execSQL("DROP TABLE IF EXISTS " + tableName);
                    }
                    // onCreate opens a nested transaction; Android folds it into this outer one,
                    // so the drops and the rebuild commit or roll back together.
                    onCreate(db);
                    break;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }


    }


    public AppBaseDbAdapter openWriteable() {
        // Stores the database in db, which every wrapper below uses.
        db = getWritableDatabase();
        return this;
    }

    public AppBaseDbAdapter openReadable() {
        db = getReadableDatabase();
        return this;
    }

    @Override
    public void close() {
        // Closes the stored database only; SQLiteOpenHelper.close is not called.
        if (db != null) {
            db.close();
        }
    }

    public Cursor query(boolean distinct, String table, String[] columns,
                        String selection, String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public boolean delete(String table, String whereClause, String[] whereArgs) {
        // Turns the row count into a boolean, so emptying an already empty table returns false.
        return db.delete(table, whereClause, whereArgs) > 0;
    }

    public long insert(String table, String nullColumnHack,
                       ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause,
                      String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }
}
