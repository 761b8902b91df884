/*
 * Stores card records from CardInfoModel in card_table, keyed by the COLUMN_NAME[1] column that
 * holds the card id. Writes are upserts: isInCardTable looks the id up with a bound parameter,
 * then the row is either updated or inserted. buildContentValues and createAttenModel are the
 * write and read mappings between model and columns. Each public query or write opens the database
 * itself and catches and prints exceptions. List readers give an empty list when nothing matches
 * and null after an error.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.CardInfoModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷卡信息表数据库操作类
 */

public class CardInfoDao extends AbstractDao {

    private String TAG = this.getClass().getSimpleName();

    public CardInfoDao(Context context) {
        super(context);
    }

    /**
     * 更新或添加表中的刷卡数据，完成后发送卡列表更新事件
     * @param lists 刷卡数据列表
     */
    public synchronized void updateAndAddCard(List<CardInfoModel> lists){
        // Synchronized so two batches on the same instance cannot interleave their existence
        // checks and writes. A null or empty list returns before the database is opened, and no
        // event is sent.
        if (lists == null || lists.size() <= 0) {
            return;
        }
        try {
            openWritableDB();

            for (CardInfoModel model : lists) {
                Log.e(TAG,"数据库"+model.getCardId() + " " + model.getCardLabel());
                ContentValues values = buildContentValues(model);

                // The card id must parse as an int. Otherwise a NumberFormatException jumps to the
                // catch, so the remaining models are skipped and event 43 is not sent. Models
                // already written stay written.
                Integer.parseInt(model.getCardId());

                // Each model costs a separate lookup query before its write. The update matches on
                // the card id column, so an existing row has all five mapped columns overwritten.
                if(isInCardTable(model.getCardId())) {
                    update(getTableName(), values, CardInfoModel.COLUMN_NAME[1] + "= ?", new String[]{model.getCardId()});
                    Log.e(TAG, "数据库11");
                }else {
                    insert(getTableName(), null, values);
                    Log.e(TAG, "数据库21");
                }
            }

            // Reached only when every model in the list was written without an exception.
            EventCenter.dispatch(new Event((short) 43));
         } catch (Exception e) {
        e.printStackTrace();
         }
    }

    /**
     * 根据学生id查询数据库的刷卡信息
     * @return 刷卡信息列表，出错时返回null
     */
    public List<CardInfoModel> cardInfoList(int stuid){
        Cursor cursor = null;
        List<CardInfoModel> list = new ArrayList<CardInfoModel>();
        try{
            openReadableDB();
            // The int is appended to the SQL text. COLUMN_NAME[4] is the column that
            // buildContentValues fills from getStudentId, so student 15 selects rows whose value
            // there is 15.
            String sql = "select * from " + getTableName() + " where " + CardInfoModel.COLUMN_NAME[4] +" =" + stuid;
            cursor = query(sql);
            Log.e("sql...",sql + " ");
            // A null cursor yields the empty list. An exception skips this return, so the method
            // ends with null after the cursor is handed to closeDb.
            if(cursor != null){
               while (cursor.moveToNext()){
                   list.add(createAttenModel(cursor)) ;

                }
            }
            return  list;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDb(cursor);
        }
        return null;
    }

    /**
     * Same flow as cardInfoList, filtering on COLUMN_NAME[5], the column buildContentValues fills
     * from getSchoolId. It returns an empty list when nothing matches and null after an exception.
     */
    public List<CardInfoModel> getCardListBySchoolId(int schoolId) {
        Cursor cursor = null;
        List<CardInfoModel> list = new ArrayList<>();
        try{
            openReadableDB();
            String sql = "select * from " + getTableName() + " where " + CardInfoModel.COLUMN_NAME[5] +" =" + schoolId;
            cursor = query(sql);
            Log.e("sql...",sql + " ");
            if(cursor != null){
                while (cursor.moveToNext()){
                    list.add(createAttenModel(cursor)) ;

                }
            }
            return  list;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDb(cursor);
        }
        return null;
    }

