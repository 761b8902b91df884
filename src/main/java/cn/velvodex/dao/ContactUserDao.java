/*
 * Keeps a local database table of contact users in step with class member lists from the server.
 * Server replies and pushes go through the two list methods. These read each entry's action code
 * to insert a row, update its server anchor or delete it, always under the current contact class
 * id held by TokenUtils, and then pass the inserted or updated ids to ContactManager. The read
 * methods build plain SQL strings, walk the cursor into ContactUserModelV2 objects and close the
 * cursor in finally. Each public method that reads or writes the table first opens the database
 * through AbstractDao and catches its own exceptions, reporting them as null, 0, false or no
 * change.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every statement targets the table name that getTableName returns. Existence checks, updates and
 * single-user deletes match on the user id column together with the class id column, not the user
 * id alone.
 */
public class ContactUserDao extends AbstractDao {

    public ContactUserDao(Context context) {
        super(context);
    }

    //===========根据服务器返回的获取聊天对象的群组列表，并且保存联系人到数据库==============
    public void addUserListByGetUserListV2(List<HfProtocol.GetClassMembersRes.User> list){
        // A null or empty list does nothing. For each entry, presence is checked under the current
        // contact class only. An existing user with action 3 is deleted, and one with action 2
        // gets a new server anchor; any other action on an existing user is ignored. A missing
        // user is inserted unless the action is 3. For example, entries (id 5, action 3, present),
        // (id 6, action 2, present) and (id 7, action 1, absent) delete 5, update 6, insert 7 and
        // send [6, 7] onward.
        if (list != null && list.size() > 0){
            try {
                openWritableDB();
                ContactCallBackModel ccbm = new ContactCallBackModel();
                ccbm.setNeedRefresh(true);//刷新通讯录
                // Collects only ids that were inserted or updated; deleted ids are left out.
                List<Integer> humanList = new ArrayList<>();
                for (HfProtocol.GetClassMembersRes.User model : list) {
                    if (isHasUserIdInTable(model.getUserId())) {//本地已经存在这个用户
                        if (model.getAction() == 3) {
                            Log.e("ByGetUserListV2", "delete----model.getServerAnchor()===" + model.getServerAnchor()+"id====="+model.getUserId());
                            deleteUserById(model.getUserId());
                        } else if (model.getAction() == 2) {
                            Log.e("ByGetUserListV2", "update----model.getServerAnchor()===" + model.getServerAnchor()+"id====="+model.getUserId());
                            updateUserInfoByUser(model);
                            humanList.add(model.getUserId());
                        }
                    } else {//本地不存在这个用户
                        if (model.getAction() != 3) {
                            Log.e("ByGetUserListV2", "model.getAction()===" + model.getAction());
                            addContactUserModelByUser(model);
                            humanList.add(model.getUserId());
                        }
                    }
                }
                // Skipped when nothing was added or changed, so ContactManager never gets an empty
                // list. An exception anywhere in the loop jumps to the catch, which skips this
                // call and the remaining entries.
                if (humanList.size()!=0) ContactManager.getInstance(MyApp.getContext()).getUserInfoByList(humanList);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //===========根据服务器推送的获取聊天对象的群组列表，并且保存联系人到数据库==============
    public void addUserListByNotify(List<HfProtocol.NotifyClassMembersData.User> list){
        // Same action rules as the reply variant, applied to pushed entries; the differences are
        // in the insert and update helpers it calls.
        if (list != null && list.size() > 0){
            try {
                openWritableDB();
                ContactCallBackModel ccbm = new ContactCallBackModel();
                ccbm.setNeedRefresh(true);//刷新通讯录
                List<Integer> humanList = new ArrayList<>();
                for (HfProtocol.NotifyClassMembersData.User model : list) {
                    if (isHasUserIdInTable(model.getUserId())) {//本地已经存在这个用户
                        if (model.getAction() == 3) {
                            Log.e("ByGetUserListV2", "delete----model.getServerAnchor()===" + model.getServerAnchor()+"id====="+model.getUserId());
                            deleteUserById(model.getUserId());
                        } else if (model.getAction() == 2) {
                            Log.e("ByGetUserListV2", "update----model.getServerAnchor()===" + model.getServerAnchor()+"id====="+model.getUserId());
                            updateUserInfoByUserNotify(model);
                            humanList.add(model.getUserId());
                        }
                    } else {//本地不存在这个用户
                        if (model.getAction() != 3) {
                            Log.e("ByGetUserListV2", "model.getAction()===" + model.getAction());
                            addContactUserModelByUserNotify(model);
                            humanList.add(model.getUserId());
                        }
                    }
                }
                if (humanList.size()!=0)ContactManager.getInstance(MyApp.getContext()).getUserInfoByList(humanList);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Upserts each model by its own user id and class id, not by the current contact class. An
     * existing row only has its server anchor changed; name and icon stay as stored.
     */
    public void addUser2Dao(List<ContactUserModelV2> list) {
        if (list != null && list.size() > 0){
            try {
                openWritableDB();
                for (ContactUserModelV2 model : list) {
                    if (isHasUserModelInTable(model)) {
                        updateUserInfo(model);
                    } else {
                        addContactUserModel(model);
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies user id, anchor, name, icon and class into a fresh model, so the sort letters written
     * are the fresh model's default rather than the caller's. No existence check is made here, so
     * a caller that skips isHasUserModelInTable can add a second row for the same user and class.
     */
    public void addContactUserModel(ContactUserModelV2 model){
        if (model == null) return;
        try {
            openWritableDB();
            ContactUserModelV2 cum = new ContactUserModelV2();
            cum.setUserId(model.getUserId());
            cum.setServerAnchor(model.getServerAnchor());
            cum.setUserName(model.getUserName());
            cum.setUserIcon(model.getUserIcon());
            cum.setClassId(model.getClassId(), model.getClassType());
            insert("contact_user_table", null, buildContentValues(cum));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The class id and class type come from TokenUtils rather than from the entry, so the row
     * lands under whichever contact class is current at call time. Name and icon are taken from
     * the entry.
     */
    public void addContactUserModelByUser(HfProtocol.GetClassMembersRes.User model){
        if (model == null) return;
        try {
            openWritableDB();
            Log.e("addContactUser", "MyUserUtil.getContactClassId()==" + TokenUtils.get().getContactClassId());
            ContactUserModelV2 cum = new ContactUserModelV2();
            cum.setUserId(model.getUserId());
            cum.setServerAnchor(model.getServerAnchor());
            cum.setClassId(TokenUtils.get().getContactClassId(), TokenUtils.get().getContactClassType());
            cum.setUserName(model.getUserName());
            cum.setUserIcon(model.getUserIcon());
            insert("contact_user_table", null, buildContentValues(cum));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the reply variant, only user id, anchor and class are set, so name and icon are
     * written as the new model's defaults.
     */
    public void addContactUserModelByUserNotify(HfProtocol.NotifyClassMembersData.User model){
        if (model == null) return;
        try {
            openWritableDB();
            Log.e("addContactUser", "MyUserUtil.getContactClassId()==" + TokenUtils.get().getContactClassId());
            ContactUserModelV2 cum = new ContactUserModelV2();
            cum.setUserId(model.getUserId());
            cum.setServerAnchor(model.getServerAnchor());
            cum.setClassId(TokenUtils.get().getContactClassId(), TokenUtils.get().getContactClassType());
            insert("contact_user_table", null, buildContentValues(cum));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps model fields onto positions 1 to 6 and 8 of the column name array; positions 0 and 7
     * are not set here.
     */
    private ContentValues buildContentValues(ContactUserModelV2 model) {
        ContentValues lCV = new ContentValues();
        lCV.put(ContactUserModelV2.COLUMN_NAME[1], model.getUserId());
        lCV.put(ContactUserModelV2.COLUMN_NAME[2], model.getServerAnchor());
        lCV.put(ContactUserModelV2.COLUMN_NAME[3], model.getClassId());
        lCV.put(ContactUserModelV2.COLUMN_NAME[8], model.getClassType());
        lCV.put(ContactUserModelV2.COLUMN_NAME[4], model.getSortLetters());
        lCV.put(ContactUserModelV2.COLUMN_NAME[5], model.getUserName());
        lCV.put(ContactUserModelV2.COLUMN_NAME[6], model.getUserIcon());
        return lCV;
    }

    //====================数据库查询===========================
    public List<ContactUserModelV2> getUserList(){
        // Returns every row in any class. The result is an empty list when the table is empty, and
        // null if the query or row building throws. The cursor is released in finally even after
        // the early returns.
        Cursor lCursor = null;
        List<ContactUserModelV2> list;
        try {
            openReadableDB();
            list = new ArrayList<>();
            String sql = "select * from contact_user_table";
            lCursor = query(sql);
            if (lCursor != null){
                while (lCursor.moveToNext()) {
                    ContactUserModelV2 cum = createContactUserModel(lCursor);
                    list.add(cum);
                }
            }
            closeDb(lCursor);
            return list;
        } catch (Exception e){
            closeDb(lCursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(lCursor);
        }
    }

    /**
     * classId is an int concatenated straight into the SQL, so it needs no quoting. Only rows of
     * that one class match.
     */
    public List<ContactUserModelV2> getUserListByClassId(int classId){
        Cursor lCursor = null;
        List<ContactUserModelV2> list;
        try {
            openReadableDB();
            list = new ArrayList<>();
            String sql = "select * from contact_user_table where "+ContactUserModelV2.COLUMN_NAME[3] + " =" + classId;
            Log.e("ContactUserDao", "sql=========" + sql);
            lCursor = query(sql);
            if (lCursor != null){
                while (lCursor.moveToNext()) {
                    ContactUserModelV2 cum = createContactUserModel(lCursor);
                    list.add(cum);
                }
            }
            closeDb(lCursor);
            return list;
        } catch (Exception e){
            closeDb(lCursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(lCursor);
        }
    }

    /**
     * In SQLite's "limit a , b" form the first number is the offset and the second is the count,
     * so pageNum acts as a row offset here. For example, pageNum 20 and pageSize 10 return the
     * 21st to 30th matching rows, so page 3 of size 10 needs pageNum 20, not 2. No order by is
     * given, so row order is whatever the database yields.
     */
    public List<ContactUserModelV2> getUserListByClassIdByPage(int classId, int pageNum, int pageSize){
        Cursor lCursor = null;
        List<ContactUserModelV2> list;
        try {
            openReadableDB();
            list = new ArrayList<>();
            String sql = "select * from contact_user_table where "+ContactUserModelV2.COLUMN_NAME[3] + " =" + classId + " limit "+pageNum +" , "+pageSize;
            Log.e("ContactUserDao", "sql=========" + sql);
            lCursor = query(sql);
            if (lCursor != null){
                while (lCursor.moveToNext()) {
                    ContactUserModelV2 cum = createContactUserModel(lCursor);
                    list.add(cum);
                }
            }
            closeDb(lCursor);
            return list;
        } catch (Exception e){
            closeDb(lCursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(lCursor);
        }
    }

    /**
     * Looks up one user in one class. If several rows match, the loop keeps the last one read;
     * with no match the result is null.
     */
    public ContactUserModelV2 getUserById(int id, int classId){
        Cursor lCursor = null;
        ContactUserModelV2 userModel = null;
        try {
            openReadableDB();
            String sql = "select * from contact_user_table where "+ContactUserModelV2.COLUMN_NAME[1] + " =" + id +" and "+ContactUserModelV2.COLUMN_NAME[3] + " =" + classId;
            lCursor = query(sql);
            if (lCursor != null){
                while (lCursor.moveToNext()) {
                    userModel = createContactUserModel(lCursor);
                }
            }
            closeDb(lCursor);
            return userModel;
        } catch (Exception e){
            closeDb(lCursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(lCursor);
        }
    }

    /**
     * Sorting the class's rows by anchor, highest first, and taking one row gives the highest
     * anchor; for anchors 5, 9 and 7 it returns 9. An empty class and an error both give 0, so
     * callers cannot tell them apart.
     */
    public int getMaxServerAnchor(int classId){
        Cursor lCursor = null;
        int maxServerAnchor = 0;
        try {
            openReadableDB();
            String sql = "select * from contact_user_table where "+ContactUserModelV2.COLUMN_NAME[3]+" =" + classId + " order by "+ContactUserModelV2.COLUMN_NAME[2]+ " desc limit 0 , 1";
            lCursor = query(sql);
            if (lCursor != null){
                while (lCursor.moveToNext()) {
                    maxServerAnchor = lCursor.getInt(lCursor.getColumnIndex(ContactUserModelV2.COLUMN_NAME[2]));
                }
            }
            closeDb(lCursor);
            return maxServerAnchor;
        } catch (Exception e){
            closeDb(lCursor);
            e.printStackTrace();
            return 0;
        } finally {
            closeDb(lCursor);
        }
    }

    /**
     * Finds, across all classes, the largest user id among rows carrying exactly this anchor. For
     * anchor 9 held by ids 12 and 30 it returns 30, and it returns 0 when none match or on error.
     */
    public int getMaxUserIdByServerAnchor(int serverAnchor){
        Cursor lCursor = null;
        int maxUserId = 0;
        try {
            openReadableDB();
            String sql = "select * from contact_user_table where "+ContactUserModelV2.COLUMN_NAME[2]+" =" + serverAnchor + " order by "+ContactUserModelV2.COLUMN_NAME[1]+ " desc limit 0 , 1";
            lCursor = query(sql);
            if (lCursor != null){
                while (lCursor.moveToNext()) {
                    maxUserId = lCursor.getInt(lCursor.getColumnIndex(ContactUserModelV2.COLUMN_NAME[1]));
                }
            }
            closeDb(lCursor);
            return maxUserId;
        } catch (Exception e){
            closeDb(lCursor);
            e.printStackTrace();
            return 0;
        } finally {
            closeDb(lCursor);
        }
    }

    /**
     * Fills fields one column at a time. If a read throws, the catch keeps the fields set so far
     * and the rest stay at their defaults, so a partly built model is returned rather than null.
     * The icon column is read as an int.
     */
    private ContactUserModelV2 createContactUserModel(Cursor cursor){
        ContactUserModelV2 model = new ContactUserModelV2();
        try {
            int user_id = cursor.getInt(cursor.getColumnIndex(ContactUserModelV2.COLUMN_NAME[1]));
            model.setUserId(user_id);
            int serverAnchor = cursor.getInt(cursor.getColumnIndex(ContactUserModelV2.COLUMN_NAME[2]));
            model.setServerAnchor(serverAnchor);
            int classId = cursor.getInt(cursor.getColumnIndex(ContactUserModelV2.COLUMN_NAME[3]));
            int classType = cursor.getInt(cursor.getColumnIndex(ContactUserModelV2.COLUMN_NAME[8]));
            model.setClassId(classId, classType);
            String sortLetters = cursor.getString(cursor.getColumnIndex(ContactUserModelV2.COLUMN_NAME[4]));
            model.setSortLetters(sortLetters);
            String userName = cursor.getString(cursor.getColumnIndex(ContactUserModelV2.COLUMN_NAME[5]));
            model.setUserName(userName);
            int userFaceId = cursor.getInt(cursor.getColumnIndex(ContactUserModelV2.COLUMN_NAME[6]));
            model.setUserIcon(userFaceId);
        } catch (Exception e){
            e.printStackTrace();
        }
        return model;
    }

    /**
     * True when at least one row matches the model's user id and class id. Returning from inside
     * try still runs finally, so the cursor is also closed on the true path.
     */
    public boolean isHasUserModelInTable(ContactUserModelV2 model){
        Cursor lCursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySqlByModel(model);
            lCursor = query(sql);
            if (checkCursorAvaible(lCursor)){
                if (lCursor.moveToFirst()){
                    return true;
                }
            }
            closeDb(lCursor);
            return false;
        } catch (Exception e){
            closeDb(lCursor);
            e.printStackTrace();
            return false;
        } finally {
            closeDb(lCursor);
        }
    }

    /**
     * Checks existence under the current contact class from TokenUtils, which the sync methods
     * rely on. A user present only in another class counts as absent here.
     */
    public boolean isHasUserIdInTable(int userId){
        Cursor lCursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySqlByUserId(userId);
            lCursor = query(sql);
            if (checkCursorAvaible(lCursor)){
                if (lCursor.moveToFirst()){
                    return true;
                }
            }
            closeDb(lCursor);
            return false;
        } catch (Exception e){
            closeDb(lCursor);
            e.printStackTrace();
            return false;
        } finally {
            closeDb(lCursor);
        }
    }

    /**
     * Same check as above, but with an explicit class id instead of the current one.
     */
    public boolean isHasUserInTable(int userId, int classId){
        Cursor lCursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySqlById(userId, classId);
            lCursor = query(sql);
            if (checkCursorAvaible(lCursor)){
                if (lCursor.moveToFirst()){
                    return true;
                }
            }
            closeDb(lCursor);
            return false;
        } catch (Exception e){
            closeDb(lCursor);
            e.printStackTrace();
            return false;
        } finally {
            closeDb(lCursor);
        }
    }

    /**
     * Builds the lookup from the model's own user id and class id; both are ints, so they are
     * appended unquoted.
     */
    private String buildQuerySqlByModel(ContactUserModelV2 model){
        StringBuilder builder = new StringBuilder();
        builder.append("select ").append("*").append(" from ").append("contact_user_table");
        builder.append(" where ").append(ContactUserModelV2.COLUMN_NAME[1]).append(" = ").append(model.getUserId());
        builder.append(" and ").append(ContactUserModelV2.COLUMN_NAME[3]).append(" = ").append(model.getClassId());
        return builder.toString();
    }

    /**
     * The class id is read from TokenUtils on each call, so the result changes if the current
     * contact class changes between calls.
     */
    private String buildQuerySqlByUserId(int userId){
        StringBuilder builder = new StringBuilder();
        builder.append("select ").append("*").append(" from ").append("contact_user_table");
        builder.append(" where ").append(ContactUserModelV2.COLUMN_NAME[1]).append(" = ").append(userId);
        builder.append(" and ").append(ContactUserModelV2.COLUMN_NAME[3]).append(" = ").append(TokenUtils.get().getContactClassId());
        return builder.toString();
    }

    private String buildQuerySqlById(int userId, int classId){
        StringBuilder builder = new StringBuilder();
        builder.append("select ").append("*").append(" from ").append("contact_user_table");
        builder.append(" where ").append(ContactUserModelV2.COLUMN_NAME[1]).append(" = ").append(userId);
        builder.append(" and ").append(ContactUserModelV2.COLUMN_NAME[3]).append(" = ").append(classId);
        return builder.toString();
    }

    /**
     * Rejects null, empty and already closed cursors before moveToFirst is called.
     */
    private boolean checkCursorAvaible(Cursor cursor){
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    //====================数据库修改===========================

    public void updateUserInfo(ContactUserModelV2 model){
        // Only the server anchor column is written. The row is matched by the model's user id and
        // class id, and nothing changes when no row matches.
        if (model == null) return;
        try {
            openWritableDB();

            ContentValues cv = new ContentValues();
            cv.put(ContactUserModelV2.COLUMN_NAME[2], model.getServerAnchor());

            update("contact_user_table", cv,
                    ContactUserModelV2.COLUMN_NAME[1] + "= ? and " + ContactUserModelV2.COLUMN_NAME[3] + "= ?",
                    new String[]{String.valueOf(model.getUserId()), String.valueOf(model.getClassId())});
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Matches by the entry's user id and the current contact class, writing only the new anchor.
     */
    public void updateUserInfoByUser(HfProtocol.GetClassMembersRes.User model){
        if (model == null) return;
        try {
            openWritableDB();

            ContentValues cv = new ContentValues();
            cv.put(ContactUserModelV2.COLUMN_NAME[2], model.getServerAnchor());

            update("contact_user_table", cv,
                    ContactUserModelV2.COLUMN_NAME[1] + "= ? and " + ContactUserModelV2.COLUMN_NAME[3] + "= ?",
                    new String[]{String.valueOf(model.getUserId()), String.valueOf(TokenUtils.get().getContactClassId())});
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as the reply variant, for pushed entries.
     */
    public void updateUserInfoByUserNotify(HfProtocol.NotifyClassMembersData.User model){
        if (model == null) return;
        try {
            openWritableDB();

            ContentValues cv = new ContentValues();
            cv.put(ContactUserModelV2.COLUMN_NAME[2], model.getServerAnchor());

            update("contact_user_table", cv,
                    ContactUserModelV2.COLUMN_NAME[1] + "= ? and " + ContactUserModelV2.COLUMN_NAME[3] + "= ?",
                    new String[]{String.valueOf(model.getUserId()), String.valueOf(TokenUtils.get().getContactClassId())});
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //====================数据库删除===========================

    public boolean deleteUserById(int user_id){
        // Removes the user from the current contact class only; rows for the same user under other
        // classes remain. The result is whatever AbstractDao's delete reports, or false if it
        // throws.
        boolean result = false;
        try {
            openWritableDB();
            result = delete("contact_user_table",
                    ContactUserModelV2.COLUMN_NAME[1] + " = ? and " +ContactUserModelV2.COLUMN_NAME[3]+" = ?",
                    new String[]{"" + user_id, ""+TokenUtils.get().getContactClassId()});
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Passes no condition, so the delete is not limited to any class.
     */
    public boolean deleteAllUser(){
        boolean result = false;
        try {
            openWritableDB();
            result = delete("contact_user_table", null,
                    null);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Targets rows whose class_id is 0, with the column named as a literal rather than through the
     * column name array.
     */
    public boolean deleteZeroUser() {
        boolean result = false;
        try {
            openWritableDB();
            result = delete("contact_user_table", "class_id=0",
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The same literal name is hard-coded in every statement above, so a rename must change all of
     * them.
     */
    @Override
    public String getTableName() {
        return "contact_user_table";
    }
}
