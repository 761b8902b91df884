/*
 * Shows a swipeable full-screen preview of photos, each named by a numeric id string and loaded
 * with Glide from a download URL sized to the screen. It also lets the user tick photos into a
 * selection capped at the album size. onCreate fills pagerImagesList according to the mode: mode 1
 * uses only the already selected ids, and mode 2 uses every id and starts at a given position. It
 * then builds the views, the adapter and the listeners in that order. strCurrent is written by the
 * page listener, the adapter and onCreate, and it names the photo the checkbox adds or removes.
 * The back key and the back button return the selection with RESULT_CANCELED, and the right button
 * submits it to AlbumManager only when exactly albumCount ids are selected.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import cn.velvodex.BaseActivity;
import com.velvodex.dao.AlbumManager;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.SystemBarTintManager;
import cn.velvodex.utils.T;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.new_select_photo.MutipleTouchViewPager;
import cn.velvodex.view.new_select_photo.ZoomImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 照片预览功能
 *
 */
public class AlbumPhotoPreviewActivity extends BaseActivity implements View.OnClickListener
{



	private MutipleTouchViewPager mViewPager;
	private CheckBox cb_select_photo;
	private TextView tv_title_vb, select_pic_counts;
	private LinearLayout bv_back_lh, ll_right_lh;
	/**
	 * Replaced in onCreate by the caller's list, so checkbox toggles edit that list, and that list
	 * is what goes back in the result.
	 */
	private List<String> selectImagesList = new LinkedList<String>();
	private List<String> pagerImagesList = new LinkedList<String>();
	private RelativeLayout mHeadBar, mStatusBar, mTitleLin;
	private int albumCount;
	private int model;
	private int gvPosition;
	private ProgressBar loadbar;
	private ViewPagerAdapter pagerAdapter;
	private ImageView view = null;
	private int width;
	private int height;

	/**
	 * Static, so every instance shares it and it outlives the activity; it is only written in mode
	 * 2.
	 */
	private static List<String> allPhotoIds = new LinkedList<>();
	private HashMap<Integer, ImageView> bmMap = new HashMap<Integer, ImageView>();

