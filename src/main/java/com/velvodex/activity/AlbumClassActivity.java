/*
 * Shows the classes of the school chosen on the previous screen, so one can be picked to open its
 * album. initData reads the schoolId extra, registers this activity for event 151 and sends a
 * class-list request packet through EventCenter. update turns the GetClassListV2Res in the event
 * into ContactClassModel rows, keeping only class type 6, then swaps the adapter's list or shows
 * the empty-state layout on the UI thread. Tapping a row starts AlbumClassZoneActivity with the
 * school and class ids, and onDestroy drops the event listener.
 */
package com.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import com.velvodex.adapter.AlbumClassAdapter;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级空间 界面
 * 
 */
public class AlbumClassActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {
	private String TAG = getClass().getSimpleName();
	private Activity context = this;
	/**
	 * Backs the adapter and the row click handler; update replaces it only inside a UI-thread
	 * runnable.
	 */
	private List<ContactClassModel> classList = new ArrayList<>();
	private AlbumClassAdapter mAdapter;
	private ListView mListView;

	private LinearLayout noDataLl;
	private TextView noDataTv;
	private ImageView noDataIv;

	private int schoolId;

	@Override
	public int layoutResID() {
		return R.layout.activity_album_school;
	}

	@Override
	public void initView() {
		setTitleText(getResString(R.string.album_class));
		noDataLl = (LinearLayout) findViewById(R.id.ll_no_data);
		noDataTv = (TextView) findViewById(R.id.tv_no_data);

		noDataTv.setText("您还没有加入班级呢");
		noDataIv = (ImageView) findViewById(R.id.iv_no_data);
		mListView = (ListView) findViewById(R.id.my_school_listView);
		mAdapter = new AlbumClassAdapter(context);
		mAdapter.setList(classList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		// Registered before the request goes out, so no reply can arrive unheard.
		EventCenter.addEventUpdateListener((short) 151, this);

		schoolId = getIntent().getIntExtra("schoolId", 0);
		// Zero is the default when the extra is missing, so no request is sent and the screen
		// closes.
		if (schoolId == 0) {
			T.showShort(this, "学校选择有误,请重新选择");
			finish();
			return;
		}
		getContactClassList(GlobalVar.ALBUM_CLASS_LIST, schoolId);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 选择班级
				Intent intent = new Intent(AlbumClassActivity.this, AlbumClassZoneActivity.class);
				intent.putExtra("schoolId", schoolId);
				// position indexes classList, which is the same list the adapter was given.
				intent.putExtra("classId", classList.get(position).getClassId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void update(Event event) {
		if (event.getId() == 151) {
			HfProtocol.GetClassListV2Res data = (HfProtocol.GetClassListV2Res) event.getObject();
			if (data != null) {
				List<HfProtocol.GetClassListV2Res.Class> albumClasses = data.getClassListList();
				// Built on a copy because update hands its view work to runOnUiThread, so the
				// shown list is only changed there. Starting from the current rows keeps classes
				// from earlier replies.
				final List<ContactClassModel> newList = new ArrayList<>(classList);
				for (HfProtocol.GetClassListV2Res.Class albumClass : albumClasses) {
					ContactClassModel contactClassModel = new ContactClassModel();
					contactClassModel.setClassName(albumClass.getClassName());
					contactClassModel.setClassId(albumClass.getClassId());
					Log.e(TAG, "albumClass.getClassName()===" + albumClass.getClassName() + "albumClass.getClassType()====" + albumClass.getClassType());
					// 只列出类型为6的班级
					if (albumClass.getClassType() == 6 && !newList.contains(contactClassModel)) {
						newList.add(contactClassModel);
					}
				}
				// Empty only when no earlier rows exist and this reply had no type 6 class; then
				// the empty-state layout is shown instead.
				if (newList.size() != 0) {
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (noDataLl.getVisibility() == View.VISIBLE) {
								noDataLl.setVisibility(View.GONE);
								mListView.setVisibility(View.VISIBLE);
							}
							classList = newList;
							mAdapter.setList(classList);
							mAdapter.notifyDataSetChanged();
						}
					});

				} else {
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {

							if (noDataLl.getVisibility() == View.GONE) {
								noDataLl.setVisibility(View.VISIBLE);
								mListView.setVisibility(View.GONE);

							}
						}
					});
				}
			} else {
				// A null payload is reported with a toast and leaves the current list as it is.
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						T.showShort(MyApp.getContext(), "班级列表获取失败,请返回重试");
					}
				});
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/*
	 * 获取联系人所在班级列表
	 */
	public void getContactClassList(int contextId, int schoolId) {
		HfProtocol.GetClassListV2Req.Builder builder = HfProtocol.GetClassListV2Req.newBuilder();
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setSchoolId(schoolId);
		builder.setContextId(contextId);
		// The anchor is always 0 here; other request fields come from the token and the arguments.
		builder.setClientAnchor(0);
		HfProtocol.GetClassListV2Req loginreq = builder.build();
		Packet packet = new Packet((short) 473);
		packet.setBody(loginreq.toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without removal, a late reply could reach this activity after its views are gone.
		EventCenter.removeListener((short) 151, this);
	}

}
