/*
 * Stores schools in a local table with id, name, icon and sort letters. The table is filled from
 * the school lists of sign-in, sign-up and own-school responses, or from SchoolListModel lists.
 * Each add method copies id, icon and name into a new SchoolListModel, converts it with
 * buildContentValues and inserts it without checking for an existing row. deleteAllSchool clears
 * the table. Readers map cursor rows back through createSchoolListModel.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.velvodex.dao.model.SchoolListModel;
import cn.velvodex.protocol.HfProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SchoolListDao
 * @package cn.velvodex.dao
 * @Description: 学校列表Dao
 * 
 */
public class SchoolListDao extends AbstractDao {

    public SchoolListDao(Context context) {
        super(context);
    }

    @Override
    public String getTableName() {
        // Every insert, query and delete in this class uses this table name.
        return "school_list_table";
    }

    /**
     * 添加到数据库
     * 
     * @param models
     * 
     */
    public void addSchoolListBySignin(List<HfProtocol.SigninRes.School> models) {
        try {
            // A null or empty list returns before the database is opened.
            if (models == null || models.size() <= 0) {
                return;
            }
            openWritableDB();
            // A new model is built for each school, and this variable only holds the current one.
            SchoolListModel mSchoolListModel = null;
            for (HfProtocol.SigninRes.School school : models) {
                mSchoolListModel = new SchoolListModel();
                mSchoolListModel.setSchoolId(school.getSchoolId());
                mSchoolListModel.setSchoolIcon(school.getSchoolIcon());
                mSchoolListModel.setSchoolName(school.getSchoolName());
                ContentValues mContentValues = buildContentValues(mSchoolListModel);
                insert(getTableName(), null, mContentValues);
            }
        } catch (Exception e) {
            // The try covers the whole loop, so a failure stops the remaining schools from being
            // inserted.
            e.printStackTrace();
        }
    }

    public void addSchool2Dao(List<SchoolListModel> mList) {
        try {
            if (mList == null || mList.size() <= 0) {
                return;
            }
            openWritableDB();
            for (SchoolListModel schoolListModel : mList) {
                // Only id, icon and name are copied from each input model into the stored values.
                SchoolListModel mSchoolListModel = new SchoolListModel();
                mSchoolListModel.setSchoolId(schoolListModel.getSchoolId());
                mSchoolListModel.setSchoolIcon(schoolListModel.getSchoolIcon());
                mSchoolListModel.setSchoolName(schoolListModel.getSchoolName());
                ContentValues mContentValues = buildContentValues(mSchoolListModel);
                insert(getTableName(), null, mContentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addSchoolListByGetOwn(List<HfProtocol.GetOwnSchoolListRes.School> models) {
        try {
            if (models == null || models.size() <= 0) {
                return;
            }
            openWritableDB();
            // Same copy-and-insert steps as the sign-in path, applied to the own-school list
            // response.
            SchoolListModel mSchoolListModel = null;
            for (HfProtocol.GetOwnSchoolListRes.School school : models) {
                mSchoolListModel = new SchoolListModel();
                mSchoolListModel.setSchoolId(school.getSchoolId());
                mSchoolListModel.setSchoolIcon(school.getSchoolIcon());
                mSchoolListModel.setSchoolName(school.getSchoolName());
                ContentValues mContentValues = buildContentValues(mSchoolListModel);
                insert(getTableName(), null, mContentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addSchoolListBySignup(List<HfProtocol.SignupRes.School> models) {
        try {
            if (models == null || models.size() <= 0) {
                return;
            }
            openWritableDB();
            // Same copy-and-insert steps as the sign-in path, applied to the sign-up response.
            SchoolListModel mSchoolListModel = null;
            for (HfProtocol.SignupRes.School school : models) {
                mSchoolListModel = new SchoolListModel();
                mSchoolListModel.setSchoolId(school.getSchoolId());
                mSchoolListModel.setSchoolIcon(school.getSchoolIcon());
                mSchoolListModel.setSchoolName(school.getSchoolName());
                ContentValues mContentValues = buildContentValues(mSchoolListModel);
                insert(getTableName(), null, mContentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * content 封装
     * 
     * @param model
     * @return
     */
    private ContentValues buildContentValues(SchoolListModel model) {
        // Column slots are 1 for school id, 2 for name, 3 for icon and 4 for sort letters.
        ContentValues cv = new ContentValues();
        cv.put(SchoolListModel.COLUMN_NAME[1], model.getSchoolId());
        cv.put(SchoolListModel.COLUMN_NAME[3], model.getSchoolIcon());
        cv.put(SchoolListModel.COLUMN_NAME[2], model.getSchoolName());
        cv.put(SchoolListModel.COLUMN_NAME[4], model.getSortLetters());
        return cv;
    }

    /**
     * 获取所有学校（按逆序排列）
     * 
     * @return
     */
    public List<SchoolListModel> getSchoolList() {
        Cursor mCursor = null;
        try {
            openReadableDB();
            List<SchoolListModel> mList = new ArrayList<SchoolListModel>();
            String sql = "select * from " + getTableName();
            mCursor = super.query(sql);
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    // Inserting at index 0 reverses the cursor order. For example, rows A, B and C
                    // come back as C, B and A.
                    mList.add(0, createSchoolListModel(mCursor));
                }
            }
            closeDb(mCursor);
            return mList;
        } catch (Exception e) {
            closeDb(mCursor);
            e.printStackTrace();
            // An error returns null, while an empty table gives an empty list.
            return null;
        } finally {
            closeDb(mCursor);
        }
    }

    /**
     * 根据schoolId 获取信息
     * 
     * @param schoolId
     * @return
     */
    public SchoolListModel getSchoolListById(int schoolId) {
        Cursor mCursor = null;
        try {
            openReadableDB();
            SchoolListModel mSchoolListModel = null;
            String sql = "select * from " + getTableName() + " where "
                    + SchoolListModel.COLUMN_NAME[1] + " =" + schoolId;
            mCursor = super.query(sql);
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    mSchoolListModel = createSchoolListModel(mCursor);
                }
            }
            closeDb(mCursor);
            return mSchoolListModel;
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
     * @return SchoolListModel
     */
    private SchoolListModel createSchoolListModel(Cursor mCursor) {
        // The model is created outside the try, so a failing column read still returns a partly
        // filled model.
        SchoolListModel mSchoolListModel = new SchoolListModel();
        try {
            mSchoolListModel.setSchoolId(mCursor.getInt(mCursor
                    .getColumnIndex(SchoolListModel.COLUMN_NAME[1])));
            mSchoolListModel.setSchoolIcon(mCursor.getInt(mCursor
                    .getColumnIndex(SchoolListModel.COLUMN_NAME[3])));
            mSchoolListModel.setSchoolName(mCursor.getString(mCursor
                    .getColumnIndex(SchoolListModel.COLUMN_NAME[2])));
            mSchoolListModel.setSortLetters(mCursor.getString(mCursor
                    .getColumnIndex(SchoolListModel.COLUMN_NAME[4])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSchoolListModel;
    }

    /**
     * 删除所有学校
     * 
     * @return
     */
    public boolean deleteAllSchool() {
        boolean result = false;
        try {
            openWritableDB();
            // A null where clause deletes every stored school.
            result = delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