	/**
	 * Id of the photo currently on screen, which the checkbox listener adds or removes.
	 */
	private String strCurrent;
	private int maxCounts;
	private AlbumManager mManager;
	private String orderId;
	private int schoolId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_preview_activity);

		if (getIntent() != null) {

			// Any mode other than 1 or 2, including the default 0, leaves the pager list empty.
			model = getIntent().getIntExtra("model", 0);
			selectImagesList = getIntent().getStringArrayListExtra("selectedImage");
			albumCount = getIntent().getIntExtra("albumCount", 0);
			schoolId = getIntent().getIntExtra("schoolId", 0);
			orderId = getIntent().getStringExtra("orderId");

			// 1: 预览已选照片, 2: 浏览全部照片
			if (model == 1) {
				pagerImagesList.addAll(selectImagesList);
			} else if (model == 2) {
				gvPosition = getIntent().getIntExtra("position", 0);
				allPhotoIds = getIntent().getStringArrayListExtra("allPhotoIds");
				// Copies the ids into the pager's own list, so later changes to the static list do
				// not reach the adapter.
				pagerImagesList.addAll((ArrayList)allPhotoIds);
			}
		} else {
			finish();
		}
		Log.e("PhotoPreviewActivity", pagerImagesList.size() + "=========" + pagerImagesList.toString());
		initView();
		data2Views();
		setListener();
		// For a nonzero position, setCurrentItem fires onPageSelected, which sets strCurrent and
		// the checkbox. Position 0 is already current and fires nothing, so it is synced by hand
		// below.
		if (model == 2) {
			mViewPager.setCurrentItem(gvPosition);
			if (gvPosition == 0) {
				strCurrent = pagerImagesList.get(gvPosition);
				if (selectImagesList.contains(strCurrent)) {
					cb_select_photo.setChecked(true);
				} else {
					cb_select_photo.setChecked(false);
				}

			}
		Log.e("PhotoPreviewActivity", gvPosition + "");
		}


	}

	private void initView() {
		mTitleLin = (RelativeLayout) findViewById(R.id.rl_title);

		// FLAG_TRANSLUCENT_STATUS exists from API 19, so the status bar is tinted only from that
		// level up.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.cr_title_bar_bg);
		}

		bv_back_lh = (LinearLayout) findViewById(R.id.bv_back_lh);
		bv_back_lh.setOnClickListener(this);

		tv_title_vb = (TextView) findViewById(R.id.tv_title_vb);

		ll_right_lh = (LinearLayout) findViewById(R.id.ll_right_lh);
        ll_right_lh.setOnClickListener(this);

		select_pic_counts = (TextView) findViewById(R.id.select_pic_counts);

		cb_select_photo = (CheckBox) findViewById(R.id.cb_select_photo);

		mViewPager = (MutipleTouchViewPager) findViewById(R.id.id_viewpager);

		loadbar = (ProgressBar) findViewById(R.id.loadbarphoto);
	}

	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void data2Views() {
		mManager = AlbumManager.getInstance(this);
		maxCounts = albumCount;
		if (model == 1) {
			// Mode 1 always opens on the first page, so the title starts at 1.
			tv_title_vb.setText("1/" + selectImagesList.size());
		} else if (model == 2) {
			tv_title_vb.setText((gvPosition + 1 ) + "/" + pagerImagesList.size());
		}

		if (selectImagesList != null && !selectImagesList.isEmpty()) {
			// For example, 3 selected out of an album of 10 shows "3/10". After the first toggle,
			// the listener switches the counter to the "(n)" format.
			select_pic_counts.setText(selectImagesList.size() + "/" + maxCounts);
		} else {
			select_pic_counts.setText("0/" + maxCounts);
		}

		// The adapter keeps a reference to pagerImagesList itself.
		pagerAdapter = new ViewPagerAdapter(pagerImagesList);
		mViewPager.setAdapter(pagerAdapter);
	}

	private void setListener() {

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (model == 1) {
					strCurrent = pagerImagesList.get(position);
					tv_title_vb.setText(position + 1 + "/" + pagerImagesList.size());
				} else if (model == 2) {
					strCurrent = pagerImagesList.get(position);
					tv_title_vb.setText(position + 1 + "/" + pagerImagesList.size());
					Log.e("PhotoPreviewActivity", position + "");
				}
				// When the selection is empty the box is left unchanged, since no id can be in it.
				if (selectImagesList != null && !selectImagesList.isEmpty()) {
					if (selectImagesList.contains(strCurrent)) {
						cb_select_photo.setChecked(true);
					} else {
						cb_select_photo.setChecked(false);
					}

				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		cb_select_photo
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton container,
							boolean isChecked) {
						if (isChecked) {
							// Guards against a duplicate when setChecked(true) is called by code
							// for an id that is already selected.
							if (!selectImagesList.contains(strCurrent)) {
								selectImagesList.add(strCurrent);
							}

							select_pic_counts.setText("("
									+ selectImagesList.size() + ")");

							// The id is added first and then rolled back. With maxCounts 10 and 10
							// ids selected, ticking an 11th makes the size 11. setChecked(false)
							// then re-enters this listener, which removes the id and sets the
							// text. The remove on the next line then finds nothing and changes
							// nothing.
							if (selectImagesList.size() > maxCounts) {
								cb_select_photo.setChecked(false);
								selectImagesList.remove(strCurrent);
								select_pic_counts.setText("("
										+ selectImagesList.size() + ")");
								T.showShort(AlbumPhotoPreviewActivity.this,
										getString(R.string.select_max)
												+ maxCounts+getString(R.string.select_max_photos));
							}

						} else {
							selectImagesList.remove(strCurrent);
							select_pic_counts.setText("("
									+ selectImagesList.size() + ")");
						}

					}

				});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bv_back_lh:
			Intent data = new Intent();
			// Both exits return the current selection as a Serializable extra under
			// RESULT_CANCELED.
			data.putExtra("selectImagesList", (Serializable) selectImagesList);
			setResult(RESULT_CANCELED, data);
			finish();
			break;
		case R.id.ll_right_lh:
			// Submits only at exactly maxCounts. Each id goes through Integer.parseInt, so a
			// non-numeric id throws NumberFormatException.
			if (selectImagesList.size() == maxCounts) {
				List<Integer> photos = new ArrayList<>();
				for (String s : selectImagesList) {
					photos.add(Integer.parseInt(s));
				}
				mManager.addPhotos(orderId,photos);
			} else {
				T.showShort(this, "请选择" + albumCount + "张照片" );
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent data = new Intent();
			data.putExtra("selectImagesList", (Serializable) selectImagesList);
			setResult(RESULT_CANCELED, data);
			finish();
		}

		// Returns false for every key, including back after finish() has been called.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops view and adapter references once the activity is gone.
		bmMap.clear();
		mViewPager = null;
		pagerAdapter = null;

	}


	private class ViewPagerAdapter extends PagerAdapter {

		List<String> viewLists = new LinkedList<String>();

		public ViewPagerAdapter(List<String> viewLists) {
			this.viewLists = viewLists;
		}

		@Override
		public int getCount() {
			return viewLists.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a new ZoomImageView built with the application context.
			ZoomImageView zoomImageView = new ZoomImageView(getApplicationContext());
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);


			zoomImageView.setLayoutParams(mParams);

			// Both modes build the same screen-resolution URL from the photo id. Only mode 1 also
			// syncs the checkbox, for the first page.
			if (model == 1) {
				String id = viewLists.get(position);
				width = HFUtil.getScreenResolutionWidth();
				height = HFUtil.getScreenResolutionHeight();
				String logoUrl = ResManager.getDownLoadUrl(ResUrlType.BABY_GET, Integer.parseInt(id), width, height);
				Glide.with(AlbumPhotoPreviewActivity.this).load(logoUrl).into(zoomImageView);
				Log.e("PhotoViewActivity", viewLists.get(position));
				// The initial page fires no onPageSelected, so strCurrent and the box are set here
				// when page 0 is built.
				if (position == 0) {
					strCurrent = viewLists.get(position);
					if (selectImagesList.contains(strCurrent)) {
						cb_select_photo.setChecked(true);
					} else {
						cb_select_photo.setChecked(false);
					}

				}
			} else if (model == 2) {
				//获取照片的ID
				String id = viewLists.get(position);
				width = HFUtil.getScreenResolutionWidth();
				height = HFUtil.getScreenResolutionHeight();
				String logoUrl = ResManager.getDownLoadUrl(ResUrlType.BABY_GET, Integer.parseInt(id), width, height);
				Glide.with(AlbumPhotoPreviewActivity.this).load(logoUrl).into(zoomImageView);
			}

			container.addView(zoomImageView);

			return zoomImageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Clears the bitmap before detaching the page view. The field keeps the last destroyed
			// page.
			view = (ImageView) object;
			view.setImageBitmap(null);

			container.removeView(view);
		}

	}

}
