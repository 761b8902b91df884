/*
 * Shows one kindergarten's profile, taken from the launching Intent as a serialized model, with a
 * scrolling, paged list of its news, and leads on to either class selection or safety
 * certification. News arrives in two steps. initData sends a first list request (packet 245), and
 * update routes event 246 to parserKindergartenNewsListRes. Later pages are requested from onTouch
 * when a drag ends at the bottom, and update routes event 248 to parserKindergartenNews. Both
 * parsers append to the shared mListNews, re-sort it and refresh the adapter on the UI thread,
 * while onScroll keeps the top login bar pinned and onActivityResult passes a chosen class back to
 * this screen's caller.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.LoginSchoolBriefAdapter;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.parse.KindgartenListAndInfoParse;
import cn.velvodex.model.KinderGartenNewsItemTime;
import cn.velvodex.model.KindergartenNewsEntity;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.AlertDialogManager;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.HFTimeUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.LoginMyScrollView;
import cn.velvodex.view.MyListView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoginSchoolBriefActivity extends HFBaseActivity implements LoginMyScrollView.OnScrollListener,
		View.OnClickListener, View.OnTouchListener, EventUpdateListener {
	private final String TAG = getClass().getSimpleName();
	private Context mContext = this;
	private MyListView mListViewNews;
	private LoginMyScrollView myScrollView;
	private LinearLayout mLoginLayout, mTopLoginLayout, mLinParentLayout;
	private Button mBtnEntry;
	private ImageView mImglogo, mIcon;
	private TextView mTvAdress, mTvPhone, mTvBrief, mTvName;
	private List<KindergartenNewsEntity> mListNews = new ArrayList<KindergartenNewsEntity>();
	private LoginSchoolBriefAdapter newsAdapter;
	private Dialog mDialog;
	/**
	 * Next page number to request. It starts at 2 and getKindergartenNewsReq increments it after
	 * every send, so the first bottom-of-scroll request asks for page 2 and the next one for page
	 * 3.
	 */
	private int mPrePage = 2;
	/**
	 * Set when a page reply has no items, and while it is true onTouch sends no further page
	 * requests; a later non-empty page reply clears it.
	 */
	private boolean isLastPage;
	/**
	 * Whether the brief text is expanded to unlimited lines; each tap on mRlBrief flips it.
	 */
	private boolean isExpend = false;
	private HFinalBitmap mFinalBitmap;
	private KindergartenModel mKinderModel;
	private RelativeLayout mRlBrief;
	private String combinationName;
	private boolean fromJoinSchool = false;
	/**
	 * Request code for ClassSelectActivity; onActivityResult acts only on results that carry it.
	 */
	private int REQUEST_JOIN_SCHOOL_CODE = 1001;
	/**
	 * Counts ACTION_MOVE events since the last ACTION_UP, so that releasing after a drag can
	 * trigger paging and a plain tap cannot.
	 */
	private int index = 0;

	@Override
	public int layoutResID() {
		return R.layout.login_school_brief;
	}

	@Override
	public void initView() {
		getLeftImg().setVisibility(View.INVISIBLE);
		getLeftTvLin(getString(R.string.next), 15.0F);
		mImglogo = (ImageView) findViewById(R.id.login_brief_school_img);
		mTvAdress = (TextView) findViewById(R.id.login_brief_school_adress);
		mTvPhone = (TextView) findViewById(R.id.login_brief_school_phone);
		mTvBrief = (TextView) findViewById(R.id.login_brief_text_brief);
		mRlBrief = (RelativeLayout) findViewById(R.id.login_brief_rl);
		mIcon = (ImageView) findViewById(R.id.login_brief_icon_next);
		mIcon.setBackgroundResource(R.drawable.hf_next_icon);
		mListViewNews = (MyListView) findViewById(R.id.login_news_state_listView);
		myScrollView = (LoginMyScrollView) findViewById(R.id.login_scroll_view);
		mLoginLayout = (LinearLayout) findViewById(R.id.login_brief_login_layout);
		mTopLoginLayout = (LinearLayout) findViewById(R.id.top_brief_login_layout);
		mLinParentLayout = (LinearLayout) findViewById(R.id.login_brief_parent_layout);
		// The button and name view are looked up inside the top bar, so these are the views that
		// onScroll moves.
		mBtnEntry = (Button) mTopLoginLayout.findViewById(R.id.login_brief_btn_login);
		mTvName = (TextView) mTopLoginLayout.findViewById(R.id.login_brief_school_name);
		mBtnEntry.setOnClickListener(this);
		mRlBrief.setOnClickListener(this);
		// 让顶部登录栏获取焦点
		mTopLoginLayout.setFocusable(true);
		mTopLoginLayout.setFocusableInTouchMode(true);
		mTopLoginLayout.requestFocus();
	}

	@Override
	public void initData() {
		// Created here and shown in onTouch before each page request; parserKindergartenNews
		// dismisses it on both empty and non-empty replies.
		mDialog = AlertDialogManager.createLoadingDialog(this);
		// Must run before the request below, because it sets mKinderModel, which supplies the
		// kindergarten id.
		initKinderinfo();
		// Both listeners are removed again in onDestroy.
		EventCenter.addEventUpdateListener((short) 248, this);
		EventCenter.addEventUpdateListener((short) 246, this);
		newsAdapter = new LoginSchoolBriefAdapter(this);
		// The reply arrives later through update, so the sort and adapter setup below run on a
		// still empty list; the parser repeats them once items are added.
		getKindergartenNewsListReq(mKinderModel.getKindergartenId());
		KinderGartenNewsItemTime ti = new KinderGartenNewsItemTime();
		Collections.sort(mListNews, ti);
		newsAdapter.setList(mListNews);
		mListViewNews.setAdapter(newsAdapter);
		ViewUtils.setListViewHeight(mListViewNews);
		newsAdapter.notifyDataSetChanged();
		myScrollView.setOnScrollListener(this);
		myScrollView.setOnTouchListener(this);
		// Re-applies the pinned bar position after every layout pass, because a relayout puts the
		// top bar back at its layout position.
		mLinParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				onScroll(myScrollView.getScrollY());
			}
		});
		mListViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent(LoginSchoolBriefActivity.this, DescriptionActivity.class);
				mIntent.putExtra("title", mKinderModel.getName());
				// Adapter position is offset by one: tapping position 3 opens mListNews entry 2,
				// whose url field holds the news id.
				mIntent.putExtra("uri", mListNews.get(position - 1).getUrl());
				startActivity(mIntent);
			}
		});
	}

	/**
	 * 从Intent中读取学校对象及来源参数，并初始化界面
	 */
	private void initKinderinfo() {
		// Created first because initKindertenInfo loads the banner image through it.
		mFinalBitmap = HFinalBitmap.create(this);
		Intent intent = getIntent();
		combinationName = intent.getStringExtra("combinationName");
		fromJoinSchool = intent.getBooleanExtra("fromJoinSchool", false);
		// The model fills the header views and supplies the kindergarten id used by every news
		// request.
		mKinderModel = (KindergartenModel) getIntent().getSerializableExtra("kinderModel");
		Log.e(TAG, mKinderModel.getName() + "llddddddddd" + mKinderModel.getPhone());
		setTitleText(mKinderModel.getName());
		initKindertenInfo(mKinderModel);
		if (mKinderModel != null) {
			KindgartenListAndInfoParse.getInstance(this).getKindergartenInfo(mKinderModel);
		}
	}

	/**
	 * 滑动时设置mTopLoginLayout联动
	 */
	@Override
	public void onScroll(int scrollY) {
		// The bar sits at whichever is lower on the page, the inline login layout's top or the
		// scroll offset. With the layout at 400px, scrollY 150 keeps it at 400 over the inline
		// layout, and scrollY 600 moves it to 600 so it stays at the top of the visible area.
		int mBuyLayout2ParentTop = Math.max(scrollY, mLoginLayout.getTop());
		mTopLoginLayout.layout(0, mBuyLayout2ParentTop, mTopLoginLayout.getWidth(), mBuyLayout2ParentTop
				+ mTopLoginLayout.getHeight());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_brief_btn_login:
			// 从加入学校流程进入时跳转到选择班级界面
			if (fromJoinSchool) {
				Intent intent = new Intent(this, ClassSelectActivity.class);
				intent.putExtra("kinderModel", mKinderModel);
				intent.putExtra("combinationName", combinationName);
				// The outcome comes back in onActivityResult under REQUEST_JOIN_SCHOOL_CODE.
				startActivityForResult(intent, REQUEST_JOIN_SCHOOL_CODE);
			} else {
				Intent mIntent = new Intent(this, SafetyCertificationActivity.class);
				mIntent.putExtra("kinderModel", mKinderModel);
				startActivity(mIntent);
			}
			break;
		case R.id.login_brief_rl:
			// Without a model there is no brief to expand, so taps are ignored.
			if (mKinderModel == null) {
				return;
			}
			if (!isExpend) {
				// Clearing min lines and lifting max lines shows the whole brief; collapsing goes
				// back to three lines.
				mTvBrief.setMinLines(0);
				mTvBrief.setMaxLines(Integer.MAX_VALUE);
				isExpend = true;
				mIcon.setBackgroundResource(R.drawable.hf_down_icon);
			} else {
				mTvBrief.setMaxLines(3);
				isExpend = false;
				mIcon.setBackgroundResource(R.drawable.hf_next_icon);
			}
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			index++;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (index > 0) {
				index = 0;
				// The listener is attached only to myScrollView, so v is that ScrollView.
				ScrollView s = (ScrollView) v;
				// 滑到底部时加载下一页
				if (s.getChildAt(0).getMeasuredHeight() <= s.getScrollY() + s.getHeight()) {

					// Reached when the child's height fits within scrollY plus the view height:
					// with content 2000px, view 800px and scrollY 1200, 2000 <= 2000 holds.
					if (!isLastPage) {
						mDialog.show();
						getKindergartenNewsReq(mPrePage, mKinderModel.getKindergartenId());
					}
				}

			}

		}
		// Returning false lets the scroll view still handle every touch and scroll normally.
		return false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes both listeners that initData registered.
		EventCenter.removeListener((short) 248, this);
		EventCenter.removeListener((short) 246, this);
	}

	/*
	 * 新闻协议返回时，数据更新及页面刷新
	 */
	@Override
	public void update(Event event) {
		// The parsers decode on the calling thread and post all list and view changes through
		// MyApp.runOnUiThread.
		switch (event.getId()) {
		case 246:
			parserKindergartenNewsListRes(event);
			break;

		case 248:
			parserKindergartenNews(event);
			break;
		}
	}

	// 分页请求幼儿园新闻
	public void getKindergartenNewsReq(int page, int kindergartenId) {
		HfProtocol.GetKindergartenNewsReq.Builder builder = HfProtocol.GetKindergartenNewsReq.newBuilder();
		// Asks for ten items per page. The page number comes from mPrePage, which this method
		// increments after dispatching whether or not a reply ever arrives.
		builder.setItemsPerPage(10);
		builder.setPage(page);
		builder.setKindergartenId(kindergartenId);
		Log.e(TAG, "page: " + page + " schoolId: " + kindergartenId);
		Packet p = new Packet((short) 247);
		p.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(p));
		mPrePage++;
	}

	// 解析幼儿园新闻列表
	private void parserKindergartenNews(Event event) {
		PacketEvent packetEvent = (PacketEvent) event;
		try {
			final HfProtocol.GetKindergartenNewsRes res = HfProtocol.GetKindergartenNewsRes.parseFrom(packetEvent
					.getPacket().getBody());
			Log.e(TAG, res.getNewsListCount() + "新闻");
			final List<HfProtocol.GetKindergartenNewsRes.KindergartenNewsItem> listNews = res.getNewsListList();
			// An empty page marks the end of the news so onTouch stops requesting; in that case
			// only the dialog is dismissed.
			if (res.getNewsListCount() <= 0) {
				isLastPage = true;
				MyApp.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mDialog != null) {
							mDialog.dismiss();
							Log.e("-mDialog", "------------dismiss-----------");
						}
					}
				});
			} else {
				isLastPage = false;
				MyApp.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Items are appended after the earlier pages, with no check against
						// newsIds already in the list.
						for (HfProtocol.GetKindergartenNewsRes.KindergartenNewsItem item : listNews) {
							KindergartenNewsEntity kindergartenNewsEntity = new KindergartenNewsEntity();
							kindergartenNewsEntity.setNewsId(item.getNewsId());
							// The update time is multiplied by 1000 as a long and stored as a
							// string, so 1700 becomes "1700000"; the url field holds the news id
							// as text.
							kindergartenNewsEntity.setTime(String.valueOf(item.getUpdateTime() * 1000L));
							kindergartenNewsEntity.setUrl(String.valueOf(item.getNewsId()));
							kindergartenNewsEntity.setTitle(item.getTitle());
							mListNews.add(kindergartenNewsEntity);
							Log.e(TAG, "Url" + kindergartenNewsEntity.getUrl() + "Time"
									+ HFTimeUtil.getDate(Long.parseLong(String.valueOf(item.getUpdateTime() * 1000L)))
									+ " " + kindergartenNewsEntity.getTitle());
						}
						if (mDialog != null) {
							mDialog.dismiss();
						}
						KinderGartenNewsItemTime ti = new KinderGartenNewsItemTime();
						// The list is re-sorted with KinderGartenNewsItemTime after each append,
						// so the shown order does not depend on the order in which pages arrive.
						Collections.sort(mListNews, ti);
						newsAdapter.setList(mListNews);
						// The list height is recomputed before the adapter is notified, after
						// every change to mListNews.
						ViewUtils.setListViewHeight(mListViewNews);
						newsAdapter.notifyDataSetChanged();
					}
				});
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新幼儿园对象到界面
	 * @param model
	 */
	private void initKindertenInfo(KindergartenModel model) {
		// Leaves every view untouched when the model is null.
		if (model == null) {
			return;
		}
		// The banner is requested at full screen width and at the height
		// PictureSizeUtil.getPix(224) returns.
		mFinalBitmap.classDisplay(mImglogo, String.valueOf(model.getBannerUri()), PictureSizeUtil.getScreenWidthPix(),
				PictureSizeUtil.getPix(224), ResUrlType.COVER_GET);
		mTvAdress.setText(model.getAdress());
		mTvName.setText(model.getName());
		mTvBrief.setText(model.getDetails());
		// An empty or null phone shows the login_school_phone string instead.
		if (!TextUtils.isEmpty(model.getPhone())) {
			mTvPhone.setText(model.getPhone());
		} else {
			mTvPhone.setText(R.string.login_school_phone);
		}
		setTitleText(model.getName());
	}

	// 请求幼儿园新闻列表
	public void getKindergartenNewsListReq(int kindergartenId) {
		HfProtocol.GetKindergartenNewsListReq.Builder builder = HfProtocol.GetKindergartenNewsListReq.newBuilder();
		// Asks for ten items with list mark 0; unlike getKindergartenNewsReq, this does not
		// advance mPrePage.
		builder.setItemCount(10);
		builder.setListMark(0);
		builder.setKindergartenId(kindergartenId);
		Packet p = new Packet((short) 245);
		p.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(p));
	}

	// 解析幼儿园新闻标题列表
	private void parserKindergartenNewsListRes(Event event) {
		PacketEvent packetEvent = (PacketEvent) event;
		try {
			final HfProtocol.GetKindergartenNewsListRes res = HfProtocol.GetKindergartenNewsListRes
					.parseFrom(packetEvent.getPacket().getBody());
			final List<HfProtocol.GetKindergartenNewsListRes.KindergartenNewsItem> listNews = res.getNewsListList();
			MyApp.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Items are added only when the reply's isupdate flag is set; otherwise the
					// list and views stay as they are.
					if (res.getIsupdate()) {
						// Entries are built the same way as in parserKindergartenNews: the time is
						// multiplied by 1000 and stored as a string, and the url is set to the
						// news id.
						for (HfProtocol.GetKindergartenNewsListRes.KindergartenNewsItem item : listNews) {
							KindergartenNewsEntity kindergartenNewsEntity = new KindergartenNewsEntity();
							kindergartenNewsEntity.setNewsId(item.getNewsId());
							kindergartenNewsEntity.setTime(String.valueOf(item.getUpdateTime() * 1000L));
							kindergartenNewsEntity.setUrl(String.valueOf(item.getNewsId()));
							kindergartenNewsEntity.setTitle(item.getTitle());
							mListNews.add(kindergartenNewsEntity);
							Log.e(TAG, "Url" + kindergartenNewsEntity.getUrl() + "Time"
									+ HFTimeUtil.getDate(Long.parseLong(String.valueOf(item.getUpdateTime() * 1000L)))
									+ " " + kindergartenNewsEntity.getTitle());
						}
						KinderGartenNewsItemTime ti = new KinderGartenNewsItemTime();
						Collections.sort(mListNews, ti);
						newsAdapter.setList(mListNews);
						ViewUtils.setListViewHeight(mListViewNews);
						newsAdapter.notifyDataSetChanged();
					}
				}
			});
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理返回值
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the class selection started in onClick is handled; all
		// other results are ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_JOIN_SCHOOL_CODE) {
			// classId defaults to 0 when the result lacks it; classId and name are passed on
			// unchanged to this activity's caller.
			int classId = data.getIntExtra("classId", 0);
			String courseName = data.getStringExtra("name");
			Intent intent = new Intent();
			intent.putExtra("classId", classId);
			intent.putExtra("name", courseName);
			setResult(Activity.RESULT_OK, intent);
			// setResult runs before popActivity so that the result is already in place when this
			// activity is removed.
			CommonActivityManager.getActivityManager().popActivity(LoginSchoolBriefActivity.this);
		}
	}
}
