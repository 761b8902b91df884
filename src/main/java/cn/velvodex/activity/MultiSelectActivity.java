/*
 * An HFBaseActivity that reports layout id 0 and sets up no views.
 */
package cn.velvodex.activity;

import cn.velvodex.HFBaseActivity;

public class MultiSelectActivity extends HFBaseActivity {

	@Override
	public int layoutResID() {
		return 0;
	}

	@Override
	public void initView() {

	}

}
