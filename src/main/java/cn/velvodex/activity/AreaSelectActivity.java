/*
 * Lets the user pick an area within the city passed in by the previous screen, then opens
 * SchoolSelectActivity for it. Areas are first read from AreaDao on a background task; while the
 * list view is still hidden, a network request for the city's areas follows. Events 30 and 35
 * later switch between the loading, failure and list layouts, and event 35 also starts a fresh
 * database read. A list header shows the last chosen area, whose code is kept in shared
 * preferences under areaLastCode. Typing filters the loaded list locally, while the search button
 * sends a remote search whose reply arrives as event 67 and opens SearchResultActivity.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.AreaAdapter;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.AreaDao;
import cn.velvodex.dao.model.AreaModel;
import cn.velvodex.dao.model.CityModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.AreaSelectParse;
import cn.velvodex.event.parse.SearchCityListParse;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.T;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtilsPublic;
import cn.velvodex.view.sortlistview.CharacterParser;
import cn.velvodex.view.sortlistview.ClearEditText;
import cn.velvodex.view.sortlistview.PinyinComparator;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * @description  选择所在区域
 */

public class AreaSelectActivity extends HFBaseActivity implements EventUpdateListener, SharedPrefConstant,
		View.OnClickListener {
	
	private static final String TAG = "AreaSelectActivity" ;
	/**
	 * Same object as this activity, used by the inner listeners and tasks wherever a Context is
	 * needed.
	 */
	private Context context = AreaSelectActivity.this;
	
	private AreaAdapter adapter;
	
	private TextView mFirstAreaName, mTvRemind;
	private CharacterParser characterParser;
	
	/*加载和错误布局*/
	private LinearLayout loadFailLayout, loadingLayout, selectAreaLayout;
	private TextView loadFailTextView, loadingTextView;
	
	private ListView areaListView;
	//首选区域头部视图
	private View mHeadView;
	/**
	 * Set by getHeadModel when a loaded area matches the stored code; while it is null, clicks on
	 * the header row are ignored.
	 */
	private AreaModel mHeadAreaModel;
	
	// 要显示的数据
	private List<AreaModel> areaList = new ArrayList<>();
	private PinyinComparator pinyinComparator;
	
	private AreaDao mAreaDao;
	
	/*搜索相关*/
	private LinearLayout mLinSearch;
	private ClearEditText mClearEditText;  
	private TextView mSearchBtn;
	private String keyword;

	private SearchCityListParse mSearchParse;
	
	/*上个页面传递进来的参数*/
	private CityModel cityModel;
	
	/*用于学校列表页*/
	private String combinationName;//  上个页面点击的名字
	
	// 是否从加入学校或者班级页面进入，默认是 false
	private boolean fromJoinSchool=false;
	/**
	 * Request code for screens started while fromJoinSchool is set; onActivityResult forwards a
	 * result only when it carries this code.
	 */
	private int REQUEST_JOIN_SCHOOL_CODE=1001;  // 跳转后续页面的请求码
	
	@Override
	public void initView() {
		mAreaDao = AppBaseDaoFactory.getAreaDao(this);
		getLeftImg().setVisibility(View.INVISIBLE);
		getLeftTvLin(getString(R.string.next), 15);
		
		setTitleText(getResString(R.string.login_area_title));
		
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
		loadingLayout.setVisibility(View.VISIBLE);
		
		selectAreaLayout = (LinearLayout) findViewById(R.id.ll_select_area);
		selectAreaLayout.setVisibility(View.GONE);
		
		loadingTextView = (TextView) findViewById(R.id.tv_loading);
		loadingTextView.setText("区域列表正在加载中,请稍后");
		
		loadFailLayout = (LinearLayout) findViewById(R.id.ll_load_fail);
		loadFailLayout.setVisibility(View.GONE);
		// Retry tap on the failure layout: with a network it returns to the loading state and
		// requests the city's areas again, otherwise it stays on the failure layout and shows a
		// toast.
		loadFailLayout.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (NetUtils.isNetworkAvailable(context)) {
					loadFailLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.VISIBLE);
					selectAreaLayout.setVisibility(View.GONE);
					
					AreaSelectParse.getInstance(MyApp.getContext()).getAreaListReq(cityModel.getCityCode());
				} else {
					loadFailLayout.setVisibility(View.VISIBLE);
					loadingLayout.setVisibility(View.GONE);
					selectAreaLayout.setVisibility(View.GONE);
					
					T.showShort(getApplicationContext(), getResString(R.string.hf_net_error_toast));
				}
			}
		});
		
		loadFailTextView = (TextView) findViewById(R.id.tv_load_fail);
		loadFailTextView.setText("出错了,点击重新加载");
		
		//实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();
		
		//搜索相关
		mLinSearch = (LinearLayout) findViewById(R.id.hf_search_list_lin);
		areaListView = (ListView) findViewById(R.id.country_lvcountry);
		// Added as the list's only header, so it sits at list position 0 and the adapter's rows
		// start at position 1.
		mHeadView = LayoutInflater.from(this).inflate(R.layout.login_area_select_item_head, null);
		areaListView.addHeaderView(mHeadView);
		//展示首选区域
		mFirstAreaName = (TextView) mHeadView.findViewById(R.id.area_select_last_name);
		mTvRemind = (TextView) mHeadView.findViewById(R.id.area_select_reminder_tv);
		
		//区域列表点击 
		areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header row holding the last chosen area.
				if (position == 0) {
					//点击了首选区域
					if (mHeadAreaModel != null) {
						startIntent(mHeadAreaModel);
					}
				} else {
					// The header count is subtracted to index the adapter; with the one header,
					// list position 3 maps to adapter item 2.
					int realPos = position - areaListView.getHeaderViewsCount();
					AreaModel model = (AreaModel)adapter.getItem(realPos);
					//存入首选区域
					saveLastArea(model);
					startIntent(model);
				}
			}
		});
		
        adapter = new AreaAdapter(this, areaList);
        areaListView.setAdapter(adapter);
        
        //搜索相关
        mSearchBtn = (TextView) findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(AreaSelectActivity.this);
        
        mClearEditText = (ClearEditText) findViewById(R.id.hf_search_list_filter_edit);
		// Filters on every change, including deleting back to an empty box, which restores the
		// full list.
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//如果输入框内容变化了则进行过滤数据
				filterData(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		});
		
	}

	@Override
	public void initData() {
		// Search parser used by the search button; its replies come back through update as event
		// 67.
		mSearchParse =  SearchCityListParse.getInstance(this);
		
		// Listeners for events 67, 30 and 35 are added here and removed in onDestroy; update
		// handles all three.
		EventCenter.addEventUpdateListener((short) 67, this);
		
		EventCenter.addEventUpdateListener((short) 30, this);
		EventCenter.addEventUpdateListener((short) 35, this);
		
		//获取上个页面传递过来的数据
		Intent intent = getIntent();
		// The city code from cityModel is used by each network request for the area list, both
		// here and on retry.
		cityModel = (CityModel) intent.getSerializableExtra("CityModel");
		// Path text built up by earlier screens; startIntent appends the chosen area's name to it.
		combinationName = intent.getStringExtra("combinationName");
		
		fromJoinSchool=intent.getBooleanExtra("fromJoinSchool", false);
		
		//更新列表，异步查询
		refreshDaoAndReqListView();
	}
	
	/**
	 * Reads the stored areas off the main thread, shows them sorted and, while the list layout is
	 * still hidden, either requests the city's areas over the network or shows the failure layout.
	 * A null read returns before either branch, while an empty list still leads to the request.
	 */
	private synchronized void refreshDaoAndReqListView() {
		new AsyncTask<String, Integer, List<AreaModel>>() {
			@Override
			protected List<AreaModel> doInBackground(String... params) {
				return mAreaDao.getAreaList();
			}
			
			@Override
			protected void onPostExecute(List<AreaModel> result) {
				super.onPostExecute(result);
				
				if (result == null)
					return;
				
				areaList = result;
				updateHeadModel(areaList);

				//根据a-z进行排序
		        Collections.sort(areaList, pinyinComparator);
		        
				adapter.setList(areaList);
				areaListView.setAdapter(adapter);
				// selectAreaLayout starts GONE in initView and becomes visible only on event 35,
				// so this branch runs until the first event 35 has been handled.
				if (selectAreaLayout.getVisibility() != View.VISIBLE) {
					if (NetUtils.isNetworkAvailable(context)) {
						loadFailLayout.setVisibility(View.GONE);
						loadingLayout.setVisibility(View.VISIBLE);
						selectAreaLayout.setVisibility(View.GONE);
						// 列表尚未显示时请求网络区域列表
						AreaSelectParse.getInstance(MyApp.getContext()).getAreaListReq(cityModel.getCityCode());
					} else {
						loadFailLayout.setVisibility(View.VISIBLE);
						loadingLayout.setVisibility(View.GONE);
						selectAreaLayout.setVisibility(View.GONE);
						
						T.showShort(getApplicationContext(), getResString(R.string.hf_net_error_toast));
					}
				}	
			}
		}.execute();
	}
	
	/**
	 * 读取数据库中存的区域列表
	 */
	private synchronized void refreshDaoListView() {
		// Unlike refreshDaoAndReqListView, a null or empty read is ignored here, so the list
		// already shown stays in place, and no network request follows.
		new AsyncTask<String, Integer, List<AreaModel>>() {
			@Override
			protected List<AreaModel> doInBackground(String... params) {
				return mAreaDao.getAreaList();
			}
			
			@Override
			protected void onPostExecute(List<AreaModel> result) {
				super.onPostExecute(result);
				
				if (result == null || result.size() == 0)
					return;
				areaList = result;
				
				updateHeadModel(areaList);

				//根据a-z进行排序
		        Collections.sort(areaList, pinyinComparator);
		        
				adapter.setList(areaList);
				areaListView.setAdapter(adapter);
			}
		}.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the header on every return to this screen, picking up an area saved by
		// saveLastArea before leaving.
		updateHeadModel(areaList);
	}

	/**
	 * 在区域列表中找到上次所选区域的model
	 * @param list   区域列表
	 */
	private void getHeadModel(List<AreaModel> list) {
		if (list == null)
			return;
		// The stored code defaults to an empty string when none is saved. The first area whose
		// code matches is taken, and mHeadAreaModel keeps its earlier value when none matches.
		String lastAreaCode = (String) SpUtilsPublic.get(this, "areaLastCode", "");
		for (AreaModel areaModel : list) {
			if (areaModel.getAreaCode().equals(lastAreaCode)) {
				mHeadAreaModel = areaModel;
				break;
			}
		}
	}
	
	/**
	 * 更新首选区域
	 * @param list
	 */
	private void updateHeadModel(List<AreaModel> list) {
		// Looks up the head model, then shows the header text and reminder when one is known and
		// hides both otherwise.
		getHeadModel(list);
		if (mHeadAreaModel != null) {
			showFirstView();
		} else {
			hideFirstView();
		}
	}
	
	/**
	 * 展示首选区域
	 */
	private void showFirstView() {
		mFirstAreaName.setVisibility(View.VISIBLE);
		mFirstAreaName.setText(mHeadAreaModel.getAreaName());
		
		mTvRemind.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏首选区域
	 */
	private void hideFirstView() {
		mFirstAreaName.setVisibility(View.GONE);
		mTvRemind.setVisibility(View.GONE);
	}
	
	private void saveLastArea(AreaModel areaModel) {
		SpUtilsPublic.put(this, "areaLastCode", areaModel.getAreaCode());
	}

	private void startIntent(AreaModel areaModel) {
		Intent intent = new Intent(context, SchoolSelectActivity.class);
		// Extends the path text: a combinationName of "A/" with area name "B" gives "A/B/".
		String nextCombinationName = combinationName + areaModel.getAreaName() + "/";
		intent.putExtra("areaModel", areaModel);
		intent.putExtra("combinationName", nextCombinationName);
		
		// From the join flow the next screen is started for a result, so its choice can travel
		// back through onActivityResult; otherwise it is a plain start.
		if(fromJoinSchool){
			intent.putExtra("fromJoinSchool", fromJoinSchool);
			startActivityForResult(intent, REQUEST_JOIN_SCHOOL_CODE);
		}else{
			context.startActivity(intent);
		}
		
	}
	
	
	/**
	 * 为ListView填充数据
	 * 
	 * @param list
	 * @return
	 */
	private List<AreaModel> filledData(List<HfProtocol.GetAreaListRes.AreaItem> list) {
		List<AreaModel> mSortList = new ArrayList<>();

		for (int i = 0; i < list.size(); i++) {
			AreaModel areaModel = new AreaModel();
			HfProtocol.GetAreaListRes.AreaItem item = list.get(i);
			areaModel.setAreaName(item.getAreaName());
			areaModel.setAreaCode(item.getAreaCode());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(item.getAreaName());
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				areaModel.setSortLetters(sortString.toUpperCase());
			} else {
				areaModel.setSortLetters("#");
			}

			mSortList.add(areaModel);
		}
		return mSortList;

	}
	
	/**
	 * 根据搜索框内容过滤区域列表
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// An empty query restores the header and the search bar and shows the whole areaList. Any
		// other query hides both and keeps the areas whose name contains the query or whose
		// characterParser.getSelling string starts with it.
		List<AreaModel> list = new ArrayList<>();

		if (TextUtils.isEmpty(filterStr)) {
			if (mHeadAreaModel != null) {
				showFirstView();
			} else {
				hideFirstView();
			}
			
			mLinSearch.setVisibility(View.VISIBLE);
			
			// Here list is areaList itself, so the sort below reorders the stored list in place.
			list = areaList;
		} else {
			mLinSearch.setVisibility(View.GONE);
			hideFirstView();

			list.clear();
			for (AreaModel sortModel : areaList) {
				String name = sortModel.getAreaName();
				if (name.indexOf(filterStr) != -1
						|| characterParser.getSelling(name).startsWith(filterStr)) {
					list.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(list, pinyinComparator);
		adapter.setList(list);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			// Input is trimmed, so blank or whitespace-only text shows a toast instead of starting
			// a search.
			keyword = mClearEditText.getText().toString().trim();
			if (!TextUtils.isEmpty(keyword)) {
				// The reply arrives asynchronously as event 67 and is handled in update.
				mSearchParse.searchCityListReq(keyword, 1, 15, 2);
			} else {
				MyApp.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						T.showShort(AreaSelectActivity.this, "请输入您要搜索的关键字");
					}
				});
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void update(Event event) {
		short eventId = event.getId();

		switch (eventId) {
		case 67:	
			HfProtocol.SearchCityListRes searchCityListRes = (HfProtocol.SearchCityListRes) event.getObject();
			// Other replies carried by event 67 are dropped unless their context id is 2, the last
			// argument this screen passes to searchCityListReq.
			if(searchCityListRes.getContextId() != 2){
				return;
			}
			
			// Only page 1 is handled: a non-empty result opens SearchResultActivity with the reply
			// and the keyword, and an empty one shows a toast.
			if (searchCityListRes.getPage() == 1) {
				if (searchCityListRes.getItemsList().size() > 0) {
					Intent intent = new Intent(this, SearchResultActivity.class);
					intent.putExtra("SearchRes", searchCityListRes);
					intent.putExtra("keyword", keyword);
					if(fromJoinSchool){
						intent.putExtra("fromJoinSchool", fromJoinSchool);
						startActivityForResult(intent, REQUEST_JOIN_SCHOOL_CODE);
					}else{
						startActivity(intent);
					}
				} else {
					MyApp.getInstance().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							T.showShort(AreaSelectActivity.this, "未匹配到搜索结果，请您更换关键词后重新搜索");
						}
					});
				}
			}
			break;

		case 30:
			// Switches to the failure layout only while loading is showing, so a failure event
			// after the list has appeared leaves the list visible.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (loadingLayout.getVisibility() == View.VISIBLE) {
						loadFailLayout.setVisibility(View.VISIBLE);
						loadingLayout.setVisibility(View.GONE);
						selectAreaLayout.setVisibility(View.GONE);
					}
				}
			});
			break;
			
		//数据库中区域列表操作完毕后更新listview
		case 35:
			// Shows the list layout and refreshes the header from the current areaList, then
			// re-reads the database so the list reflects the stored areas.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {

					loadFailLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.GONE);
					selectAreaLayout.setVisibility(View.VISIBLE);
					
					updateHeadModel(areaList);
				}
			});
			// 从数据库读取区域列表，同时更新列表
			refreshDaoListView();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful result for REQUEST_JOIN_SCHOOL_CODE is passed on: classId (0 if absent) and
		// name go back to this screen's caller and this activity is popped, so the chain of
		// selection screens closes one by one.
		if (resultCode==Activity.RESULT_OK&&requestCode==REQUEST_JOIN_SCHOOL_CODE){
			int classId=data.getIntExtra("classId", 0);
			String className=data.getStringExtra("name");
			Intent backIntent=new Intent();
			backIntent.putExtra("classId", classId);
			backIntent.putExtra("name", className);
			setResult(Activity.RESULT_OK,backIntent);
			CommonActivityManager.getActivityManager().popActivity(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		areaList.clear();
		// Removes the three listeners added in initData, so events that arrive after destruction
		// no longer reach update.
		EventCenter.removeListener((short) 67, this);
		EventCenter.removeListener((short) 30, this);
		EventCenter.removeListener((short) 35, this);
		
	}
	
	
	@Override
	public int layoutResID() {
		return R.layout.login_area_select;
	}

}
