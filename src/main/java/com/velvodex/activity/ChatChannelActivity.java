/*
 * Shows a service channel message's web page in a WebView and lets the user share it from the
 * title bar through WXShare. When the socket client is connected, initView reads the MsgItem and
 * channel name from the intent and builds the page URL from the item's local URL id. It also sets
 * up the share dialog. Every page start arms a one-shot Timer that posts MSG_PAGE_TIMEOUT to
 * mHandler after timeout milliseconds. Page finish cancels that timer and closes the loading
 * dialog. The handler warns of slow loading only if progress is still below 100. onDestroy cancels
 * the timer, drops queued timeout messages and destroys the WebView.
 */
package com.velvodex.activity;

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

import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.LoadingDialogUtils;

import com.velvodex.HFBaseActivity;
import com.velvodex.MyApp;
import cn.velvodex.dao.model.MsgItem;
import com.velvodex.share.WXShare;
import com.velvodex.utils.DialogUtil;
import com.velvodex.utils.HFinalBitmap;
import com.velvodex.utils.T;
import com.velvodex.utils.res.ResManager;
import com.velvodex.utils.res.ResUrlType;

import java.util.Timer;
import java.util.TimerTask;

public class ChatChannelActivity extends HFBaseActivity {
	private Activity mContext = ChatChannelActivity.this;
	private String TAG = this.getClass().getSimpleName();

	public static final String DESCRIPTION_URI = "uri";
	public static final String TITLE = "title";
	private ImageView rightTi;
	private MsgItem mMsgItem;
	private WebView mDescription;
	
	/**
	 * Milliseconds before the slow-loading warning: 60000 is 60 seconds after each page start.
	 */
	private long timeout = 60000;
	private Timer timer;
	private WXShare wxShare;
	private String url = ""; //加载网页URL
	private Bitmap bmp;
	private String channelName;
	
