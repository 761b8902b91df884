/*
 * Keeps the local class album tables in step with the server. A refresh or load-more call sends a
 * paged batch request. The reply handler upserts each batch and then requests that batch's
 * comments and photos, whose replies are stored in turn. Requests leave as Packet events through
 * EventCenter, and replies come back to update() keyed by event id. currentPage, lasTime and
 * checkClass are shared between the public calls and those reply handlers, while the getters read
 * the stored tables back and attach each batch's photos and comments.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.dao.ClassBatchDao;
import cn.velvodex.dao.ClassCommentDao;
import cn.velvodex.dao.ClassPhotoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BatchCommentModel;
import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is created on the first getInstance call, and its constructor registers it for
 * reply events, so the handlers stay live as long as that instance exists.
 */
public class ClassBatchsParse implements EventUpdateListener {

	private final String TAG = getClass().getSimpleName();

	private ClassBatchDao mClassBatchDao;
	private ClassCommentDao mCommentDao;
	private ClassPhotoDao mPhotoDao;
	private static ClassBatchsParse instance = null;
	/**
	 * Page number sent in the next batch request; it starts at 1, is reset to 1 by every refresh
	 * and is raised by one per load-more.
	 */
	private int currentPage = 1;
	/**
	 * Update time from the last check reply that reported a change; it starts at 0 and is copied
	 * into every batch model stored afterwards.
	 */
	private int lasTime = 0;
	private final int ITEMS_PER_PAGE = 50;
	/**
	 * When false, a check reply that reports a change also publishes lasTime as event 37; it is
	 * set through checkClassPhotoList.
	 */
	private boolean checkClass = true;

	private ClassBatchsParse(Context context) {
		mClassBatchDao = DaoFactory.getClassBatchDao(context);
		mCommentDao = DaoFactory.getBatchCommentDao(context);
		mPhotoDao = DaoFactory.getBatchPhotoDao(context);

		// Registers for reply ids; each request sent in this file uses the id one below its reply,
		// such as 461 for 462 and 228 for 229.
		EventCenter.addEventUpdateListener((short) 209, this);
		EventCenter.addEventUpdateListener((short) 462, this);
		EventCenter.addEventUpdateListener((short) 227, this);
		EventCenter.addEventUpdateListener((short) 229, this);
		EventCenter.addEventUpdateListener((short) 361, this);
	}

	/**
	 * Only the first call's context is used to open the DAOs; later calls return the same instance
	 * whatever context they pass.
	 */
	public static ClassBatchsParse getInstance(Context context) {
		if (instance == null) {
			instance = new ClassBatchsParse(context);
		}

		return instance;
	}

	public ClassBatchDao getClassBatchDao() {
		return mClassBatchDao;
	}

	public ClassCommentDao getCommentDao() {
		return mCommentDao;
	}

	public ClassPhotoDao getPhotoDao() {
		return mPhotoDao;
	}

	@Override
	public void update(Event event) {
		// Ids with no case here are ignored.
		switch (event.getId()) {
			case 227:
				getBatchCommentsRes(event);
				break;
			case 229:
				getBatchPhotosRes(event);
				break;
			case 462:
				getClassBatchsRes(event);
				break;
			case 361:
				getCheckClassPhotoListByTimeRes(event);
				break;
		}
	}

	/**
	 * 从第一页重新请求班级批次
	 */
	public void onRefreshData() {
		Log.e(TAG, "onRefreshData");
		currentPage = 1;
		// Event 25 is dispatched right after the request is sent, before any reply has been
		// stored.
		getClassBatchsReqW(currentPage, ITEMS_PER_PAGE);
		Event event = new Event((short) 25);
		EventCenter.dispatch(event);
	}

