/*
 * Hosts PayFragment; onCreate calls the base class and then opens that fragment as a page through
 * BaseActivity.openPage.
 */
package cn.velvodex.activity;

import android.os.Bundle;

import cn.velvodex.activity.fragment.PayFragment;
import cn.velvodex.base.BaseActivity;

/**
 * description:打开支付页面
 */
public class PayActivity extends BaseActivity {

	private final String TAG = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openPage(PayFragment.class);
	}
}
