/*
 * Hosts SocialReportListFragment as the whole page and passes the launching Intent's extras on to
 * it through openPage.
 */
package cn.velvodex.activity;

import android.os.Bundle;

import cn.velvodex.activity.fragment.SocialReportListFragment;
import cn.velvodex.base.BaseActivity;

public class SocialRptActivity extends BaseActivity {



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openPage(SocialReportListFragment.class, getIntent().getExtras());
	}



}
