/*
 * Lists the user's linked children and offers one button whose label, screen title and target
 * depend on the intent extra relationChild. Each resume requests the children list, and update
 * passes the list delivered with event 132 to the adapter on the UI thread. The listener
 * registered in initView is removed in onDestroy.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import cn.velvodex.adapter.RelationChildrenListAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetMyChildrenParse;
import cn.velvodex.model.ChildInfo;
import cn.velvodex.utils.T;
import cn.velvodex.activity.CitySelectActivity;

import java.util.ArrayList;
import java.util.List;

public class RelationChildrenListActivity extends HFBaseActivity implements
		EventUpdateListener, View.OnClickListener {
	private String TAG = getClass().getSimpleName();

	@Override
	public int layoutResID() {
		return R.layout.activity_relation_children_list;
	}

	private ListView childrenLv;
	private RelationChildrenListAdapter mAdapter;
	private Button relationBtn;
	private GetMyChildrenParse mGetMyChildrenParse;
	private List<ChildInfo> childrenList = new ArrayList<ChildInfo>();
	/**
	 * Read from the intent in initData. A value of 1 selects the children-info labels and opens
	 * CitySelectActivity, and 2 opens RelationChildAccountActivity. Any other value, including the
	 * default 0, gets the account labels but only a toast on click.
	 */
	private int relationChild = 0;

	@Override
	public void initView() {
		EventCenter.addEventUpdateListener((short) 132, this);
		childrenLv = (ListView) findViewById(R.id.children_lv);
		mAdapter = new RelationChildrenListAdapter(this);
		relationBtn = (Button) findViewById(R.id.relation_btn);
		relationBtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mGetMyChildrenParse = GetMyChildrenParse.getInstance();
		relationChild = getIntent().getIntExtra("relationChild", 0);
		if (relationChild == 1) {
			setTitleText(getString(R.string.children_info));
			relationBtn
					.setText(getString(R.string.relation_children_info));
		} else {
			setTitleText(getString(R.string.children_account));
			relationBtn
					.setText(getString(R.string.relation_children_account));
		}

		childrenLv.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relation_btn:
			Intent intent = new Intent();
			if (relationChild == 1) {
				intent.setClass(this, CitySelectActivity.class);
				startActivity(intent);
			} else if (relationChild == 2) {
				intent.setClass(this, RelationChildAccountActivity.class);
				startActivity(intent);
			} else {
                T.showShort(this, "孩子信息有误,请退出此页面后重新进入");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats on every resume, so the list is refreshed after returning from the screen the
		// button opened.
		mGetMyChildrenParse.getMyChildren();
	}

	@Override
	public void update(Event event) {
		switch (event.getId()) {
		case 132:
			// The reference is replaced on the delivering thread, then handed to the adapter on
			// the UI thread.
			childrenList = (List<ChildInfo>) event.getObject();
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAdapter.setList(childrenList);
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.removeListener((short) 132, this);
	}
}
