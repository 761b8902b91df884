/*
 * Keeps a local table of contact channels, with each row keyed by channel id and school id, in
 * step with channel data from the server and from local models. The three list-merge methods use a
 * check-then-write pattern: they ask whether a channel id exists for the current contact school,
 * then update it, insert it, or delete it when the action value is 3. When inserting or updating
 * from protocol messages, the school id comes from TokenUtils at the time of the call rather than
 * from the message. Each method opens the database through the base class and prints and swallows
 * any exception.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.ContactChannelModel;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道的数据操作类
 */
public class ContactChannelDao extends AbstractDao {


  public ContactChannelDao(Context context) {
    super(context);
  }

  /**
   * Merges a channel list returned by the server into the table for the current contact school.
   * There are four cases: a stored row with action 3 is deleted; a stored row with any other
   * action is updated; a missing row with an action other than 3 is inserted; and a missing row
   * with action 3 is ignored. For example, action 3 for channel 7 that is not stored does nothing.
   * The whole loop sits in one try, so an exception on one item skips the rest of the list.
   */
  public void addChannelListByGetChannelListV2(List<HfProtocol.GetChannelListRes.Channel> channel) {
    if (channel == null || channel.size() <= 0) return;
    try {
      openWritableDB();
      ContactCallBackModel contactCallBackModel = new ContactCallBackModel();
      contactCallBackModel.setNeedRefresh(true);
      for (HfProtocol.GetChannelListRes.Channel model : channel) {
        Log.e("ContactChannelDao",
            "model.getChannelId()===" + model.getChannelId() + "model.getChannelName()==="
                + model.getChannelName() + "action===" + model.getAction() + "ContactSchoolId==="
                + TokenUtils.get().getContactSchoolId());
        if (isHasChannelIdInTable(model.getChannelId(), TokenUtils.get().getContactSchoolId())) {
          if (model.getAction() == 3) {
            deleteChannelById(model.getChannelId(), TokenUtils.get().getContactSchoolId());
          } else {
            updateChannelInfoByChannel(model);
          }
        } else {

          if (model.getAction() != 3) {
            addContactChannelModelByChannel(model);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Applies the same four-way delete, update and insert rules as the server-list merge, but to
   * pushed notification channels, and without the log line.
   */
  public void addChannelListByNotify(List<HfProtocol.NotifyChannelListData.Channel> channel) {
    if (channel == null || channel.size() <= 0) return;
    try {
      openWritableDB();
      ContactCallBackModel contactCallBackModel = new ContactCallBackModel();
      contactCallBackModel.setNeedRefresh(true);
      for (HfProtocol.NotifyChannelListData.Channel model : channel) {
        if (isHasChannelIdInTable(model.getChannelId(), TokenUtils.get().getContactSchoolId())) {
          if (model.getAction() == 3) {
            deleteChannelById(model.getChannelId(), TokenUtils.get().getContactSchoolId());
          } else {
            updateChannelInfoByChannelNotify(model);
          }
        } else {

          if (model.getAction() != 3) {
            addContactChannelModelByChannelNotify(model);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Upserts local models by channel id and school id and never deletes. The caller's model objects
   * are changed in place, because their school id is overwritten.
   */
  public void addChannel2Dao(List<ContactChannelModel> channel) {
    if (channel == null || channel.size() <= 0) return;
    try {
      openWritableDB();
      for (ContactChannelModel model : channel) {
        // The model takes the current contact school id, the same id the insert path stores, so
        // the existence check and the update match the stored row.
        model.setSchoolId(TokenUtils.get().getContactSchoolId());
        if (isHasChannelModelInTable(model)) {
          updateChannelInfo(model);
        } else {
          addContactChannelModel(model);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 添加一项订阅
   */
  public void addContactChannelModel(ContactChannelModel model) {
    if (model == null) return;
    try {
      openWritableDB();
      ContactChannelModel data = new ContactChannelModel();
      data.setChannelId(model.getChannelId());
      data.setServerAnchor(model.getServerAnchor());
      data.setPrivileges(model.getPrivileges());
      data.setChannelIcon(model.getChannelIcon());
      data.setChannelType(model.getChannelType());
      data.setChannelName(model.getChannelName());
      data.setSchoolId(TokenUtils.get().getContactSchoolId());
      ContentValues values = buildContentValues(data);
      insert(getTableName(), null, values);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Inserts one server channel under the current contact school id. The caller is expected to have
   * checked that the row is absent, as addChannelListByGetChannelListV2 does.
   */
  public void addContactChannelModelByChannel(HfProtocol.GetChannelListRes.Channel channel) {
    if (channel == null) return;
    try {
      openWritableDB();
      ContactChannelModel data = new ContactChannelModel();
      data.setChannelId(channel.getChannelId());
      data.setServerAnchor(channel.getServerAnchor());
      data.setPrivileges(channel.getPrivileges());
      data.setChannelIcon(channel.getChannelIcon());
      data.setChannelType(channel.getChannelType());
      data.setChannelName(channel.getChannelName());
      data.setSchoolId(TokenUtils.get().getContactSchoolId());
      ContentValues values = buildContentValues(data);
      insert(getTableName(), null, values);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does the same insert as the server-list variant, taking the fields from a notification channel
   * instead.
   */
  public void addContactChannelModelByChannelNotify(
      HfProtocol.NotifyChannelListData.Channel channel) {
    if (channel == null) return;
    try {
      openWritableDB();
      ContactChannelModel data = new ContactChannelModel();
      data.setChannelId(channel.getChannelId());
      data.setServerAnchor(channel.getServerAnchor());
      data.setPrivileges(channel.getPrivileges());
      data.setChannelIcon(channel.getChannelIcon());
      data.setChannelType(channel.getChannelType());
      data.setChannelName(channel.getChannelName());
      data.setSchoolId(TokenUtils.get().getContactSchoolId());
      ContentValues values = buildContentValues(data);
      insert(getTableName(), null, values);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 获取最大serverAnchor值
   */
  public int getMaxServerAnchor(int schoolId) {
    Cursor cursor = null;
    int serverAnchor = 0;
    try {
      openReadableDB();
      cursor = query("select * from "
          + getTableName() + " where "
          + ContactChannelModel.COLUMN_NAME[7] + " =" + schoolId + " order by "
          + ContactChannelModel.COLUMN_NAME[2] + " desc " + "limit 0 , 1");
      if (cursor != null) {
        // Because of the limit, this loop runs at most once, and serverAnchor keeps 0 when no row
        // matches.
        while (cursor.moveToNext()) {
          serverAnchor = cursor.getInt(cursor.getColumnIndex(ContactChannelModel.COLUMN_NAME[2]));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    } finally {
      closeDb(cursor);
    }
    return serverAnchor;
  }

  /**
   * Maps a model onto columns 1 to 8 of ContactChannelModel.COLUMN_NAME; index 0 is not written
   * here. Only the insert paths use this method. The update methods build their own values with
   * columns 2 to 6, so they leave channel id, school id and sort letters untouched.
   */
  private ContentValues buildContentValues(ContactChannelModel data) {
    ContentValues values = new ContentValues();
    values.put(ContactChannelModel.COLUMN_NAME[1], data.getChannelId());
    values.put(ContactChannelModel.COLUMN_NAME[2], data.getServerAnchor());
    values.put(ContactChannelModel.COLUMN_NAME[3], data.getPrivileges());
    values.put(ContactChannelModel.COLUMN_NAME[4], data.getChannelIcon());
    values.put(ContactChannelModel.COLUMN_NAME[5], data.getChannelType());
    values.put(ContactChannelModel.COLUMN_NAME[6], data.getChannelName());
    values.put(ContactChannelModel.COLUMN_NAME[7], data.getSchoolId());
    values.put(ContactChannelModel.COLUMN_NAME[8], data.getSortLetters());

    return values;
  }

  /**
   * 获取所有的订阅
   */
  public List<ContactChannelModel> getChannelList() {
    Cursor cursor = null;
    try {
      openReadableDB();
      List<ContactChannelModel> list = new ArrayList<>();
      cursor = query("select * from " + getTableName());
      if (cursor != null) {
        while (cursor.moveToNext()) {
          ContactChannelModel data = createContactChannelModel(cursor);
          list.add(data);
        }
      }
      return list;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      closeDb(cursor);
    }
  }

  /**
   * 获取某学校的所有订阅
   */
  public List<ContactChannelModel> getChannelListBySchoolId(int schoolId) {
    Cursor cursor = null;
    try {
      openReadableDB();
      List<ContactChannelModel> list = new ArrayList<>();
      cursor = query("select * from " + getTableName() + " where "
          + ContactChannelModel.COLUMN_NAME[7] + " = " + schoolId);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          ContactChannelModel data = createContactChannelModel(cursor);
          list.add(data);
        }
      }
      return list;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      closeDb(cursor);
    }
  }

  /**
   * Pages through one school's rows with SQLite's "limit offset, count" form. For example, start
   * 20 and count 10 return at most the 21st to 30th matching rows. There is no order by, so page
   * contents follow whatever row order SQLite returns.
   */
  public List<ContactChannelModel> getChannelListBySchoolIdByPage(int schoolId, int start,
      int count) {
    Cursor cursor = null;
    try {
      openReadableDB();
      List<ContactChannelModel> list = new ArrayList<>();
      cursor = query("select * from " + getTableName() + " where "
          + ContactChannelModel.COLUMN_NAME[7] + " =" + schoolId + " limit " + start + " , " + count);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          ContactChannelModel data = createContactChannelModel(cursor);
          list.add(data);
        }
      }
      return list;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      closeDb(cursor);
    }
  }

  /**
   * Filters on channel id only, not school id. If the same channel is stored under several
   * schools, the loop overwrites model each time and the last row read wins. It returns null when
   * there is no match or the query fails.
   */
  public ContactChannelModel getChannelById(int channelId) {
    Cursor cursor = null;
    try {
      openReadableDB();
      ContactChannelModel model = null;
      cursor = query(
          "select * from " + getTableName() + " where " + ContactChannelModel.COLUMN_NAME[1]
              + " =" + channelId);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          model = createContactChannelModel(cursor);
        }
      }
      return model;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      closeDb(cursor);
    }
  }

  /**
   * Builds a model from the cursor's current row, reading each column by name. If any read throws,
   * the model is returned partly filled, with the fields set before the failure.
   */
  private ContactChannelModel createContactChannelModel(Cursor cursor) {
    ContactChannelModel data = new ContactChannelModel();
    try {
      data.setChannelId(cursor.getInt(cursor.getColumnIndex(ContactChannelModel.COLUMN_NAME[1])));
      data.setServerAnchor(cursor.getInt(cursor.getColumnIndex(ContactChannelModel.COLUMN_NAME[2])));
      data.setPrivileges(cursor.getInt(cursor.getColumnIndex(ContactChannelModel.COLUMN_NAME[3])));
      data.setChannelIcon(cursor.getInt(cursor.getColumnIndex(ContactChannelModel.COLUMN_NAME[4])));
      data.setChannelType(cursor.getInt(cursor.getColumnIndex(ContactChannelModel.COLUMN_NAME[5])));
      data.setChannelName(cursor.getString(cursor.getColumnIndex(ContactChannelModel.COLUMN_NAME[6])));
      data.setSchoolId(cursor.getInt(cursor.getColumnIndex(ContactChannelModel.COLUMN_NAME[7])));
      data.setSortLetters(cursor.getString(cursor.getColumnIndex(ContactChannelModel.COLUMN_NAME[8])));
    } catch (Exception e) {
      e.printStackTrace();
    }

    return data;
  }


  /**
   * Tests whether a row exists with both the model's channel id and the model's school id. On
   * error it answers false, which leads addChannel2Dao to insert.
   */
  public boolean isHasChannelModelInTable(ContactChannelModel model) {
    Cursor cursor = null;
    boolean ret = false;

    try {
      openReadableDB();

      cursor = query(buildQuerySqlByModel(model));

      if (checkCursorAvaible(cursor)) {
        if (cursor.moveToFirst()) {
          ret = true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeDb(cursor);
    }

    return ret;
  }

  /**
   * Does the same existence test with explicit ids. The merge methods pass the current contact
   * school id so that it matches what their inserts store.
   */
  public boolean isHasChannelIdInTable(int channelId, int schoolId) {
    Cursor cursor = null;
    boolean ret = false;

    try {
      openReadableDB();

      cursor = query(buildQuerySqlByChannelId(channelId, schoolId));

      if (checkCursorAvaible(cursor)) {
        if (cursor.moveToFirst()) {
          ret = true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeDb(cursor);
    }

    return ret;
  }

  private String buildQuerySqlByModel(ContactChannelModel model) {
    return "select * from " + getTableName() + " where "
        + ContactChannelModel.COLUMN_NAME[1]
        + " = "
        + model.getChannelId()
        + " and "
        + ContactChannelModel.COLUMN_NAME[7]
        + " = "
        + model.getSchoolId();
  }

  private String buildQuerySqlByChannelId(int channelId, int schoolId) {
    return "select * from " + getTableName() + " where "
        + ContactChannelModel.COLUMN_NAME[1]
        + " = "
        + channelId
        + " and "
        + ContactChannelModel.COLUMN_NAME[7]
        + " = "
        + schoolId;
  }


  /**
   * Counts a cursor as usable only if it is non-null, holds at least one row and is still open.
   */
  private boolean checkCursorAvaible(Cursor cursor) {
    if (cursor != null && (cursor.getCount() > 0) && !cursor.isClosed()) {
      return true;
    }

    return false;
  }

  /**
   * 更新频道信息
   */
  public void updateChannelInfo(ContactChannelModel model) {
    if (model == null) return;
    try {
      openWritableDB();
      ContentValues values = new ContentValues();
      values.put(ContactChannelModel.COLUMN_NAME[2], model.getServerAnchor());
      values.put(ContactChannelModel.COLUMN_NAME[3], model.getPrivileges());
      values.put(ContactChannelModel.COLUMN_NAME[4], model.getChannelIcon());
      values.put(ContactChannelModel.COLUMN_NAME[5], model.getChannelType());
      values.put(ContactChannelModel.COLUMN_NAME[6], model.getChannelName());

      String WHERE_CLAUSE = ContactChannelModel.COLUMN_NAME[1] + "= ?"
          + " and "
          + ContactChannelModel.COLUMN_NAME[7] + "= ?"; // where 条件
      String[] WHERE_ARGS = {String.valueOf(model.getChannelId()), String.valueOf(model.getSchoolId())}; // where 参数

      update(getTableName(), values, WHERE_CLAUSE, WHERE_ARGS);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Updates the server channel's row under the current contact school id, which is the same id its
   * existence check used.
   */
  public void updateChannelInfoByChannel(HfProtocol.GetChannelListRes.Channel channel) {
    if (channel == null) return;
    try {
      openWritableDB();
      ContentValues values = new ContentValues();
      values.put(ContactChannelModel.COLUMN_NAME[2], channel.getServerAnchor());
      values.put(ContactChannelModel.COLUMN_NAME[3], channel.getPrivileges());
      values.put(ContactChannelModel.COLUMN_NAME[4], channel.getChannelIcon());
      values.put(ContactChannelModel.COLUMN_NAME[5], channel.getChannelType());
      values.put(ContactChannelModel.COLUMN_NAME[6], channel.getChannelName());

      String WHERE_CLAUSE = ContactChannelModel.COLUMN_NAME[1] + "= ?"
          + " and "
          + ContactChannelModel.COLUMN_NAME[7] + "= ?"; // where 条件
      String[] WHERE_ARGS = {String.valueOf(channel.getChannelId()), TokenUtils.get().getContactSchoolId() + ""}; // where 参数

      update(getTableName(), values, WHERE_CLAUSE, WHERE_ARGS);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does the same update as the server-list variant, with fields taken from a notification
   * channel.
   */
  public void updateChannelInfoByChannelNotify(HfProtocol.NotifyChannelListData.Channel channel) {
    if (channel == null) return;
    try {
      openWritableDB();
      ContentValues values = new ContentValues();
      values.put(ContactChannelModel.COLUMN_NAME[2], channel.getServerAnchor());
      values.put(ContactChannelModel.COLUMN_NAME[3], channel.getPrivileges());
      values.put(ContactChannelModel.COLUMN_NAME[4], channel.getChannelIcon());
      values.put(ContactChannelModel.COLUMN_NAME[5], channel.getChannelType());
      values.put(ContactChannelModel.COLUMN_NAME[6], channel.getChannelName());

      String WHERE_CLAUSE = ContactChannelModel.COLUMN_NAME[1] + "= ?"
          + " and "
          + ContactChannelModel.COLUMN_NAME[7] + "= ?"; // where 条件
      String[] WHERE_ARGS = {String.valueOf(channel.getChannelId()), TokenUtils.get().getContactSchoolId() + ""}; // where 参数

      update(getTableName(), values, WHERE_CLAUSE, WHERE_ARGS);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Deletes the row for one channel in one school and returns the base class delete result. It
   * returns false if an exception occurs before that result is set.
   */
  public boolean deleteChannelById(int channelId, int SchoolId) {
    boolean ret = false;
    try {
      openWritableDB();
      String WHERE_CLAUSE = ContactChannelModel.COLUMN_NAME[1]
          + " = ?"
          + " and "
          + ContactChannelModel.COLUMN_NAME[7]
          + " = ?"; // where 条件
      String[] WHERE_ARGS = {channelId + "", SchoolId + ""}; // where 的条件值
      ret = delete(getTableName(), WHERE_CLAUSE, WHERE_ARGS);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return ret;
  }

  /**
   * Passes a null clause and null arguments, so the delete has no row filter and does not limit
   * itself to any school.
   */
  public boolean deleteAllChannel() {
    boolean ret = false;
    try {
      openWritableDB();
      String WHERE_CLAUSE = null; // where 条件
      String[] WHERE_ARGS = null; // where 的条件值
      ret = delete(getTableName(), WHERE_CLAUSE, WHERE_ARGS);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return ret;
  }

  @Override
  public String getTableName() {
    return "contact_channel_table";
  }
}
