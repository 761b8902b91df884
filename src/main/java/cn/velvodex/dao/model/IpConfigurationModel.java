package cn.velvodex.dao.model;

/**
 * The table of server addresses in the app database (ip_configuration_table).
 */
public class IpConfigurationModel {

    public static final String TABLE_NAME = "ip_configuration_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "ip",
            "port"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " TEXT,"
            + COLUMN_NAME[2] + " INTEGER)";
}
