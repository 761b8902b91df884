/*
 * Shows the schools stored in the local contact store and returns the one the user picks as the
 * activity result. initData loads the list on a background task and drops entries whose school id
 * is 0. If the store returns nothing, a server fetch is requested, and events 96 and 97 trigger a
 * fresh load from the store. The confirm button returns the first selected model under
 * "ContactSchoolModel" with RESULT_OK, or shows a toast when nothing is selected. Listeners are
 * registered in initView and removed in onDestroy.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.adapter.SelectSchoolAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.core.AsyncTask;

public class SelectSchoolActivity extends HFBaseActivity implements EventUpdateListener {
    private static final String TAG = "SelectSchoolActivity";
    private ImageView imgLeft;
    private LinearLayout mlinRight;
    private MyListView mMyListView;
    private ContactManager mContactManager;
    /**
     * Replaced wholesale by each non-empty load result, not merged.
     */
    private List<ContactSchoolModel> mSchoolNameList = new ArrayList<ContactSchoolModel>();
    private SelectSchoolAdapter mSelectSchoolAdapter;
    private ContactSchoolModel mSchoolNameModel;
    private Context mContext = SelectSchoolActivity.this;
    /**
     * Read from the "fromWhere" extra, defaulting to 0, and passed to the server fetch.
     */
    private int fromWhere = 0;

    public int layoutResID() {
        return R.layout.activity_select_school;
    }

    @Override
    public void initView() {

        imgLeft = getLeftImg();
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SelectSchoolActivity.this.finish();
            }
        });
        mlinRight = getRightTvLin(mContext.getString(R.string.ok), 18);
        mlinRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Only the first entry of the adapter's selection is returned; any others are
                // ignored.
                if (mSelectSchoolAdapter.getListSelected().size() != 0) {
                    mSchoolNameModel = mSelectSchoolAdapter.getListSelected().get(0);
                    Log.e(TAG, "选择的学校是" + mSchoolNameModel.getSchoolName());
                    Intent intent = new Intent();
                    intent.putExtra("ContactSchoolModel", mSchoolNameModel);
                    // The caller reads the school from the result intent under the key
                    // "ContactSchoolModel".
                    SelectSchoolActivity.this.setResult(Activity.RESULT_OK, intent);
                    SelectSchoolActivity.this.finish();
                } else {

                    T.showShort(mContext, "请选择要发布的学校");
                }

            }
        });

        //获取传递过来的来源
        Intent intent = getIntent();
        if (intent != null) {
            fromWhere = intent.getIntExtra("fromWhere", 0);
        }
        // Event 104 is registered as well, but update takes no action for it. All three
        // registrations are undone in onDestroy.
        EventCenter.addEventUpdateListener((short) 96, this);
        EventCenter.addEventUpdateListener((short) 97, this);
        EventCenter.addChatEventUpdateListener((short) 104, this);
        mContactManager = ContactManager.getInstance(this);
        mMyListView = (MyListView) this.findViewById(R.id.lv_selclass);
        // The adapter is created here but attached to the list only once a non-empty load arrives.
        mSelectSchoolAdapter = new SelectSchoolAdapter(this);

    }


    @Override
    public void initData() {
        super.initData();
        getSchoolNameFromDao();

    }

    /**
     * 从Dao中获取学校列表
     */
    private void getSchoolNameFromDao() {
        // The store read runs in doInBackground, away from the UI thread, and the list view is
        // updated in onPostExecute.
        new AsyncTask<String, Integer, List<ContactSchoolModel>>() {

            @Override
            protected List<ContactSchoolModel> doInBackground(String... params) {

                return mContactManager.getContactSchoolListFromDao();

            }

            @Override
            protected void onPostExecute(List<ContactSchoolModel> result) {
                super.onPostExecute(result);
                // The size is checked before filtering, so an empty store leads to a server
                // request, while a store holding only id-0 entries leads to an empty list being
                // shown.
                if (result.size() > 0) {

                    Log.e(TAG, "result" + result.size());

                    Iterator<ContactSchoolModel> iterator = result.iterator();
                    // Entries are removed through the iterator so the list can shrink while it is
                    // being walked; ids [0, 5, 7] leave [5, 7].
                    while (iterator.hasNext()) {
                        ContactSchoolModel model = iterator.next();
                        Log.e(TAG, "班级名" + model.getSchoolName() + "班级id" + model.getSchoolId());
                        if (model.getSchoolId() == 0) {//过滤掉schoolId为0的项

                            iterator.remove();
                            Log.e(TAG, "result" + " 班级圈列表 " + result.size() + TokenUtils.get().getClassId());
                        }
                    }
                    mSchoolNameList = result;
                    if (null != mSelectSchoolAdapter) {
                        mMyListView.setAdapter(mSelectSchoolAdapter);
                        mSelectSchoolAdapter.setSchoolNameModelList(mSchoolNameList);
                    }
                } else {
                    // The list view is left untouched here; fromWhere is forwarded with the
                    // request.
                    SocialApi.Companion.getInstance().getContactSchoolList(fromWhere);
                }
            }

        }.execute();

    }


    @Override
    public void update(Event event) {
        // Only ids 96 and 97 reload; every other id, including 104, falls to the default case.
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
        //移除监听器
        EventCenter.removeListener((short) 104, this);
        EventCenter.removeListener((short) 96, this);
        EventCenter.removeListener((short) 97, this);
    }
}
