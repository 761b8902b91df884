package cn.velvodex.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Questions about a database's schema.
 */
public final class SqlUtil {

    private SqlUtil() {
    }

    /** @return true when the table has a column of that name */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (columnName.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return true;
                }
            }
        }
        return false;
    }
}
