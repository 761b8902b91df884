/*
 * Keeps school entries in the SQLite table kq_card_school_table through AbstractDao's helpers,
 * keyed by the school id column COLUMN_NAME[1]. Schools come either from a GetKqCardListRes
 * response, inserted as they are, or as KqCardSchoolModel items whose action code drives a
 * per-item delete, update or insert. Reads return all rows, one row by id, or the highest anchor.
 * Errors are caught and printed; reads then return null or 0, and checks return false.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.velvodex.dao.model.KqCardSchoolModel;
import cn.velvodex.protocol.HfProtocol;

import java.util.ArrayList;
import java.util.List;

public class KqCardSchoolDao extends AbstractDao {

    public KqCardSchoolDao(Context context) {
        super(context);

    }


    /**
     * getKqCardList 添加dao
     *
     * @param schoolList
     */
    public void addSchoolListByKqCardList(List<HfProtocol.GetKqCardListRes.School> schoolList) {
        // Copies the four fields of each response school into a model and inserts it. No existence
        // check is made, so whether a repeated school id creates a second row depends on the
        // table's constraints. A null or empty list does nothing, and the first exception stops
        // the loop.
        if (schoolList == null || schoolList.size() <= 0) {
            return;
        }
        try {
            openWritableDB();
            for (HfProtocol.GetKqCardListRes.School russiaSchoolItemModel : schoolList) {
                KqCardSchoolModel toKqCardSchoolModel = new KqCardSchoolModel();
                toKqCardSchoolModel.setSchoolId(russiaSchoolItemModel.getSchoolId());
                toKqCardSchoolModel.setSchoolIcon(russiaSchoolItemModel.getSchoolIcon());
                toKqCardSchoolModel.setSchoolName(russiaSchoolItemModel.getSchoolName());
                toKqCardSchoolModel.setAnchor(russiaSchoolItemModel.getAnchor());
                insert(getTableName(), null, buildContentValues(toKqCardSchoolModel));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getKqCardSchoolList 添加dao
     *
     * @param toKqCardSchoolModelList
     */
    public void addSchool2Dao(List<KqCardSchoolModel> toKqCardSchoolModelList) {
        // Handles the list one item at a time. A school already stored is deleted when its action
        // is 3 and updated otherwise. A school not yet stored is inserted unless its action is 3,
        // so action 3 for an absent id changes nothing.
        if (toKqCardSchoolModelList == null || toKqCardSchoolModelList.size() <= 0) {
            return;
        }
        try {
            openWritableDB();
            for (KqCardSchoolModel russiaSchoolItemModel : toKqCardSchoolModelList) {
                KqCardSchoolModel toKqCardSchoolModel = new KqCardSchoolModel();
                toKqCardSchoolModel.setSchoolId(russiaSchoolItemModel.getSchoolId());
                toKqCardSchoolModel.setSchoolIcon(russiaSchoolItemModel.getSchoolIcon());
                toKqCardSchoolModel.setSchoolName(russiaSchoolItemModel.getSchoolName());
                toKqCardSchoolModel.setAnchor(russiaSchoolItemModel.getAnchor());
                // Built for every item but used only on the insert branch; the update branch
                // builds its own values from the original item.
                ContentValues values = buildContentValues(toKqCardSchoolModel);
                boolean flag = isInCardTable(toKqCardSchoolModel.getSchoolId());
                if (flag) {
                    if (russiaSchoolItemModel.getAction() == 3) {
                        deleteKqCardSchoolById(russiaSchoolItemModel.getSchoolId());
                    } else {
                        updateKqCardSchool(russiaSchoolItemModel);
                    }
                } else {
                    if (russiaSchoolItemModel.getAction() != 3) {
                        insert(getTableName(), null, values);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True when at least one row has the school id. Errors yield false, which sends addSchool2Dao
     * down its insert branch. The cursor is closed directly here rather than through closeDb.
     */
    public boolean isInCardTable(int schoolId) {
        boolean flag = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = buildQuerySql(schoolId);
            cursor = query(sql);
            if (checkCursorAvaible(cursor)) {
                if (cursor.moveToFirst()) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return flag;
    }

    private String buildQuerySql(int schoolId) {
        String sql = "select * from kq_card_school_table where " + KqCardSchoolModel.COLUMN_NAME[1] +
                " = " + schoolId;
        return sql;
    }

    private boolean checkCursorAvaible(Cursor cursor) {
        return cursor != null && (cursor.getCount() > 0) && !cursor.isClosed();
    }

    private ContentValues buildContentValues(KqCardSchoolModel kqCardSchoolModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(KqCardSchoolModel.COLUMN_NAME[1], kqCardSchoolModel.getSchoolId());
        contentValues.put(KqCardSchoolModel.COLUMN_NAME[3], kqCardSchoolModel.getSchoolIcon());
        contentValues.put(KqCardSchoolModel.COLUMN_NAME[2], kqCardSchoolModel.getSchoolName());
        contentValues.put(KqCardSchoolModel.COLUMN_NAME[4], kqCardSchoolModel.getAnchor());
        return contentValues;
    }

    /**
     * Each row is inserted at index 0, so the list is the reverse of cursor order: rows read as A,
     * B, C come back as C, B, A. The query has no ORDER BY, so cursor order is whatever SQLite
     * returns. An empty table gives an empty list; an error gives null.
     */
    public List<KqCardSchoolModel> getSchoolList() {
        Cursor cursor = null;
        List<KqCardSchoolModel> list = null;
        String sql = "select * from kq_card_school_table";
        try {
            openReadableDB();
            list = new ArrayList<KqCardSchoolModel>();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    KqCardSchoolModel kqCardSchoolModel = createKqCardSchoolModel(cursor);
                    list.add(0, kqCardSchoolModel);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return list;
    }

    /**
     * Starts from null, so an unknown id returns null. With several matching rows, the last one
     * read wins.
     */
    public KqCardSchoolModel getSchoolListById(int schoolId) {
        Cursor cursor = null;
        KqCardSchoolModel kqCardSchoolModel = null;
        String sql = "select * from kq_card_school_table where" + " " + KqCardSchoolModel.COLUMN_NAME[1] + " =" + schoolId;
        try {
            openReadableDB();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    kqCardSchoolModel = createKqCardSchoolModel(cursor);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeDb(cursor);
        }
        return kqCardSchoolModel;
    }

    /**
     * 注意分装方式不要写错
     *
     * @param cursor
     * @return
     */
    private KqCardSchoolModel createKqCardSchoolModel(Cursor cursor) {
        // Icon and anchor are read as ints and the name as a string. An exception partway through
        // leaves the later fields at their defaults, and the model is still returned.
        KqCardSchoolModel kqCardSchoolModel = new KqCardSchoolModel();
        try {
            kqCardSchoolModel.setSchoolId(cursor.getInt(cursor.getColumnIndex(KqCardSchoolModel.COLUMN_NAME[1])));
            kqCardSchoolModel.setSchoolIcon(cursor.getInt(cursor.getColumnIndex(KqCardSchoolModel.COLUMN_NAME[3])));
            kqCardSchoolModel.setSchoolName(cursor.getString(cursor.getColumnIndex(KqCardSchoolModel.COLUMN_NAME[2])));
            kqCardSchoolModel.setAnchor(cursor.getInt(cursor.getColumnIndex(KqCardSchoolModel.COLUMN_NAME[4])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kqCardSchoolModel;
    }

    /**
     * Sorts by anchor descending and keeps one row, so anchors 5, 12 and 7 give 12. An empty table
     * or any error gives 0, so the result cannot tell "no rows" from a stored anchor of 0.
     */
    public int getMaxAnchor() {
        Cursor cursor = null;
        int max = 0;

        String sql = "select * from kq_card_school_table order by " + KqCardSchoolModel.COLUMN_NAME[4] + " desc limit 0 , 1";

        try {
            openReadableDB();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    max = cursor.getInt(cursor.getColumnIndex(KqCardSchoolModel.COLUMN_NAME[4]));
                }
            }

        } catch (Exception e) {
            closeDb(cursor);
            e.printStackTrace();
            return 0;
        } finally {
            closeDb(cursor);
        }
        return max;
    }

    /**
     * Rewrites all four columns of the row matching the school id, the id itself included. If no
     * row matches, nothing changes.
     */
    public void updateKqCardSchool(KqCardSchoolModel kqCardSchoolModel) {
        if (kqCardSchoolModel == null) {
            return;
        }
        try {
            openWritableDB();
            ContentValues values = new ContentValues();
            values.put(KqCardSchoolModel.COLUMN_NAME[1], kqCardSchoolModel.getSchoolId());
            values.put(KqCardSchoolModel.COLUMN_NAME[3], kqCardSchoolModel.getSchoolIcon());
            values.put(KqCardSchoolModel.COLUMN_NAME[2], kqCardSchoolModel.getSchoolName());
            values.put(KqCardSchoolModel.COLUMN_NAME[4], kqCardSchoolModel.getAnchor());
            update(getTableName(), values, KqCardSchoolModel.COLUMN_NAME[1] + "= ?", new String[]{String.valueOf(kqCardSchoolModel.getSchoolId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean deleteKqCardSchoolById(int schoolId) {
        boolean isDeleteOk = false;
        try {
            openWritableDB();
            isDeleteOk = delete(getTableName(), KqCardSchoolModel.COLUMN_NAME[1] + " = ?",
                    new String[]{String.valueOf(schoolId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleteOk;
    }


    /**
     * A null where clause deletes every row in the table.
     */
    public boolean deleteAllKqCardSchool() {
        boolean isDeleteOk = false;
        try {
            openWritableDB();
            isDeleteOk = delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleteOk;
    }

    /**
     * The same name is hard-coded in the SELECT strings above, so both must change together.
     */
    @Override
    public String getTableName() {
        return "kq_card_school_table";
    }
}
