/*
 * Shows a read-only text page: the "name" extra from the starting intent becomes the title, and
 * the "brief" extra fills the text view.
 */
package cn.velvodex.activity;

import android.widget.TextView;

import cn.velvodex.HFBaseActivity;

import com.velvodex.activity.R;

public class LoginBriefActivity extends HFBaseActivity {

    TextView mBrief;

    @Override
    public void initView() {
        mBrief = (TextView) findViewById(R.id.login_brief_tv);
        String brief = getIntent().getStringExtra("brief");
        String name = getIntent().getStringExtra("name");
        setTitleText(name);
        mBrief.setText(brief);
    }
    @Override
    public int layoutResID() {
        return R.layout.login_brief_activity;
    }
}
