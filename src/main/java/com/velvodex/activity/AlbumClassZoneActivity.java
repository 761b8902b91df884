/*
 * Lists the album folders of one class and opens a chosen folder. initView reads the school and
 * class ids from the intent, and initData registers for event 571, sets the row click handler and
 * sends a folder-list request. update parses the raw packet body of event 571 as
 * GetClassAlbumListRes, maps each folder to an AlbumClassFolderModel and, on the UI thread,
 * refills the adapter's list or shows the empty-state layout. A click passes the folder id and
 * name plus both ids to AlbumZoneActivity, and onDestroy removes the listener.
 */
package com.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.velvodex.adapter.AlbumClassZoneAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.AlbumClassFolderModel;
import cn.velvodex.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级空间文件夹列表 界面
 *
 */
public class AlbumClassZoneActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {
	private String TAG = getClass().getSimpleName();
	private Activity context = this;
	/**
	 * One list instance is kept for the whole activity; update refills it in place so the adapter
	 * and the click handler keep reading the same object.
	 */
	private List<AlbumClassFolderModel> albumList = new ArrayList<>();
	private AlbumClassZoneAdapter mAdapter;
    private int schoolId;
    private String schoolName;

	private LinearLayout noDataLl;
	private TextView noDataTv;
	private ImageView noDataIv;

    private ListView mListView;
    private int classId;
	private int fromPhotoService;

	@Override
	public int layoutResID() {
		return R.layout.activity_album_class_zone;
	}

	@Override
	public void initView() {
		fromPhotoService = getIntent().getIntExtra("fromPhotoService",0);
	    schoolId = getIntent().getIntExtra("schoolId",0);
        classId = getIntent().getIntExtra("classId",0);
        // finish does not stop the rest of initView or initData, which is why initData checks
        // schoolId again before requesting.
        if (schoolId == 0){
            T.showShort(this,"学校选择有误,请重新选择");
            finish();
        }
		setTitleText(getResString(R.string.album_class_zone));
		noDataLl = (LinearLayout) findViewById(R.id.ll_no_data);
		noDataTv = (TextView) findViewById(R.id.tv_no_data);
		noDataIv = (ImageView) findViewById(R.id.iv_no_data);

		noDataTv.setText("班级空间还没有创建文件夹呢~");
		noDataIv.setImageResource(R.drawable.pictures_no);
		mListView = (ListView) findViewById(R.id.class_zone_listView);
		mAdapter = new AlbumClassZoneAdapter(context);
		mAdapter.setList(albumList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
        EventCenter.addEventUpdateListener((short) 571,this);

	    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(AlbumClassZoneActivity.this,AlbumZoneActivity.class);
				// position indexes albumList, which holds the same rows the adapter shows.
				intent.putExtra("folderId", albumList.get(position).getFolderId());
				intent.putExtra("folderName", albumList.get(position).getFolderName());
				intent.putExtra("schoolId", schoolId);
				intent.putExtra("classId", classId);
				startActivity(intent);
			}
		});
        // Skips the request when the school id is missing, since the screen is already finishing.
        if (schoolId != 0) {
            getAlbumClassZone();
        }
	}
    
	@Override
	public void update(Event event) {
		if(event.getId() == 571){
			try {
				// The event is cast to PacketEvent and its body parsed here; a cast or parse
				// failure ends in the catch below and only prints the stack trace.
				HfProtocol.GetClassAlbumListRes dataGuide=HfProtocol.GetClassAlbumListRes.parseFrom(((PacketEvent) event).getPacket().getBody());
				if(dataGuide.getFolderListCount()>0){
                    // Filled off the UI thread, then copied into albumList inside the runnable so
                    // the shown list changes only on the UI thread.
                    final List<AlbumClassFolderModel> newList = new ArrayList<>();
					List<HfProtocol.GetClassAlbumListRes.Folder> folderList = dataGuide.getFolderListList();
					for (HfProtocol.GetClassAlbumListRes.Folder folder : folderList){
						AlbumClassFolderModel albumClassFolderModel = new AlbumClassFolderModel();
						albumClassFolderModel.setFolderId(folder.getFolderId());
						albumClassFolderModel.setFolderIcon(folder.getFolderIcon());
						albumClassFolderModel.setFolderName(folder.getFolderName());
						albumClassFolderModel.setFolderDesc(folder.getFolderDesc());
						albumClassFolderModel.setFolderAhchor(folder.getFolderAnchor());
						albumClassFolderModel.setFolderCreateTime(folder.getFolderCreateTime());
						albumClassFolderModel.setFolderUpdateTime(folder.getFolderUpdateTime());
						albumClassFolderModel.setFolderSize(folder.getFolderSize());
						newList.add(albumClassFolderModel);
					}
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (noDataLl.getVisibility() == View.VISIBLE){
								noDataLl.setVisibility(View.GONE);
								mListView.setVisibility(View.VISIBLE);
							}
							// clear then addAll drops folders from any earlier reply; the new
							// reply alone is shown.
							albumList.clear();
							albumList.addAll(newList);
							mAdapter.setList(albumList);
							// Setting the adapter again makes the ListView rebuild its rows from
							// the refilled list.
							mListView.setAdapter(mAdapter);

							}
					});

				}else {
					// With zero folders only the empty-state layout is shown; albumList itself is
					// not cleared.
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (noDataLl.getVisibility() == View.GONE){
								noDataLl.setVisibility(View.VISIBLE);
								mListView.setVisibility(View.GONE);
								}
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            }
	}


	/*
	 * 获取班级空间列表
	 */
	public void getAlbumClassZone() {
		HfProtocol.GetClassAlbumListReq.Builder builder = HfProtocol.GetClassAlbumListReq.newBuilder();
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setSchoolId(schoolId);
		builder.setClassId(classId);
		builder.setClientAnchor(0);

		HfProtocol.GetClassAlbumListReq getAlbumClassZone_req = builder.build();
		Packet packet = new Packet((short) 570);
		packet.setBody(getAlbumClassZone_req.toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops update from touching this activity's views after it is destroyed.
		EventCenter.removeListener((short) 571,this);
	}
}
