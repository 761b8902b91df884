/*
 * Lets the user pick one class to publish to, from the classes of the school named in the
 * launching intent. Classes are read from the local store on a background task. When that read
 * finds no class rows, a server fetch is started, and its completion event starts the read again,
 * for up to five fetches in a row. Rows with class id 0 are dropped before display, and the
 * confirm button returns the first selected class to the caller as the result.
 */
package cn.velvodex.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.adapter.SelectClassAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.core.AsyncTask;

/**
 * des: 选择发布什么班级圈
 */
public class SelectClassActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {
    private static final String TAG = "SelectClassActivity";

    private MyListView mMyListView;
    private List<ContactClassModel> mClassNameList = new ArrayList<ContactClassModel>();
    private SelectClassAdapter mSelectClassAdapter;
    private LinearLayout mlinRight;
    private Context mContext = SelectClassActivity.this;
    private ContactClassModel ClassNameModel;
    /**
     * School whose classes are listed; it is read from the intent in initView before initData
     * first uses it, and is 0 when no extra is given.
     */
    private int schoolId = 0;
    /**
     * Number of server fetches made so far; it is reset to 0 only after the limit of five is
     * reached.
     */
    private int requestCount = 0;
    private ContactManager mContactManager;
    private ImageView imgLeft;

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
                // The back image closes the screen without setting a result.
                finish();
            }
        });
        mlinRight = getRightTvLin(mContext.getResources().getString(R.string.ok), 18);
        mlinRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected class is returned; with nothing selected, a toast asks
                // for a choice and the screen stays open.
                if (mSelectClassAdapter.getListSelected().size() != 0) {
                    ClassNameModel = mSelectClassAdapter.getListSelected().get(0);
                    Log.e(TAG, "选择的班级是" + ClassNameModel.getClassName());
                    Intent intent = new Intent();
                    intent.putExtra("ClassNameModel", ClassNameModel);

                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    T.showShort(mContext, "请选择要发布的班级");
                }
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            schoolId = intent.getIntExtra("schoolId", 0);
        }
        // This listener lets each finished server fetch restart the local read; it is removed in
        // onDestroy.
        EventCenter.addEventUpdateListener((short) 98, this);
        mContactManager = ContactManager.getInstance(this);
        mMyListView = (MyListView) findViewById(R.id.lv_selclass);
        mSelectClassAdapter = new SelectClassAdapter(this);

    }

    @Override
    public void initData() {
        super.initData();
        getClassNameFromDao();
    }

    private void getClassNameFromDao() {
        new AsyncTask<String, Integer, List<ContactClassModel>>() {
            @Override
            protected List<ContactClassModel> doInBackground(String... params) {
                // The store is queried in the background, and the returned list is handled in
                // onPostExecute.
                return mContactManager.getSendNotifyClassListFromDao(schoolId);
            }

            @Override
            protected void onPostExecute(List<ContactClassModel> result) {
                super.onPostExecute(result);

                // A list holding only class-circle rows (classId 0) is treated as empty, so it
                // triggers a server fetch.
                if (hasClassRows(result)) {
                    mClassNameList.clear();
                    Log.e(TAG, "result" + result.size());
                    // An explicit iterator lets rows be removed from result while it is walked;
                    // removing inside a for-each loop would throw ConcurrentModificationException.
                    Iterator<ContactClassModel> iterator = result.iterator();
                    while (iterator.hasNext()) {
                        ContactClassModel model = iterator.next();
                        Log.e(TAG, "班级名" + model.getClassName()
                                + "班级id" + model.getClassId());
                        //过滤掉班级圈
                        if (model.getClassId() == 0) {
                            iterator.remove();
                            Log.e(TAG, "result 班级圈列表 " + result.size() + TokenUtils.get().getClassId());
                        }
                    }
                    // The filtered result list itself becomes the adapter's data, and the adapter
                    // is attached again after every successful read.
                    mClassNameList = result;
                    if (mSelectClassAdapter != null) {
                        mMyListView.setAdapter(mSelectClassAdapter);
                        mSelectClassAdapter.setClassNameModelList(mClassNameList);
                    }
                } else {
                    // 本地没有数据时向服务器请求，最多重试5次
                    if (requestCount < 5) {
                        // Reads one to five each find no class rows and send a fetch, bringing the
                        // count to 5; the sixth empty read, started by the fifth reply, shows the
                        // no-class toast and resets the count, so a later event 98 starts a new
                        // round.
                        requestCount += 1;
                        SocialApi.Companion.getInstance().getContactClassList(schoolId, GlobalVar.PUBLIC_PHOTO_GET_CLASS_LIST);
                        // The school id is stored along with the request, which is tagged with
                        // GlobalVar.PUBLIC_PHOTO_GET_CLASS_LIST.
                        TokenUtils.get().setPublicPhotoSchoolId(schoolId);
                    } else {
                        requestCount = 0;
                        T.showShort(mContext, "您当前没有可发布的班级!");
                    }

                }
            }
        }.execute();
    }

    /**
     * Returns true at the first row with a non-zero class id; an empty list, or one holding only
     * id-0 rows, returns false.
     */
    private static boolean hasClassRows(List<ContactClassModel> list) {
        for (ContactClassModel model : list) {
            if (model.getClassId() != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            // Each event 98 repeats the local read, which may in turn start another server fetch
            // under the same count.
            case 98:
                //刷新界面
                getClassNameFromDao();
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
        EventCenter.removeListener((short) 98, this);

    }
}
