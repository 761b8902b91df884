/*
 * Keeps a local SQLite table of the user's schools and syncs it from two protocol sources, a full
 * list response and a pushed notification. Both sync paths check each school id in the table, then
 * update, insert or, for action 3, delete that row. The push path also dispatches event 91 for
 * each action-3 entry. Reads return the whole table, a page, one school by id, or the highest
 * server anchor. Each public method opens the database itself through AbstractDao, so the methods
 * can be called in any order.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.protocol.HfProtocol;

import java.util.ArrayList;
import java.util.List;

public class ContactSchoolDao extends AbstractDao {

	public ContactSchoolDao(Context context) {
		super(context);
	}

	/**
	 * 获取我的学校列表时保存
	 */
	public void addSchoolListByGetOwnSchoolListV2(
			List<HfProtocol.GetOwnSchoolListV2Res.School> schoolList) {
		// A null or empty list returns at once, without opening the database.
		if ((schoolList != null) && (schoolList.size() > 0)) {
			try {
				this.openWritableDB();
				ContactCallBackModel callBackModel=null;
				//标记需要重新获取一下通讯录列表
				callBackModel=new ContactCallBackModel();
				callBackModel.setNeedRefresh(true);
				for (HfProtocol.GetOwnSchoolListV2Res.School model : schoolList) {
					// The school id alone decides between update and insert. Action 3 means the
					// school was removed on the server, so it is never inserted.
					if (isHasSchoolIdInTable(model.getSchoolId())) {
						//如果本地已有这个学校的信息，并且删除的话(action为3)，就直接删除掉本地信息
						if(model.getAction()==3){
							this.deleteSchoolById(model.getSchoolId());
							continue;
						}
						updateSchoolInfoBySchool(model);
					} else {
						//如果本地没有同步到这个学校的信息，并且已经删除了，则可以不用再处理本地的数据了(符合逻辑情况)
						if(model.getAction()==3)continue;
						addContactSchoolModelBySchool(model);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs whether the loop finishes or throws part way, so the database is closed
				// after every non-empty call.
				this.closeDB();
			}
		}
	}
	/**
	 * 收到学校列表推送时保存
	 */
	public void addSchoolListByGetNotify(
			List<HfProtocol.NotifyOwnSchoolListV2Data.School> schoolList) {
		if ((schoolList != null) && (schoolList.size() > 0)) {
			try {
				this.openWritableDB();
				ContactCallBackModel callBackModel=null;
				//标记需要重新获取一下通讯录列表
				callBackModel=new ContactCallBackModel();
				callBackModel.setNeedRefresh(true);
				for (HfProtocol.NotifyOwnSchoolListV2Data.School model : schoolList) {
					// Same flow as addSchoolListByGetOwnSchoolListV2 but for pushed data, with
					// event dispatches added for removals.
					Log.e("ContactSchoolDao", "model.getAction()==="+model.getAction());
					if (isHasSchoolIdInTable(model.getSchoolId())) {
						//如果本地已有这个学校的信息，并且删除的话(action为3)，就直接删除掉本地信息
						if(model.getAction()==3){
							Log.e("ContactSchoolDao", "model.getSchoolId()==="+model.getSchoolId());
							this.deleteSchoolById(model.getSchoolId());
							
							// Sent once per action-3 entry, so a push holding two removals
							// dispatches two events carrying the same needRefresh model.
							Event event = new Event((short) 91);
							event.setObject(callBackModel);
							EventCenter.dispatch(event);
							continue;
						}
						Log.e("ContactSchoolDao", "update-model.getSchoolName()==="+model.getSchoolName());
						updateSchoolInfoBySchoolNotify(model);
					} else {
						//如果本地没有同步到这个学校的信息，并且已经删除了，则可以不用再处理本地的数据了(符合逻辑情况)
						if(model.getAction()==3){
							// Listeners are told even when the removed school was never stored
							// locally.
							Event event = new Event((short) 91);
							event.setObject(callBackModel);
							EventCenter.dispatch(event);
							continue;
							}
						Log.e("ContactSchoolDao", "insert-model.getSchoolName()==="+model.getSchoolName());
						addContactSchoolModelBySchoolNotify(model);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Upserts already-built models, matching on school id through isHasSchoolModelInTable.
	 */
	public void addSchool2Dao(List<ContactSchoolModel> schoolList) {
		if ((schoolList != null) && (schoolList.size() > 0)) {
			try {
				this.openWritableDB();
				for (ContactSchoolModel model : schoolList) {
					if (isHasSchoolModelInTable(model)) {
						updateSchoolInfo(model);
						continue;
					} else 
						addContactSchoolModel(model);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only id, icon, name, privileges and anchor are copied into a fresh model. The argument's
	 * sortLetters is not copied, so that column gets whatever a new ContactSchoolModel holds.
	 */
	public void addContactSchoolModel(ContactSchoolModel model) {
		if (model == null)
			return;
		try {
			this.openWritableDB();
			ContactSchoolModel dbModel=new ContactSchoolModel();
			dbModel.setSchoolId(model.getSchoolId());
			dbModel.setSchoolIcon(model.getSchoolIcon());
			dbModel.setSchoolName(model.getSchoolName());
			dbModel.setPrivileges(model.getPrivileges());
			dbModel.setServerAnchor(model.getServerAnchor());
			this.insert("contact_school_table", null,
					buildContentValues(dbModel));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same mapping as addContactSchoolModel, taking its fields from a full-list protocol entry.
	 */
	public void addContactSchoolModelBySchool(HfProtocol.GetOwnSchoolListV2Res.School model) {
		if (model == null)
			return;
		try {
			this.openWritableDB();
			ContactSchoolModel dbModel=new ContactSchoolModel();
			dbModel.setSchoolId(model.getSchoolId());
			dbModel.setSchoolIcon(model.getSchoolIcon());
			dbModel.setSchoolName(model.getSchoolName());
			dbModel.setPrivileges(model.getPrivileges());
			dbModel.setServerAnchor(model.getServerAnchor());
			this.insert("contact_school_table", null,
					buildContentValues(dbModel));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same mapping again, taking its fields from a pushed protocol entry.
	 */
	public void addContactSchoolModelBySchoolNotify(
			HfProtocol.NotifyOwnSchoolListV2Data.School model) {
		if (model == null)
			return;
		try {
			this.openWritableDB();
			ContactSchoolModel dbModel=new ContactSchoolModel();
			dbModel.setSchoolId(model.getSchoolId());
			dbModel.setSchoolIcon(model.getSchoolIcon());
			dbModel.setSchoolName(model.getSchoolName());
			dbModel.setPrivileges(model.getPrivileges());
			dbModel.setServerAnchor(model.getServerAnchor());
			this.insert("contact_school_table", null,
					buildContentValues(dbModel));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Column positions are 1 id, 2 name, 3 icon, 4 anchor, 5 privileges and 6 sort letters;
	 * position 0 is never written here. createContactSchoolModel reads the same positions, so the
	 * two methods must change together.
	 */
	private ContentValues buildContentValues(ContactSchoolModel model) {
		ContentValues values = new ContentValues();
		values.put(ContactSchoolModel.COLUMN_NAME[1], model.getSchoolId());
		values.put(ContactSchoolModel.COLUMN_NAME[3], model.getSchoolIcon());
		values.put(ContactSchoolModel.COLUMN_NAME[2], model.getSchoolName());
		values.put(ContactSchoolModel.COLUMN_NAME[4], model.getServerAnchor());
		values.put(ContactSchoolModel.COLUMN_NAME[5], model.getPrivileges());
		values.put(ContactSchoolModel.COLUMN_NAME[6], model.getSortLetters());
		return values;
	}

	/**
	 * Returns an empty list for an empty table and null only when the query throws.
	 */
	public List<ContactSchoolModel> getSchoolList() {

		Cursor cursor = null;
		try {
			this.openReadableDB();
			List<ContactSchoolModel> contactSchoolModelList = new ArrayList<ContactSchoolModel>();
			cursor = this.query("select * from contact_school_table");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					contactSchoolModelList
							.add(createContactSchoolModel(cursor));
				}
			}
			return contactSchoolModelList;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(cursor);
		}
		return null;
	}
	
	/**
	 * SQLite reads "limit a , b" as offset a and count b, so from 20 and pageCount 10 returns at
	 * most rows 21 to 30. With no order by clause, the page contents follow SQLite's scan order.
	 */
	public List<ContactSchoolModel> getSchoolListByPage(int from,int pageCount) {

		Cursor cursor = null;
		try {
			this.openReadableDB();
			List<ContactSchoolModel> contactSchoolModelList = new ArrayList<ContactSchoolModel>();
			cursor = this.query("select * from contact_school_table limit "+from+" , "+pageCount);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					contactSchoolModelList
							.add(createContactSchoolModel(cursor));
				}
			}
			return contactSchoolModelList;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(cursor);
		}
		return null;
	}

	/**
	 * If several rows share the id, the loop keeps the last one. Returns null when no row matches
	 * or the query throws.
	 */
	public ContactSchoolModel getSchoolListById(int id) {

		Cursor cursor = null;
		try {
			this.openReadableDB();
			ContactSchoolModel gcontactSchoolModel=null;
			cursor = this.query("select * from contact_school_table"
					+" where " + ContactSchoolModel.COLUMN_NAME[1] + " ="+id);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					gcontactSchoolModel=createContactSchoolModel(cursor);
				}
			}
			return gcontactSchoolModel;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(cursor);
		}
		return null;
	}

	/**
	 * Sorts by the anchor column in descending order and keeps one row, so stored anchors 5, 12
	 * and 9 give 12. An empty table leaves the value at 0, and an exception also returns 0.
	 */
	public int getMaxServerAnchor() {
		Cursor cursor = null;
		int maxServerAnchor=0;
		String sql;
		try {
			this.openReadableDB();
			sql="select * from contact_school_table order by "+ContactSchoolModel.COLUMN_NAME[4]+" desc limit 0 , 1";
			Log.e("ContactSchoolDao", "sql------"+sql);
			cursor = this.query(sql);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					maxServerAnchor=createContactSchoolModel(cursor).getServerAnchor();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			closeDb(cursor);
		}
		return  maxServerAnchor;
	}

	
	/**
	 * The icon is read with getInt. If a read throws, the fields not yet set keep their defaults
	 * and the partly filled model is still returned.
	 */
	private ContactSchoolModel createContactSchoolModel(Cursor cursor) {
		ContactSchoolModel model = new ContactSchoolModel();
		try {
			model.setSchoolId(cursor.getInt(cursor
					.getColumnIndex(ContactSchoolModel.COLUMN_NAME[1])));
			model.setSchoolIcon(cursor.getInt(cursor
					.getColumnIndex(ContactSchoolModel.COLUMN_NAME[3])));
			model.setSchoolName(cursor.getString(cursor
					.getColumnIndex(ContactSchoolModel.COLUMN_NAME[2])));
			model.setServerAnchor(cursor.getInt(cursor
					.getColumnIndex(ContactSchoolModel.COLUMN_NAME[4])));
			model.setPrivileges(cursor.getInt(cursor
					.getColumnIndex(ContactSchoolModel.COLUMN_NAME[5])));
			model.setSortLetters(cursor.getString(cursor
					.getColumnIndex(ContactSchoolModel.COLUMN_NAME[6])));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * Only the model's school id is used to build the query.
	 */
	public boolean isHasSchoolModelInTable(ContactSchoolModel model) {
		Cursor cursor = null;
		boolean rlt = false;
		try {
			this.openReadableDB();
			cursor = this
					.query(buildQuerySqlByModel(model));
			if (checkCursorAvaible(cursor)) {
					if (cursor.moveToFirst()) {
					rlt = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(cursor);
		}
		return rlt;
	}
	
	/**
	 * True when at least one row holds this school id; false on no match or on error.
	 */
	public boolean isHasSchoolIdInTable(int schoolid) {
		Cursor cursor = null;
		boolean rlt = false;
		try {
			this.openReadableDB();
			cursor = this.query(buildQuerySqlBySchoolId(schoolid));
			if (checkCursorAvaible(cursor)) {
					if (cursor.moveToFirst()) {
					rlt = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(cursor);
		}
		return rlt;
	}

	/**
	 * The id is concatenated straight into the SQL text rather than bound, which works because the
	 * id is an int.
	 */
	private String buildQuerySqlByModel(ContactSchoolModel model) {
		StringBuilder whereSql = new StringBuilder();
		whereSql.append("select * from contact_school_table");
		whereSql.append(" where ");
		whereSql.append(ContactSchoolModel.COLUMN_NAME[1]);
		whereSql.append(" = ");
		whereSql.append(model.getSchoolId());
		return whereSql.toString();
	}
	
	private String buildQuerySqlBySchoolId(int id) {
		StringBuilder whereSql = new StringBuilder();
		whereSql.append("select * from contact_school_table");
		whereSql.append(" where ");
		whereSql.append(ContactSchoolModel.COLUMN_NAME[1]);
		whereSql.append(" = ");
		whereSql.append(id);
		return whereSql.toString();
	}

	/**
	 * 检查cursor是否可用
	 * 
	 * @param cursor
	 * @return {@link}true 存在 {@link}false 不存在
	 */
	private boolean checkCursorAvaible(Cursor cursor) {
		// True only when the cursor is non-null, holds at least one row and is still open.
		return (cursor != null && cursor.getCount() > 0 && !cursor.isClosed()) ? true
				: false;
	}

	/**
	 * Writes icon, name, anchor and privileges. The id is only the match key and sortLetters is
	 * left as stored.
	 */
	public void updateSchoolInfo(ContactSchoolModel model) {
		if (model == null)
			return;
		try {
			this.openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ContactSchoolModel.COLUMN_NAME[3], model.getSchoolIcon());
			values.put(ContactSchoolModel.COLUMN_NAME[2], model.getSchoolName());
			values.put(ContactSchoolModel.COLUMN_NAME[4], model.getServerAnchor());
			values.put(ContactSchoolModel.COLUMN_NAME[5], model.getPrivileges());
			
			String whereClause = ContactSchoolModel.COLUMN_NAME[1] + "= ?";
			// The id is passed as a bound argument, so it is converted to text.
			String[] whereArgs = new String[]{String.valueOf(model.getSchoolId())};
			
			this.update("contact_school_table", values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Same column set as updateSchoolInfo, taking its values from a full-list protocol entry.
	 */
	public void updateSchoolInfoBySchool(HfProtocol.GetOwnSchoolListV2Res.School model) {
		if (model == null)
			return;
		try {
			this.openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ContactSchoolModel.COLUMN_NAME[3], model.getSchoolIcon());
			values.put(ContactSchoolModel.COLUMN_NAME[2], model.getSchoolName());
			values.put(ContactSchoolModel.COLUMN_NAME[4], model.getServerAnchor());
			values.put(ContactSchoolModel.COLUMN_NAME[5], model.getPrivileges());
			
			String whereClause = ContactSchoolModel.COLUMN_NAME[1] + "= ?";
			String[] whereArgs = new String[]{String.valueOf(model.getSchoolId())};
			
			this.update("contact_school_table", values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Same column set as updateSchoolInfo, taking its values from a pushed protocol entry.
	 */
	public void updateSchoolInfoBySchoolNotify(HfProtocol.NotifyOwnSchoolListV2Data.School model) {
		if (model == null)
			return;
		try {
			this.openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ContactSchoolModel.COLUMN_NAME[3], model.getSchoolIcon());
			values.put(ContactSchoolModel.COLUMN_NAME[2], model.getSchoolName());
			values.put(ContactSchoolModel.COLUMN_NAME[4], model.getServerAnchor());
			values.put(ContactSchoolModel.COLUMN_NAME[5], model.getPrivileges());
			
			String whereClause = ContactSchoolModel.COLUMN_NAME[1] + "= ?";
			String[] whereArgs = new String[]{String.valueOf(model.getSchoolId())};
			
			this.update("contact_school_table", values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns what AbstractDao.delete reports, or false if an exception is caught.
	 */
	public boolean deleteSchoolById(int schoolId) {
		boolean flag= false;
		try {
			this.openWritableDB();
			String whereClause = ContactSchoolModel.COLUMN_NAME[1] + " = ?";
			String[] whereArgs = new String[]{""+schoolId};
			flag = this.delete("contact_school_table", whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * A null where clause matches every row, so the whole table is cleared.
	 */
	public boolean deleteAllSchool() {
		boolean flag= false;
		try {
			this.openWritableDB();
			flag = this.delete("contact_school_table", null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}


	/**
	 * Matches the table name written literally in every query of this class.
	 */
	@Override
	public String getTableName() {
		return "contact_school_table";
	}

}
