/*
 * The same DAO base as AbstractDao, but over AppBaseDbAdapter, the helper for the app-wide
 * database. Each instance forwards query, insert, update and delete to its adapter. The adapter
 * runs them on the database stored by its last openWriteable or openReadable, so one of the open
 * methods here must be called first.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

public abstract class AppBaseAbstractDao {
    private Context context = null;
    protected AppBaseDbAdapter mDB;
    boolean writeOpen = false;

    public AppBaseAbstractDao(Context context) {
        this.context = context;
        // Each instance builds its own AppBaseDbAdapter, so opening or closing one DAO's database
        // leaves the handles of other DAOs as they are.
        this.mDB = new AppBaseDbAdapter(context);
    }

    protected abstract String getTableName();

    /**
     * 查询
     *
     * @param sql
     * @return
     */
    public Cursor query(String sql) {
        return mDB.rawQuery(sql, null);
    }

    public Cursor query(String sql, String[] selectionArgs) {
        return mDB.rawQuery(sql, selectionArgs);
    }

    public Cursor query(boolean distinct, String table, String[] columns,
                        String selection, String[] selectionArgs, String groupBy) {
        return mDB.query(distinct, table, columns, selection, selectionArgs, groupBy, null, null, null);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mDB.insert(table, nullColumnHack, values);
    }

    public long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDB.update(table, values, whereClause, whereArgs);
    }

    /**
     * Returns true only when at least one row was removed, as AppBaseDbAdapter.delete turns the
     * row count into a boolean.
     */
    public boolean delete(String table, String whereClause, String[] whereArgs) {
        return mDB.delete(table, whereClause, whereArgs);
    }

    /**
     * 打开可写数据库
     */
    public void openWritableDB() {
        try {
            writeOpen = true;
            mDB.openWriteable();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开可读数据库
     */
    public void openReadableDB() {
        try {
            mDB.openReadable();
            writeOpen = false;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭每次查询后返回的结果集
     *
     * @param cursor
     */
    public void closeDb(Cursor cursor) {

        if (cursor != null) {
            cursor.close();
        }

    }

    public void closeDB() {
        // Takes the DbAdapter.class lock, the same one AbstractDao.closeDB uses, so closes from
        // both DAO families are serialized together.
        synchronized (DbAdapter.class) {
            if (mDB != null)
                mDB.close();
        }

    }

    /**
     * 清空数据
     */
    public synchronized void clearData() {
        final String tableName = getTableName();
        if (TextUtils.isEmpty(tableName))
            return;

        try {
            // A null or empty table name, as AppGlobalHelperDao returns, exits above before any
            // open; otherwise the null where clause deletes every row.
            openWritableDB();
            delete(tableName, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Context getContext() {
        return context;
    }
}
