/*
 * Stores and reads contact user rows in the contact_userModel table, keyed by the user id column.
 * updateAndAddUser turns a model into ContentValues, asks isInTable whether that id already
 * exists, then updates or inserts and may raise events through EventCenter. The readers build SQL
 * with the id or type written straight into the string, open a readable database, map rows through
 * createContactUserModel and hand the cursor to closeDb in a finally block. Every public method
 * catches its own exceptions, so a failure shows up only as a false, null or unchanged result.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactUserModelDao extends AppBaseAbstractDao{
	
	public ContactUserModelDao(Context context) {
		super(context);
	}
	/**
	 * 更新或添加用户
	 */
	public void updateAndAddUser(ContactUserModel contactUserModel,boolean notifyUI){
		// A null model is ignored without any write or event.
		if (contactUserModel == null) {
			return;
		}
		try {
			openWritableDB();
			// buildContentValues adds a column only when the model's matching has-flag is set. The
			// checks below also add icon, name and scope when they are non-empty, and the user
			// column when it is non-zero, so these values are written even without their flags.
			// Mark and type are written only through their flags.
			ContentValues values = buildContentValues(contactUserModel);
			if (!TextUtils.isEmpty(contactUserModel.getIconUrl())) {
				values.put(ContactUserModel.COLUMN_NAME[3],contactUserModel.getIconUrl());
			}
			if (!TextUtils.isEmpty(contactUserModel.getUserName())) {
				values.put(ContactUserModel.COLUMN_NAME[2],contactUserModel.getUserName());
			}
			if (!TextUtils.isEmpty(contactUserModel.getUserScope())) {
				values.put(ContactUserModel.COLUMN_NAME[6],contactUserModel.getUserScope());
			}
			if (contactUserModel.getUser() != 0) {
				values.put(ContactUserModel.COLUMN_NAME[7],contactUserModel.getUser());
			}
			// isInTable runs its own read query first. A match updates every row with that id;
			// otherwise one new row is inserted.
			if (isInTable(contactUserModel.getUserId())) {
				update(getTableName(), values, ContactUserModel.COLUMN_NAME[1]+ "= ?", new String[]{String.valueOf(contactUserModel.getUserId())});
				Log.e(getTableName(), "更新getUserId"+contactUserModel.getUserId()+"getIconUrl==="+contactUserModel.getIconUrl());
			} else {
				insert(getTableName(), null, values);
				Log.e(getTableName(), "添加getUserId"+contactUserModel.getUserId()+"getIconUrl==="+contactUserModel.getIconUrl());
				// The refresh event goes out only on insert and only while TokenUtils reports a
				// pending refresh. The flag is cleared before dispatching, so later inserts send
				// nothing until it is set again.
				if (TokenUtils.get().isNeedRefresh()) {        //刷新通讯录
					TokenUtils.get().setNeedRefresh(false);
					EventCenter.dispatch(new Event((short) 8));
				}
			}
			// Event 7 follows either an update or an insert when the caller asks for it; an
			// exception earlier in the try skips it.
			if(notifyUI){
				EventCenter.dispatch(new Event((short) 7));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**************根据游标封装联系人模型******************/
	private ContactUserModel createContactUserModel(Cursor cursor) {
		// Reads the row the cursor already points at, so the caller must have moved it there. If a
		// column lookup throws, the exception is caught and the model comes back with only the
		// fields set before the failing line.
		ContactUserModel userModel = new ContactUserModel();
		try {
			userModel.setUserId(cursor.getInt(cursor.getColumnIndex(ContactUserModel.COLUMN_NAME[1])));
			userModel.setUserName(cursor.getString(cursor.getColumnIndex(ContactUserModel.COLUMN_NAME[2])));
			userModel.setUserMark(cursor.getInt(cursor.getColumnIndex(ContactUserModel.COLUMN_NAME[5])));
			userModel.setIconUrl(cursor.getString(cursor.getColumnIndex(ContactUserModel.COLUMN_NAME[3])));
			userModel.setUserType(cursor.getInt(cursor.getColumnIndex(ContactUserModel.COLUMN_NAME[4])));
			userModel.setUserScope(cursor.getString(cursor.getColumnIndex(ContactUserModel.COLUMN_NAME[6])));
			userModel.setUser(cursor.getInt(cursor.getColumnIndex(ContactUserModel.COLUMN_NAME[7])));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userModel;
	}
	public ContactUserModel getContactUserModelByUserId(int userId) {
		// Starting from a new model means an id with no rows yields an empty model rather than
		// null. Null comes back only when the query throws. If several rows share the id, the loop
		// keeps the last one.
		ContactUserModel userModel = new ContactUserModel();
		Cursor cursor = null;
		try {
			openReadableDB();
			// The id is written into the SQL text, e.g. userId 42 gives "select * from
			// contact_userModel where <id column>=42".
			cursor = query("select * from " + getTableName() + " where " + ContactUserModel.COLUMN_NAME[1] + "=" + userId);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					userModel = createContactUserModel(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeDb(cursor);
		}
		return userModel;
	}
	
	private ContentValues buildContentValues(ContactUserModel friends) {
		ContentValues values = new ContentValues();
		// The id is always set, so an update rewrites the id column with the same value it matched
		// on.
		values.put(ContactUserModel.COLUMN_NAME[1], friends.getUserId());
		if (friends.isHasIconUrl()) {
			values.put(ContactUserModel.COLUMN_NAME[3],friends.getIconUrl());
		}
		if (friends.isHasUseName()) {
			values.put(ContactUserModel.COLUMN_NAME[2],friends.getUserName());
		}
		if (friends.isHasUserMark()) {
			values.put(ContactUserModel.COLUMN_NAME[5],friends.getUserMark());
		}
		if (friends.isHasUserType()) {
			values.put(ContactUserModel.COLUMN_NAME[4],friends.getUserType());
		}
		if (friends.isHasUserScope()) {
			values.put(ContactUserModel.COLUMN_NAME[6],friends.getUserScope());
		}
		// The user column is written unconditionally, so a model whose user is 0 stores 0 on
		// insert and replaces an existing value with 0 on update.
		values.put(ContactUserModel.COLUMN_NAME[7],friends.getUser());
		return values;
	}
	
	@Override  
	protected String getTableName() {
		// Every query and write in this class uses this table name.
		return "contact_userModel";
	}
	/*********************************根据用户id检查好友是否在数据库里************************************/
	public boolean isInTable(int userId) {
		// Starts false, so a thrown query, a null cursor or an empty cursor all report the id as
		// absent.
		boolean isInTable = false;
		Cursor cursor = null;
		try {
			openReadableDB();
			cursor = query(buildQuerySql(userId));
			if (checkCursorAvaible(cursor)) {
				if (cursor.moveToFirst()) {
					isInTable = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(cursor);
		}
		return isInTable;
	}
	
	
	public String getUserScope(int userId) {
		// Same lookup as getContactUserModelByUserId. With no matching row the result is the scope
		// of a fresh ContactUserModel; an exception returns null.
		ContactUserModel userModel = new ContactUserModel();
		Cursor cursor = null;
		try {
			openReadableDB();
			cursor = query("select * from " + getTableName() + " where " + ContactUserModel.COLUMN_NAME[1] + "=" + userId);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					userModel = createContactUserModel(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeDb(cursor);
		}
		return userModel.getUserScope();
	}
	
	/**
	 * 通过usertype查询通讯录联系人
	 */
	public List<ContactUserModel> getUserByType(int usertype) {
		List<ContactUserModel> contactUserModels = new ArrayList<ContactUserModel>();
		Cursor cursor = null;
		try {
			openReadableDB();
			// Keeps only rows whose type column equals usertype and whose user column equals the
			// id held by TokenUtils. For example, usertype 2 with current user 15 gives "where
			// <type column> = 2 and <user column> = 15". An empty list means no match; null means
			// the query threw.
			cursor = query("select * from " + getTableName() + " where "
					+ ContactUserModel.COLUMN_NAME[4] + " = " + usertype + " and "
					+ ContactUserModel.COLUMN_NAME[7] + " = "+TokenUtils.get().getUserId());
			if (cursor != null) {
				while (cursor.moveToNext()) {
					contactUserModels.add(createContactUserModel(cursor));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeDb(cursor);
		}
		return contactUserModels;
	}
	
	/**
	 * 查询好友SQL
	 */
	private String buildQuerySql(int userId) {
		// For userId 7 this builds "select * from contact_userModel where <id column>=7", the same
		// text the other id lookups build inline.
		StringBuilder builer = new StringBuilder();
		builer.append("select ");
		builer.append("* from ").append(getTableName()).append(" where ")
				.append(ContactUserModel.COLUMN_NAME[1]).append("=")
				.append(userId);
		return builer.toString();
	}
	
	/**
	 * 检查游标是否可用
	 * 
	 * @return 返回可用true
	 * 
	 */
	private boolean checkCursorAvaible(Cursor cursor) {
		// The null check comes first, so count and closed are never read from a null cursor. A
		// cursor with zero rows counts as unusable.
		if (cursor != null && cursor.getCount() > 0 && !cursor.isClosed()) {
			return true;
		}
		return false;
	}

}
