/*
 * Base for per-table DAOs. Each instance creates its own DbAdapter, and the query, insert, update
 * and delete helpers forward their arguments to it unchanged. The open methods call the adapter's
 * openWriteable or openReadable and print a SQLException rather than throw it. closeDb releases a
 * single Cursor, while closeDB closes the adapter. clearData deletes every row of the subclass's
 * table and returns at once when getTableName is null or empty.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

public abstract class AbstractDao {
    private Context context = null;
    protected DbAdapter mDB;
    /**
     * Records whether the last open was for writing; it is set before openWriteable, so it stays
     * true even if that open fails, and is set false only after openReadable returns.
     */
    boolean writeOpen = false;

    public AbstractDao(Context context) {
        this.context = context;
        this.mDB = new DbAdapter(context);
    }

    public abstract String getTableName();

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
        // having, orderBy and limit are always passed as null, so this overload cannot sort or
        // page.
        return mDB.query(distinct, table, columns, selection, selectionArgs, groupBy, null, null, null);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mDB.insert(table, nullColumnHack, values);
    }

    public long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDB.update(table, values, whereClause, whereArgs);
    }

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
        // Locks on DbAdapter.class, so closes from every DAO built on this base are serialized
        // against each other.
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
            // Opens for writing itself, and the null where clause removes all rows; errors are
            // printed rather than thrown, so the caller cannot tell whether the table was emptied.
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
