package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.velvodex.dao.model.UserModel;

/**
 * The logged-in accounts (my_user), one row a user id.
 */
public class UserDao extends AppBaseAbstractDao {

    public UserDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return UserModel.TABLE_NAME;
    }

    /**
     * Saves the account after a login: its row is replaced, or added when there is none.
     */
    public synchronized void addUser(UserModel user) {
        if (user == null) {
            return;
        }
        try {
            openWritableDB();
            ContentValues values = new ContentValues();
            values.put(col(UserModel.USER_ID), String.valueOf(user.getUserId()));
            values.put(col(UserModel.USER_NAME), user.getUserName());
            values.put(col(UserModel.ICON_URL), user.getIconUrl());
            values.put(col(UserModel.KINDERGARTENID), user.getKindergartenId());
            values.put(col(UserModel.PHONE), user.getPhone());
            values.put(col(UserModel.TYPE), user.getType());
            values.put(col(UserModel.PASSWORD), user.getPassWord());
            values.put(col(UserModel.ACCOUNT), user.getAccount());
            values.put(col(UserModel.CLIENT_VERSION), user.getClientVersion());
            values.put(col(UserModel.CLIENT_TYPE), user.getClientType());
            values.put(col(UserModel.CLASS_ID), user.getClassId());
            values.put(col(UserModel.USER_LEVEL), user.getUserLevel());
            values.put(col(UserModel.DEVICE_ID), user.getDeviceId());
            values.put(col(UserModel.CHAT_GUIDE), user.getChatGuide());
            values.put(col(UserModel.CLASS_GUIDE), user.getClassGuide());
            values.put(col(UserModel.BABY_GUIDE), user.getBabyGuide());
            values.put(col(UserModel.BABY_NAME), user.getBabyName());
            values.put(col(UserModel.USER_PRIVILEGES), user.getUserPrivileges());
            values.put(col(UserModel.MD5_PASSWORD), user.getMd5Password());
            values.put(col(UserModel.UPLOAD_OSS), user.getUploadOss());
            if (update(getTableName(), values, whereUser(), userArg(user)) <= 0) {
                insert(getTableName(), null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved account of that user id, or null.
     */
    public UserModel getUserById(int userId) {
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = query("select * from " + getTableName() + " where " + whereUser(), new String[]{String.valueOf(userId)});
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            UserModel user = new UserModel();
            user.setUserId(userId);
            user.setUserName(text(cursor, UserModel.USER_NAME));
            user.setIconUrl(text(cursor, UserModel.ICON_URL));
            user.setKindergartenId(number(cursor, UserModel.KINDERGARTENID));
            user.setPhone(text(cursor, UserModel.PHONE));
            user.setType(number(cursor, UserModel.TYPE));
            user.setPassWord(text(cursor, UserModel.PASSWORD));
            user.setAccount(text(cursor, UserModel.ACCOUNT));
            user.setClassId(number(cursor, UserModel.CLASS_ID));
            user.setUserLevel(number(cursor, UserModel.USER_LEVEL));
            user.setDeviceId(text(cursor, UserModel.DEVICE_ID));
            user.setChatGuide(number(cursor, UserModel.CHAT_GUIDE));
            user.setClassGuide(number(cursor, UserModel.CLASS_GUIDE));
            user.setBabyGuide(number(cursor, UserModel.BABY_GUIDE));
            user.setBabyName(text(cursor, UserModel.BABY_NAME));
            user.setUserPrivileges(number(cursor, UserModel.USER_PRIVILEGES));
            user.setMd5Password(text(cursor, UserModel.MD5_PASSWORD));
            user.setUploadOss(number(cursor, UserModel.UPLOAD_OSS));
            return user;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * Writes the fields the model says it carries: its name when set, and its password (with its
     * hash), icon and class id when marked present.
     */
    public void updateUser(UserModel user) {
        ContentValues values = new ContentValues();
        if (user.getUserName() != null) {
            values.put(col(UserModel.USER_NAME), user.getUserName());
        }
        if (user.isHasPassword()) {
            values.put(col(UserModel.PASSWORD), user.getPassWord());
            values.put(col(UserModel.MD5_PASSWORD), user.getMd5Password());
        }
        if (user.isHasIcon()) {
            values.put(col(UserModel.ICON_URL), user.getIconUrl());
        }
        if (user.isHasClassId()) {
            values.put(col(UserModel.CLASS_ID), user.getClassId());
        }
        updateColumns(user, values);
    }

    public void updateUserPrivileges(UserModel user) {
        ContentValues values = new ContentValues();
        values.put(col(UserModel.USER_LEVEL), user.getUserLevel());
        values.put(col(UserModel.USER_PRIVILEGES), user.getUserPrivileges());
        updateColumns(user, values);
    }

    public void updateKindergartenId(UserModel user) {
        updateColumn(user, UserModel.KINDERGARTENID, user.getKindergartenId());
    }

    public void updateChatGuide(UserModel user) {
        updateColumn(user, UserModel.CHAT_GUIDE, user.getChatGuide());
    }

    public void updateClassGuide(UserModel user) {
        updateColumn(user, UserModel.CLASS_GUIDE, user.getClassGuide());
    }

    public void updateBabyGuide(UserModel user) {
        updateColumn(user, UserModel.BABY_GUIDE, user.getBabyGuide());
    }

    /**
     * Records that the user has answered the photo backup prompt (upload_oss 1).
     */
    public void updateUploadOss(int userId) {
        UserModel user = new UserModel();
        user.setUserId(userId);
        updateColumn(user, UserModel.UPLOAD_OSS, 1);
    }

    public void updateBabyName(UserModel user) {
        ContentValues values = new ContentValues();
        values.put(col(UserModel.BABY_NAME), user.getBabyName());
        updateColumns(user, values);
    }

    private void updateColumn(UserModel user, int column, int value) {
        ContentValues values = new ContentValues();
        values.put(col(column), value);
        updateColumns(user, values);
    }

    private synchronized void updateColumns(UserModel user, ContentValues values) {
        if (user == null || values.size() == 0) {
            return;
        }
        try {
            openWritableDB();
            update(getTableName(), values, whereUser(), userArg(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String col(int index) {
        return UserModel.COLUMN_NAME[index];
    }

    private static String whereUser() {
        return col(UserModel.USER_ID) + " = ?";
    }

    private static String[] userArg(UserModel user) {
        return new String[]{String.valueOf(user.getUserId())};
    }

    private static String text(Cursor cursor, int column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(col(column)));
    }

    private static int number(Cursor cursor, int column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(col(column)));
    }
}
