/*
 * Keeps class batch records in one local SQLite table and reads them back either as
 * ClassBatchModel rows or as ClassBatchInfo objects that also carry comments and photos fetched
 * through ClassCommentDao and ClassPhotoDao. Each read opens the database, builds a SQL string,
 * runs it through query, usually turns every cursor row into a model with createClassBatchModel,
 * and then calls closeDb. Each write first turns a model into ContentValues with
 * buildContentValues and then calls insert or update. A row has two identifiers: the local id in
 * column 0 and the batch id in column 1. Methods keyed on one of them cannot be swapped for
 * methods keyed on the other. Exceptions are caught and printed, so callers see null, false, 0 or
 * no change rather than an exception.
 */
package cn.velvodex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.model.ClassBatchInfo;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every column is addressed through ClassBatchModel.COLUMN_NAME by index. createClassBatchModel
 * shows the mapping: 0 is the local id, 1 the batch id, 2 the batch time, 3 the sender id, 7 the
 * class id, 9 the send state, 13 and 14 the praise count and praise flag, and 15 and 16 the
 * content type and URL.
 */
public class ClassBatchDao extends AbstractDao{

	/**
	 * The single table every query, insert, update and delete in this class runs against;
	 * getTableName also returns it.
	 */
	private static final String TABLE_NAME = "class_batch_table";

	/**
	 * Hands the context to AbstractDao, which supplies openReadableDB, openWritableDB, query,
	 * insert, update, delete and closeDb.
	 */
	public ClassBatchDao(Context context) {
		super(context);
	}
	
	
	/**
	 * Returns one page of a single class's batches, newest batch time first. It returns an empty
	 * list when nothing matches and null when anything throws.
	 */
	public  List<ClassBatchModel> getClassBatchList( int offset,int pageNumber,int classid){

		Cursor cursor =null;
		try {
			openReadableDB();
			List<ClassBatchModel>list = new ArrayList<ClassBatchModel>();
			// SQLite reads "limit a , b" as skip a rows and take b, so offset 20 with pageNumber
			// 10 yields rows 21 to 30 of the ordered result.
			String text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[7]+" = "+classid+
					" order by "+ClassBatchModel.COLUMN_NAME[2]+
					" desc limit "+offset+
					" , "+pageNumber;
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) 
					list.add(createClassBatchModel(cursor));
			}
			closeDb(cursor);
			
