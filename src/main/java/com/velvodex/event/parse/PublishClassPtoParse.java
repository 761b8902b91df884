package com.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.classforum.api.ClassForumApi;
import cn.velvodex.classforum.api.RetrofitApi;
import cn.velvodex.classforum.proto.AddBatchReq;
import cn.velvodex.classforum.proto.AddBatchRes;
import cn.velvodex.dao.ClassBatchDao;
import cn.velvodex.dao.ClassPhotoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.http.BaseEntity;
import cn.velvodex.oss.OssBean;
import com.velvodex.utils.MyUserUtil;

import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Publishes a class batch that the old screens stored (class_batch_table, send state 2, and its
 * batch_photo_table rows) the way the class forum publishes today: each photo goes to OSS
 * ("classforum"), then the batch with the returned resource ids goes to POST classforum/addBatch.
 * The batch is marked 3 while it is sent, 1 once published and 2 again when it fails; its photos
 * become SUCCESS or FAIL.
 */
public class PublishClassPtoParse {

    private static final String TAG = "PublishClassPtoParse";
    private static PublishClassPtoParse instance;
    private final Context mContext;
    private final ClassPhotoDao mPtoDao;
    private final ClassBatchDao mClassBatchDao;

    private PublishClassPtoParse(Context context) {
        mContext = context.getApplicationContext();
        mPtoDao = DaoFactory.getBatchPhotoDao(mContext);
        mClassBatchDao = DaoFactory.getClassBatchDao(mContext);
    }

    public static synchronized PublishClassPtoParse getInstance(Context context) {
        if (instance == null) {
            instance = new PublishClassPtoParse(context);
        }
        return instance;
    }

    public ClassPhotoDao getPtoDao() {
        return mPtoDao;
    }

    public ClassBatchDao getClassBatchDao() {
        return mClassBatchDao;
    }

    /**
     * @param resType the upload resource type of the screen (UploadFileResType); every batch of
     *                these screens goes to the class forum
     */
    public void publishClassPhotos(final ClassBatchModel batch, boolean isNew, int retry, boolean isResend, int resType) {
        final List<ClassPhotoModel> photos = batch.getPhotoList() == null
                ? new ArrayList<ClassPhotoModel>() : new ArrayList<ClassPhotoModel>(batch.getPhotoList());
        final AddBatchReq req = new AddBatchReq();
        req.setBatchDesc(batch.getDescription());
        req.setUserId(batch.getSenderId());
        req.setClassId(batch.getClassId());
        List<String> paths = new ArrayList<String>();
        for (ClassPhotoModel photo : photos) {
            paths.add(photo.getUploadUrl());
        }
        mClassBatchDao.updateBatchSendState(batch.getId(), 3);
        new OssBean(mContext, MyUserUtil.getUserId(), MyUserUtil.getMd5PassWord(), "classforum")
                .upImages(paths, MyUserUtil.getOssCallbackVars())
                .subscribe(new Observer<PutObjectResult>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PutObjectResult result) {
                        if (result != null && result.getStatusCode() == 200) {
                            try {
                                JSONObject data = new JSONObject(result.getServerCallbackReturnBody()).getJSONObject("data");
                                req.photoList.add(data.getLong("ResId"));
                            } catch (Exception e) {
                                Log.e(TAG, "upload reply: " + e);
                                failed = true;
                            }
                        } else {
                            failed = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "upload: " + e);
                        finish(batch, photos, false);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            finish(batch, photos, false);
                        } else {
                            addBatch(batch, photos, req);
                        }
                    }
                });
    }

    private void addBatch(final ClassBatchModel batch, final List<ClassPhotoModel> photos, AddBatchReq req) {
        RetrofitApi.getInstance().mRetrofit.create(ClassForumApi.class).addBatch(req)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity<AddBatchRes>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<AddBatchRes> entity) {
                        finish(batch, photos, entity.isSuccess());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "addBatch: " + e);
                        finish(batch, photos, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void finish(ClassBatchModel batch, List<ClassPhotoModel> photos, boolean published) {
        mClassBatchDao.updateBatchSendState(batch.getId(), published ? 1 : 2);
        for (ClassPhotoModel photo : photos) {
            photo.setSendState((published ? PhotoState.SUCCESS : PhotoState.FAIL).value());
            mPtoDao.updatePhotoInfoById(photo);
        }
    }

    /** Marks a photo that was never sent as failed, so that it can be sent again. */
    public void updatePhotoFailStateById(ClassPhotoModel photo) {
        photo.setSendState(PhotoState.FAIL.value());
        mPtoDao.updatePhotoInfoById(photo);
    }
}
