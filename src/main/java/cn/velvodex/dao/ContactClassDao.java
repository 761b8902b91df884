/*
 * Keeps a local table of classes in step with class lists from the server and with locally built
 * models, mostly matching rows on class id together with school id. Every method opens the
 * database through AbstractDao and builds its SQL from ContactClassModel.COLUMN_NAME entries. Each
 * method catches and prints its own exceptions rather than passing them on. The two server-list
 * methods walk a list and, for each class, look the row up first and then delete, update or insert
 * it; addClass2Dao does the same upsert without deletes. Readers map cursor rows back to models
 * through one shared converter.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on AbstractDao, whose open, query, insert, update and delete helpers all receive the table
 * name from getTableName below.
 */
public class ContactClassDao extends AbstractDao{

    public ContactClassDao(Context context) {
        super(context);
    }

    /**
     * Applies a server class list to one school. For an existing row, action 3 deletes it and any
     * other action updates it; an absent class is inserted unless its action is 3. For example, a
     * class with action 3 and no row for schoolId is skipped, while one with action 1 and no row
     * is inserted with schoolId as its school. A null or empty list does nothing, and an exception
     * from any step ends the loop with earlier rows already changed.
     */
    public void addClassListByGetClassListV2(List<HfProtocol.GetClassListV2Res.Class> list, int schoolId){
        if (list!=null&&list.size()>0){
            try{
                openWritableDB();
                ContactCallBackModel callBackModel = new ContactCallBackModel();
                callBackModel.setNeedRefresh(true);
                for (HfProtocol.GetClassListV2Res.Class model:list){
                    Log.e("ContactClassDao", "model.getAction()===" + model.getAction()+"model.getClassName()==="+model.getClassName());
                    // The existence check, the delete, the update and the insert all use
                    // schoolId, so an existing row of that school is found instead of a
                    // second row being inserted.
                    if (getClassById(model.getClassId(), schoolId)!=null){ //存在此班级
                        if (model.getAction()==3){//删除班级
                            deleteClassById(model.getClassId(), schoolId);
                        }else{
                            Log.e("ContactClassDao", "update-model.getClassName()==="+model.getClassName()+"model.getServerAnchor()==="+model.getServerAnchor());
                            updateClassInfoByClass(model,schoolId);
                        }
                        continue;
                    }else{
                        if (model.getAction()!=3){//增加班级
                            addContactClassModelByClass(model,schoolId);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same lookup, delete, update and insert flow as addClassListByGetClassListV2, applied to the
     * notify message's class type and written through the notify update and insert methods.
     */
    public void addClassListByNotify(List<HfProtocol.NotifyClassListV2Data.Class> list, int schoolId){
        if (list!=null&&list.size()>0){
            try{
                openWritableDB();
                ContactCallBackModel callBackModel = new ContactCallBackModel();
                callBackModel.setNeedRefresh(true);
                for (HfProtocol.NotifyClassListV2Data.Class model:list){
                    Log.e("ContactClassDao", "model.getAction()===" + model.getAction()+"model.getClassName()==="+model.getClassName());
                    // The lookup uses the same class id and school id pair that the delete and the
                    // notify update match on.
                    if (getClassById(model.getClassId(), schoolId)!=null){ //存在此班级
                        if (model.getAction()==3){//删除班级
                            deleteClassById(model.getClassId(), schoolId);
                        }else{
                            Log.e("ContactClassDao", "update-model.getClassName()==="+model.getClassName()+"model.getServerAnchor()==="+model.getServerAnchor());
                            updateClassInfoByClassNotify(model,schoolId);
                        }
                        continue;
                    }else{
                        if (model.getAction()!=3){//增加班级
                            addContactClassModelByClassNotify(model, schoolId);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Upsert keyed on each model's own class id and school id. The server-list methods key on
     * the school id they are given. There is no delete action here.
     */
    public void addClass2Dao(List<ContactClassModel> list){
        // Null or empty lists are skipped; an exception on one model stops processing of the
        // remaining models.
        if (list!=null&&list.size()>0){
            try{
                openWritableDB();
                for (ContactClassModel model:list){
                    // Existence is checked with the model's own class id and school id, the same
                    // pair updateClassInfo matches in its where clause.
                    if (isHasClassModelInTable(model)){ //存在此班级
                        updateClassInfo(model);
                    }else{
                        addContactClassModel(model);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     *添加班级
     * @param model
     */
    public void addContactClassModel(ContactClassModel model){
        // Null models are ignored. Only class id, name, privileges, anchor, type and school id are
        // copied onto a fresh model, so the incoming model's sort letters are not stored by this
        // insert.
        if(model==null){
            return;
        }
        try{
            openWritableDB();
            ContactClassModel realModel = new ContactClassModel();
            realModel.setClassId(model.getClassId());
            realModel.setClassName(model.getClassName());
            realModel.setPrivileges(model.getPrivileges());
            realModel.setServerAnchor(model.getServerAnchor());
            realModel.setClassType(model.getClassType());
            realModel.setSchoolId(model.getSchoolId());
            insert(getTableName(), null, buildContentValues(realModel));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void addContactClassModelByClass(HfProtocol.GetClassListV2Res.Class model, int schoolId){
        if(model==null){
            return;
        }
        try{
            openWritableDB();
            ContactClassModel realModel = new ContactClassModel();
            realModel.setClassId(model.getClassId());
            realModel.setClassName(model.getClassName());
            realModel.setPrivileges(model.getPrivileges());
            realModel.setServerAnchor(model.getServerAnchor());
            realModel.setClassType(model.getClassType());
            // The school id comes from the caller, not from the protocol object.
            realModel.setSchoolId(schoolId);
            insert(getTableName(), null, buildContentValues(realModel));
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            closeDB();
        }
    }

    public void addContactClassModelByClassNotify(HfProtocol.NotifyClassListV2Data.Class model, int schoolId){
        if(model==null){
            return;
        }
        try{
            openWritableDB();
            ContactClassModel realModel = new ContactClassModel();
            realModel.setClassId(model.getClassId());
            realModel.setClassName(model.getClassName());
            realModel.setPrivileges(model.getPrivileges());
            realModel.setServerAnchor(model.getServerAnchor());
            realModel.setClassType(model.getClassType());
            realModel.setSchoolId(schoolId);
            insert(getTableName(), null, buildContentValues(realModel));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取最大serverAnchor
     * @return
     */
    public int getMaxServerAnchor(int schoolId) {
        // Starts at 0, which is also the result when the school has no rows or the query throws.
        int activeFlag = 0;
        Cursor cursor = null;
        try {
            openReadableDB();

            StringBuilder sb = new StringBuilder();
            sb.append("select * ");
            // Sorts the school's rows by server anchor descending and keeps one, so with anchors
            // 4, 9 and 7 stored for the school the cursor holds only the row with 9 and the method
            // returns 9.
            sb.append("from ").append(getTableName())
            .append(" where ").append(ContactClassModel.COLUMN_NAME[5]).append(" =").append(schoolId)
                    .append(" order by ").append(ContactClassModel.COLUMN_NAME[3]).append(" desc")
                    .append(" limit ").append(0).append(" , ").append(1);

            cursor = query(sb.toString());
            if(null!=cursor){
                while(cursor.moveToNext()){
                    activeFlag = cursor.getInt(cursor.getColumnIndex(ContactClassModel.COLUMN_NAME[3]));
                }
            }

        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return 0;
        } finally {
            closeDb(cursor);
        }
        return activeFlag;
    }
    /**
     * 构造ContentValues
     * @param model
     * @return
     */
    private ContentValues buildContentValues(ContactClassModel model){
        // Column indices 1 to 7 hold class id, name, server anchor, privileges, school id, class
        // type and sort letters; createContactClassModel reads the same indices back, so the two
        // must change together.
        ContentValues cv = new ContentValues();
        cv.put(ContactClassModel.COLUMN_NAME[1], model.getClassId());
        cv.put(ContactClassModel.COLUMN_NAME[2], model.getClassName());
        cv.put(ContactClassModel.COLUMN_NAME[3], model.getServerAnchor());
        cv.put(ContactClassModel.COLUMN_NAME[4], model.getPrivileges());
        cv.put(ContactClassModel.COLUMN_NAME[5], model.getSchoolId());
        cv.put(ContactClassModel.COLUMN_NAME[6], model.getClassType());
        cv.put(ContactClassModel.COLUMN_NAME[7], model.getSortLetters());
        return cv;
    }

    /**
     * 获取所有班级
     * @return
     */
    public List<ContactClassModel>  getClassList(){
        // Returns an empty list when the table has no rows and null when the query throws, so
        // callers must handle both.
        List<ContactClassModel>  classList= null;
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            openReadableDB();
            classList = new ArrayList<ContactClassModel>();
            sb.append("select * ");
            sb.append("from ").append(getTableName());
            cursor = query(sb.toString());
            if(null!=cursor){
                while(cursor.moveToNext()){
                    classList.add(createContactClassModel(cursor));
                }

            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return classList;
    }

    /**
     * 按照schoolId查询班级
     * @return
     */
    public List<ContactClassModel>  getClassListBySchoolId(int schoolId){
        // Returns null on an exception and an empty list when the school has no classes.
        List<ContactClassModel>  classList= null;
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            openReadableDB();
            classList = new ArrayList<ContactClassModel>();
            sb.append("select * ");
            // The group by class_id clause gives one result row per class id among this school's
            // rows.
            sb.append("from ").append(getTableName()).append(" where ").append(ContactClassModel.COLUMN_NAME[5]).append(" =").append(schoolId)
                    .append(" group by ").append("class_id");
            Log.e("ContanctClassDao", "sql=======" + sb.toString());
            cursor = query(sb.toString());
            if(null!=cursor){
                while(cursor.moveToNext()){
                    classList.add(createContactClassModel(cursor));
                }

            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return classList;
    }

    /**
     * Lists the school's classes whose class type column equals 6, returning null on an exception
     * and an empty list when none match.
     */
    public List<ContactClassModel>  getClassListInSendNotify(int schoolId){
        List<ContactClassModel>  classList= null;
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            openReadableDB();
            classList = new ArrayList<ContactClassModel>();
            sb.append("select * ");
            sb.append("from ").append(getTableName()).append(" where ").append(ContactClassModel.COLUMN_NAME[5]).append(" =").append(schoolId)
                    .append(" and ").append(ContactClassModel.COLUMN_NAME[6]).append(" = ").append(6);
            cursor = query(sb.toString());
            if(null!=cursor){
                while(cursor.moveToNext()){
                    classList.add(createContactClassModel(cursor));
                }

            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return classList;
    }

    public List<ContactClassModel>  getClassListBySchoolIdByPage(int schoolId, int startPos, int pageCount){
        List<ContactClassModel>  classList= null;
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            openReadableDB();
            classList = new ArrayList<ContactClassModel>();
            sb.append("select * ");
            sb.append("from ").append(getTableName()).append(" where ").append(ContactClassModel.COLUMN_NAME[5]).append(" =").append(schoolId);
            // SQLite reads "limit a , b" as offset a and count b, so startPos 20 and pageCount 10
            // skip twenty rows and return at most ten.
            sb.append(" limit ").append(startPos).append(" , ").append(pageCount);
            cursor = query(sb.toString());
            if(null!=cursor){
                while(cursor.moveToNext()){
                    classList.add(createContactClassModel(cursor));
                }

            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return classList;
    }

    /**
     * Looks up a class by class id within one school. If several rows match, the loop keeps
     * overwriting model, so the last row read is returned; null means no row was found or the
     * query threw.
     */
    public ContactClassModel  getClassById(int classId, int schoolId){
        ContactClassModel model = null;
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            openReadableDB();
            sb.append("select * ");
            sb.append("from ").append(getTableName()).append(" where ").append(ContactClassModel.COLUMN_NAME[1]).append(" =").append(classId)
            .append(" and ").append(ContactClassModel.COLUMN_NAME[5]).append(" =").append(schoolId);
            cursor = query(sb.toString());
            if(null!=cursor){
                while(cursor.moveToNext()){
                    model = createContactClassModel(cursor);
                }
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return model;
    }

    /**
     * Matches on class id alone across all schools, returning the last matching row read, or null.
     */
    public ContactClassModel getClassByClassId(int classId) {
        ContactClassModel model = null;
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            openReadableDB();
            sb.append("select * ");
            sb.append("from ").append(getTableName()).append(" where ").append(ContactClassModel.COLUMN_NAME[1]).append(" =").append(classId);
            cursor = query(sb.toString());
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    model = createContactClassModel(cursor);
                }
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return model;
    }

    /**
     * Reads columns by name through COLUMN_NAME, so the cursor must come from a select * on this
     * table. An exception partway through leaves the later fields at the fresh model's defaults
     * and still returns the model.
     */
    private ContactClassModel createContactClassModel(Cursor cursor){
        ContactClassModel model = new ContactClassModel();
        try{
            model.setClassId(cursor.getInt(cursor.getColumnIndex(ContactClassModel.COLUMN_NAME[1])));
            model.setClassName(cursor.getString(cursor.getColumnIndex(ContactClassModel.COLUMN_NAME[2])));
            model.setServerAnchor(cursor.getInt(cursor.getColumnIndex(ContactClassModel.COLUMN_NAME[3])));
            model.setPrivileges(cursor.getInt(cursor.getColumnIndex(ContactClassModel.COLUMN_NAME[4])));
            model.setSchoolId(cursor.getInt(cursor.getColumnIndex(ContactClassModel.COLUMN_NAME[5])));
            model.setClassType(cursor.getInt(cursor.getColumnIndex(ContactClassModel.COLUMN_NAME[6])));
            model.setSortLetters(cursor.getString(cursor.getColumnIndex(ContactClassModel.COLUMN_NAME[7])));
        }catch (Exception e){
            e.printStackTrace();
        }
        return model;
    }

    /**
     * True only when a row exists with the model's class id and school id; any exception yields
     * false.
     */
    public boolean isHasClassModelInTable(ContactClassModel model) {
        Cursor cursor = null;
        boolean result = false;
        try {
            openReadableDB();
            cursor = query(buildQuerySqlByModel(model));//根据classId和schoolId获取查询字符串
            if (checkCursorAvaible(cursor)) {
                if(cursor.moveToFirst()){
                    result = true;//存在
                }
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return result;
    }

    /**
     * Like isHasClassModelInTable, but the school id is the contact school id read from TokenUtils
     * at call time.
     */
    public boolean isHasClassIdInTable(int classId) {
        Cursor cursor = null;
        boolean result = false;
        try {
            openReadableDB();
            cursor = query(buildQuerySqlByClassId(classId));//根据classId获取查询字符串
            if (checkCursorAvaible(cursor)) {
                if(cursor.moveToFirst()){
                    result = true;//存在
                }
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return result;
    }

    /**
     * Checks class id alone, so a row of any school counts as present.
     */
    public boolean isHasClassInTable(int classId) {
        Cursor cursor = null;
        boolean result = false;
        try {
            openReadableDB();
            cursor = query(buildQuerySqlById(classId));//根据classId获取查询字符串
            if (checkCursorAvaible(cursor)) {
                if(cursor.moveToFirst()){
                    result = true;//存在
                }
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return result;
    }


    private String buildQuerySqlByModel(ContactClassModel model) {
        StringBuilder sb = new StringBuilder();
        // Both class id and school id go into the where clause, the same pair updateClassInfo
        // matches on.
        sb.append("select * from ").append(getTableName()).append(" where ")
                .append(ContactClassModel.COLUMN_NAME[1]).append(" = ").append(model.getClassId()).append(" and ")
                .append(ContactClassModel.COLUMN_NAME[5]).append(" = ").append(model.getSchoolId());
        return sb.toString();
    }

    private String buildQuerySqlByClassId(int classId) {
        StringBuilder sb = new StringBuilder();
        sb.append("select * from ").append(getTableName()).append(" where ")
                .append(ContactClassModel.COLUMN_NAME[1]).append(" = ").append(classId).append(" and ")
                .append(ContactClassModel.COLUMN_NAME[5]).append(" = ").append(TokenUtils.get().getContactSchoolId());
        return sb.toString();
    }

    private String buildQuerySqlById(int classId) {
        StringBuilder sb = new StringBuilder();
        sb.append("select * from ").append(getTableName()).append(" where ")
                .append(ContactClassModel.COLUMN_NAME[1]).append(" = ").append(classId);
        return sb.toString();
    }

    /**
     * A cursor counts as usable only when it is non-null, holds at least one row and is still
     * open; callers then also require moveToFirst to succeed.
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        if (cursor != null && (cursor.getCount() > 0) && !cursor.isClosed()) {
            return true;
        }

        return false;
    }

    /**
     * Rewrites name, anchor, privileges and class type of the row matching the model's class id
     * and school id; class id, school id and sort letters are not in the values, so they keep
     * their stored contents.
     */
    public void updateClassInfo(ContactClassModel model){
        if(model==null){
            return;
        }
        try {
            openWritableDB();
            ContentValues cv = new ContentValues();
            cv.put(ContactClassModel.COLUMN_NAME[2], model.getClassName());
            cv.put(ContactClassModel.COLUMN_NAME[3], model.getServerAnchor());
            cv.put(ContactClassModel.COLUMN_NAME[4], model.getPrivileges());
            cv.put(ContactClassModel.COLUMN_NAME[6], model.getClassType());
            update(getTableName(), cv, ContactClassModel.COLUMN_NAME[1] + "= ?" + " and " + ContactClassModel.COLUMN_NAME[5] + "= ?",
                    new String[]{String.valueOf(model.getClassId()), String.valueOf(model.getSchoolId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same columns as updateClassInfo, with the school id taken from the caller and the
     * other values from the server list entry.
     */
    public void updateClassInfoByClass(HfProtocol.GetClassListV2Res.Class clazz, int schoolId){
        if(clazz==null){
            return;
        }
        try {
            openWritableDB();
            ContentValues cv = new ContentValues();
            cv.put(ContactClassModel.COLUMN_NAME[2], clazz.getClassName());
            cv.put(ContactClassModel.COLUMN_NAME[3], clazz.getServerAnchor());
            cv.put(ContactClassModel.COLUMN_NAME[4], clazz.getPrivileges());
            cv.put(ContactClassModel.COLUMN_NAME[6], clazz.getClassType());
            update(getTableName(), cv, ContactClassModel.COLUMN_NAME[1] + "= ?" + " and " + ContactClassModel.COLUMN_NAME[5] + "= ?",
                    new String[]{String.valueOf(clazz.getClassId()), String.valueOf(schoolId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same update as updateClassInfoByClass, reading from the notify message's class entry.
     */
    public void updateClassInfoByClassNotify(HfProtocol.NotifyClassListV2Data.Class clazz, int schoolId){
        if(clazz==null){
            return;
        }
        try {
            openWritableDB();
            ContentValues cv = new ContentValues();
            cv.put(ContactClassModel.COLUMN_NAME[2], clazz.getClassName());
            cv.put(ContactClassModel.COLUMN_NAME[3], clazz.getServerAnchor());
            cv.put(ContactClassModel.COLUMN_NAME[4], clazz.getPrivileges());
            cv.put(ContactClassModel.COLUMN_NAME[6], clazz.getClassType());
            update(getTableName(), cv, ContactClassModel.COLUMN_NAME[1] + "= ?" + " and " + ContactClassModel.COLUMN_NAME[5] + "= ?",
                    new String[]{String.valueOf(clazz.getClassId()), String.valueOf(schoolId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除班级
     * @return
     */
    public boolean deleteClassById(int oid) {
        // Uses the contact school id read from TokenUtils at call time as the school to delete
        // from.
        return deleteClassById(oid, TokenUtils.get().getContactSchoolId());
    }

    /** Deletes the class of that school. */
    public boolean deleteClassById(int oid, int schoolId) {
        // Stays false when the delete throws.
        boolean result = false;
        try {
            openWritableDB();
            result = delete(getTableName(), ContactClassModel.COLUMN_NAME[1] + " = ?" + " and " + ContactClassModel.COLUMN_NAME[5] + " = ?", new String[]{String.valueOf(oid),String.valueOf(schoolId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 删除所有班级
     * @return
     */
    public boolean deleteAllClass() {
        // Passes no where clause or arguments, so the delete is not limited to any class or
        // school.
        boolean result = false;
        try {
            openWritableDB();
            result = delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getTableName() {
        return "contact_class_table";
    }
}
