/*
 * Shows the user's children and lets them pick one to join a class, or link or create a child when
 * none is listed. The list is requested again on every resume. Its reply event swaps the
 * placeholder image for the list, and a second event swaps it back. Picking a child opens
 * JoinSchoolActivity with the child's id and name, plus the class id and name taken from this
 * screen's launching intent. School details and the combination name go along only when the screen
 * was opened from the school list.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.RelationChildrenListAdapter;
import cn.velvodex.dao.model.KindergartenModel;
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
 * Des: 选择 孩子界面
 */
public class SelectChildrenActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener {
    private String TAG = this.getClass().getSimpleName();
    private GetMyChildrenParse mGetMyChildrenParse;
    private List<ChildInfo> childrenList = new ArrayList<>();
    private RelationChildrenListAdapter mAdapter;

    private ImageView relationChildrenIv;
    private Button relationChildrenBtn;
    private Button createChildBtn;
    private MyListView childrenLv;
    /**
     * Copied from the launching intent in initData, like the fields below it, and forwarded
     * unchanged to the next screens; classId defaults to 0 when absent.
     */
    private KindergartenModel kinderModel;
    private String combinationName;
    /**
     * Decides whether school details go to JoinSchoolActivity; RelationChildrenActivity receives
     * it in every case.
     */
    private boolean fromSchoolList;
    private String className;
    private int classId;

    @Override
    public int layoutResID() {
        return R.layout.activity_select_children;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.select_children));
        // Listeners are registered here in initView rather than in initData, and removed in
        // onDestroy.
        EventCenter.addEventUpdateListener((short) 132, this);
        EventCenter.addEventUpdateListener((short) 144, this);
        relationChildrenIv = (ImageView) findViewById(R.id.relation_children_bg);
        childrenLv = (MyListView) findViewById(R.id.children_lv);
        // The list stays hidden behind the placeholder image until a children list arrives.
        childrenLv.setVisibility(View.GONE);
        // The adapter starts empty and is attached to the list in initData; it receives rows only
        // when event 132 arrives.
        mAdapter = new RelationChildrenListAdapter(this);
        relationChildrenBtn = (Button) findViewById(R.id.btn_relation_child_account);
        relationChildrenBtn.setOnClickListener(this);
        createChildBtn = (Button) findViewById(R.id.btn_create_child_account);
        createChildBtn.setOnClickListener(this);

    }

    @Override
    public void initData() {
        mGetMyChildrenParse = GetMyChildrenParse.getInstance();

        fromSchoolList = getIntent().getBooleanExtra("fromSchoolList", false);
        kinderModel = (KindergartenModel) getIntent().getSerializableExtra("kinderModel");
        combinationName = getIntent().getStringExtra("combinationName");
        className = getIntent().getStringExtra("className");
        classId = getIntent().getIntExtra("classId", 0);

        childrenLv.setAdapter(mAdapter);
        childrenLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectChildrenActivity.this, JoinSchoolActivity.class);
                // School details and the combination name are added only on the school-list path;
                // the class id and name are always sent, even when the launching intent had none.
                if (fromSchoolList == true) {
                    intent.putExtra("kinderModel", kinderModel);
                    intent.putExtra("fromSchoolList", fromSchoolList);
                    intent.putExtra("combinationName", combinationName);
                }
                intent.putExtra("isStudent", true);
                // Positions are one ahead of childrenList indexes, so position 1 is the first
                // child.
                intent.putExtra("babyId", childrenList.get(position - 1).getUserId());
                intent.putExtra("babyName", childrenList.get(position - 1).getUserName());
                intent.putExtra("classId", classId);
                intent.putExtra("className", className);

                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_relation_child_account:
                // The relation screen always gets the kindergarten model and the school-list flag,
                // even when the flag is false and the model was never supplied.
                intent.setClass(this, RelationChildrenActivity.class);
                intent.putExtra("kinderModel", kinderModel);
                intent.putExtra("fromSchoolList", fromSchoolList);
                startActivity(intent);
                break;
            case R.id.btn_create_child_account:
                // The create screen is started with no extras.
                intent.setClass(this, CreateChildrenActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the request runs on every resume, a child linked or created on a screen opened
        // from here shows up once the user returns.
        mGetMyChildrenParse.getMyChildren();
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 132:
                // The list reference is replaced and handed to the adapter together on the UI thread.
                final List<ChildInfo> newChildrenList = (List<ChildInfo>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          childrenList = newChildrenList;
                                                          relationChildrenIv.setVisibility(View.GONE);
                                                          childrenLv.setVisibility(View.VISIBLE);
                                                          mAdapter.setList(childrenList);
                                                      }
                                                  }
                );
                break;
            case 144:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          // The swap back to the placeholder happens only
                                                          // while the list is shown; otherwise the views
                                                          // already match.
                                                          if (relationChildrenIv.getVisibility() == View.GONE) {
                                                              relationChildrenIv.setVisibility(View.VISIBLE);
                                                              childrenLv.setVisibility(View.GONE);
                                                          }
                                                      }
                                                  }
                );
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
