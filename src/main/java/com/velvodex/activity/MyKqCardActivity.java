package com.velvodex.activity;

import android.os.Bundle;

import cn.velvodex.base.BaseActivity;
import cn.velvodex.activity.MyKqCardFragment;

/**
 * The old attendance card entry: shows the card page (MyKqCardFragment).
 */
public class MyKqCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openPage(MyKqCardFragment.class);
        }
    }
}