	/**
	 * 请求下一页班级批次
	 */
	public void onLoadMoreData() {
		// Raised before the request is sent, so the first load-more after a refresh asks for page
		// 2; nothing lowers it again if that page comes back empty.
		currentPage++;
		Log.e(TAG, "currentPage+++" + currentPage);

		getClassBatchsReqW(currentPage, ITEMS_PER_PAGE);

		Event event = new Event((short) 26);
		EventCenter.dispatch(event);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * A class id of 0 from TokenUtils selects batches of every class, and any other id filters to
	 * that class; the result is then filled with photos and comments by daoListConvertToUiList.
	 */
	public List<ClassBatchModel> getClassBatchList(int fromPage, int itemPerPage) {
		List<ClassBatchModel> classBatchList = null;

		if (TokenUtils.get().getClassId() == 0) {
			classBatchList = mClassBatchDao.checkAllClassBatchList(fromPage, itemPerPage);
			Log.e(TAG, "走1");
		} else {
			classBatchList = mClassBatchDao.getClassBatchList(fromPage, itemPerPage, TokenUtils.get().getClassId());
			Log.e(TAG, "走2");
		}

		for (int i = 0; i < classBatchList.size(); i++) {

			Log.e(TAG,
					"getClassBatchList:从数据库获取的某个班级的班级批次 "
							+ classBatchList.get(i).getClassName());
		}

		return daoListConvertToUiList(classBatchList);
	}

	public List<ClassBatchModel> getAllClassBatchList(int fromPage, int itemPerPage) {
		List<ClassBatchModel> classBatchList = mClassBatchDao.checkAllClassBatchList(fromPage, itemPerPage);
		Log.e(TAG, "从数据库获取的班级批次数量 " + classBatchList.size());
		return daoListConvertToUiList(classBatchList);
	}
	
	/**
	 * Passes both the given class id and the current token class id to the DAO.
	 */
	public List<ClassBatchModel> getAllClassBatchList(int classId) {
		List<ClassBatchModel> classBatchList = mClassBatchDao.getAllClassBatchList(classId,TokenUtils.get().getClassId());
		return daoListConvertToUiList(classBatchList);
	}

	/**
	 * Looks the batch up by its server batch id and returns a list holding zero or one filled
	 * batch, so callers can handle it like the paged getters.
	 */
	public synchronized List<ClassBatchModel> getClassBatchById(ClassBatchModel model) {
		ClassBatchModel classBatch = mClassBatchDao.getClassBatchByBathchId(model.getBatchId());
		List<ClassBatchModel> list = new ArrayList<ClassBatchModel>();
		if (classBatch != null) {
			List<ClassPhotoModel> photoList = mPhotoDao.getPhotoList(classBatch.getId());
			classBatch.setPhotoList(photoList);
			for (ClassPhotoModel photo : photoList) {
				if (photo.getSendState() == PhotoState.FAIL.value()) {
					classBatch.getFailPhotoList().add(photo);
				} else if (photo.getSendState() == PhotoState.SENDING.value()) {
					classBatch.getSendPhotoList().add(photo);
				}
			}
			List<BatchCommentModel> commentList = mCommentDao.getBatchCommentList(classBatch
					.getBatchId());
			classBatch.setCommentList(commentList);
			list.add(classBatch);

		}
		return list;
	}

	/**
	 * Fills the batch the same way as the other overload, but finds it by the local row id the
	 * photo stores as its native batch id, as set in getBatchPhotosRes.
	 */
	public synchronized List<ClassBatchModel> getClassBatchById(ClassPhotoModel model) {
		ClassBatchModel classBatch = mClassBatchDao.getClassBatchById(model.getNativeClassBatchId());
		List<ClassBatchModel> list = new ArrayList<ClassBatchModel>();
		if (classBatch != null) {
			List<ClassPhotoModel> photoList = mPhotoDao.getPhotoList(classBatch.getId());
			classBatch.setPhotoList(photoList);
			for (ClassPhotoModel photo : photoList) {
				if (photo.getSendState() == PhotoState.FAIL.value()) {
					classBatch.getFailPhotoList().add(photo);
				} else if (photo.getSendState() == PhotoState.SENDING.value()) {
					classBatch.getSendPhotoList().add(photo);
				}
			}
			List<BatchCommentModel> commentList = mCommentDao.getBatchCommentList(classBatch
					.getBatchId());
			classBatch.setCommentList(commentList);
			list.add(classBatch);
		}
		return list;
	}

	/**
	 * Fills each model in place and returns the same list: photos are read by the local row id and
	 * comments by the server batch id. Photos in FAIL state also go to the fail list and SENDING
	 * ones to the send list, while other states appear only in the full photo list.
	 */
	private synchronized List<ClassBatchModel> daoListConvertToUiList(
			List<ClassBatchModel> classBatchList) {

		for (ClassBatchModel classBatch : classBatchList) {
			List<ClassPhotoModel> photoList = mPhotoDao.getPhotoList(classBatch.getId());
			Log.e(TAG, classBatch.getBatchId() + "批次id照片数量" + photoList.size() + classBatch.getClassName());
			classBatch.setPhotoList(photoList);
			for (ClassPhotoModel photo : photoList) {
				if (photo.getSendState() == PhotoState.FAIL.value()) {
					classBatch.getFailPhotoList().add(photo);
				} else if (photo.getSendState() == PhotoState.SENDING.value()) {
					classBatch.getSendPhotoList().add(photo);
				}
			}
			List<BatchCommentModel> commentList = mCommentDao.getBatchCommentList(classBatch
					.getBatchId());
			classBatch.setCommentList(commentList);

		}
		return classBatchList;
	}

	/*
	 * 记录是否检查班级，并从第一页重新拉取班级批次
	 */
	public void checkClassPhotoList(boolean checkClass) {
		this.checkClass = checkClass;
		Log.e(TAG, checkClass + "checkClass");
		currentPage = 1;
		onRefreshData();
	}

	/**
	 * 检测班级相册是否有更新的请求
	 * 
	 * @param lastTime
	 *            上次获取的时间
	 */
	public void getCheckClassPhotoListByTimeReq(int lastTime) {
		// Sent as packet 360 with the current user and class from TokenUtils; the reply is handled
		// by getCheckClassPhotoListByTimeRes.
		HfProtocol.CheckClassPhotoListByTimeReq.Builder builder = HfProtocol.CheckClassPhotoListByTimeReq
				.newBuilder();
		Log.e(TAG, "getCheckClassPhotoListReq:" + lastTime + "-------" + lastTime);
		builder.setUserId(TokenUtils.get().getUserId());

		builder.setClassId(TokenUtils.get().getClassId());
		builder.setLastTime(lastTime);
		Packet mPack = new Packet((short) 360);
		mPack.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(mPack));
	}