    /**
     * @param mode_id 刷卡id
     * @function 根据刷卡id删除刷卡信息表的数据
     */
    public boolean deleteCard(String mode_id) {
        // The returned flag is whatever the base delete reports. A null id is bound as the text
        // "null" by the string concatenation. Event 43 is sent whenever delete does not throw,
        // whether or not a row matched.
        boolean is = false;
        try {
            openWritableDB();
            is = delete(getTableName(), CardInfoModel.COLUMN_NAME[1] + " = ?", new String[]{"" + mode_id});
            EventCenter.dispatch(new Event((short) 43));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * 更新或插入一条刷卡数据
     * @param model 刷卡数据
     */
    public void addCardt(CardInfoModel model){
        // Single-row upsert with the same key as the batch method, but without the integer check
        // on the card id, without synchronization and without dispatching any event.
        try{
            openWritableDB();
            if(!isInCardTable(model.getCardId())) {
                insert(getTableName(), null, buildContentValues(model));
                Log.e(TAG, "数据库22");
            }else{
                update(getTableName(),buildContentValues(model), CardInfoModel.COLUMN_NAME[1]+ "= ?", new String[]{model.getCardId()});
                Log.e(TAG, "数据库11");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * cursor转为实体类
     */
    private CardInfoModel createAttenModel(Cursor cursor) {
        // Reads columns 1 to 5 back by name. If a column is absent, getColumnIndex gives -1 and
        // the getter throws; the catch then returns the model with the fields not yet set left at
        // their defaults.
        CardInfoModel model = new CardInfoModel();
        try {
            model.setCardId(cursor.getString(cursor.getColumnIndex(CardInfoModel.COLUMN_NAME[1])));
            model.setCardLabel(cursor.getString(cursor.getColumnIndex(CardInfoModel.COLUMN_NAME[2])));
            model.setUserId(cursor.getInt(cursor.getColumnIndex(CardInfoModel.COLUMN_NAME[3])));
            model.setStudentId(cursor.getInt(cursor.getColumnIndex(CardInfoModel.COLUMN_NAME[4])));
            model.setSchoolId(cursor.getInt(cursor.getColumnIndex(CardInfoModel.COLUMN_NAME[5])));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * 实体转换成SQLite的列数据
     */
    private ContentValues buildContentValues(CardInfoModel model) {
        // Index 0 of COLUMN_NAME is never written here. The card id, label and the three ids go to
        // indices 1 to 5, the same indices createAttenModel reads.
        ContentValues map = new ContentValues();
            map.put(CardInfoModel.COLUMN_NAME[1], model.getCardId());
            map.put(CardInfoModel.COLUMN_NAME[2], model.getCardLabel());
            map.put(CardInfoModel.COLUMN_NAME[3], model.getUserId());
            map.put(CardInfoModel.COLUMN_NAME[4], model.getStudentId());
            map.put(CardInfoModel.COLUMN_NAME[5], model.getSchoolId());

        return map;
    }


    /**
     * 判断卡表里是否存在该卡id的数据
     * @param key 卡id
     * @return true 存在 false 不存在
     */
    public boolean isInCardTable(String key){
        // True only when the query returns an open cursor with at least one row; any exception
        // leaves the result false.
        boolean isExit = false;
        Cursor cursor = null;
        try{
            openReadableDB();
            String query = buildQuerySql(key);
            String[] params = new String[]{key + ""};
            cursor = query(query,params);
            isExit = (checkCursorAvaible(cursor) && cursor.moveToFirst());
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if(cursor!=null) cursor.close();
        }

        return isExit;
    }

    /**
     * 组装查询子句
     */
    private String buildQuerySql(String key) {
        // The key goes in as a ? placeholder bound by isInCardTable, unlike the read queries that
        // append ids to the SQL text.
        StringBuilder sb = new StringBuilder();
        sb.append("select * from ").append(getTableName()).append(" where ");
        sb.append(CardInfoModel.COLUMN_NAME[1]).append(" = ").append("?");
        Log.e(TAG," 查出什么了" + sb);
        return sb.toString();
    }

    /**
     * 判断游标可用性
     */
    private boolean checkCursorAvaible(Cursor cursor) {
        return cursor!=null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    /**
     * 删除所有卡列表
     */
    public boolean deleteAllCard() {
        // Null selection and arguments remove every row of card_table. Unlike deleteCard, no event
        // is dispatched.
        boolean is = false;
        try {
            openWritableDB();
            is = delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    @Override
    public String getTableName() {
        return "card_table";
    }
}
