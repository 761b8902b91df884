/*
 * Describes the SQLite table "my_user" and carries the logged-in user's data in memory. Each int
 * index constant is a position in COLUMN_NAME, and CREATE_SQL is built by looking up those
 * positions. The bean stores the icon as an int avatarId and reads and writes it as a string
 * through the iconUrl accessors. It derives the MD5 password on first read and computes client
 * version and client type from the app and device on each call. Parcelable support sends a fixed
 * subset of the fields, in a fixed order, through CREATOR and the Parcel constructor.
 */
package cn.velvodex.dao.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import cn.velvodex.utils.MD5;
import cn.velvodex.xutil.app.AppUtils;
import cn.velvodex.xutil.system.DeviceUtils;

public class UserModel implements Parcelable,BaseColumns {
    public static final String TABLE_NAME = "my_user";
    /**
     * Each constant is an index into COLUMN_NAME, so ID 0 selects "_id". A new column needs a new
     * constant, a name at that same array position, and a clause in CREATE_SQL.
     */
    public static final int ID = 0;
    public static final int USER_ID = 1;
    public static final int USER_NAME = 2;
    public static final int ICON_URL = 3;
    /**
     * Points at the "schoolId" column, which backs getKindergartenId and setKindergartenId through
     * the schoolId field.
     */
    public static final int KINDERGARTENID = 4;
    public static final int PHONE = 5;
    public static final int TYPE = 6;
    public static final int PASSWORD = 7;
    public static final int ACCOUNT = 8;
    public static final int CLIENT_VERSION = 9;
    public static final int CLIENT_TYPE = 10;
    public static final int CLASS_ID = 11;
    public static final int USER_LEVEL = 12;
    public static final int DEVICE_ID = 13;
    public static final int CHAT_GUIDE = 14;
    public static final int CLASS_GUIDE = 15;
    public static final int BABY_GUIDE = 16;
    public static final int BABY_NAME = 17;
    public static final int USER_PRIVILEGES = 18;
    public static final int MD5_PASSWORD = 19;
    public static final int UPLOAD_OSS = 20;
    /**
     * Has 21 entries, indices 0 to 20, whose order must match the constants above. Inserting a
     * name in the middle shifts every later constant onto the wrong column.
     */
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "userId",
            "name",
            "iconUrl",
            "schoolId",
            "phone",
            "type",
            "password",
            "account",
            "clientVersion",
            "clientType",
            "classId",
            "userLevel",
            "deviceId",
            "chat_guide",
            "class_guide",
            "baby_guide",
            "baby_name",
            "user_privileges",
            "md5_password",
            "upload_oss"
    };

    /**
     * IF NOT EXISTS lets this run on every database open without an error. It also means a table
     * that already exists keeps its old columns, so columns added here do not reach it. "_id
     * INTEGER PRIMARY KEY" makes that column SQLite's rowid alias.
     */
    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[ID] + " INTEGER PRIMARY KEY,"
            + COLUMN_NAME[USER_ID] + " TEXT,"
            + COLUMN_NAME[USER_NAME] + " TEXT,"
            + COLUMN_NAME[ICON_URL] + " TEXT,"
            + COLUMN_NAME[KINDERGARTENID] + " INTEGER,"
            + COLUMN_NAME[PHONE] + " TEXT,"
            + COLUMN_NAME[TYPE] + " INTEGER,"
            + COLUMN_NAME[PASSWORD] + " TEXT,"
            + COLUMN_NAME[ACCOUNT] + " TEXT,"
            + COLUMN_NAME[CLIENT_VERSION] + " TEXT,"
            + COLUMN_NAME[CLIENT_TYPE] + " TEXT,"
            + COLUMN_NAME[CLASS_ID] + " INTEGER,"
            + COLUMN_NAME[USER_LEVEL] + " INTEGER,"
            + COLUMN_NAME[DEVICE_ID] + " TEXT,"
            + COLUMN_NAME[CHAT_GUIDE] + " INTEGER,"
            + COLUMN_NAME[CLASS_GUIDE] + " INTEGER,"
            + COLUMN_NAME[BABY_GUIDE] + " INTEGER,"
            + COLUMN_NAME[BABY_NAME] + " TEXT,"
            + COLUMN_NAME[USER_PRIVILEGES] + " INTEGER,"
            + COLUMN_NAME[MD5_PASSWORD] + " TEXT,"
            + COLUMN_NAME[UPLOAD_OSS] + " INTEGER"
            + ");";

    private int userId;
    private String userName;
    private String account;
    private String passWord;
    private String md5Password;//md5加密后密码
    /**
     * Holds the icon as a number. The iconUrl accessors convert to and from its decimal string.
     */
    private int avatarId;
    private String phone;
    private int type;
    private int schoolId;
    private int classId;
    private int userLevel;
    private int userPrivileges;
    private String deviceId;
    private int chatGuide;
    private int babyGuide;
    private int classGuide;
    private String babyName;
    private int uploadOss;

    private boolean isHasPassword;
    private boolean isHasIcon;
    private boolean isHasClassId;

    /**
     * Has no column in CREATE_SQL. It travels only through the parcel.
     */
    private String lastClassName;

    public String getLastClassName() {
        return lastClassName;
    }

    public void setLastClassName(String lastClassName) {
        this.lastClassName = lastClassName;
    }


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

    /**
     * Never returns null. An unset avatar gives "0".
     */
    public String getIconUrl() {
        return String.valueOf(avatarId);
    }

    /**
     * A null or empty string gives 0, and "15" gives 15. Any non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void setIconUrl(String iconUrl) {
        this.avatarId = TextUtils.isEmpty(iconUrl) ? 0 : Integer.parseInt(iconUrl);
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /** The version of this app, sent at login. */
    public String getClientVersion() {
        // Read on every call rather than stored, so no setter can change what this returns.
        return AppUtils.getAppVersionName();
    }

    /** "brand;model;release" of this device, sent at login. */
    public String getClientType() {
        // Joins brand, model and Android release with semicolons, so brand B, model M and release
        // 13 give "B;M;13".
        return DeviceUtils.getDeviceBrand() + ";" + DeviceUtils.getDeviceModel() + ";" + Build.VERSION.RELEASE;
    }

    public int getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    /**
     * Backed by schoolId, which the parcel writes, so this value survives a round trip.
     */
    public int getKindergartenId() {
        return schoolId;
    }

    public void setKindergartenId(int kindergartenId) {
        this.schoolId = kindergartenId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isHasPassword() {
        return isHasPassword;
    }

    public void setHasPassword(boolean isHasPassword) {
        this.isHasPassword = isHasPassword;
    }

    public boolean isHasIcon() {
        return isHasIcon;
    }

    public void setHasIcon(boolean isHasIcon) {
        this.isHasIcon = isHasIcon;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public boolean isHasClassId() {
        return isHasClassId;
    }

    public void setHasClassId(boolean isHasClassId) {
        this.isHasClassId = isHasClassId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChatGuide() {
        return chatGuide;
    }

    public void setChatGuide(int chatGuide) {
        this.chatGuide = chatGuide;
    }

    public int getClassGuide() {
        return classGuide;
    }

    public void setClassGuide(int classGuide) {
        this.classGuide = classGuide;
    }

    public int getBabyGuide() {
        return babyGuide;
    }

    public void setBabyGuide(int babyGuide) {
        this.babyGuide = babyGuide;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public int getUserPrivileges() {
        return userPrivileges;
    }

    public void setUserPrivileges(int userPrivileges) {
        this.userPrivileges = userPrivileges;
    }

    public String getMd5Password() {
        // Derives the hash only when none is held and a plain password exists, then caches it in
        // the field. After that, a new password from setPassWord does not refresh the hash unless
        // setMd5Password clears it first. With both empty, it returns the held value, which may be
        // null.
        if (TextUtils.isEmpty(md5Password) && !TextUtils.isEmpty(passWord)) {
            md5Password = MD5.getMD5(passWord);
        }
        return md5Password;
    }

    public void setMd5Password(String md5Password) {
        this.md5Password = md5Password;
    }

    public int getUploadOss() {
        return uploadOss;
    }

    public void setUploadOss(int uploadOss) {
        this.uploadOss = uploadOss;
    }

    /**
     * Needed for plain construction because the class also declares a Parcel constructor.
     */
    public UserModel() {
    }


    /**
     * Parcelable requires this static field to rebuild instances; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.account);
        dest.writeString(this.passWord);
        // Writes the raw field, not the getter, so a hash that has not yet been derived stays
        // empty in the parcel. The receiver's getter can still derive it from passWord.
        dest.writeString(this.md5Password);
        dest.writeInt(this.avatarId);
        dest.writeInt(this.userLevel);
        dest.writeInt(this.userPrivileges);
        dest.writeString(this.lastClassName);
        dest.writeInt(this.classId);
        dest.writeInt(this.schoolId);
    }

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel has no field names.
     * Swapping two reads of the same type silently exchanges their values.
     */
    protected UserModel(Parcel in) {
        this.userId = in.readInt();
        this.userName = in.readString();
        this.account = in.readString();
        this.passWord = in.readString();
        this.md5Password = in.readString();
        this.avatarId = in.readInt();
        this.userLevel = in.readInt();
        this.userPrivileges = in.readInt();
        this.lastClassName = in.readString();
        this.classId = in.readInt();
        this.schoolId = in.readInt();
    }
}
