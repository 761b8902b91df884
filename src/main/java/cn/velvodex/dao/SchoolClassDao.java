/*
 * Keeps a local table of school classes, each row holding a class id, class name, item anchor and
 * school id. Writers look a class up by class id and school id, then update the row if it exists
 * or insert a new one. The server sync path also deletes rows whose action is 3. Readers build a
 * select string, walk the cursor and map each row to a SchoolClassModel through
 * createSchoolClassModel. Each public read or write method opens the database through the base
 * class first and catches every exception, so callers get an empty or null result, 0, false or no
 * change instead of an error.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.SchoolClassModel;
import cn.velvodex.protocol.HfProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SchoolClassDao
 * @package cn.velvodex.dao
 * @Description: 班级Dao
 * 
 */
public class SchoolClassDao extends AppBaseAbstractDao {

    public SchoolClassDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        // Every query, insert, update and delete in this class targets this table name.
        return "school_class_table";
    }

    /**
     * 按班级变更动作同步到数据库：action 为 3 时删除，否则更新或插入
     */
    public void addClassListByGetSchoolClass(List<HfProtocol.GetSchoolClassesRes.Class> mList,int schoolId) {
        try {
            // A null or empty list returns before any database is opened.
            if (mList == null || mList.size() <= 0) {
                return;
            }
            // The database is opened once for the batch, and each helper called in the loop opens
            // it again for its own work.
            openWritableDB();
            for (HfProtocol.GetSchoolClassesRes.Class model : mList) {
                Log.e("SchoolClassDao", "model.getAction()===" + model.getAction()
                        + "model.getClassName()===" + model.getClassName());
                // Four cases follow from the lookup. An existing row with action 3 is deleted. An
                // existing row with any other action gets its name and anchor updated. A missing
                // row with any other action is inserted. A missing row with action 3 is ignored.
                if (isHasClassIdInTable(model.getClassId(),schoolId)) {
                    if (model.getAction() == 3) {
                        deleteClassById(model.getClassId(),schoolId);
                    } else {
                        Log.e("ContactClassDao",
                                "update-model.getClassName()===" + model.getClassName()
                                        + "model.getItemAnchor()===" + model.getItemAnchor());
                        updateClassInfoByClass(model,schoolId);
                    }

                } else {
                    // Skipping action 3 here means a delete for a class that was never stored does
                    // not create a row.
                    if (model.getAction() != 3) {
                        addSchoolClassModelByClass(model,schoolId);
                    }

                }

            }
        } catch (Exception e) {
            // The try wraps the whole loop, so one failing item stops the rest of the batch from
            // being applied.
            e.printStackTrace();
        }
    }

    /**
     * 添加到数据库
     * 
     * @param mList
     * 
     */
    public void addClass2Dao(List<SchoolClassModel> mList) {
        try {
            if (mList == null || mList.size() <= 0) {
                return;
            }
            openWritableDB();
            for (SchoolClassModel model : mList) {
                // Existence is decided by the model's own class id and school id, so the same
                // class id under another school counts as a new row.
                if (isHasClassModelInTable(model)) {
                    updateClassInfo(model);
                } else {
                    addSchoolClassModel(model);
                }
            }
        } catch (Exception e) {
            // As in the sync method, an exception part way through leaves the earlier items
            // written and the later ones unwritten.
            e.printStackTrace();
        }
    }

    public void addSchoolClassModel(SchoolClassModel model) {
        try {
            if (model == null) {
                return;
            }
            openWritableDB();
            // Only class id, name, anchor and school id are copied into a fresh model before it is
            // turned into column values.
            SchoolClassModel mSchoolClassModel = new SchoolClassModel();
            mSchoolClassModel.setClassId(model.getClassId());
            mSchoolClassModel.setClassName(model.getClassName());
            mSchoolClassModel.setItemAnchor(model.getItemAnchor());
            mSchoolClassModel.setSchoolId(model.getSchoolId());
            ContentValues mContentValues = buildContentValues(mSchoolClassModel);
            // This is a plain insert with no existence check. addClass2Dao is the path that
            // updates an existing row first.
            insert(getTableName(), null, mContentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public void addSchoolClassModelByClass(HfProtocol.GetSchoolClassesRes.Class  model,int schoolId) {
        try {
            if (model == null) {
                return;
            }
            openWritableDB();
            SchoolClassModel mSchoolClassModel = new SchoolClassModel();
            mSchoolClassModel.setClassId(model.getClassId());
            mSchoolClassModel.setClassName(model.getClassName());
            mSchoolClassModel.setItemAnchor(model.getItemAnchor());
            // The school id comes from the argument, not from the protocol class object.
            mSchoolClassModel.setSchoolId(schoolId);
            
            ContentValues mContentValues = buildContentValues(mSchoolClassModel);
            insert(getTableName(), null, mContentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取最大的位置
     * @param schoolId
     * @return
     */
    public int getMaxItemAnchor(int schoolId){
        Cursor mCursor = null;
        int maxItemAnchor = 0;
        try {
            openReadableDB();
            // Takes the single row of this school with the highest anchor. For example, anchors 2,
            // 7 and 5 under school 1 give 7.
            String sql = "select * from " + getTableName() + " where " + SchoolClassModel.COLUMN_NAME[4] + " ="
                    + schoolId + " order by "
                    + SchoolClassModel.COLUMN_NAME[3] + " desc limit 0 , 1" ;
            
            mCursor = super.query(sql);
            if (mCursor != null) {
               
                // Because of the limit, this loop runs at most once. With no rows for the school,
                // the initial 0 is kept.
                while (mCursor.moveToNext()) {
                    maxItemAnchor = mCursor.getInt(mCursor.getColumnIndex(SchoolClassModel.COLUMN_NAME[3]));
                    
                }
            }
            closeDb(mCursor);
        } catch (Exception e) {
            closeDb(mCursor);
            e.printStackTrace();
            // An error also yields 0, so callers cannot tell it apart from a school with no
            // classes.
            return 0;
        } finally {
            closeDb(mCursor);
        }
        return maxItemAnchor;
    }
    /**
     * content 封装
     * 
     * @param model
     * @return
     */
    private ContentValues buildContentValues(SchoolClassModel model) {
        // Column slots are 1 for class id, 2 for name, 3 for item anchor and 4 for school id. Slot
        // 0 is not written here.
        ContentValues cv = new ContentValues();
        cv.put(SchoolClassModel.COLUMN_NAME[1], model.getClassId());
        cv.put(SchoolClassModel.COLUMN_NAME[2], model.getClassName());
        cv.put(SchoolClassModel.COLUMN_NAME[3], model.getItemAnchor());
        cv.put(SchoolClassModel.COLUMN_NAME[4], model.getSchoolId());
        return cv;
    }

    /**
     * 获取所有班级
     * 
     * @return
     */
    public List<SchoolClassModel> getClassList() {
        Cursor mCursor = null;
        try {
            openReadableDB();
            List<SchoolClassModel> mList = new ArrayList<SchoolClassModel>();
            // With no order by clause, rows come back in whatever order SQLite returns them.
            String sql = "select * from " + getTableName();
            mCursor = super.query(sql);
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    mList.add(createSchoolClassModel(mCursor));
                }
            }
            closeDb(mCursor);
            return mList;
        } catch (Exception e) {
            closeDb(mCursor);
            e.printStackTrace();
            // An error returns null, while an empty table returns an empty list, so callers must
            // handle both.
            return null;
        } finally {
            closeDb(mCursor);
        }
    }
    public List<SchoolClassModel> getClassListBySchoolId(int schoolId) {
        Cursor mCursor = null;
        try {
            openReadableDB();
            List<SchoolClassModel> mList = new ArrayList<SchoolClassModel>();
            // Filters on the school id column only, so classes of other schools are left out.
            String sql = "select * from " + getTableName() + " where " + SchoolClassModel.COLUMN_NAME[4] + " ="
                    + schoolId;
            Log.e("ContanctClassDao", "sql=======" + sql);
            mCursor = super.query(sql);
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    mList.add(createSchoolClassModel(mCursor));
                }
            }
            closeDb(mCursor);
            return mList;
        } catch (Exception e) {
            closeDb(mCursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(mCursor);
        }
    }

    public List<SchoolClassModel> getClassListBySchoolIdByPage(int schoolId,int startIndex,int pageItemCount) {
        Cursor mCursor = null;
        try {
            openReadableDB();
            List<SchoolClassModel> mList = new ArrayList<SchoolClassModel>();
            // The limit takes an offset and a count. With startIndex 20 and pageItemCount 10, the
            // result is the 21st to 30th matching rows. Since there is no order by, pages follow
            // the table's natural order.
            String sql = "select * from " + getTableName() + " where " + SchoolClassModel.COLUMN_NAME[4] + " ="
                    + schoolId+" limit " + startIndex +" , " + pageItemCount;
            mCursor = super.query(sql);
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    mList.add(createSchoolClassModel(mCursor));
                }
            }
            closeDb(mCursor);
            return mList;
        } catch (Exception e) {
            closeDb(mCursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(mCursor);
        }
    }

    /**
     * 根据classId 和 schoolId 获取信息
     * @param classId
     * @param schoolId
     * @return
     */
    public SchoolClassModel getClassById(int classId, int schoolId) {
        Cursor mCursor = null;
        try {
            openReadableDB();
            SchoolClassModel mSchoolClassModel = null;
            String sql = "select * from " + getTableName() + " where "
                    + SchoolClassModel.COLUMN_NAME[1] + " ="
                    + classId + " and " +SchoolClassModel.COLUMN_NAME[4]+" ="+schoolId ;

            mCursor = super.query(sql);
            if (mCursor != null) {
                // If several rows match, the last one read wins. If none match, null is returned.
                while (mCursor.moveToNext()) {
                    mSchoolClassModel = createSchoolClassModel(mCursor);
                }
            }
            closeDb(mCursor);
            return mSchoolClassModel;
        } catch (Exception e) {
            closeDb(mCursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(mCursor);
        }
    }
    
    public SchoolClassModel getClassByClassId(int  classId) {
        Cursor mCursor = null;
        try {
            openReadableDB();
            SchoolClassModel mSchoolClassModel = null;
            // Matches on class id alone across all schools, so with the same class id in two
            // schools the last row read is returned.
            String sql = "select * from " + getTableName() + " where "
                    + SchoolClassModel.COLUMN_NAME[1] + " ="
                    + classId  ;
            
            mCursor = super.query(sql);
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    mSchoolClassModel = createSchoolClassModel(mCursor);
                }
            }
            closeDb(mCursor);
            return mSchoolClassModel;
        } catch (Exception e) {
            closeDb(mCursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(mCursor);
        }
    }

    /**
     * @param mCursor
     * @return SchoolClassModel
     */
    private SchoolClassModel createSchoolClassModel(Cursor mCursor) {
        // The model is created before the try, so a failing column read still returns a partly
        // filled model with default values.
        SchoolClassModel mSchoolClassModel = new SchoolClassModel();
        try {
            mSchoolClassModel.setClassId(mCursor.getInt(mCursor
                    .getColumnIndex(SchoolClassModel.COLUMN_NAME[1])));
            mSchoolClassModel.setClassName(mCursor.getString(mCursor
                    .getColumnIndex(SchoolClassModel.COLUMN_NAME[2])));
            mSchoolClassModel.setItemAnchor(mCursor.getInt(mCursor
                    .getColumnIndex(SchoolClassModel.COLUMN_NAME[3])));
            mSchoolClassModel.setSchoolId(mCursor.getInt(mCursor
                    .getColumnIndex(SchoolClassModel.COLUMN_NAME[4])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSchoolClassModel;
    }

    public boolean isHasClassModelInTable(SchoolClassModel model) {
        boolean result = false;
        Cursor mCursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySqlByModel(model);
            mCursor = super.query(sql);
            if (checkCursorAvaible(mCursor)) {
                // moveToFirst succeeds only when at least one row matched, and that success is
                // returned as the answer.
                result = mCursor.moveToFirst();
            }
            closeDb(mCursor);
        } catch (Exception e) {
            closeDb(mCursor);
            e.printStackTrace();
        } finally {
            closeDb(mCursor);
        }
        return result;
    }

    public boolean isHasClassIdInTable(int classId,int schoolId) {
        boolean result = false;
        Cursor mCursor = null;
        try {
            openReadableDB();
            // Same check as isHasClassModelInTable, but the class id and school id are passed in
            // directly instead of read from a model.
            String sql = buildQuerySqlByClassId(classId,schoolId);
            mCursor = super.query(sql);
            if (checkCursorAvaible(mCursor)) {
                result = mCursor.moveToFirst();
            }
            closeDb(mCursor);
        } catch (Exception e) {
            closeDb(mCursor);
            e.printStackTrace();
        } finally {
            closeDb(mCursor);
        }
        return result;
    }

    /**
     * @param id
     * @return
     */
    public boolean isHasClassInTable(int id) {
        boolean result = false;
        Cursor mCursor = null;
        try {
            openReadableDB();
            // Matches class id in any school. This is looser than the two checks above that also
            // require the school id.
            String sql = buildQuerySqlById(id);
            mCursor = super.query(sql);
            if (checkCursorAvaible(mCursor)) {
                result = mCursor.moveToFirst();
            }
            closeDb(mCursor);
        } catch (Exception e) {
            closeDb(mCursor);
            e.printStackTrace();
        } finally {
            closeDb(mCursor);
        }
        return result;
    }

    /**
     * 根据Model的classId和schoolId生成查询语句
     * 
     * @return
     */
    private String buildQuerySqlByModel(SchoolClassModel model) {
        // Numbers are concatenated straight into the where clause, matching class id in slot 1 and
        // school id in slot 4.
        String sql = "select * from " + getTableName() + " where " + SchoolClassModel.COLUMN_NAME[1] + " = "
                + model.getClassId()
                + " and "
                +SchoolClassModel.COLUMN_NAME[4]+" = "+model.getSchoolId();
        return sql;
    }

    private String buildQuerySqlByClassId(int classId,int schoolId) {
        String sql = "select * from " + getTableName() + " where " + SchoolClassModel.COLUMN_NAME[1] + " = "
                + classId
                +" and "
                +SchoolClassModel.COLUMN_NAME[4]+" = "+schoolId  ;
        return sql;
    }
    private String buildQuerySqlById(int id) {
        String sql = "select * from " + getTableName() + " where " + SchoolClassModel.COLUMN_NAME[1] + " = "
                + id;
        return sql;
    }

    private boolean checkCursorAvaible(Cursor mCursor) {
        // A null, empty or already closed cursor counts as no match.
        if (mCursor != null && mCursor.getCount() >= 1 && !mCursor.isClosed()) {
            return true;
        } else {

            return false;
        }
    }

    public void updateClassInfo(SchoolClassModel model) {
        try {
            if (model == null) {
                return;
            }
            openWritableDB();
            // Only name and anchor are changed. Class id and school id act as the key in the where
            // clause, for example class 12 in school 3 updates just that row.
            ContentValues cv = new ContentValues();
            cv.put(SchoolClassModel.COLUMN_NAME[2], model.getClassName());
            cv.put(SchoolClassModel.COLUMN_NAME[3], model.getItemAnchor());
            update(getTableName(), cv,
                    SchoolClassModel.COLUMN_NAME[1] + "= ? and "+SchoolClassModel.COLUMN_NAME[4]+"= ?",
                    new String[]{String.valueOf(model.getClassId()),String.valueOf(model.getSchoolId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void updateClassInfoByClass(HfProtocol.GetSchoolClassesRes.Class model,int schoolId) {
        try {
            if (model == null) {
                return;
            }
            openWritableDB();
            ContentValues cv = new ContentValues();
            cv.put(SchoolClassModel.COLUMN_NAME[2], model.getClassName());
            cv.put(SchoolClassModel.COLUMN_NAME[3], model.getItemAnchor());
            // Same update as updateClassInfo, with the school id taken from the argument rather
            // than from the class object.
            update(getTableName(), cv,
                    SchoolClassModel.COLUMN_NAME[1] + "= ? and "+SchoolClassModel.COLUMN_NAME[4]+"= ?",
                    new String[]{String.valueOf(model.getClassId()),String.valueOf(schoolId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public boolean deleteClassById(int classId,int schoolId) {
        boolean result = false;
        try {
            openWritableDB();
            // Removes only the row for this class in this school. Both ids are turned into strings
            // to serve as bound selection arguments.
            result = delete(getTableName(), SchoolClassModel.COLUMN_NAME[1] + " = ? and "+SchoolClassModel.COLUMN_NAME[4]+" = ?", new String[] {
                    classId + "" ,schoolId+""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean deleteAllClass() {
        boolean result = false;
        try {
            openWritableDB();
            // A null where clause and null arguments delete every row in the table.
            result = delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
