/*
 * Keeps a table of class ids and names. It supports bulk inserts, a single upsert keyed on class
 * id, reads of one row or all rows, and whole-table deletes, all through AbstractDao's open,
 * query, insert, update and delete helpers. Every public method opens the database itself.
 * Failures are printed. After a failure, the list read and the single-row read return null, the
 * existence check returns false, the deletes return false and the writes stop silently.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.velvodex.dao.model.ClassNameModel;

import java.util.ArrayList;
import java.util.List;

public class ClassNameDao extends AbstractDao {
    /**
     * Table used by every query and write here and returned by getTableName.
     */
    private final String TABLE_NAME = "class_name_table";

    public ClassNameDao(Context context) {
        super(context);
    }

    /**
     * Returns an empty list when the table has no rows, but null if opening or querying throws, so
     * callers must handle both cases.
     */
    public List<ClassNameModel> getClassNameList() {
        Cursor cursor = null;
        List<ClassNameModel> classNameModelList = null;
        try {
            openReadableDB();
            classNameModelList = new ArrayList<ClassNameModel>();
            String sql = "select * from " + TABLE_NAME;
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClassNameModel classNameModel = createClassNameModel(cursor);
                    classNameModelList.add(classNameModel);
                }
            }

        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }

        return classNameModelList;
    }

    /**
     * Reads the class id (index 1) and the name (index 2) by column name. If a read fails, the
     * model keeps only what was set before it.
     */
    private ClassNameModel createClassNameModel(Cursor cursor) {
        ClassNameModel model = new ClassNameModel();
        try {
            int classIdIndex = cursor.getColumnIndex(ClassNameModel.COLUMN_NAME[1]);
            model.setClassId(cursor.getInt(classIdIndex));

            int classNameIndex = cursor.getColumnIndex(ClassNameModel.COLUMN_NAME[2]);
            model.setClassName(cursor.getString(classNameIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Unlike updateAndAddClass, this inserts every model without checking for an existing class
     * id. One try wraps the whole loop, so the first insert that throws stops the rest.
     */
    public void addClassNameList(List<ClassNameModel> classNameModelList) {
        if (null == classNameModelList || classNameModelList.size() <= 0) {
            return;
        }

        try {
            openWritableDB();

            for (ClassNameModel model : classNameModelList) {
                insert(TABLE_NAME, null, buildContentValues(model));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no matching row, the freshly built empty model is returned, not null; null comes only
     * from an exception. If several rows match, the last one read wins.
     */
    public ClassNameModel getClassModle(int classId) {
        Cursor cursor = null;
        ClassNameModel model = new ClassNameModel();
        try {
            openReadableDB();

            String sql = "select * from " + TABLE_NAME + " where " + ClassNameModel.COLUMN_NAME[1] + "=" + classId;
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = createClassNameModel(cursor);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }

        return model;
    }

    /**
     * Upsert: asks isInClassNameTable first, then either updates the row with that class id or
     * inserts a new one. Null input returns without opening the database.
     */
    public void updateAndAddClass(ClassNameModel classNameModel) {
        if (null == classNameModel) {
            return;
        }

        try {
            openWritableDB();
            ContentValues values = buildContentValues(classNameModel);
            String cla = "= ?";
            if (isInClassNameTable(classNameModel.getClassId())) {
                update(TABLE_NAME, values, ClassNameModel.COLUMN_NAME[1] + cla, new String[]{String.valueOf(classNameModel.getClassId())});
            } else {
                insert(TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ContentValues buildContentValues(ClassNameModel classNameModel) {
        ContentValues value = new ContentValues();
        value.put(ClassNameModel.COLUMN_NAME[1], classNameModel.getClassId());
        value.put(ClassNameModel.COLUMN_NAME[2], classNameModel.getClassName());
        return value;
    }

    /**
     * True when the class id query gives a non-empty open cursor that can move to its first row.
     * No match or any exception gives false.
     */
    public boolean isInClassNameTable(int classId) {
        boolean isHas = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySql(classId);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    isHas = true;
                }
            }
        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
        } finally {
            closeDb(cursor);
        }

        return isHas;
    }

    private String buildQuerySql(int classId) {
        return "select * from " + TABLE_NAME + " where " + ClassNameModel.COLUMN_NAME[1] + "=" + classId;
    }

    /**
     * The null test comes first so getCount is never called on a null cursor.
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        return null != cursor && cursor.getCount() > 0 && !cursor.isClosed();
    }

    /**
     * Clears every row through a null where clause. Returns false if an exception is thrown,
     * otherwise delete's result.
     */
    public boolean deleteClass() {
        boolean result = false;
        try {
            openWritableDB();
            result = delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return result;
    }

    /**
     * Performs the same whole-table delete as deleteClass, with the same false-on-exception
     * result.
     */
    public boolean deleteAllClassName() {
        boolean result = false;
        try {
            openWritableDB();
            result = delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return result;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
