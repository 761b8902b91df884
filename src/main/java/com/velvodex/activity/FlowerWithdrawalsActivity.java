package com.velvodex.activity;

import android.os.Bundle;

import cn.velvodex.activity.fragment.FlowerWithdrawalsFragment;
import cn.velvodex.base.BaseActivity;

import java.util.HashMap;

/**
 * The old wallet's flower conversion: shows FlowerWithdrawalsFragment with the "tipCount" and
 * "tipRate" extras handed on in its "params" map.
 */
public class FlowerWithdrawalsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            HashMap<String, Integer> params = new HashMap<String, Integer>();
            params.put("tipCount", getIntent().getIntExtra("tipCount", 0));
            params.put("tipRate", getIntent().getIntExtra("tipRate", 0));
            Bundle bundle = new Bundle();
            bundle.putSerializable("params", params);
            openPage(FlowerWithdrawalsFragment.class, bundle);
        }
    }
}
