/*
 * Lists the user's children as the entry point for making an album. GetMyChildrenParse is asked
 * for the children on every onResume, and the answer comes back through update. Event 132 carries
 * the list as its object and replaces childrenList before the list is shown, while event 144 hides
 * the list. Both listeners are registered in initView and removed in onDestroy.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.view.View;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.RelationChildrenListAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetMyChildrenParse;
import cn.velvodex.model.ChildInfo;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园相册制作入口activity，展示孩子列表
 */
public class MakeAlbumActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener {
	private String TAG = getClass().getSimpleName();
	private MyListView albumLv;
	// 宝宝适配器
	private RelationChildrenListAdapter mAdapter;
	// 宝宝集合
	private List<ChildInfo> childrenList = new ArrayList<ChildInfo>();
	private GetMyChildrenParse mGetMyChildrenParse;

	@Override
	public int layoutResID() {
		return R.layout.activity_make_album;
	}

	@Override
	public void initView() {
		setTitleText(getString(R.string.album_production));
		EventCenter.addEventUpdateListener((short) 132, this);
		EventCenter.addEventUpdateListener((short) 144, this);
		albumLv = (MyListView) findViewById(R.id.album_lv);
		// Stays hidden until an event 132 delivers children.
		albumLv.setVisibility(View.GONE);
		mAdapter = new RelationChildrenListAdapter(this);
	}

	@Override
	public void initData() {
		mGetMyChildrenParse = GetMyChildrenParse.getInstance();
		albumLv.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		int mkid = v.getId();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen refreshes the list; initData must
		// already have set mGetMyChildrenParse.
		mGetMyChildrenParse.getMyChildren();
	}

	@Override
	public void update(Event event) {
		switch (event.getId()) {
		case 132:
			// The whole list is replaced by the event's object, and the view update is posted to
			// the UI thread.
			childrenList = (List<ChildInfo>) event.getObject();

			MyApp.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {

					albumLv.setVisibility(View.VISIBLE);
					mAdapter.setList(childrenList);

				}
			});
			break;
		case 144:
			MyApp.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					albumLv.setVisibility(View.GONE);
				}
			});
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.removeListener((short) 132, this);
		EventCenter.removeListener((short) 144, this);
	}

}