			// The loop only writes each loaded class name to the error log; it does not change the
			// list.
			for (int i = 0; i < list.size(); i++) {
				Log.e("ContentValues", classid+"数据库查询出来的: "+list.get(i).getClassName());
			}
			
			
			return list;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		// This line is reached only after an exception, so callers must tell null (failure) apart
		// from an empty list (no rows).
		return null;
	}
	
	/**
	 * Returns a page over all classes like the method below, but orders by batch id (column 1)
	 * instead of batch time.
	 */
	public List<ClassBatchModel> checkAllClassBatchList(int offset,int pageNumber) {
		Cursor cursor =null;
		try {
			openReadableDB();
			List<ClassBatchModel>list = new ArrayList<ClassBatchModel>();
			String text = "select * from "+TABLE_NAME+
					" order by "+ClassBatchModel.COLUMN_NAME[1]+
					" desc limit "+offset+
					" , "+pageNumber;
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					list.add(createClassBatchModel(cursor));
				}
			}
			closeDb(cursor);
			
			for (int i = 0; i < list.size(); i++) {
				Log.e("ContentValues", "数据库查询出来的: "+list.get(i).getClassName());
			}
			
			return list;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	
	/**
	 * Returns one page over every class, newest batch time first. It uses the same limit
	 * arithmetic as the class-filtered overload and writes nothing to the log.
	 */
	public List<ClassBatchModel> getClassBatchList(int offset,int pageNumber){
		
		Cursor cursor =null;
		try {
			openReadableDB();
			List<ClassBatchModel>list = new ArrayList<ClassBatchModel>();
			String text = "select * from "+TABLE_NAME+
					" order by "+ClassBatchModel.COLUMN_NAME[2]+
					" desc limit "+offset+
					" , "+pageNumber;
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					list.add(createClassBatchModel(cursor));
				}
			}
			closeDb(cursor);
			
			return list;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}

	
	
	/**
	 * Returns every batch of one class without paging, newest batch time first.
	 */
	public List<ClassBatchModel> getAllClassBatchListByClassId(int classId){
		Cursor cursor = null;
		try {	
			openReadableDB();
			List<ClassBatchModel>list = new ArrayList<ClassBatchModel>();
			String text = "";
			// A classId of 0 acts as "all classes": the where clause is dropped, so the whole
			// table comes back.
			if(classId!=0){
				text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[7]+" = "+classId+
						" order by "+ClassBatchModel.COLUMN_NAME[2]+
						" desc";
			}else{
				text = "select * from "+TABLE_NAME+
						" order by "+ClassBatchModel.COLUMN_NAME[2]+
						" desc";
			}
			
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					list.add(createClassBatchModel(cursor));
				}
			}
			closeDb(cursor);
			return list;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	
	/**
	 * Returns the whole table unpaged, ordered by batch id descending, so the highest server batch
	 * ids come first and rows still holding batch id 0 come last.
	 */
	public List<ClassBatchModel> getAllClassBatchList(){
		Cursor cursor =null;

		try {

			openReadableDB();
			List<ClassBatchModel>list = new ArrayList<ClassBatchModel>();
			String text = "select * from "+TABLE_NAME+
					" order by "+ClassBatchModel.COLUMN_NAME[1]+
					" desc";
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					list.add(createClassBatchModel(cursor));
				}
			}
			closeDb(cursor);
			return list;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	
	/**
	 * Returns all rows whose sender column (3) equals senderId, ordered by batch time descending;
	 * the where clause tests only the sender column.
	 */
	public List<ClassBatchModel> getAllClassBatchList(int senderId,int classId){
		Cursor cursor =null;

		try {

			openReadableDB();
			List<ClassBatchModel>list = new ArrayList<ClassBatchModel>();

			String text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[3]+"="+senderId+
						" order by "+ClassBatchModel.COLUMN_NAME[2]+
						" desc";
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					list.add(createClassBatchModel(cursor));
				}
			}
			closeDb(cursor);
			return list;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	
	
	/**
	 * Looks up a row by local id; returns null when none matches or a query fails.
	 */
	public ClassBatchModel getClassBatchModelById(long id){
		Cursor cursor =null;

		try {

			openReadableDB();
			ClassBatchModel model = null;

			String text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[0]+"="+id+
						" order by "+ClassBatchModel.COLUMN_NAME[2]+
						" desc";
			cursor = query(text);
			if(cursor!=null){
				// Each pass overwrites model, so if several rows matched, the last one in
				// descending batch-time order (the oldest) would be returned.
				while (cursor.moveToNext()) {
					model = createClassBatchModel(cursor);
				}
			}
			closeDb(cursor);
			return model;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}

	/**
	 * Inserts the model as a new row and passes on insert's long result. It returns 0 for a null
	 * model or when an exception is caught.
	 */
	public long addClassBatch(ClassBatchModel model){
		if(model==null){
			return 0;
		}
		try {
			openWritableDB();
			return insert(TABLE_NAME, null, buildContentValues(model));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Rewrites only the batch id column of the row found by local id. This lets a locally created
	 * row take the batch id assigned later while keeping its local id.
	 */
	public void updateBatchId(ClassBatchModel model){
		if(model==null){
			return;
		}
		try {
			openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ClassBatchModel.COLUMN_NAME[1], model.getBatchId());
			update(TABLE_NAME, values, ClassBatchModel.COLUMN_NAME[0]+"= ?", new String[] { String.valueOf(model.getId()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes only the praise count and the praise flag (columns 13 and 14) of the row with the
	 * model's local id; every other column is left as it is.
	 */
	public void updateBatchPraise(ClassBatchModel model){
		if(model==null){
			return;
		}
		try {
			openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ClassBatchModel.COLUMN_NAME[13], model.getPraiseNumber());
			values.put(ClassBatchModel.COLUMN_NAME[14], model.getIsPraise());
			
			update(TABLE_NAME, values, ClassBatchModel.COLUMN_NAME[0]+"= ?", new String[] { String.valueOf(model.getId()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up a row by local id, but only within the current class when one is set. It returns
	 * null when no row passes the filter.
	 */
	public ClassBatchModel getClassBatchById(long id){
		Cursor cursor =null;
		
		try {
			
			openReadableDB();
			String text;
			// TokenUtils.get().getClassId() of 0 means no class filter. Otherwise a row from
			// another class is not returned, even when its id matches.
			if(TokenUtils.get().getClassId() != 0){
				text= "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[0]+" = "+id+" and "+ClassBatchModel.COLUMN_NAME[7]+" = "+TokenUtils.get().getClassId();
			}else{
				text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[0]+" = "+id;
			}
			
			ClassBatchModel model = null;
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					model= createClassBatchModel(cursor);
					Log.e("ContentValues", "getClassBatchById"+model.getClassName());
				}
			}
			closeDb(cursor);
			return model;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	
	/**
	 * Same lookup by local id as getClassBatchById but never filtered by class. With id 5 it
	 * returns row 5 whatever its class is.
	 */
	public ClassBatchModel getBatchById(long id){
		Cursor cursor =null;
		
			try {
				
				openReadableDB();
				String text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[0]+" = "+id;
				ClassBatchModel model = null;
				cursor = query(text);
				if(cursor!=null){
					while (cursor.moveToNext()) {
						model= createClassBatchModel(cursor);
						Log.e("ContentValues", "getClassBatchById"+model.getClassName());
					}
				}
				closeDb(cursor);
				return model;
			} catch (Exception e) {
				closeDb(cursor);
				e.printStackTrace();
			}finally{
				closeDb(cursor);
			}
			return null;
	}
	
	/**
	 * Upsert keyed on the batch id rather than the local id: rows already holding
	 * model.getBatchId() get every column rewritten, and otherwise a new row is inserted.
	 */
	public void updateAndAddClassBatch(ClassBatchModel model){
		if(model==null){
			return;
		}
		try {
			openWritableDB();
			ContentValues values = buildContentValues(model);
			// The update's where clause also matches on batch id, so every row sharing that batch
			// id is rewritten. For example, a model with batch id 0 overwrites all rows that still
			// hold 0.
			if(isHasIdInTable(model.getBatchId())){
				update(TABLE_NAME, values, ClassBatchModel.COLUMN_NAME[1]+"= ?", new String[] { String.valueOf(model.getBatchId()) });
			}else{
				insert(TABLE_NAME, null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reports whether any row has the given batch id (column 1). It returns false both when none
	 * is found and when the query throws.
	 */
	public boolean isHasIdInTable(int id){
		Cursor cursor = null;
		boolean hasId = false;

		try {
			openReadableDB();
			String text = buildQuerySql(id);
			cursor = query( text);
			// checkCursorAvaible rejects a null, empty or closed cursor before moveToFirst is
			// tried, so hasId turns true only when at least one row exists.
			if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
				hasId = true;
			}
			closeDb(cursor);
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return hasId;
	}
	
	/**
	 * Builds the existence query on the batch id column; the id is an int and is inlined as a
	 * number without quotes.
	 */
	private String buildQuerySql(int id ){
		String text = "select * from "+TABLE_NAME+
				" where "
				+ClassBatchModel.COLUMN_NAME[1] +"="+ id ;
	return text;

	}

	/**
	 * Same existence check as isHasIdInTable, but against the local id in column 0, through
	 * buildQuerySqlById.
	 */
	public boolean isHasInTable(int id){
		Cursor cursor = null;
		boolean hasId = false;

		try {
			openReadableDB();
			String text = buildQuerySqlById(id);
			cursor = query( text);

			if (checkCursorAvaible(cursor) && cursor.moveToFirst()) {
				hasId = true;
			}
			closeDb(cursor);
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return hasId;
	}
	
	/**
	 * Counterpart of buildQuerySql for the local id column. For id 12 the where clause reads
	 * COLUMN_NAME[0]=12.
	 */
	private String buildQuerySqlById(int id ){
		String text = "select * from "+TABLE_NAME+
				" where "
				+ClassBatchModel.COLUMN_NAME[0] +"="+ id ;
	return text;

	}

	/**
	 * Removes rows by local id; the boolean is whatever AbstractDao.delete reports, and it stays
	 * false when an exception is caught.
	 */
	public boolean deleteId(long id){
		boolean delete = false;
		try {
			openWritableDB();
			delete = delete(TABLE_NAME, ClassBatchModel.COLUMN_NAME[0]+" = ?", new String[] {""+id});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return delete;
	}
	
	/**
	 * Removes rows by batch id, so every local row that shares that batch id is removed in one
	 * call. The result is written to the error log.
	 */
	public boolean deleteBatchByBatchId(int id){
		boolean delete = false;
		try {
			openWritableDB();
			delete = delete(TABLE_NAME, ClassBatchModel.COLUMN_NAME[1]+" = ?", new String[] {""+id});
			Log.e("删除", delete+"删除结果");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return delete;
	}
	
	/**
	 * Copies every column of the cursor's current row into a new model. The cursor must already be
	 * positioned on a row, which the callers' moveToNext loops ensure.
	 */
	private ClassBatchModel createClassBatchModel(Cursor cursor) {
		ClassBatchModel model = new ClassBatchModel();
		// The reads run in sequence inside one try block. If one fails, the reads after it are
		// skipped and a partly filled model is still returned instead of null.
		try {
			model.setBatchId(cursor.getInt(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[1])));
			model.setBatchTime(cursor.getString(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[2])));
			model.setSenderId(cursor.getInt(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[3])));
			model.setSenderName(cursor.getString(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[4])));
			model.setSenderIconUri(cursor.getString(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[5])));
			model.setDescription(cursor.getString(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[6])));
			model.setClassId(cursor.getInt(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[7])));
			model.setId(cursor.getLong(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[0])));
			model.setLasTime(cursor.getInt(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[8])));
			model.setSendState(cursor.getInt(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[9])));
			model.setClassName(cursor.getString(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[10])));
			model.setSchoolName(cursor.getString(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[11])));
			model.setBatchPrivileges(cursor.getInt(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[12])));
			model.setPraiseNumber(cursor.getInt(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[13])));
			model.setIsPraise(cursor.getInt(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[14])));
			model.setContentUrl(cursor.getString(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[16])));
			model.setContentType(cursor.getInt(cursor.getColumnIndex(ClassBatchModel.COLUMN_NAME[15])));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
	
	/**
	 * Writes columns 1 to 16 from the model's getters. Column 0, the local id, is never written
	 * here, so an update keeps each row's local id.
	 */
	private ContentValues buildContentValues(ClassBatchModel model) {
		Log.e("ContentValues", "buildContentValues: "+model.getSchoolName());
		ContentValues values = new ContentValues();
		values.put(ClassBatchModel.COLUMN_NAME[1], model.getBatchId());
		values.put(ClassBatchModel.COLUMN_NAME[2], model.getBatchTime());
		values.put(ClassBatchModel.COLUMN_NAME[3], model.getSenderId());
		values.put(ClassBatchModel.COLUMN_NAME[4], model.getSenderName());
		values.put(ClassBatchModel.COLUMN_NAME[5], model.getSenderIconUri());
		values.put(ClassBatchModel.COLUMN_NAME[6], model.getDescription());
		values.put(ClassBatchModel.COLUMN_NAME[7], model.getClassId());
		values.put(ClassBatchModel.COLUMN_NAME[8], model.getLastTime());
		values.put(ClassBatchModel.COLUMN_NAME[9], model.getSendState());
		values.put(ClassBatchModel.COLUMN_NAME[10], model.getClassName());
		values.put(ClassBatchModel.COLUMN_NAME[11], model.getSchoolName());
		values.put(ClassBatchModel.COLUMN_NAME[12], model.getBatchPrivileges());
		values.put(ClassBatchModel.COLUMN_NAME[13], model.getPraiseNumber());
		values.put(ClassBatchModel.COLUMN_NAME[14], model.getIsPraise());
		values.put(ClassBatchModel.COLUMN_NAME[15], model.getContentType());
		values.put(ClassBatchModel.COLUMN_NAME[16], model.getContentUrl());
		
		return values;
	}

	/**
	 * Reports this DAO's table to AbstractDao; it is the same constant used in every query in this
	 * class.
	 */
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	
	/**
	 * Like the three-argument getClassBatchList, but each model is wrapped by
	 * createClassBatchInfo, so the other DAOs are queried once per row on the page.
	 */
	public  List<ClassBatchInfo> getClassBatchList( int offset,int pageNumber,
			int classid,ClassCommentDao commentDao,ClassPhotoDao photoDao){
		Cursor cursor =null;
		try {
			openReadableDB();
			List<ClassBatchModel>list = new ArrayList<ClassBatchModel>();
			
			String text = "select * from "+TABLE_NAME+
					" where "+ClassBatchModel.COLUMN_NAME[7]+" = "+classid+
					" order by "+ClassBatchModel.COLUMN_NAME[2]+
					" desc limit "+offset+
					" , "+pageNumber;

			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) 
					list.add(createClassBatchModel(cursor));
			}
			// The batch cursor is passed to closeDb before the per-row comment and photo lookups
			// begin, so those calls run after this query is done.
			closeDb(cursor);
			
			List<ClassBatchInfo> res = new ArrayList<ClassBatchInfo>();
			for (int i = 0; i < list.size(); i++) {
				res.add(createClassBatchInfo(list.get(i),commentDao,photoDao));
			}
			return res;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	
	/**
	 * Returns one page of a single sender's batches within one class, ordered by batch id
	 * descending, each wrapped with its comments and photos.
	 */
	public  List<ClassBatchInfo> getPersonClassBatchList( int offset,int pageNumber,int classid,
			ClassCommentDao commentDao,ClassPhotoDao photoDao,int senderId){
		Cursor cursor =null;
		try {
			openReadableDB();
			List<ClassBatchModel>list = new ArrayList<ClassBatchModel>();
			
			String text = "select * from "+TABLE_NAME+
					" where "+ClassBatchModel.COLUMN_NAME[7]+" = "+classid+
					" and "+ClassBatchModel.COLUMN_NAME[3]+" = "+senderId+
					" order by "+ClassBatchModel.COLUMN_NAME[1]+
					" desc limit "+offset+
					" , "+pageNumber;
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) 
					list.add(createClassBatchModel(cursor));
			}
			closeDb(cursor);
			
			List<ClassBatchInfo> res = new ArrayList<ClassBatchInfo>();
			for (int i = 0; i < list.size(); i++) {
				res.add(createClassBatchInfo(list.get(i),commentDao,photoDao));
			}
			return res;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	/**
	 * Copies the identity, time, text and sender fields into a ClassBatchInfo and attaches related
	 * lists; other model columns such as praise data are not copied.
	 */
	private ClassBatchInfo createClassBatchInfo(ClassBatchModel model,ClassCommentDao commentDao,ClassPhotoDao photoDao){
		ClassBatchInfo batchModel = new ClassBatchInfo();
		batchModel.setId(model.getId());
		batchModel.setBatchId(model.getBatchId());
		batchModel.setBatchTime(model.getBatchTime());
		batchModel.setDescription(model.getDescription());
		batchModel.setSenderId(model.getSenderId());
		batchModel.setSenderLconUri(model.getSenderIconUri());
		batchModel.setSenderName(model.getSenderName());
		
		// With a nonzero batch id, both comments and photos are looked up by that batch id. The
		// other branch leaves the comment list unset.
		if(model.getBatchId()!=0){
			batchModel.setCommentList(commentDao.getBatchCommentList(model.getBatchId()));
			
			batchModel.setPhotoList(photoDao.getBatchPhotoList(model.getBatchId()));
		}else{
			// batch not yet on the server: photos are looked up by the local row id
			batchModel.setPhotoList(photoDao.getListPtoByClassId(model.getId()));
		}
		
		return batchModel;
	}
	
	/**
	 * Builds the same core fields as createClassBatchInfo, but photos always come from the local
	 * id and no comments are attached, whatever the batch id is.
	 */
	public  ClassBatchInfo getClassBatchInfo(ClassBatchModel model,ClassPhotoDao photoDao){
		ClassBatchInfo batchModel = new ClassBatchInfo();
		batchModel.setId(model.getId());
		batchModel.setBatchId(model.getBatchId());
		batchModel.setBatchTime(model.getBatchTime());
		batchModel.setDescription(model.getDescription());
		batchModel.setSenderId(model.getSenderId());
		batchModel.setSenderLconUri(model.getSenderIconUri());
		batchModel.setSenderName(model.getSenderName());
		
		batchModel.setPhotoList(photoDao.getListPtoByClassId(model.getId()));
		
		return batchModel;
	}
	
	/**
	 * Inserts the batches whose batch id is not stored yet, one by one.
	 * Returns the number of inserted rows; 0 for a null or empty list.
	 * */
	public int addClassBatchList(List<ClassBatchModel> list) {
		// Each model goes through isHasIdInTable first. If a list of three holds a batch id that
		// is already stored, count ends at 2. Two models in the list with the same new batch id
		// insert once, because the second check sees the first insert.
		int count = 0;
		if(list==null || list.size()<=0){
			return count;
		}else{
			try {
				openWritableDB();
				//先查询此id是否已经插入到数据库，没有再一条一条插入
				for (ClassBatchModel classBatchModel : list) {
					if(!isHasIdInTable(classBatchModel.getBatchId())){
						insert(TABLE_NAME, null, buildContentValues(classBatchModel));
						count++;
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return count;
	}

	
	/**
	 * A cursor counts as usable only when it is non-null, has at least one row and is still open.
	 */
	private boolean checkCursorAvaible(Cursor cursor) {
		return cursor != null && cursor.getCount()>0 && !cursor.isClosed();
	}

	/**
	 * Deletes all rows of the table.
	 * */
	public boolean deleteAllBatch() {
		boolean delete = false;
		try {
			openWritableDB();
			// A null where clause with null arguments applies the delete to every row.
			delete = delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return delete;
	}
	
	/**
	 * Finds a row by batch id. Unlike most lookups here, it returns an empty new ClassBatchModel
	 * rather than null when nothing matches, and null only after an exception.
	 */
	public ClassBatchModel getClassBatchByBathchId(int batchId){
		Cursor cursor =null;

		try {

			openReadableDB();
			// Starting from a fresh model instead of null means callers never get null on a miss;
			// they must check the fields to detect a miss.
			ClassBatchModel model = new ClassBatchModel();
			String text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[1]+"="+batchId;
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					model = createClassBatchModel(cursor);
				}
			}
			closeDb(cursor);
			return model;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	
	/**
	 * Collects the local ids (not batch ids) of rows whose send-state column 9 equals 2. It
	 * returns an empty list when none match and null on failure.
	 */
	public List<Long> getAllUnSendClassBatchList(){
		Cursor cursor =null;
		List<Long> res = new ArrayList<Long>();

		try {

			openReadableDB();
			
			List<ClassBatchModel>list = new ArrayList<ClassBatchModel>();
			// The value 2 is the send state written by updateBatchSendState; this query only
			// compares against it.
			String text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[9]+" = 2 ";
				
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					list.add(createClassBatchModel(cursor));
				}
			}
			closeDb(cursor);
			
			for (int i = 0; i < list.size(); i++) {
				res.add(list.get(i).getId());
			}
			return res;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	
	/**
	 * Mirror of getAllUnSendClassBatchList for rows whose send-state column 9 equals 3; it also
	 * returns local ids.
	 */
	public List<Long> getAllSentClassBatchList(){
		Cursor cursor =null;
		List<Long> res = new ArrayList<Long>();

		try {

			openReadableDB();
			
			List<ClassBatchModel>list = new ArrayList<ClassBatchModel>();
			String text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[9]+" = 3 ";
				
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					list.add(createClassBatchModel(cursor));
				}
			}
			closeDb(cursor);
			
			for (int i = 0; i < list.size(); i++) {
				res.add(list.get(i).getId());
			}
			return res;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	
	/**
	 * Sets column 9 of the row with the given local id. The state values that the two list queries
	 * above test for are 2 and 3.
	 */
	public void updateBatchSendState(long id,int state){
		
		
		try {
			openWritableDB();
			ContentValues values = new ContentValues();
			values.put(ClassBatchModel.COLUMN_NAME[9], state);
			update(TABLE_NAME, values, ClassBatchModel.COLUMN_NAME[0]+"= ?", new String[] { String.valueOf(id) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Matches the string against column 2, the column createClassBatchModel reads into batchTime.
	 * sqlEscapeString wraps it in single quotes and doubles inner quotes, so ab'c becomes 'ab''c'.
	 */
	public ClassBatchModel getClassBatchByBatchId(String batchId){
		Cursor cursor =null;

		try {

			openReadableDB();
			ClassBatchModel model = null;

			String text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[2]+" = "+DatabaseUtils.sqlEscapeString(batchId)+
						" order by "+ClassBatchModel.COLUMN_NAME[2]+
						" desc";
			cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					model = createClassBatchModel(cursor);
				}
			}
			closeDb(cursor);
			return model;
		} catch (Exception e) {
			closeDb(cursor);
			e.printStackTrace();
		}finally{
			closeDb(cursor);
		}
		return null;
	}
	
	/**
	 * Returns the row with the largest nonzero batch id. An empty new model comes back when no row
	 * has one, and null when the query throws.
	 */
	public ClassBatchModel getClassBatchByMaxId(){

		try {

			openReadableDB();
			ClassBatchModel model = new ClassBatchModel();

			// Rows with batch id 0 are excluded before sorting; with batch ids 0, 7 and 42
			// present, "desc limit 0 , 1" keeps only the row with 42.
			String text = "select * from "+TABLE_NAME+" where "+ClassBatchModel.COLUMN_NAME[1]+" <> 0"+
						" order by "+ClassBatchModel.COLUMN_NAME[1]+
						" desc limit 0 , 1";
			Cursor cursor = query(text);
			if(cursor!=null){
				while (cursor.moveToNext()) {
					model = createClassBatchModel(cursor);
				}
			}
			closeDb(cursor);
			return model;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
