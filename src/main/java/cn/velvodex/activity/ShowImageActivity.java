/*
 * Shows the images of one chat as swipeable, zoomable pages and lets the user reload a page or
 * save its photo. onCreate reads the "msgItem" extra and uses its group type to set isMix. isMix
 * picks which list every later method reads: the mixed chat list or the plain one. That list is
 * loaded, sorted by time, and the tapped message's page is found by its id. ViewPagerAdapter shows
 * a local file when a path exists and otherwise loads from a URL with Glide. The menu popup sends
 * a save request through EventCenter, and update shows the outcome of event 302 on the UI thread.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.BaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.model.ChatMixModel;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.ComparatorChatMixModelTime;
import cn.velvodex.model.ComparatorChatModelTime;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.view.new_select_photo.MutipleTouchViewPager;
import cn.velvodex.view.new_select_photo.ZoomImageView;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ShowImageActivity extends BaseActivity implements EventUpdateListener {
	private final String TAG = ShowImageActivity.class.getSimpleName();

	private Activity mContext = this;

	/** 记录是处于重新加载还是加载 */
	private boolean isReload = false;
	/**
	 * 存放会从本地获取数据
	 */
	private List<ChatModel> mChatList = new LinkedList<ChatModel>();
	/**
	 * Filled only when isMix is true; mChatList is used otherwise, and the adapter, popup actions
	 * and loadPicFromNet all index whichever list isMix selects.
	 */
	private List<ChatMixModel> mChatMixList = new LinkedList<ChatMixModel>();

	/** 用来处理每一个页面的对象 */
	private ImageView view = null;

	/** 保存当前页面位置标示符 */
	private int currentPage = -1;

	private HFinalBitmap mHfinalBitmap;

	/* 点击图标返回 */
	private ImageView mImgLeft = null;
	/* 右上角菜单按钮 */
	private ImageView mImgRight = null;
	private ChatManager mChatManager;
	private ProgressBar loadbar;
	private MutipleTouchViewPager mViewPager;
	private ViewPagerAdapter pagerAdapter;
	/* 每一个大图的信息 */
	private MsgItem msgItem;
	/**
	 * Updated from onPageScrolled, so it holds the index of the leftmost page currently on screen;
	 * the popup actions read it at click time to pick the list entry.
	 */
	private int mPosition = 0;
	private LinearLayout mTitleLin;
	private RelativeLayout mRlTitle;
	/* 是否为混合列表 */
	private boolean isMix = false;

	private PopupWindow mPopup;
	/**
	 * width and height are set to the screen resolution in loadPicFromNet and stay 0 until the
	 * first network load.
	 */
	private int width;
	private int height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);

		mTitleLin = (LinearLayout) findViewById(R.id.title_layout);

		// On API 19 and later, the title bar is padded down by the status bar height.
		if (Build.VERSION.SDK_INT >= 19) {
			mTitleLin.setPadding(0, getStatusBarHeight(), 0, 0);
		}
		mRlTitle = (RelativeLayout) findViewById(R.id.rl_title_bg);

		mTitleLin.setBackgroundResource(R.drawable.class_social_detail_lin_top_bg);
		mRlTitle.setBackgroundResource(R.color.transparent);

		mImgLeft = (ImageView) findViewById(R.id.iv_left_btn);
		mImgLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mImgRight = (ImageView) findViewById(R.id.iv_right_btn);
		mImgRight.setImageResource(R.drawable.image_menu);
		mImgRight.setVisibility(View.VISIBLE);
		mImgRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopup(mImgRight);
			}
		});

		loadbar = (ProgressBar) findViewById(R.id.loadbarphoto);
		mViewPager = (MutipleTouchViewPager) this.findViewById(R.id.id_viewpager);
		mChatManager = ChatManager.getInstance(this);
		mHfinalBitmap = HFinalBitmap.create(this);
		// The extra is required; without it getGroupType is called on null and onCreate throws.
		msgItem = (MsgItem) getIntent().getSerializableExtra("msgItem");
		if (msgItem.getGroupType() == GroupType.MIX) {
			isMix = true;
		}
		// 创建HFinalBitmap类
		mHfinalBitmap = HFinalBitmap.create(mContext);
		int position = 0;
		ChatModel mModel = new ChatModel();
		ChatMixModel mMixModel = new ChatMixModel();

		// Holds entry ids in sorted order, so an index here equals a page index in the pager.
		List<Integer> posList = new ArrayList<Integer>();
		// 普通消息，直接根据contextid获取在所在聊天列表的下标
		if (!isMix) {
			mModel = mChatManager.getChatDao().getChatByContextId(msgItem.getContextId());
			mChatList = mChatManager.getChatDao().getChatListForMsg(msgItem.getAudienceId(), msgItem.getAudienceType().value());
			ComparatorChatModelTime comparator = new ComparatorChatModelTime();
			// If the comparator throws ArrayIndexOutOfBoundsException, the list keeps the order
			// the DAO returned.
			try {
				Collections.sort(mChatList, comparator);
			} catch (ArrayIndexOutOfBoundsException e) {

			}
			posList.clear();
			for (ChatModel model : mChatList) {
				int contextId = model.getId();
				posList.add(contextId);
			}

			// lastIndexOf gives the page of the tapped message; for example, ids [5, 9, 12] with
			// context id 9 give page 1, and an absent id gives -1.
			position = posList.lastIndexOf(msgItem.getContextId());
			Log.e(TAG, "当前照片在整个列表中所在位置为=======" + position + "mModel的内容为" + mModel.getMsgContent());
			pagerAdapter = new ViewPagerAdapter();
		} else {
			mMixModel = mChatManager.getMixDao().getChatByContextId(msgItem.getContextId());
			// The mixed list is keyed by the audience id and message type of the stored mixed
			// model, not by msgItem's audience type.
			mChatMixList = mChatManager.getMixDao().getChatMixListForMsg(mMixModel.getAudienceId(), mMixModel.getMsgType());
			Log.e(TAG, "msgItem.getAudienceId()====" + msgItem.getAudienceId() + ",,msgItem.getAudienceType============" + msgItem.getAudienceType().value());
			ComparatorChatMixModelTime comparatorMix = new ComparatorChatMixModelTime();
			try {
				Collections.sort(mChatMixList, comparatorMix);
			} catch (ArrayIndexOutOfBoundsException e) {

			}
			posList.clear();
			for (ChatMixModel model : mChatMixList) {
				int contextId = model.getId();
				posList.add(contextId);
			}

			position = posList.lastIndexOf(msgItem.getContextId());
			Log.e(TAG, "当前照片在整个列表中所在位置为=======" + position + "mModel的内容为" + mMixModel.getMsgContent() + "contextId========" + msgItem.getContextId() + "mChatMixList.size===" + mChatMixList.size());
		}

		pagerAdapter = new ViewPagerAdapter();
		mViewPager.setAdapter(pagerAdapter);

		// Must follow setAdapter, because the pager can only move to a page once it knows the page
		// count.
		mViewPager.setCurrentItem(position);

		setListener();

		// Paired with removeListener in onDestroy, so the activity stops receiving id 302 once it
		// is destroyed.
		EventCenter.addEventUpdateListener((short) 302, this);
	}

	@Override
	public void update(Event event) {
		if (event.getId() == 302) {
			savePhotoToPictorialRes(event);
		}
	}

	private void savePhotoToPictorialRes(Event event) {
		try {
			final PacketEvent _event = (PacketEvent) event;
			// The packet body is parsed as a protobuf SavePhotoToPictorialRes; a failed cast or
			// parse ends in the catch below, which only prints the trace.
			final HfProtocol.SavePhotoToPictorialRes res = HfProtocol.SavePhotoToPictorialRes.parseFrom(_event.getPacket().getBody());
			Log.e(TAG, "savePhotoToPictorialRes" + res.getResult());

			if (res.getResult()) {
				MyApp.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// mPopup is already built here, because the only save request this class
						// sends comes from a popup action.
						mPopup.dismiss();
						T.showShort(ShowImageActivity.this, "加入成长印记成功");
						// 成长印记刷新
						EventCenter.dispatch(new Event((short) 28));
					}
				});

			} else {
				MyApp.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mPopup.dismiss();
						// Error number 2 shows the already_save_to_baby message; any other failure
						// shows the generic failure text.
						if (res.getErrorNo() == 2) {
							T.showShort(mContext, R.string.already_save_to_baby);
						} else {
							T.showShort(mContext, "保存至成长印记失败");
						}

					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showPopup(View v) {
		// The popup is built once and reused; its listeners read mPosition when clicked, so they
		// act on the page shown at that moment.
		if (mPopup == null) {
			View view = View.inflate(this, R.layout.popup_class_praise, null);
			LinearLayout llDownload = (LinearLayout) view.findViewById(R.id.ll_download_pic);
			LinearLayout llRePic = (LinearLayout) view.findViewById(R.id.ll_reload_pic);
			LinearLayout llCollection = (LinearLayout) view.findViewById(R.id.ll_collection_pic);
			LinearLayout llDelete = (LinearLayout) view.findViewById(R.id.ll_delete_pic);

			// 大图删除的功能隐藏
			llDelete.setVisibility(View.GONE);

			// 下载功能隐藏
			llDownload.setVisibility(View.GONE);
			LinearLayout llReport = (LinearLayout) view.findViewById(R.id.ll_report_pic);

			TextView tvDismiss = (TextView) view.findViewById(R.id.class_social_item_dismiss);

			mPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			tvDismiss.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPopup.dismiss();
				}
			});
			llRePic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPopup.dismiss();
					if (isMix) {
						// msgContent must hold a decimal photo id, because parseInt is applied to
						// it directly.
						if (mChatMixList.get(mPosition).getMsgContent() != null) {
							ResManager.getImageUrl(Integer.parseInt(mChatMixList.get(mPosition).getMsgContent()), width, height);
						}
					} else if (mChatList.get(mPosition).getMsgContent() != null) {
						ResManager.getImageUrl(Integer.parseInt(mChatList.get(mPosition).getMsgContent()), width, height);
					}

					// Both fields are set before notifyDataSetChanged, so getItemPosition returns
					// POSITION_NONE for that one page, and the pager destroys and re-creates it
					// through instantiateItem.
					isReload = true;
					currentPage = mViewPager.getCurrentItem();
					// 先刷新，再重新加载ViewPager
					mViewPager.getAdapter().notifyDataSetChanged();
				}
			});

			llCollection.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPopup.dismiss();
					if (isMix) {
						// Nothing is sent when msgContent is null or empty.
						if (mChatMixList.get(mPosition).getMsgContent() != null && !TextUtils.isEmpty(mChatMixList.get(mPosition).getMsgContent())) {
							HfProtocol.SavePhotoToPictorialReq.Builder builder = HfProtocol.SavePhotoToPictorialReq.newBuilder();
							builder.setUserId(TokenUtils.get().getUserId());
							builder.setPhotoId(Integer.parseInt(mChatMixList.get(mPosition).getMsgContent()));
							builder.setComment("");
							// The request goes out as packet id 301 through EventCenter; this
							// activity listens only for id 302.
							Packet packet = new Packet((short) 301);
							packet.setBody(builder.build().toByteArray());
							EventCenter.dispatch(new PacketEvent(packet));
						}
					} else {
						if (mChatList.get(mPosition).getMsgContent() != null && !TextUtils.isEmpty(mChatList.get(mPosition).getMsgContent())) {
							HfProtocol.SavePhotoToPictorialReq.Builder builder = HfProtocol.SavePhotoToPictorialReq.newBuilder();
							builder.setUserId(TokenUtils.get().getUserId());
							builder.setPhotoId(Integer.parseInt(mChatList.get(mPosition).getMsgContent()));
							builder.setComment("");
							Packet packet = new Packet((short) 301);
							packet.setBody(builder.build().toByteArray());
							EventCenter.dispatch(new PacketEvent(packet));
						}
					}
				}
			});
			llReport.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showToast(R.string.toast_class_social_item_inform);

					mPopup.dismiss();
				}
			});

			mPopup.setAnimationStyle(R.style.Animations_MenuAnimation);
			mPopup.setFocusable(true);
			mPopup.setOutsideTouchable(true);
			// A background drawable is set so that outside touches, enabled just above, can
			// dismiss the popup.
			mPopup.setBackgroundDrawable(new BitmapDrawable());
			mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		// Shown at the bottom of the window that holds the anchor view.
		mPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * One page per entry of the selected list; each page is a new ZoomImageView tagged with its
	 * position.
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		public ViewPagerAdapter() {

		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			ZoomImageView imageView = new ZoomImageView(getApplicationContext());
			// getItemPosition reads this tag to find which page to re-create.
			imageView.setTag(R.id.position, position);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			if (isMix) {
				// For mixed entries the local file path is read from getVoicePath; plain entries
				// use getLocalPath.
				if (!TextUtils.isEmpty((mChatMixList.get(position).getVoicePath()))) {
					mHfinalBitmap.display(imageView, mChatMixList.get(position).getVoicePath());
				} else {
					loadPicFromNet(imageView, position);
				}
			} else if (!TextUtils.isEmpty(mChatList.get(position).getLocalPath())) {
				mHfinalBitmap.display(imageView, mChatList.get(position).getLocalPath());
			} else {
				loadPicFromNet(imageView, position);
			}

			container.addView(imageView);

			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The bitmap is cleared before the view leaves the container.
			view = (ImageView) object;
			view.setImageBitmap(null);
			container.removeView(view);
		}

		@Override
		public int getCount() {
			if (isMix) {
				return mChatMixList.size();
			} else {
				return mChatList.size();
			}

		}

		@Override
		public int getItemPosition(Object object) {// 需要重新加载的图片返回POSITION_NONE，其余保持不变
			View view = (View) object;

			// Example: with currentPage 3 and isReload true, the page tagged 3 returns
			// POSITION_NONE and every other page keeps its view.
			if (currentPage == ((Integer) view.getTag(R.id.position)).intValue() && isReload) {
				// 当前需要重新加载的Item返回重新加载标志
				return POSITION_NONE;
			}
			return POSITION_UNCHANGED;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	// 本地从网络下载图片
	private void loadPicFromNet(final ZoomImageView imageView, final int position) {
		String url = null;
		width = HFUtil.getScreenResolutionWidth();
		height = HFUtil.getScreenResolutionHeight();
		if (isMix) {
			if (mChatMixList.get(position).getMsgContent() != null) {
				url = ResManager.getImageUrl(Integer.parseInt(mChatMixList.get(position).getMsgContent()), width, height);
			} else {
				url = "";
			}
		} else {
			if (mChatList.get(position).getMsgContent() != null) {
				url = ResManager.getImageUrl(Integer.parseInt(mChatList.get(position).getMsgContent()), width, height);
			} else {
				url = "";
			}
		}

		Glide.with(ShowImageActivity.this).load(url).into(imageView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key, reporting it unhandled; Back first pops this activity from
		// CommonActivityManager.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonActivityManager.getActivityManager().popActivity(ShowImageActivity.this);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.removeListener((short) 302, this);
	}

	/**
	 * FileNotFoundException from insertImage is only printed and the scan broadcast is still sent;
	 * a NullPointerException instead shows a failure toast.
	 */
	private void save2Gallery(File file) {
		try {
			try {
				MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
		} catch (NullPointerException e) {
			T.showShort(this, "插入图库失败");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// onPageScrolled fires during each drag and settle, so mPosition follows the
				// visible page; onPageSelected is left empty.
				mPosition = position;
			}

			@Override
			public void onPageSelected(int position) {
			}
		});
	}
}
