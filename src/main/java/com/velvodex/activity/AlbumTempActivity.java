/*
 * Shows the albums available to one school as a list, and opens an album's detail screen when a
 * row is tapped. The school id, school name and a mode flag arrive as intent extras, and a zero
 * school id ends the screen. initData registers this screen for events 152 and 153 and asks
 * GetAlbumTempListParse for the list. When event 152 delivers the list, update swaps it into the
 * adapter on the UI thread. onDestroy removes both listeners.
 */
package com.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import com.velvodex.R;
import com.velvodex.adapter.AlbumTempAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetAlbumTempListParse;
import cn.velvodex.model.AlbumTemp;
import cn.velvodex.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册版本列表
 */
public class AlbumTempActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {

    private String TAG = getClass().getSimpleName();

    private Activity context = this;

    private ListView mListView;
    private AlbumTempAdapter mAdapter;

    /**
     * fromPhotoService chooses the title and is passed on to the next screen. schoolId is 0 when
     * the extra is missing.
     */
    private int fromPhotoService,schoolId;

    private GetAlbumTempListParse mGetAlbumTempParse;

    private String schoolName;

    /**
     * Starts empty so the adapter has a list before any event arrives. update replaces the whole
     * list on event 152.
     */
    private List<AlbumTemp> albumList = new ArrayList<>();


    @Override
    public int layoutResID() {
        return R.layout.activity_album_temp;
    }

    @Override
    public void initView() {

        fromPhotoService = getIntent().getIntExtra("fromPhotoService",0);
        schoolId = getIntent().getIntExtra("schoolId",0);
        schoolName = getIntent().getStringExtra("schoolName");
        // finish() only schedules the close, so the rest of initView still runs and the views are
        // set up even for a zero school id.
        if( schoolId ==0 ){
            T.showShort(this,"学校选择有误,请重新选择");
            finish();
        }
        // Values 1 and 2 pick different titles. Any other value leaves the title from the layout
        // unchanged.
        if( fromPhotoService ==1 ){
            this.setTitleText(getResString(R.string.photo_service));
        }
        else  if( fromPhotoService ==2 ){
            this.setTitleText(getResString(R.string.album_production));
        }
        mListView = (ListView) findViewById(R.id.my_school_listView);
        mAdapter = new AlbumTempAdapter(context);
        mAdapter.setList(albumList);
        mListView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        // initData uses mListView below, so it relies on initView having run first.
        EventCenter.addEventUpdateListener((short) 152, this);
        EventCenter.addEventUpdateListener((short) 153, this);
        mGetAlbumTempParse = GetAlbumTempListParse.getInstance(this);
        // With a zero school id no list is requested, so the list stays empty.
        if (schoolId != 0) {
            mGetAlbumTempParse.getAlbumTempList(schoolId);
        }
        // albumList is read at tap time, so position indexes the list most recently set on the
        // adapter. The album's id, price and name go to the detail screen together with the school
        // and mode extras.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(AlbumTempActivity.this,AlbumDetailActivity.class);
                intent.putExtra("albumId",albumList.get(position).getAlbumId());
                intent.putExtra("albumPrice",albumList.get(position).getAlbumPrice());
                intent.putExtra("schoolId",schoolId);
                intent.putExtra("schoolName",schoolName);
                intent.putExtra("fromPhotoService",fromPhotoService);
                intent.putExtra("albumName",albumList.get(position).getAlbumName());
                startActivity(intent);
            }
        });

    }


    @Override
    public void update(Event event) {

        switch (event.getId()) {

            case 152:
                // The field is replaced, not filled, on the UI thread together with the adapter's
                // list, so the click handler reads the list the adapter shows.
                final List<AlbumTemp> newList = (List<AlbumTemp>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        albumList = newList;
                        mAdapter.setList(albumList);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;

        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both ids added in initData, so the event center stops calling back into this
        // destroyed activity.
        EventCenter.removeListener((short) 152, this);
        EventCenter.removeListener((short) 153, this);

    }
}
