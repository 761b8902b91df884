package cn.velvodex.dao.model;

/**
 * A class member (contact_user_table): one row per user and class.
 */
public class ContactUserModelV2 {

    public static final String TABLE_NAME = "contact_user_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "user_id",
            "server_anchor",
            "class_id",
            "sort_letters",
            "user_name",
            "user_icon",
            "user_type",
            "class_type"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " INTEGER,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " TEXT,"
            + COLUMN_NAME[5] + " TEXT,"
            + COLUMN_NAME[6] + " INTEGER,"
            + COLUMN_NAME[7] + " INTEGER,"
            + COLUMN_NAME[8] + " INTEGER)";

    private int userId;
    private int serverAnchor;
    private int classId;
    private int classType;
    private String sortLetters;
    private String userName;
    private int userIcon;
    private int userType;
    private String phoneNumber;
    private boolean checked;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getServerAnchor() {
        return serverAnchor;
    }

    public void setServerAnchor(int serverAnchor) {
        this.serverAnchor = serverAnchor;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(int userIcon) {
        this.userIcon = userIcon;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClassId(int classId, int classType) {
        this.classId = classId;
        this.classType = classType;
    }
}
