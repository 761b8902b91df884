/*
 * Shows the about screen and wires its rows. These open the guide animation, run an update check,
 * dial the service number and open the license, and the version name comes from PackageManager.
 * The update check runs only while the Client singleton reports a connection; otherwise a toast is
 * shown. five() counts rapid taps to store the is_develop flag. getDialog lists the servers from
 * the server_ip and server_port arrays and stores the pick under the sever_whitch_ip,
 * sever_whitch_port and is_test_server keys. On confirm, getDialog clears the cache and resets
 * is_develop.
 */
package com.velvodex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import cn.velvodex.model.HFConfig;
import com.velvodex.netty.client.Client;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.UpdateManager;
import cn.velvodex.utils.sp.SharedPrefConstant;
import com.velvodex.utils.sp.SpUtilsSever;
import cn.velvodex.activity.GuideAnimationActivity;

public class AboutActivity extends HFBaseActivity implements SharedPrefConstant {

	/**
	 * Holds the activity so the anonymous listeners can reach it, where this would mean the
	 * listener.
	 */
	private final Context mContext = this;
	private TextView mVersion;

	private static final String TAG = "AboutActivity";

	/**
	 * Static, so it is shared by all instances, but getDialog reloads it from storage on every
	 * call.
	 */
	private static boolean isTestServer = false;

	private static final String IsTestServer = "isTestServer_data";

	@Override
	public int layoutResID() {
		return R.layout.about_activity;
	}

	@Override
	public void initView() {
		setTitleText(getString(R.string.about_title));
		findViewById(R.id.about_welcome_page).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								GuideAnimationActivity.class);
						intent.putExtra(GuideAnimationActivity.ISFROMABOUT,
								true);
						startActivity(intent);
					}
				});
		findViewById(R.id.set_lin_update).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Client client = Client.getInstance();
						// The flag is set and cleared by HfService's connect and send callbacks.
						if (client.isConnection()) {
							UpdateManager.checkUpdate(AboutActivity.this,
									HFUtil.initConfig().getCheckVerUrl(), false);
						} else {
							T.showShort(mContext, getString(R.string.login_can_not));
						}
					}
				});
		findViewById(R.id.rl_make_call).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						HFUtil.MakePhone(AboutActivity.this,
										 getResString(R.string.service_phone_number));
					}
				});
		findViewById(R.id.rl_license).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(mContext, EulaActivity.class));
					}
				});
		findViewById(R.id.rl_about_version).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
		PackageInfo packageInfo;
		// If the package info or the view lookup fails, the stack trace is printed and the version
		// label keeps its layout text.
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(),
					0);
			TextView mVersionView = (TextView) findViewById(R.id.tv_about_version);
			mVersionView.setText("版本号:" + packageInfo.versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// force on development/test environment, change the network
	final long[] mHits = new long[5];

	/**
	 * Keeps the times of the last five calls as a sliding window. Each call shifts the array left,
	 * dropping the oldest, and puts the current uptime last. When the oldest is within 2500 ms of
	 * now, five calls came inside 2.5 s. Example: calls at 1000, 1400, 1800, 2200 and 2600 ms
	 * leave mHits[0]=1000, and 1000 > 2600-2500=100, so the mode is turned on.
	 */
	public void five() {
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		if (mHits[0] > (SystemClock.uptimeMillis() - 2500)) {
			SpUtilsSever.put(this, "is_develop", true);

			T.showShort(this,"已经开启测试模式");
		}

	}

	private boolean selectedServer = false;
	private boolean isDevelop = false;

	/**
	 * The title shows the server in use. It comes from the stored test-server ip and port when
	 * is_test_server is set, else from HFConfig.
	 */
	public void getDialog() {
		String[] itemIps = getResources().getStringArray(R.array.server_ip);
		final int[] itemPorts = getResources()
				.getIntArray(R.array.server_port);
		isTestServer = (Boolean) SpUtilsSever
				.get(MyApp.getContext(), "is_test_server", false);
		String title;
		if (isTestServer) {
			String ip = "(" + SpUtilsSever.get(context, "sever_whitch_ip", "")
					+ ")";
			Object port = SpUtilsSever.get(context, "sever_whitch_port",
					0);
			title = "当前" + ip + port;
		} else {
			HFConfig config = HFUtil.initConfig();
			String ip = "(" + config.getIP() + ")";
			int port = config.getPort();
			title = "当前" + ip + port;
		}

		String[] ips = new String[itemIps.length];

		for (int i = 0; i < ips.length; i++) {
			// Each label pairs an ip with the port at the same index, so server_port needs at
			// least as many entries as server_ip.
			ips[i] = itemIps[i] + "(" + itemPorts[i] + ")";
		}
		// 生成构建器
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 设置对话框标题
		builder.setTitle(title);
		// 设置对话框不可取消
		builder.setCancelable(false);
		/**
		 * 设置单选对话框
		 */
		builder.setSingleChoiceItems(ips, -1,
				new DialogInterface.OnClickListener() {
					// 设置选中和未选中的点击事件
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The choice is written to storage as soon as an item is tapped, before
						// any button is pressed.
						SpUtilsSever.put(context, "sever_whitch_ip",
								itemIps[which]);
						SpUtilsSever.put(context, "sever_whitch_port",
								itemPorts[which]);
						SpUtilsSever.put(context, "is_test_server", true);
						Object bl = SpUtilsSever.get(
								MyApp.getContext(), "is_test_server",
								false);

						Log.e(TAG, bl + "isTestServer");
						selectedServer = true;
						Log.e(TAG, "which这有值吗 " + which + " " + itemIps[which]
								+ " " + itemPorts[which]);
					}
				});

		// 确认按钮
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// selectedServer is a field, so it stays true from an earlier pick until
						// Cancel resets it.
						if (selectedServer) {
							HFUtil.clearCache(context);
							SpUtilsSever.put(context, "is_develop", false);
						} else {
							T.showLong(getApplicationContext(),
									"请选择所需的服务器");
						}

						Log.e(TAG, "which有值吗 " + which);
					}
				});

		// 取消按钮
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel resets only the flag, and the values written when an item was tapped stay
				// stored.
				selectedServer = false;
				dialog.dismiss();
			}

		});
		builder.show();
	}
}
