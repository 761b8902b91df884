/*
 * Shows a two-row menu for linking a child to the account. The info row opens
 * SafetyCertificationActivity with the kindergarten passed in when the screen was started with
 * fromSchoolList true, and opens CitySelectActivity otherwise. The account row has no action.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.dao.model.KindergartenModel;

import com.velvodex.activity.R;

/**
 * 关联孩子
 */
public class RelationChildrenActivity extends HFBaseActivity implements View.OnClickListener{

    private String TAG = getClass().getSimpleName();
    private RelativeLayout childrenInfoRl;
    private RelativeLayout childrenAccountRl;
    /**
     * Read from the fromSchoolList extra and defaults to false, which sends the info row to city
     * selection.
     */
    private boolean fromSchoolList;
    /**
     * Kindergarten from the kinderModel extra. It is forwarded only on the fromSchoolList path.
     */
    private KindergartenModel kinderModel;

    @Override
    public void initView() {
        setTitleText(getString(R.string.relation_children));
        childrenInfoRl= (RelativeLayout) findViewById(R.id.rl_children_info);
        childrenInfoRl.setOnClickListener(this);
        childrenAccountRl= (RelativeLayout) findViewById(R.id.rl_children_account);
        childrenAccountRl.setOnClickListener(this);
    }

    @Override
    public void initData() {
        fromSchoolList = getIntent().getBooleanExtra("fromSchoolList", false);
        kinderModel = (KindergartenModel) getIntent().getSerializableExtra("kinderModel");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_relation_children;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_children_info:
                // The kindergarten is already known when coming from the school list, so the user
                // skips city selection and goes straight to child verification.
                if(fromSchoolList){
                    intent.setClass(this, SafetyCertificationActivity.class);
                    intent.putExtra("kinderModel",kinderModel);
                    startActivity(intent);
                }else{
                    intent.setClass(this, CitySelectActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.rl_children_account:
                // Tapping the account row does nothing.
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
