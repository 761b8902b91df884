package com.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.OssUploadPhotoDao;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.PhotoUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;

import java.util.Timer;
import java.util.TimerTask;

public class UploadOssApi implements EventUpdateListener, SharedPrefConstant {

	private static UploadOssApi instance;
	private Context mContext;
	private final String TAG = getClass().getSimpleName();
	private OssUploadPhotoDao ossUploadPhotoDao;
	private Timer mTimer;

	private UploadOssApi(Context mContext) {
		this.mContext = mContext;
		// Listeners are registered once, here, because the constructor runs only for the first
		// instance.
		EventCenter.addEventUpdateListener((short) 1116, this);
		EventCenter.addEventUpdateListener((short) 1115, this);
		ossUploadPhotoDao = DaoFactory.getOssUploadPhotoDao(mContext);
	}

	/**
	 * Not synchronized. The context from the first call is kept for the life of the singleton, and
	 * later contexts are ignored.
	 */
	public static UploadOssApi getInstance(Context mContext) {
		if (instance == null)
			instance = new UploadOssApi(mContext);

		return instance;
	}

	@Override
	public void update(Event event) {
		switch (event.getId()) {
			case 1116:
				synchronizationPhotos();
				break;
			case 1115:
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startTimer();
					}
				});
				break;
		}
	}

	public void synchronizationPhotos() {
		try {
			// The photo scan runs on a new thread, so the event thread is never blocked by it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					PhotoUtils.getAllLocalPhotos(MyApp.getContext());
				}
			}).start();
		} catch (Exception e) {
		}
	}

	// Polls every 3 seconds and stops once the first page of stored photos is not empty
	private void startTimer(){
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// This check runs on the Timer's own thread, not the UI thread. Only whether the
				// first ten-row page is empty matters.
				if (ossUploadPhotoDao.getPhotoListByPage(0,10).size()>0){
					mTimer.cancel();
				}
			}
		},0,3 * 1000);
	}
}
