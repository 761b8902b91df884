/*
 * Lets the user pick one school and returns it to the caller as an activity result. Schools are
 * loaded from the local DAO on a background task, and rows with school id 0 are filtered out. When
 * the DAO has no rows, ContactManager fetches the list from the server using the caller's
 * fromWhere value instead. Events 96 and 97 re-run the DAO load.
 */
package cn.velvodex.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.adapter.SysMsgSelectSchoolAdapter;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.model.MessageSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetSysMsgSchoolParse;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.core.AsyncTask;

public class SysMsgSelectSchoolActivity extends HFBaseActivity implements
		EventUpdateListener {
	private static final String TAG = "SelectSchoolActivity";
	private MessageSchoolModel mSchoolNameModel;
	private List<MessageSchoolModel> mSchoolNameList = new ArrayList<MessageSchoolModel>();
	private SysMsgSelectSchoolAdapter mSelectSchoolAdapter;
	private MyListView mMyListView;
	private GetSysMsgSchoolParse mSysSchoolParse;
	private ContactManager mContactManager;
	private ImageView imgLeft;
	private LinearLayout mlinRight;
	private Context mContext = SysMsgSelectSchoolActivity.this;
	/**
	 * Defaults to 0 when the caller sends no "fromWhere" extra, and is passed to the server fetch.
	 */
	private int fromWhere = 0;

	@Override
	public int layoutResID() {
		return R.layout.activity_select_school;
	}

	@Override
	public void initView() {
		imgLeft = getLeftImg();
		imgLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mlinRight = getRightTvLin(getResString(R.string.ok), 18);
		mlinRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing selected, a prompt is shown and the activity stays open.
				if (mSelectSchoolAdapter.getListSelected().size() == 0) {
					T.showShort(mContext, "请选择要发布的学校");
				} else {
					// Only the first selected entry is returned, even if more are selected.
					mSchoolNameModel = mSelectSchoolAdapter.getListSelected()
							.get(0);
					Log.e(TAG,
							"选择的学校是" + mSchoolNameModel.getSchoolName());
					Intent intent = new Intent();
					// The caller reads the chosen school from the "MessageSchoolModel" extra.
					intent.putExtra("MessageSchoolModel", mSchoolNameModel);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		Intent intent = getIntent();
		if (null != intent) {
			fromWhere = intent.getIntExtra("fromWhere", 0);
		}

		// Removed again in onDestroy.
		EventCenter.addEventUpdateListener((short) 96, this);
		EventCenter.addEventUpdateListener((short) 97, this);
		mContactManager = ContactManager.getInstance(this);
		mSysSchoolParse = GetSysMsgSchoolParse.getInstance(this);
		mMyListView = (MyListView) findViewById(R.id.lv_selclass);
		// The adapter is attached to the list view only after a DAO load that returns rows.
		mSelectSchoolAdapter = new SysMsgSelectSchoolAdapter(this);

	}

	@Override
	public void initData() {
		super.initData();
		getSchoolNameFromDao();
	}

	/** 
	 * 获得学校名字列表
	 */
	private void getSchoolNameFromDao() {

		// The DAO is read in doInBackground and the rows are handled in onPostExecute.
		new AsyncTask<String, Integer, List<MessageSchoolModel>>() {
			@Override
			protected List<MessageSchoolModel> doInBackground(String... param) {

				List<MessageSchoolModel> result = mContactManager
						.getMessageSchoolListFromDao();
				return result;
			}

			@Override
			protected void onPostExecute(List<MessageSchoolModel> result) {
				super.onPostExecute(result);
				// An empty DAO result starts a server fetch instead of showing anything.
				if (result.size() > 0) {

					Log.e(TAG ,"result"+result.size());
					// 从数据读入学校列表
					Iterator<MessageSchoolModel> iterator = result.iterator();
					while (iterator.hasNext()) {
						MessageSchoolModel model = iterator.next();
						Log.e(TAG, "班级名" + model.getSchoolName() + "班级id"
								+ model.getSchoolId());
						// Removing through the iterator avoids a ConcurrentModificationException.
						// If every row has id 0, an empty list is shown and no server fetch is
						// made.
						if (model.getSchoolId() == 0) {
							iterator.remove();
							Log.e(TAG, "result 班级圈列表 " + (result.size()) + TokenUtils.get().getClassId());
						}
					}
					mSchoolNameList = result;

					if (null != mSelectSchoolAdapter) {
						mMyListView.setAdapter(mSelectSchoolAdapter);
						mSelectSchoolAdapter.setSchoolNameModelList(mSchoolNameList);
					}

				} else {
					// 如果没有学校列表信息，从服务器拉取
					mContactManager.getMessageSchoolList(fromWhere);

				}
			}
		}.execute();
	}

	@Override
	public void update(Event event) {
		// Both ids trigger the same DAO reload.
		switch (event.getId()) {
		case 96:
			getSchoolNameFromDao();
			break;
		case 97:
			getSchoolNameFromDao();
		break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.removeListener((short) 96, this);
		EventCenter.removeListener((short) 97, this);
	}
}
