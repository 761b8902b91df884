package cn.velvodex.dao;

import android.content.Context;

import cn.velvodex.dao.model.ChatModel;

/**
 * Helper with no table of its own, used to empty the tables of the data database at once.
 */
public class GlobalHelperDao extends AbstractDao {

    public GlobalHelperDao(Context context) {
        super(context);
    }

    /**
     * Empties every table of the data database.
     */
    public synchronized void clearAllTable() {
        try {
            openWritableDB();
            for (String tableName : DbAdapter.getTableNames()) {
                delete(tableName, null, null);
            }
        } finally {
            closeDB();
        }
    }

    /**
     * Empties the tables of the account that logs out. The chat log is left to
     * {@link ChatDao#deleteChatExceptGroups()}, which logout calls next.
     */
    public synchronized void clearTables() {
        try {
            openWritableDB();
            for (String tableName : DbAdapter.getTableNames()) {
                if (!ChatModel.TABLE_NAME.equals(tableName)) {
                    delete(tableName, null, null);
                }
            }
        } finally {
            closeDB();
        }
    }

    @Override
    public String getTableName() {
        // no table of its own: the inherited clearData does nothing
        return null;
    }
}
