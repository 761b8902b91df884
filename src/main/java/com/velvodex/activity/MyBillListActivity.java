package com.velvodex.activity;

import android.os.Bundle;

import cn.velvodex.base.BaseActivity;
import cn.velvodex.activity.fragment.MyBillListFragment;

/**
 * The old wallet's bill list: shows the bill page (MyBillListFragment).
 */
public class MyBillListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openPage(MyBillListFragment.class);
        }
    }
}
