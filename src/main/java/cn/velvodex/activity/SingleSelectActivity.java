/*
 * Activity with layout id 0 and empty initView.
 */
package cn.velvodex.activity;

import cn.velvodex.HFBaseActivity;

public class SingleSelectActivity extends HFBaseActivity {

	@Override
	public int layoutResID() {
		return 0;
	}

	@Override
	public void initView() {
	}

}