	/**
	 * Overridden without calling super, so the activity saves no instance state for its views.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public int layoutResID() {
		return R.layout.description_activity;
	}

	@Override
	public void initView() {
		mDescription = (WebView)findViewById(R.id.description);
		wxShare = WXShare.getInstance();
		// The intent is read and sharing is set up only while connected; otherwise a toast is
		// shown, but the WebView below is still configured and url is loaded.
		if(NettyClient.getInstance().hasConnected()){
			showLoadingProgressDialog();
			Intent intent = getIntent();
			if (intent != null){
				mMsgItem = (MsgItem) intent.getSerializableExtra("msgItem");
				channelName = intent.getStringExtra("channelName");
				rightTi = getRightImg();
				rightTi.setImageResource(R.drawable.hf_base_title_img_share_selector);
			}
			if(!TextUtils.isEmpty(mMsgItem.getName())){
				setTitleText(mMsgItem.getName());
			}
			if(!TextUtils.isEmpty(mMsgItem.getLocalUrl())){
				// The item's local URL must hold a decimal integer id; Integer.parseInt throws
				// NumberFormatException for anything else.
				url = ResManager.getdownLoadHtml(ResUrlType.AD_GET,Integer.parseInt(mMsgItem.getLocalUrl()));
				Log.e(TAG, "服务频道Url"+url);
			}
			// Built from the remote base, a slash and the item's content. It is the key used to
			// look up the share image in the memory cache.
			String imgUrl = ResManager.getRemoteSourceUrl(ResUrlType.AD_GET)+"/"+mMsgItem.getContent();
			setRightClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final DialogUtil shareDialog = new DialogUtil(context);
					// When no channel name came with the intent, the app name is used as the share
					// title.
					if (TextUtils.isEmpty(channelName)) {
						channelName = MyApp.getContext().getResources().getString(R.string.app_name);
					}
					// The cache is read at click time, so an image cached after the page opened is
					// still picked up.
					bmp = HFinalBitmap.getBitmapFromMemoryCache(imgUrl);
					shareDialog.customShareDialog(new DialogUtil.ClickShareWX() {
						@Override
						public void onClickShareWX() {
							// This call and the session button's call differ only in the last
							// argument, 0 here and 1 there, which selects the share scene.
							wxShare.sceneShare2WX(url, channelName,mMsgItem.getPropertyFirst(),bmp, 0);
						}
					},
					new DialogUtil.ClickShareSessionWX() {
						@Override
						public void onClickShareSessionWX() {
							wxShare.sceneShare2WX(url, channelName, mMsgItem.getPropertyFirst(),bmp, 1);
						}
					},new DialogUtil.ClickNo() {
						@Override
						public void onClickNo() {
						}
					});
				}
			});
		}else{
			T.showShort(mContext, R.string.login_can_not);
		}
		WebSettings webSettings = mDescription.getSettings();
		// 设置WebView属性，能够执行Javascript脚本
		webSettings.setJavaScriptEnabled(true);
		// 启用内置缩放控件
		webSettings.setBuiltInZoomControls(true);
		mDescription.setWebViewClient(new WebViewClient(){
			//覆写shouldOverrideUrlLoading实现内部显示网页
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
				view.loadUrl(url);
				// Returning true after loading the URL in the same view keeps followed links
				// inside this WebView instead of handing them to a browser.
				return true;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.e(TAG, "开始链接");
				// Cancelling the previous page's timer means only the newest page start can
				// trigger the timeout warning.
				if (timer != null) {
					timer.cancel();
				}
				// The task cancels this local reference, not the field, so it stops its own timer
				// even after a later page start has replaced the field.
				final Timer pageTimer = new Timer();
				timer = pageTimer;
				TimerTask	task 	= new  TimerTask(){
					@Override
					public void run(){			
						Message message = new Message();
						message.what = MSG_PAGE_TIMEOUT;
						mHandler.sendMessage(message);
						pageTimer.cancel();
						pageTimer.purge();
					}
				};
				// Fires once, timeout milliseconds after the page starts, unless onPageFinished
				// cancels it first.
				timer.schedule(task, timeout);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				try {
					if (timer != null) {
						timer.cancel();
						timer.purge();
					}
					// The loading dialog is closed on every page finish, including pages reached
					// by following links.
					dismissProgressDialog();
				} catch (Exception e) {
					T.showShort(mContext, R.string.login_can_not);
				}
			}
		});
		mDescription.setWebChromeClient(new WebChromeClient(){
			// Shows the page's JavaScript confirm as a native dialog. OK, Cancel and dismissal
			// each resolve the JsResult, so the script's confirm call always returns.
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result){
				AlertDialog.Builder b = new AlertDialog.Builder(ChatChannelActivity.this);
				b.setTitle("Confirm");
				b.setMessage(message);
				b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				});
				b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}

				});
				// Covers closing with back or by touching outside, which neither button handles;
				// without it the JsResult would stay unresolved.
				b.setOnCancelListener(new DialogInterface.OnCancelListener(){
					@Override
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				});
				b.create().show();
				// True tells the WebView the app is showing the dialog itself.
				return true;
			}
		});
		mDescription.loadUrl(url);
	}
	
	public void showLoadingProgressDialog() {
		LoadingDialogUtils.show(mContext, getString(R.string.under_loading));
	}
	
	public void dismissProgressDialog(){
		LoadingDialogUtils.dismiss();
		LoadingDialogUtils.unInit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bmp != null)bmp= null;
		if (timer != null) {
			timer.cancel();
		}
		// Drops a timeout message already queued, so the handler never queries a WebView that is
		// destroyed on the next line.
		mHandler.removeMessages(MSG_PAGE_TIMEOUT);
		mDescription.destroy();
	}
	
	int MSG_PAGE_TIMEOUT  =  1;		
	Handler  mHandler 			= new  Handler(){
		@Override
		public void  handleMessage(Message msg){
			// Progress below 100 means the page was still loading when the timer fired; a finished
			// page gets no warning.
			if (msg.what == MSG_PAGE_TIMEOUT && mDescription.getProgress() < 100) {
				Log.e(TAG, "链接超时");
				T.showShort(mContext, getString(R.string.slow_loading));
			}
		}
	};
}
