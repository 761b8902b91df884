package cn.velvodex.dao.model;

/**
 * The identity cache of the app database (contact_userModel): name, icon and type of any user or
 * channel id the app has met, per logged-in user. The has* flags tell which fields an update carries.
 */
public class ContactUserModel {

    public static final String TABLE_NAME = "contact_userModel";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "user_id",
            "user_name",
            "icon_url",
            "user_type",
            "user_mark",
            "user_scope",
            "user"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " INTEGER,"
            + COLUMN_NAME[6] + " TEXT,"
            + COLUMN_NAME[7] + " INTEGER)";

    private int userId;
    private String userName;
    private String iconUrl;
    private int userType;
    private int userMark;
    private String userScope;
    private int user;
    private boolean hasIconUrl;
    private boolean hasUseName;
    private boolean hasUserMark;
    private boolean hasUserType;
    private boolean hasUserScope;
    private boolean contextId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserMark() {
        return userMark;
    }

    public void setUserMark(int userMark) {
        this.userMark = userMark;
    }

    public String getUserScope() {
        return userScope;
    }

    public void setUserScope(String userScope) {
        this.userScope = userScope;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public boolean isHasIconUrl() {
        return hasIconUrl;
    }

    public void setHasIconUrl(boolean hasIconUrl) {
        this.hasIconUrl = hasIconUrl;
    }

    public boolean isHasUseName() {
        return hasUseName;
    }

    public void setHasUseName(boolean hasUseName) {
        this.hasUseName = hasUseName;
    }

    public boolean isHasUserMark() {
        return hasUserMark;
    }

    public void setHasUserMark(boolean hasUserMark) {
        this.hasUserMark = hasUserMark;
    }

    public boolean isHasUserType() {
        return hasUserType;
    }

    public void setHasUserType(boolean hasUserType) {
        this.hasUserType = hasUserType;
    }

    public boolean isHasUserScope() {
        return hasUserScope;
    }

    public void setHasUserScope(boolean hasUserScope) {
        this.hasUserScope = hasUserScope;
    }

    public boolean isContextId() {
        return contextId;
    }

    public void setContextId(boolean contextId) {
        this.contextId = contextId;
    }
}
