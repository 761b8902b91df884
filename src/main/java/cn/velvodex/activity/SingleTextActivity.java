/*
 * Lets the user type one line of text and hands it back to the caller. The back image finishes
 * with no result. The right-hand "完成" control returns the text under extra "singleText" with
 * RESULT_OK, or just finishes when the field is empty.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.view.sortlistview.ClearEditText;

import com.velvodex.activity.R;

public class SingleTextActivity extends HFBaseActivity {
	private ImageView imgLeft;
	private ClearEditText singleText;
	private LinearLayout mlinRight;
	@Override
	public int layoutResID() {
		return R.layout.activity_single_text;
	}

	@Override
	public void initView() {
		imgLeft = getLeftImg();
		imgLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		singleText = (ClearEditText)findViewById(R.id.edit_single_text);
		
		// Builds the right-hand title control with the given label and an 18.0 text size.
		mlinRight = getRightTvLin("完成", 18.0F);
		mlinRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 保存
				if (TextUtils.isEmpty(singleText.getText().toString())) {
					SingleTextActivity.this.finish();
				} else {
					Intent intent = new Intent();
					intent.putExtra("singleText", singleText.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
				}
				
			}
		});
		// Every watcher callback is empty, so typing triggers no extra work.
		singleText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

}
