/*
 * Shows a channel page in a WebView. When NettyClient is connected, it reads the MsgItem and
 * channel name from the intent, builds the page URL from the item's local URL, and wires the title
 * button to a share dialog; otherwise it shows a toast and leaves url empty. Each page load starts
 * a 60-second Timer that posts MSG_PAGE_TIMEOUT to mHandler, which warns if loading is still
 * incomplete, and onPageFinished cancels the timer and closes the loading dialog. JavaScript
 * confirm prompts appear as native AlertDialogs.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.share.WXShare;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.LoadingDialogUtils;
import cn.velvodex.utils.T;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.Timer;
import java.util.TimerTask;

public class ChatChannelActivity extends HFBaseActivity {

	public final static String TITLE = "title";
	public final static String DESCRIPTION_URI = "uri";
	private Activity mContext = ChatChannelActivity.this;
	private String TAG = getClass().getSimpleName();
	private WebView mDescription;
	private WXShare wxShare;
	private ImageView rightTi;
	private MsgItem mMsgItem;
	private String channelName;
	private Bitmap bmp;
	private Timer timer;
	private long timeout = 1000 * 60; // 超时操作，60秒
	int MSG_PAGE_TIMEOUT = 1;
	/**
	 * Stays empty when there is no connection or the item has no local URL; loadUrl at the end of
	 * initView still runs with this value.
	 */
	private String url = "";

	@Override
	public int layoutResID() {
		return R.layout.description_activity;
	}

	@Override
	public void initView() {
		mDescription = (WebView) findViewById(R.id.description);
		wxShare = WXShare.getInstance();
		if (NettyClient.getInstance().hasConnected()) {
			showLoadingProgressDialog();
			Intent intent = getIntent();
			if (null != intent) {
				mMsgItem = (MsgItem) intent.getSerializableExtra("msgItem");
				channelName = intent.getStringExtra("channelName");
				rightTi = getRightImg();
				rightTi.setImageResource(R.drawable.hf_base_title_img_share_selector);
			}
			if (!TextUtils.isEmpty(mMsgItem.getName())) {
				setTitleText(mMsgItem.getName());
			}
			if (!TextUtils.isEmpty(mMsgItem.getLocalUrl())) {
				// The local URL string is passed to Integer.parseInt, so it must hold a decimal
				// integer or a NumberFormatException is thrown.
				url = ResManager.getdownLoadHtml(ResUrlType.AD_GET,
						Integer.parseInt(mMsgItem.getLocalUrl()));
				Log.e(TAG, "服务频道Url" + url);
			}
			// Declared final so the click listener can capture it; it is also the key for the
			// bitmap memory-cache lookup.
			final String imgUrl = ResManager.getRemoteSourceUrl(ResUrlType.AD_GET) + "/" + mMsgItem.getContent();
			setRightClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DialogUtil dialog = new DialogUtil(context);
					if (TextUtils.isEmpty(channelName)) {
						// Falls back to the app name as the share title when the intent gave no
						// channel name.
						channelName = MyApp.getContext().getResources().getString(cn.velvodex.oss.R.string.app_name);
					}
					// Takes whatever bitmap the memory cache holds at click time.
					bmp = HFinalBitmap.getBitmapFromMemoryCache(imgUrl);
					dialog.customShareDialog(new DialogUtil.ClickShareWX() {

						@Override
						public void onClickShareWX() {
							// The two share options differ only in the last argument passed to
							// sceneShare2WX.
							wxShare.sceneShare2WX(url, channelName, 
									mMsgItem.getPropertyFirst(), bmp, 0);
						}
					}, new DialogUtil.ClickShareSessionWX() {

						@Override
						public void onClickShareSessionWX() {
							wxShare.sceneShare2WX(
									url,
									channelName,
									mMsgItem.getPropertyFirst(),
									bmp, 1);
						}
					}, new DialogUtil.ClickNo() {

						@Override
						public void onClickNo() {

						}
					});
				}
			});
		} else {
			T.showShort(mContext, R.string.login_can_not);
		}
		// 启用支持javascript
		WebSettings settings = mDescription.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		mDescription.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads each clicked link in this same WebView and returns true, so navigation
				// stays inside the activity.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.e(TAG, "开始链接");
				// Cancels the previous load's timer so that only the latest page load can report a
				// timeout.
				if (timer != null) {
					timer.cancel();
				}
				// Kept in a local variable so the task cancels its own timer even if a later load
				// has replaced the field.
				final Timer pageTimer = new Timer();
				timer = pageTimer;
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = MSG_PAGE_TIMEOUT;
						// Posting to mHandler moves the timeout handling off the Timer thread onto
						// the thread that owns the handler.
						mHandler.sendMessage(msg);
						pageTimer.cancel();
						pageTimer.purge();
					}
				};
				timer.schedule(task, timeout);
			};

			@Override
			public void onPageFinished(WebView view, String url) {
				// Any exception while stopping the timer or closing the dialog shows the same
				// toast as the no-connection case.
				try {
					if (timer != null) {
						timer.cancel();
						timer.purge();
					}
					dismissProgressDialog();
				} catch (Exception e) {
					T.showShort(mContext, R.string.login_can_not);
				}
			}
		});
		mDescription.setWebChromeClient(new WebChromeClient() {
			// Returning true tells the WebView the app handles the prompt; OK, Cancel and
			// dismissing the dialog each settle the JsResult.
			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, final JsResult result) {
				AlertDialog.Builder b = new AlertDialog.Builder(
						ChatChannelActivity.this);
				b.setTitle("Confirm");
				b.setMessage(message);
				b.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						});
				b.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.cancel();
							}
						});
				b.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				});
				b.create().show();
				return true;
			}
		});
		mDescription.loadUrl(url);
	}

	/**
	 * Created with the no-argument constructor in a field initializer, so it is bound to the
	 * Looper of the thread that builds the activity.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_PAGE_TIMEOUT) {
				// Only shows a warning; the page keeps loading.
				if (mDescription.getProgress() < 100) {
					Log.e(TAG, "链接超时");
					T.showShort(mContext, getString(R.string.slow_loading));
					// 没加载完成
				}
			}
		};
	};

	/**
	 * The body is empty and super is not called, so the default saving of view state is skipped.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	};

	public void showLoadingProgressDialog() {
		LoadingDialogUtils.show(mContext, getString(R.string.under_loading));
	}

	public void dismissProgressDialog() {
		LoadingDialogUtils.dismiss();
		// Dismisses the dialog first, then calls unInit.
		LoadingDialogUtils.unInit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bmp != null) {
			bmp = null;
		}
		// Stops the timer and clears pending timeout messages so that nothing touches the WebView
		// after destroy() is called on the next lines.
		if (timer != null) {
			timer.cancel();
		}
		mHandler.removeMessages(MSG_PAGE_TIMEOUT);
		mDescription.destroy();
	};
}
