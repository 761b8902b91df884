/*
 * Shows a page in a WebView under a title from the intent, or a default title when none is given.
 * The "uri" extra is parsed as an integer and passed to ResManager to build the URL that is
 * loaded. Links tapped inside the page load in the same WebView.
 */
package cn.velvodex.activity;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

public class DescriptionActivity extends HFBaseActivity {
	public static final String TITLE = "title";
	public static final String DESCRIPTION_URI = "uri";
	private String TAG = this.getClass().getSimpleName();

	private WebView mDescription;

	@Override
	public int layoutResID() {
		return R.layout.description_activity;
	}

	@Override
	public void initView() {
		String title = getIntent().getStringExtra(TITLE);
		// The extra must be a decimal integer string such as "12"; Integer.parseInt throws
		// NumberFormatException for null or non-numeric text.
		String url = getIntent().getStringExtra(DESCRIPTION_URI);
		if (title == null) {
			setTitleText(getString(R.string.set_soft_description));
		} else {
			setTitleText(title);
		}
		mDescription = (WebView) findViewById(R.id.description);
		String descriptionUri = ResManager.getdownLoadHtml(ResUrlType.AD_GET,
                Integer.parseInt(url));
		Log.e(TAG, "新闻URL  " + descriptionUri);
		mDescription.loadUrl(descriptionUri);
		WebSettings webSettings = mDescription.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		mDescription.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e(TAG, "新闻URL1111  " + url);
				view.loadUrl(url);
				return true;
			}
		});
	}
}
