package com.velvodex.activity;

import android.os.Bundle;

import cn.velvodex.base.BaseActivity;
import cn.velvodex.activity.fragment.TipLogFragment;

/**
 * The old wallet's flower log: shows the flower log page (TipLogFragment).
 */
public class TipLogListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openPage(TipLogFragment.class);
        }
    }
}