	/**
	 * 检测班级相册是否有更新的返回
	 */
	private void getCheckClassPhotoListByTimeRes(Event event) {
		try {
			HfProtocol.CheckClassPhotoListByTimeRes res = HfProtocol.CheckClassPhotoListByTimeRes
					.parseFrom(((PacketEvent) event).getPacket().getBody());

			Log.d(TAG, "是否有更行+++" + res.getIsupdate());
			// Both branches refresh from page 1; only a reported update also stores the new time
			// and may publish it.
			if (res.getIsupdate()) {
				// 先拉数据
				onRefreshData();
				// 保存服务器返回的更新时间
				lasTime = res.getLastTime();
				if (!checkClass) {
					Event lastTimeEvent = new Event((short) 37);
					lastTimeEvent.setObject(lasTime);
					EventCenter.dispatch(lastTimeEvent);
				}

			} else {
				onRefreshData();
			}

		} catch (Exception e) {
			// A body that fails to parse, or an event that is not a PacketEvent, is only printed,
			// and no refresh happens.
			e.printStackTrace();
		}
	}

	/**
	 * 获取班级批次(v2)
	 * 
	 * @param page
	 *            页码
	 * @param itemsPerPage
	 *            每页条数
	 */
	private void getClassBatchsReqW(int page, int itemsPerPage) {
		HfProtocol.V2GetClassBatchsReq.Builder builder = HfProtocol.V2GetClassBatchsReq
				.newBuilder();

		builder.setUserId(TokenUtils.get().getUserId());
		builder.setClassId(TokenUtils.get().getClassId());
		builder.setPage(page);
		builder.setItemsPerPage(itemsPerPage);

		Packet mPack = new Packet((short) 461);
		mPack.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(mPack));
	}

	private void getClassBatchsRes(Event event) {

		try {

			HfProtocol.V2GetClassBatchsRes res = HfProtocol.V2GetClassBatchsRes
					.parseFrom(((PacketEvent) event).getPacket().getBody());

			Log.e(TAG, "上啦加载getClassBatchsRes:" + res.getBatchListCount() + "---");


			// 如果服务器传了批次，存入数据库
			if (res.getBatchListCount() > 0) {

				// Each batch is upserted before its comments and photos are requested, because
				// getBatchPhotosRes reads the stored batch back to get its local row id.
				for (int i = 0; i < res.getBatchListCount(); i++) {

					HfProtocol.V2GetClassBatchsRes.PhotoBatch batch = res.getBatchList(i);

					ClassBatchModel model = new ClassBatchModel();
					model.setContentType(batch.getContentType());
					model.setContentUrl(batch.getContentUrl());

					model.setBatchId(batch.getBatchId());
					// Converts seconds to milliseconds, casting to long first so the product
					// cannot overflow int: 1,600,000,000 s becomes 1,600,000,000,000 ms, far
					// beyond int's 2,147,483,647.
					model.setBatchTime(String.valueOf(((long) batch.getBatchTime()) * 1000l));
					model.setClassId(batch.getClassId());
					// An empty description is stored as a single space.
					if (TextUtils.isEmpty(batch.getDescription())) {
						model.setDescription(" ");
					} else {
						model.setDescription(batch.getDescription());
					}
					model.setSenderIconUri(String.valueOf(batch.getSenderIcon()));
					model.setSenderId(batch.getSenderId());
					model.setSenderName(batch.getSenderName());
					model.setClassName(batch.getClassName());
					model.setSchoolName(batch.getSchoolName());
					model.setLasTime(lasTime);
					model.setBatchPrivileges(batch.getPrivileges());
					model.setPraiseNumber(batch.getPraiseCnt());
					model.setContentType(batch.getContentType());
					model.setContentUrl(batch.getContentUrl());
					if (batch.getHavePraised()) {
						// 本人已经点赞过
						model.setIsPraise(1);
					} else {
						// 本人未点过赞
						model.setIsPraise(0);
					}
					// 已在数据库中的批次保留本地发送状态

					if (mClassBatchDao.isHasIdInTable(batch.getBatchId())) {
						// An existing row's send state is read back so the upsert keeps it; new
						// rows start at 0.
						int sendState = mClassBatchDao.getClassBatchByBathchId(batch.getBatchId())
								.getSendState();
						model.setSendState(sendState);
					} else {
						model.setSendState(0);
					}

					Log.e(TAG, lasTime + "======2我的bitchId是============================"
							+ batch.getBatchId());
					// One comment request and one photo request follow each stored batch, so a
					// full page of 50 batches sends 100 more packets.
					mClassBatchDao.updateAndAddClassBatch(model);
					getBatchCommentsReq(batch.getBatchId());
					getBatchPhotosReq(batch.getBatchId());
				}
			}else {
				// An empty page stores nothing and dispatches event 27 instead; currentPage stays
				// where it was.
				Event lastTimeEvent = new Event((short) 27);
				EventCenter.dispatch(lastTimeEvent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取批次评论
	 * 
	 * @param batchId
	 *            批次id
	 */
	private void getBatchCommentsReq(int batchId) {
		HfProtocol.GetBatchCommentsReq.Builder builder = HfProtocol.GetBatchCommentsReq.newBuilder();

		builder.setBatchId(batchId);

		Packet mPack = new Packet((short) 226);
		mPack.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(mPack));
	}

	private void getBatchCommentsRes(Event event) {
		try {
			HfProtocol.GetBatchCommentsRes res = HfProtocol.GetBatchCommentsRes
					.parseFrom(((PacketEvent) event).getPacket().getBody());

			Log.e(TAG, "GetBatchCommentsRes:" + res.getCommentListCount());
			List<BatchCommentModel> commentList = new ArrayList<BatchCommentModel>();
			for (int i = 0; i < res.getCommentListCount(); i++) {
				BatchCommentModel comment = new BatchCommentModel();
				comment.setBatchId(res.getBatchId());
				comment.setCommentId(res.getCommentList(i).getCommentId());

				comment.setContent(res.getCommentList(i).getContent());
				comment.setSenderName(res.getCommentList(i).getSenderName());
				comment.setSenderTime(String.valueOf(((long) res.getCommentList(i).getSendTime()) * 1000l));
				comment.setSenderId(res.getCommentList(i).getSenderId());
				commentList.add(comment);
			}
			mCommentDao.addBatchCommentList(commentList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取批次照片
	 * 
	 * @param batchId
	 *            批次id
	 */
	private void getBatchPhotosReq(int batchId) {
		HfProtocol.GetBatchPhotosReq.Builder builder = HfProtocol.GetBatchPhotosReq.newBuilder();

		builder.setBatchId(batchId);

		Packet mPack = new Packet((short) 228);
		mPack.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(mPack));
	}

	/**
	 * 获取批次照片的返回，保存照片id、赞数量和点赞人名字
	 */
	private void getBatchPhotosRes(Event event) {

		try {

			HfProtocol.GetBatchPhotosRes res = HfProtocol.GetBatchPhotosRes
					.parseFrom(((PacketEvent) event).getPacket().getBody());
			Log.e(TAG, "getBatchPhotosRes:" + res.getPhotoListCount() + "批次id" + res.getBatchId());

			if (res != null && res.getPhotoListCount() != 0) {
				for (int i = 0; i < res.getPhotoListCount(); i++) {

					HfProtocol.GetBatchPhotosRes.PhotoInfo photoInfo = res.getPhotoList(i);
					// 添加照片id保存前，需要判断是否已经保存进去了。不能重复添加。所以需要先搜索是否保存过这个photoID
					Log.e(TAG, "服务器返回的照片" + res.getBatchId() + "照片id" + photoInfo.getPhotoid());
					ClassPhotoModel classPhoto = mPhotoDao.getBatchPhoto(photoInfo.getPhotoid(),
							res.getBatchId());

					// A stored photo is updated in place, so fields not set below keep their
					// stored values; otherwise a new model is filled.
					if (classPhoto == null) {
						classPhoto = new ClassPhotoModel();
					}

					classPhoto.setBatchId(res.getBatchId());
					classPhoto.setPhotoId(photoInfo.getPhotoid());
					classPhoto.setPraisesNumber(photoInfo.getPraiseCount());
					classPhoto.setSenderTime(String.valueOf(((long) photoInfo.getSendTime()) * 1000l));
					// Every photo the server returns is marked SUCCESS, which keeps it out of the
					// fail and send lists built by daoListConvertToUiList.
					classPhoto.setSendState(PhotoState.SUCCESS.value());
					// Relies on the batch row already being stored, which getClassBatchsRes does
					// before requesting its photos.
					classPhoto.setNativeClassBatchId(mClassBatchDao.getClassBatchByBathchId(
							res.getBatchId()).getId());

					classPhoto.setIsPraised(0);
					StringBuffer praisesNameBuffer = new StringBuffer();

					// Praiser names are joined with commas and no spaces: praisers A and B give
					// "A,B", and no praisers give an empty string.
					for (int j = 0; j < photoInfo.getPraiserListCount(); j++) {

						HfProtocol.GetBatchPhotosRes.PhotoInfo.Praiser praiser = photoInfo
								.getPraiserList(j);
						if (j == 0) {
							praisesNameBuffer.append(praiser.getPraiserName());
						} else {
							praisesNameBuffer.append(",");
							praisesNameBuffer.append(praiser.getPraiserName());
						}
						// Sets the praised flag only when the current user is among the praisers;
						// it is reset to 0 before this loop.
						if (TokenUtils.get().getUserId() == praiser.getPraiserId()) {
							// 本人已经点赞过
							classPhoto.setIsPraised(1);
						}
					}
					classPhoto.setPraisesName(praisesNameBuffer.toString());

					mPhotoDao.updateAndAddPhotoByPtoId(classPhoto);
				}
			} else {

				// With no photos nothing is stored; a bare model carrying only the server and
				// local batch ids is sent as event 23.
				ClassPhotoModel classPhoto = new ClassPhotoModel();
				classPhoto.setBatchId(res.getBatchId());
				classPhoto.setNativeClassBatchId(mClassBatchDao.getClassBatchByBathchId(
						res.getBatchId()).getId());

				Event event2 = new Event((short) 23);
				event2.setObject(classPhoto);
				EventCenter.dispatch(event2);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据批次id找批次
	 * 
	 * @param batchId
	 * @return
	 */
	public ClassBatchModel findBatchById(String batchId) {
		// Takes the batch id as a String and calls getClassBatchByBatchId, a different DAO method
		// from the int-based getClassBatchByBathchId used elsewhere in this class.
		return mClassBatchDao.getClassBatchByBatchId(batchId);
	}

	private void notifyUIDataChanged() {

	}
}
