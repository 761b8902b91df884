/*
 * Keeps a local table of schools, keyed by school id, in step with the server and lets callers
 * read it back. Writes come either as protocol school records from a sync response or as local
 * models, and either path decides per record between insert, update and delete by first looking
 * the id up. Reads turn each cursor row into a model through one mapper, and the highest stored
 * server anchor is exposed for the next sync request. Every method opens the database through the
 * base class before touching it, and each read closes its cursor in a finally block.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.MessageSchoolModel;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.protocol.HfProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人-学校
 */
public class MessageSchoolDao extends AbstractDao {
    public MessageSchoolDao(Context context) {
        super(context);
    }

    /**
     * 新增、更新、删除学校列表
     *
     * @param schoolList
     */
    public void addSchoolListByGetSysmsgSchoolList(List<HfProtocol.GetSysmsgSchoolListRes.School> schoolList) {
        if(null == schoolList || schoolList.size() <= 0){
            return;
        }
        try {
            openWritableDB();
            ContactCallBackModel callBackModel = new ContactCallBackModel();
            callBackModel.setNeedRefresh(true);
            for (HfProtocol.GetSysmsgSchoolListRes.School model : schoolList) {
                Log.e("ContactSchoolDao", "model.getAction()===" + model.getAction());
                if (isHasSchoolIdInTable(model.getSchoolId())) {
                    if (model.getAction() == 3) {
                        Log.e("ContactSchoolDao", "model.getSchoolId()===" + model.getSchoolId());
                        //删除
                        deleteSchoolById(model.getSchoolId());
                    } else {
                        Log.e("ContactSchoolDao", "update-model.getSchoolName()===" + model.getSchoolName());
                        //更新
                        updateSchoolInfoBySchool(model);
                    }
                } else {
                    if (model.getAction() == 3) {
                        continue;
                    } else {
                        Log.e("ContactSchoolDao", "insert-model.getSchoolName()===" + model.getSchoolName());
                        //新增
                        addContactSchoolModelBySchool(model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增、更新学校列表
     *
     * @param schoolList
     */
    public void addSchool2Dao(List<MessageSchoolModel> schoolList) {
        if (null == schoolList || schoolList.size() <= 0) {
            return;
        }
        try {
            openWritableDB();
            for (MessageSchoolModel model : schoolList) {
                if (isHasSchoolModelInTable(model)) {
                    updateSchoolInfo(model);
                } else {
                    addContactSchoolModel(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增学校
     *
     * @param school
     */
    public void addContactSchoolModel(MessageSchoolModel school) {
        if (null == school) {
            return;
        }
        try {
            openWritableDB();
            MessageSchoolModel schoolModel = new MessageSchoolModel();
            schoolModel.setSchoolId(school.getSchoolId());
            schoolModel.setSchoolIcon(school.getSchoolIcon());
            schoolModel.setSchoolName(school.getSchoolName());
            schoolModel.setPrivileges(school.getPrivileges());
            schoolModel.setServerAnchor(school.getServerAnchor());
            insert("message_school_table", null,
                    buildContentValues(schoolModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增学校
     *
     * @param school
     */
    public void addContactSchoolModelBySchool(HfProtocol.GetSysmsgSchoolListRes.School school) {
        if (null == school) {
            return;
        }
        try {
            openWritableDB();
            MessageSchoolModel schoolModel = new MessageSchoolModel();
            schoolModel.setSchoolId(school.getSchoolId());
            schoolModel.setSchoolIcon(school.getSchoolIcon());
            schoolModel.setSchoolName(school.getSchoolName());
            schoolModel.setPrivileges(school.getPrivileges());
            schoolModel.setServerAnchor(school.getServerAnchor());
            insert("message_school_table", null,
                    buildContentValues(schoolModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充列值
     *
     * @param model
     * @return
     */
    private ContentValues buildContentValues(MessageSchoolModel model) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MessageSchoolModel.COLUMN_NAME[1], model.getSchoolId());
        contentValues.put(MessageSchoolModel.COLUMN_NAME[3], model.getSchoolIcon());
        contentValues.put(MessageSchoolModel.COLUMN_NAME[2], model.getSchoolName());
        contentValues.put(MessageSchoolModel.COLUMN_NAME[4], model.getServerAnchor());
        contentValues.put(MessageSchoolModel.COLUMN_NAME[5], model.getPrivileges());
        contentValues.put(MessageSchoolModel.COLUMN_NAME[6], model.getSortLetters());
        return contentValues;
    }

    /**
     * 获取学校列表
     *
     * @return
     */
    public List<MessageSchoolModel> getSchoolList() {
        Cursor cursor = null;
        try {
            openReadableDB();
            List<MessageSchoolModel> schoolList = new ArrayList<MessageSchoolModel>();
            String selectSQL = "select * from message_school_table";
            cursor = query(selectSQL);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    schoolList.add(createContactSchoolModel(cursor));
                }
            }
            return schoolList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * 获取学校列表
     *
     * @return
     */
    public List<MessageSchoolModel> getSchoolListByPage(int page, int size) {
        Cursor cursor = null;
        try {
            openReadableDB();
            List<MessageSchoolModel> schoolList = new ArrayList<MessageSchoolModel>();
            String selectSQL = "select * from message_school_table limit "+page+" , " + size;
            cursor = query(selectSQL);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    schoolList.add(createContactSchoolModel(cursor));
                }
            }
            return schoolList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * 根据学校ID获取学校
     *
     * @return
     */
    public MessageSchoolModel getSchoolListById(int schoolId) {
        Cursor cursor = null;
        try {
            openReadableDB();
            MessageSchoolModel schoolModel = null;
            String selectSQL = "select * from message_school_table where " + MessageSchoolModel.COLUMN_NAME[1] + " ="+schoolId;
            cursor = query(selectSQL);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    schoolModel = createContactSchoolModel(cursor);
                }
            }
            return schoolModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * Sorts by server anchor descending and reads only the first row, giving the largest stored
     * anchor. Returns 0 both for an empty table and on any exception, so callers cannot tell those
     * cases apart.
     */
    public int getMaxServerAnchor(){
        Cursor cursor = null;
        int ret = 0;
        try {
            openReadableDB();
            String selectSQL = "select * from message_school_table order by " + MessageSchoolModel.COLUMN_NAME[4] +" desc limit 0 , 1";
            Log.e("ContactSchoolDao","sql------"+selectSQL);
            cursor = query(selectSQL);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    ret = createContactSchoolModel(cursor).getServerAnchor();
                }
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * 从cursor获取学校对象
     *
     * @param cursor
     * @return
     */
    private MessageSchoolModel createContactSchoolModel(Cursor cursor) {
        MessageSchoolModel school = new MessageSchoolModel();
        try {
            school.setSchoolId(cursor.getInt(cursor.getColumnIndex(MessageSchoolModel.COLUMN_NAME[1])));
            school.setSchoolIcon(cursor.getInt(cursor.getColumnIndex(MessageSchoolModel.COLUMN_NAME[3])));
            school.setSchoolName(cursor.getString(cursor.getColumnIndex(MessageSchoolModel.COLUMN_NAME[2])));
            school.setServerAnchor(cursor.getInt(cursor.getColumnIndex(MessageSchoolModel.COLUMN_NAME[4])));
            school.setPrivileges(cursor.getInt(cursor.getColumnIndex(MessageSchoolModel.COLUMN_NAME[5])));
            school.setSortLetters(cursor.getString(cursor.getColumnIndex(MessageSchoolModel.COLUMN_NAME[6])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return school;
    }

    /**
     * 判断是否已有该学校
     *
     * @param model
     * @return
     */
    public boolean isHasSchoolModelInTable(MessageSchoolModel model) {
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySqlByModel(model);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * 判断是否已有该学校ID
     *
     * @return
     */
    public boolean isHasSchoolIdInTable(int schoolId) {
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySqlBySchoolId(schoolId);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeDb(cursor);
        }
    }

    /**
     * 组装查询SQL
     *
     * @param model
     * @return
     */
    private String buildQuerySqlByModel(MessageSchoolModel model) {
        String sql = "select * from message_school_table" +
                " where " + MessageSchoolModel.COLUMN_NAME[1] + " = " + model.getSchoolId();
        return sql;
    }

    /**
     * 根据SchoolId查询
     *
     * @param schoolId
     * @return
     */
    private String buildQuerySqlBySchoolId(int schoolId) {
        String sql = "select * from message_school_table" +
                " where " + MessageSchoolModel.COLUMN_NAME[1] + " = " + schoolId;
        return sql;
    }

    /**
     * 检测CURSOR对象是否合法
     *
     * @param cursor
     * @return
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        if (cursor == null || cursor.getCount() <= 0 || cursor.isClosed()) {
            return false;
        }
        return true;
    }

    /**
     * 更新学校信息
     *
     * @param schoolModel
     */
    public void updateSchoolInfo(MessageSchoolModel schoolModel) {
        if (null == schoolModel) {
            return;
        }
        try {
            openWritableDB();
            ContentValues values = new ContentValues();
            values.put(MessageSchoolModel.COLUMN_NAME[3], schoolModel.getSchoolIcon());
            values.put(MessageSchoolModel.COLUMN_NAME[2], schoolModel.getSchoolName());
            values.put(MessageSchoolModel.COLUMN_NAME[4], schoolModel.getServerAnchor());
            values.put(MessageSchoolModel.COLUMN_NAME[5], schoolModel.getPrivileges());
            update("message_school_table", values,
                    MessageSchoolModel.COLUMN_NAME[1] + "= ?",
                    new String[]{String.valueOf(schoolModel.getSchoolId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新学校信息
     *
     * @param schoolModel
     */
    public void updateSchoolInfoBySchool(HfProtocol.GetSysmsgSchoolListRes.School schoolModel) {
        if (null == schoolModel) {
            return;
        }
        try {
            openWritableDB();
            ContentValues values = new ContentValues();
            values.put(MessageSchoolModel.COLUMN_NAME[3], schoolModel.getSchoolIcon());
            values.put(MessageSchoolModel.COLUMN_NAME[2], schoolModel.getSchoolName());
            values.put(MessageSchoolModel.COLUMN_NAME[4], schoolModel.getServerAnchor());
            values.put(MessageSchoolModel.COLUMN_NAME[5], schoolModel.getPrivileges());
            update("message_school_table", values,
                    MessageSchoolModel.COLUMN_NAME[1] + "= ?",
                    new String[]{String.valueOf(schoolModel.getSchoolId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除学校
     *
     * @param schoolId
     * @return
     */
    public boolean deleteSchoolById(int schoolId) {
        boolean isDeleted = false;
        try {
            openWritableDB();
            isDeleted = delete("message_school_table",
                    MessageSchoolModel.COLUMN_NAME[1] + " = ?", new String[]{"" + schoolId});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleted;
    }

    /**
     * 删除所有学校
     *
     * @return
     */
    public boolean deleteAllSchool() {
        boolean isDeleted = false;
        try {
            openWritableDB();
            isDeleted = delete("message_school_table", null,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleted;
    }

    /**
     * Must match the table name literal used by every query and write in this class.
     */
    @Override
    public String getTableName() {
        return "message_school_table";
    }
}
