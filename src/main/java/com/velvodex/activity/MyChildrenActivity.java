package com.velvodex.activity;

import android.os.Bundle;

import cn.velvodex.base.BaseActivity;
import cn.velvodex.activity.ChildrenAccountFragment;

/**
 * The old "my children" entry: shows the children page (ChildrenAccountFragment).
 */
public class MyChildrenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openPage(ChildrenAccountFragment.class);
        }
    }
}
