/*
 * Keeps a city list in city_table, keyed by city code, and reads it back as CityModel objects
 * through the AppBaseAbstractDao helpers. updateAndAddCity is the bulk writer: it checks each code
 * with isInCityTable, then updates or inserts the row, and dispatches an event after the batch.
 * Readers rebuild models from cursor rows through createCityModel. A separate mark column can be
 * changed for a single city, and getMaxCityMark reports its largest value. Errors are printed and
 * swallowed, so callers see null, false or 0.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.velvodex.dao.model.CityModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class CityDao extends AppBaseAbstractDao {

    public CityDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return "city_table";
    }

    /**
     * update the mark of a city.
     */
    public void updateCityMark(int cityMark, String cityCode) {
        try {
            openWritableDB();
            ContentValues cv = new ContentValues();
            // Only the mark column is changed, matched by city code. A code that is not in the
            // table updates nothing and inserts nothing.
            cv.put(CityModel.COLUMN_NAME[4], cityMark);

            String whereClause = CityModel.COLUMN_NAME[1] + "= ?";
            String[] whereArgs = new String[] { String.valueOf(cityCode) };
            update("city_table", cv, whereClause, whereArgs);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 更新或添加城市
     */
    public synchronized void updateAndAddCity(List<CityModel> Models) {
        // A null or empty list returns without opening the database and without dispatching the
        // event.
        if (Models == null || Models.size() <= 0) return;
        try {

            openWritableDB();
            for (CityModel model : Models) {
                ContentValues cv = buildContentValues(model);
                // Each model is looked up on its own, which makes the method an upsert by city
                // code.
                boolean isHaveCode = isInCityTable(model.getCityCode());
                if (isHaveCode) {
                    String whereClause = CityModel.COLUMN_NAME[1] + "= ?";
                    String[] whereArgs = new String[] { String.valueOf(model.getCityCode()) };
                    update("city_table", cv, whereClause, whereArgs);

                } else {
                    insert("city_table", null, cv);
                }
            }
            // 通知城市列表已更新
            EventCenter.dispatch(new Event((short) 62));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 得到数据库的城市列表
     */

    public List<CityModel> getCityList() {
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = "select * from city_table";
            // An empty table gives an empty list; null is returned only when an exception is
            // thrown.
            List<CityModel> Models = new ArrayList<>();
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Models.add(createCityModel(cursor));
                }
            }
            closeDb(cursor);
            return Models;

        } catch (Exception ex) {
            closeDb(cursor);
            ex.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        return null;
    }

    private CityModel createCityModel(Cursor cursor) {
        CityModel model = new CityModel();
        try {
            // Column 0 is not read, so models built here carry only the code, name, sort letters
            // and mark.
            model.setCityCode(cursor.getString(cursor.getColumnIndex(CityModel.COLUMN_NAME[1])));
            model.setCityName(cursor.getString(cursor.getColumnIndex(CityModel.COLUMN_NAME[2])));
            model.setSortLetters(cursor.getString(cursor
                    .getColumnIndex(CityModel.COLUMN_NAME[3])));
            model.setCityMark(cursor.getInt(cursor.getColumnIndex(CityModel.COLUMN_NAME[4])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    private ContentValues buildContentValues(CityModel model) {
        ContentValues values = new ContentValues();
        // Column 0 is left out here too, so inserts and updates never write it.
        values.put(CityModel.COLUMN_NAME[1], model.getCityCode());
        values.put(CityModel.COLUMN_NAME[2], model.getCityName());
        values.put(CityModel.COLUMN_NAME[3], model.getSortLetters());
        values.put(CityModel.COLUMN_NAME[4], model.getCityMark());
        return values;
    }

    /**
     * Returns true only if a row with this code exists. On an exception the result stays false,
     * and the finally block closes the cursor directly.
     */
    public boolean isInCityTable(String cityCode) {
        boolean bln = false;
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = query(buildQuerySql(cityCode));
            if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
                bln = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bln;
    }

    private String buildQuerySql(String cityCode) {
        String sql = "select * from city_table where " +
                CityModel.COLUMN_NAME[1] + "='" + escapeSql(cityCode) + "'";
        return sql;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 校验Cursor是否有效
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    /**
     * 通过城市编号获取城市Model
     */
    public CityModel getCityById(String cityCode) {

        try {
            openReadableDB();
            // If no row matches, this fresh empty model is returned rather than null. With several
            // matches the last row wins, and null is returned only on an exception.
            CityModel Model = new CityModel();
            String sql = "select * from city_table where " +
                    CityModel.COLUMN_NAME[1] + "='" + escapeSql(cityCode) + "'";
            Cursor cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Model = createCityModel(cursor);
                }
            }
            closeDb(cursor);
            return Model;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 查找表中最大的城市标记
     */
    public int getMaxCityMark() {
        Cursor cursor = null;
        int maxid = 0;
        try {
            openReadableDB();
            // Sorting by mark descending with a limit of one row keeps the highest mark. For marks
            // 3, 7 and 5 the result is 7, and an empty table leaves it at 0.
            String sql = "select * from city_table order by " +
                    CityModel.COLUMN_NAME[4] + " desc limit 0 , 1";
            cursor = query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    maxid = cursor.getInt(cursor.getColumnIndex(CityModel.COLUMN_NAME[4]));
                }
            }
            closeDb(cursor);
            return maxid;

        } catch (Exception ex) {
            closeDb(cursor);
            ex.printStackTrace();
        } finally {
            closeDb(cursor);
        }
        // Reached only when an exception was thrown, so a failed query also reports 0.
        return 0;
    }

    /**
     * 删除指定的城市ID
     * 
     * @param cityCode：城市编号
     * @return ：是否删除成功
     */
    public boolean deleteCityById(String cityCode) {
        boolean bln = false;
        try {
            openWritableDB();
            String where = CityModel.COLUMN_NAME[1] + " = ?";
            // The code is passed as a bound argument, so unlike the string queries above it is not
            // escaped by hand.
            bln = delete("city_table", where, new String[] { cityCode });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bln;
    }

}
