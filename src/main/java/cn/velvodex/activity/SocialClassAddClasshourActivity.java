/*
 * Lists the lessons returned by SocialClassPublishManager.getOwnLesson, lets the user open one in
 * a detail screen, and offers a "发布" header button that opens the publish screen. onResume
 * requests the lessons each time the screen comes to the front, so returning from the detail or
 * publish screens reloads them. Results arrive as event 10223, which fills the list, or 10224,
 * which shows the empty panel. The adapter is attached to the list only when the first data
 * arrives.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.SocialClassAddClasshourAdapter;
import cn.velvodex.dao.SocialClassPublishManager;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.model.SocialClassPublishLessonModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SocialClassAddClasshourActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private Activity context = this;
    private LinearLayout noDataLl;
    private ImageView noDataIv;
    private TextView noDataTv;

    private int schoolId;
    private ListView mListView;
    private SocialClassAddClasshourAdapter mAdapter;
    private SocialClassPublishManager mManager;
    /**
     * Backing list shared with the adapter; it is only refilled inside the UI-thread runnable for
     * event 10223.
     */
    private List<SocialClassPublishLessonModel> classHourList = new ArrayList<>();
    private LinearLayout titleRightText;

    @Override
    public int layoutResID() {
        return R.layout.activity_social_class_add_classhour;
    }

    @Override
    public void initView() {
        setTitleText(getResString(R.string.publish_social_class_list));
        noDataLl = (LinearLayout) findViewById(R.id.ll_no_data);
        noDataTv = (TextView) findViewById(R.id.tv_no_data);
        noDataTv.setText("当前没有课程呢~");
        noDataIv = (ImageView) findViewById(R.id.iv_no_data);
        mListView = (ListView) findViewById(R.id.lv_class_hour);
        mAdapter = new SocialClassAddClasshourAdapter(context);

        // Header button whose click listener is set in initData, after this view exists.
        titleRightText = getRightTvLin("发布", 18f);
    }

    @Override
    public void initData() {
        // Registration happens here rather than in initView, so no lesson event can reach update
        // before initData runs; both ids are removed in onDestroy.
        EventCenter.addEventUpdateListener((short) 10223, this);
        EventCenter.addEventUpdateListener((short) 10224, this);

        mManager = SocialClassPublishManager.getInstance(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SocialClassAddClasshourActivity.this, SocialClassPublishDetailActivity.class);
                // The clicked position is reduced by one before indexing, so the row at position 1
                // opens element 0 of classHourList.
                intent.putExtra("lessonId", classHourList.get(i - 1).getLessonId());
                startActivity(intent);
            }
        });
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SocialClassPublishActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 10223:
                // The list is refilled on the UI thread, where the adapter also reads it.
                final List<SocialClassPublishLessonModel> beanList = (List<SocialClassPublishLessonModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        classHourList.clear();
                        classHourList.addAll(beanList);
                        if (noDataLl.getVisibility() == View.VISIBLE) {
                            noDataLl.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setList(classHourList);
                        // Attaches the adapter only once, on the first delivery; later deliveries
                        // just refresh it.
                        if (mListView.getAdapter() == null) {
                            mListView.setAdapter(mAdapter);
                        }
                        mAdapter.notifyDataSetChanged();

                    }
                });
                break;
            case 10224:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Event 10224 shows the empty panel and hides the list, but keeps the
                        // previous entries in classHourList.
                        if (noDataLl.getVisibility() == View.GONE) {
                            noDataLl.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including the first, since onResume follows creation.
        mManager.getOwnLesson();
        // Makes the header button visible again if it is hidden; onDestroy hides it.
        if (titleRightText.getVisibility() == View.GONE) {
            titleRightText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 10223, this);
        EventCenter.removeListener((short) 10224, this);
        // The header button is hidden after this screen's listeners have been removed.
        titleRightText.setVisibility(View.GONE);
    }
}
