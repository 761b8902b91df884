/*
 * Empties every table of the app-wide database: after opening it for writing, it deletes all rows
 * of each name in AppBaseDbAdapter.getTableNames.
 */
package cn.velvodex.dao;

import android.content.Context;

public class AppGlobalHelperDao extends AppBaseAbstractDao {

    public AppGlobalHelperDao(Context context) {
        super(context);
    }

    public synchronized void clearAllTable() {
        try {
            openWritableDB();
            String[] tableNames = AppBaseDbAdapter.getTableNames();
            for (String tableName : tableNames) {
                delete(tableName, null, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getTableName() {
        // Returning null makes the inherited clearData return at once for this DAO.
        return null;
    }
}
