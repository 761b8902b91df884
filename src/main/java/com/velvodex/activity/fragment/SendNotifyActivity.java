/*
 * Screen titled "选择接收人" (choose recipients), giving the base activity its layout resource.
 */
package com.velvodex.activity.fragment;

import cn.velvodex.HFBaseActivity;
import com.velvodex.activity.R;

public class SendNotifyActivity extends HFBaseActivity {
	@Override
	public void initView() {
		setTitleText("选择接收人");
	}

	@Override
	public int layoutResID() {
		return R.layout.activity_send_notify;
	}
}
