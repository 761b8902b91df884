/*
 * Lets the user pick a class of the kindergarten passed in the launching intent, and hands the
 * chosen class id and a combined name back to the caller. Class rows are read from a local DAO in
 * pages of 20 on AsyncTasks. A parse object is asked to fetch classes for the school starting from
 * the DAO's max anchor. Its outcome arrives later as EventCenter events, which update() turns into
 * DAO re-reads or layout switches. The loading, list, no-data and failure layouts are toggled by
 * hand. Listeners added in initData are removed in onDestroy.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.ClassSelectAdapter;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.SchoolClassDao;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.dao.model.SchoolClassModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetSchoolClassParse;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectActivity extends HFBaseActivity  implements AdapterView.OnItemClickListener, SharedPrefConstant , EventUpdateListener , MyListView.OnLoadMoreListener, MyListView.OnRefreshListener{

	private KindergartenModel mKinderModel;
	private ClassSelectAdapter mAdapter;
	private String combinationName;
	private List<SchoolClassModel> mArrayList = new ArrayList<SchoolClassModel>();
	private MyListView mListView;
	private SchoolClassDao mClassDao;
	private GetSchoolClassParse mClassParse;
	private LinearLayout loadingLayout, selectClassLayout, noDataLayout, loadFailLayout;
	private TextView loadingTextView, noDataTv, loadFailTextView;
	private boolean kindergartenListIsUpdate;
	private String TAG = getClass().getSimpleName();
	private Activity context = this;
	// 标记是否是加载更多
	private boolean isLoadMore = false;
	private boolean fromJoinSchool = false;
	private int REQUEST_JOIN_SCHOOL_CODE = 1001;
	/**
	 * Stays 0 until initData reads it from the kindergarten model; event 142 can later replace it
	 * with the id carried by the event.
	 */
	private int schoolId = 0;

	@Override
	public void initView() {
		TokenUtils.get().setSearchKindergartenInfo(false);
	    getLeftImg().setVisibility(View.INVISIBLE);
	    getLeftTvLin(getString(R.string.next),15.0F);
		mClassParse = GetSchoolClassParse.getInstance(this);
		mClassDao = AppBaseDaoFactory.getSchoolClassDao(this);

		// The screen starts in the loading state with the list container hidden until DAO rows or
		// an event decide what to show.
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
		loadingLayout.setVisibility(View.VISIBLE);
		selectClassLayout = (LinearLayout) findViewById(R.id.ll_select_class);
		selectClassLayout.setVisibility(View.GONE);
		loadingTextView = (TextView) findViewById(R.id.tv_loading);
		loadingTextView.setText("班级列表正在加载中,请稍后");
		noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
		noDataTv = (TextView) findViewById(R.id.tv_no_data);
		noDataTv.setText("很抱歉,当前学校暂无班级");

		loadFailLayout = (LinearLayout) findViewById(R.id.ll_load_fail);
		loadFailLayout.setVisibility(View.GONE);
		// Retry on the failure view: with a network it returns to loading and repeats the same
		// request as onRefresh; without one it stays on failure and shows the network error toast.
		loadFailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetUtils.isNetworkAvailable(context)) {
					Log.e(TAG, "activity班级列表请求");
					loadFailLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.VISIBLE);
					selectClassLayout.setVisibility(View.GONE);
					mClassParse.getSchoolClass(schoolId, 1, mClassDao.getMaxItemAnchor(schoolId));
				} else {
					loadFailLayout.setVisibility(View.VISIBLE);
					loadingLayout.setVisibility(View.GONE);
					selectClassLayout.setVisibility(View.GONE);
					T.showShort(getApplicationContext(), getResString(R.string.hf_net_error_toast));
				}
			}
		});
		loadFailTextView = (TextView) findViewById(R.id.tv_load_fail);
		loadFailTextView.setText("出错了,点击重新加载");

		mListView = (MyListView) findViewById(R.id.class_select_listView);
		// Pull-to-refresh and automatic load-more are routed to onRefresh and onLoadMore below.
		mListView.setCanRefresh(true);
		mListView.setCanLoadMore(true);
		mListView.setAutoLoadMore(true);
		mListView.setOnLoadListener(this);
		mListView.setOnRefreshListener(this);
	}

	@Override
	public void initData() {
		// The same six ids are removed in onDestroy; any id added here must also be removed there,
		// or the center keeps a reference to this finished activity.
		EventCenter.addEventUpdateListener((short) 129, this);
		EventCenter.addEventUpdateListener((short) 130, this);
		EventCenter.addEventUpdateListener((short) 131, this);
		EventCenter.addEventUpdateListener((short) 30, this);
		EventCenter.addEventUpdateListener((short) 139, this);
		EventCenter.addEventUpdateListener((short) 142, this);
		Intent intent = getIntent();
		// The intent must carry kinderModel, since getName and getKindergartenId are called on it
		// without a null check.
		mKinderModel = (KindergartenModel) intent.getSerializableExtra("kinderModel");
		combinationName = intent.getStringExtra("combinationName");
		setTitleText(mKinderModel.getName());
		mAdapter = new ClassSelectAdapter(this);
		mAdapter.setList(mArrayList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		schoolId = mKinderModel.getKindergartenId();
		// The network request goes out before the DAO read, so stored rows can appear while newer
		// ones are fetched; the read takes the first 20 rows from offset 0.
		mClassParse.getSchoolClass(schoolId, 1, mClassDao.getMaxItemAnchor(schoolId));
		getDaoListView(schoolId, 0, 20);

	}

	private void filterData(String industryType) {
	}

	@Override
	public int layoutResID() {
		return R.layout.activity_class_select;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The tapped position is shifted down by one before indexing the adapter, so position 1
		// reads item 0.
		SchoolClassModel item = (SchoolClassModel) mAdapter.getItem(position - 1);
		// The class name is appended to the prefix received in the intent, and the result goes
		// back under "name".
		combinationName = combinationName + item.getClassName();
		intent.putExtra("classId", item.getClassId());
		intent.putExtra("name", combinationName);
		setResult(RESULT_OK, intent);
		// setResult is called before the activity is popped so the caller receives RESULT_OK with
		// the extras.
		CommonActivityManager.getActivityManager().popActivity(this);
	}
	
	/**
	 * Initial load: the DAO result replaces mArrayList outright rather than merging into it, so
	 * later merges and clear() act on the list returned here.
	 */
	private void getDaoListView(final int whereId, final int startNum, final int num) {
		new AsyncTask<String, Integer, List<SchoolClassModel>>() {

			@Override
			protected List<SchoolClassModel> doInBackground(String... params) {
				return mClassDao.getClassListBySchoolIdByPage(whereId,startNum,num);
			}

			protected void onPostExecute(List<SchoolClassModel> result) {
				mArrayList = result;
				if(mArrayList != null && mArrayList.size() >0){
					selectClassLayout.setVisibility(View.VISIBLE);
					loadFailLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.GONE);
					mAdapter.setList(mArrayList);
					mAdapter.notifyDataSetChanged();
				}
				// With no stored rows and a network, it stays on loading and waits for an event;
				// without a network it shows the failure view at once.
				if(selectClassLayout.getVisibility() != View.VISIBLE){
					if (NetUtils.isNetworkAvailable(context)) {
						Log.e(TAG, "activity地区列表请求");
						loadFailLayout.setVisibility(View.GONE);
						loadingLayout.setVisibility(View.VISIBLE);
						selectClassLayout.setVisibility(View.GONE);
					} else {
						loadFailLayout.setVisibility(View.VISIBLE);
						loadingLayout.setVisibility(View.GONE);
						selectClassLayout.setVisibility(View.GONE);
						T.showShort(getApplicationContext(), getResString(R.string.hf_net_error_toast));
					}
				}
			}
		}.execute();

	}

	/**
	 * Events may arrive off the main thread, so most view changes are posted with runOnUiThread.
	 */
	@Override
	public void update(Event event) {
		switch (event.getId()) {
			// Shows the no-data text inside the list container, with the list itself hidden.
			case 129:
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						loadFailLayout.setVisibility(View.GONE);
						loadingLayout.setVisibility(View.GONE);
						selectClassLayout.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.VISIBLE);
					}
				});
				break;
			case 131:
				// Reads the next page, using the current row count as offset; with 20 rows shown
				// it reads rows 20 to 39.
				getClassFromDao(schoolId, mArrayList.size(), 20, false);
				break;
			case 130:
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						loadFailLayout.setVisibility(View.GONE);
						loadingLayout.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.GONE);
						selectClassLayout.setVisibility(View.VISIBLE);
						// Clearing first makes the offset 0, so the list is rebuilt from the DAO's
						// first page.
						mArrayList.clear();
						getClassFromDao(schoolId, mArrayList.size(), 20, false);
					}
				});

				break;
			case 30:
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Only a screen still loading turns into the failure view; a list already
						// on screen is left as is.
						if(loadingLayout.getVisibility() == View.VISIBLE){
							loadFailLayout.setVisibility(View.VISIBLE);
							loadingLayout.setVisibility(View.GONE);
							selectClassLayout.setVisibility(View.GONE);
						}
					}
				});
				break;
			case 139:
				MyApp.getInstance().runOnUiThread(new Runnable() {
					public void run() {
						// Stops both spinners without changing the rows.
						mListView.onRefreshComplete();
						mListView.onLoadMoreComplete();
					}
				});
				break;
			case 142:
				// The event object must be an Integer school id. noNewData is true so an empty
				// page produces the no-more-classes toast.
				schoolId = (Integer) event.getObject();
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getClassFromDao(schoolId, mArrayList.size(), 20, true);
						mListView.onLoadMoreComplete();
					}
				});
				break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.removeListener((short) 130, this);
		EventCenter.removeListener((short) 131, this);
		EventCenter.removeListener((short) 129, this);
		EventCenter.removeListener((short) 30, this);
		EventCenter.removeListener((short) 139, this);
		EventCenter.removeListener((short) 142, this);
	}

    /**
     * 从数据库查询班级列表
     * @param kindergartenId
     * @param startNumber
     * @param count
     * @param noNewData
     */
	private synchronized void getClassFromDao(final int kindergartenId, final int startNumber, final int count, final boolean noNewData) {
		new AsyncTask<String, Integer, List<SchoolClassModel>>() {

			@Override
			protected List<SchoolClassModel> doInBackground(String... params) {
				return mClassDao.getClassListBySchoolIdByPage(kindergartenId, startNumber, count);
			}

			@Override
			protected void onPostExecute(List<SchoolClassModel> result) {
				// A null result leaves views and spinners as they are.
				super.onPostExecute(result);
				if (result == null) {
					return;
				}
				final List<SchoolClassModel> hashList = result;
				if (hashList.size() > 0) {
					// Matching rows are merged into mArrayList before the adapter is refreshed; an
					// empty page just redraws the current rows.
					comparedWithUI(hashList);
					Log.e(TAG, "22222222222222");
					loadFailLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.GONE);
					selectClassLayout.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.VISIBLE);
					mAdapter.setList(mArrayList);
					mAdapter.notifyDataSetChanged();
				} else {
					loadFailLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.GONE);
					selectClassLayout.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.VISIBLE);
					mAdapter.setList(mArrayList);
					mAdapter.notifyDataSetChanged();
				}
				MyApp.getInstance().runOnUiThread(new Runnable() {
					public void run() {
						mListView.onRefreshComplete();
						mListView.onLoadMoreComplete();
						if (mListView.getVisibility() == View.VISIBLE) {
							// The toast needs both an empty page and noNewData, which only the
							// event 142 path passes.
							if (hashList.size() == 0 && noNewData) {
								isLoadMore = false;
								T.showShort(ClassSelectActivity.this, "无更多班级");
							}
						}else{
							if (NetUtils.isNetworkAvailable(context)) {
								Log.e(TAG, "activity地区列表请求");
								loadFailLayout.setVisibility(View.GONE);
								loadingLayout.setVisibility(View.VISIBLE);
								selectClassLayout.setVisibility(View.GONE);
							} else {
								loadFailLayout.setVisibility(View.VISIBLE);
								loadingLayout.setVisibility(View.GONE);
								selectClassLayout.setVisibility(View.GONE);
								T.showShort(getApplicationContext(), getResString(R.string.hf_net_error_toast));
							}
						}
					}
				});
			}

		}.execute();
	}

	/**
	 * 比较页面数据和数据库搜索的数据，更新或添加班级
	 */
	private void comparedWithUI(List<SchoolClassModel> hashList) {
		// 如果在Dao中有mArrayList里面没有的班级，则放到数组中
		for (SchoolClassModel kindergarten : hashList) {
			// For each DAO row, mArrayList is searched from the end for the same classId. Example:
			// shown ids [5, 7] and DAO ids [7, 9] give [5, 7 replaced, 9].
			int daoKindergartenId = kindergarten.getClassId();
			boolean isExist = false;
			if (hashList != null && hashList.size() > 0) {
				for (int j = mArrayList.size() - 1; j >= 0; j--) {
					SchoolClassModel model = mArrayList.get(j);
					int arrayKindergartenId = model.getClassId();
					if (daoKindergartenId == arrayKindergartenId) {
						isExist = true;
						// 如果存在就更新
						mArrayList.set(j, kindergarten);
						break;
					}
				}
				if (!isExist) {
					// New rows with an empty class name are not appended, though an existing row
					// can still be replaced by one.
					if (!TextUtils.isEmpty(kindergarten.getClassName())) {
						mArrayList.add(kindergarten);
					}
				}
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more sends request type 2 from the DAO's max anchor; the rows themselves arrive
		// through the events handled in update().
		isLoadMore = true;
		mClassParse.getSchoolClass(schoolId, 2, mClassDao.getMaxItemAnchor(schoolId));
	}

	@Override
	public void onRefresh() {
		// Refresh sends request type 1, the same call used on start and on retry.
		isLoadMore = false;
		mClassParse.getSchoolClass(schoolId, 1, mClassDao.getMaxItemAnchor(schoolId));
	}

}
