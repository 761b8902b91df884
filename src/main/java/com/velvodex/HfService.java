/*
 * Runs as a foreground service that starts the socket client and keeps its connection flag
 * current. onCreate gets the socket singleton and calls initSocket, which registers this service
 * for event id 4 and then, on a new thread, binds the connect-error, connect-success and send-fail
 * callbacks to the Client singleton, adds a handler for event 367 and connects. Each callback hops
 * to the UI thread through MyApp, sets the client's connection flag and notifies through HfEvent.
 * The static instance is set at the end of onCreate and cleared in onDestroy, and isReady and
 * instance() expose it to other code.
 */
package com.velvodex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.velvodex.activity.R;
import cn.velvodex.activity.SplashActivity;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.HfEvent;
import cn.velvodex.event.HfReqAndResRigiter;
import com.velvodex.netty.client.Client;
import com.velvodex.netty.pool.SimpleEvent;
import cn.velvodex.socket.Packet;
import com.velvodex.socket.SocketConnection;
import cn.velvodex.MyApp;

import io.netty.channel.ChannelHandlerContext;

public class HfService extends Service implements EventUpdateListener {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private Client client;
	public static final String ACTION = "com.velvodex.7N2RDQ145L042308";
	/**
	 * Set only as the last step of onCreate and cleared in onDestroy, so isReady turns true only
	 * after the socket thread and the foreground notification are set up.
	 */
	private static HfService instance = null;
	private static final String TAG = "HfService";
	public static boolean isReady() {
		return instance != null;
	}

	/**
	 * Throws rather than returning null before onCreate finishes or after onDestroy, so callers
	 * poll isReady first, as HFReceiver's wait thread does.
	 */
	public static HfService instance() {
		if (!isReady()) {
			throw new RuntimeException("HfService not instan tiated yet");
		}
		return instance;
	}

	private NotificationManager mNM;
	private PendingIntent mNotifContentIntent;
	private Notification mNotif;

	private static final int NOTIF_ID = 1; // Notification ID
	private static final int INCALL_NOTIF_ID = 2; // Incall picture
	private static final int IC_LEVEL_ORANGE = 0; // orange light
	SocketConnection mSocketConnetion;

	@Override
	public void onCreate() {
		super.onCreate();
		mSocketConnetion = SocketConnection.getInstance();
		// initSocket returns at once after starting its thread, so onCreate does not block on the
		// network.
		initSocket();
		// init the notification
		mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears any notification posted under INCALL_NOTIF_ID before the foreground one is shown.
		mNM.cancel(INCALL_NOTIF_ID);
		mNotif = new Notification();
		mNotif.icon = R.drawable.ic_launcher;
		mNotif.when = System.currentTimeMillis();
		mNotif.iconLevel = IC_LEVEL_ORANGE;
		mNotif.flags |= Notification.FLAG_ONGOING_EVENT;

		Intent notificationIntent = new Intent(this, SplashActivity.class);
		notificationIntent.putExtra("Notification", true);
		// FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras.
		mNotifContentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotif.contentIntent = mNotifContentIntent;
		startForeground(NOTIF_ID, mNotif);
		instance = this;

	}

	@SuppressWarnings("deprecation")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			Log.d(TAG,
					"onStartCommand pid=" + intent.getIntExtra("pid", 0));
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@SuppressWarnings("static-access")
	private void initSocket() {
		// The same id and listener are removed in onDestroy, so the two calls must stay paired.
		EventCenter.addEventUpdateListener(
				(short) 4, HfService.this);

		client = Client.getInstance();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The callbacks are bound before connect() so that the first connect result
				// reaches them.
				BindConnectEvent(client);
				client.getEventPool().putEvent(
						367,
						new SimpleEvent() {
							@Override
							public void onEvent(Packet packet,
												ChannelHandlerContext ctx) {
								System.out.println("12312");
							}
						});
				client.connect();
			}
		}).start();
	}

	public void BindConnectEvent(final Client client) {
		client.setConnectErrorEvent(new SimpleEvent() {

			@Override
			public void onEvent(Packet packet, ChannelHandlerContext ctx) {

				// Posting to the UI thread moves the flag change and the HfEvent notice off the
				// netty thread that called onEvent.
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.e(TAG,"连接失败");
						// AboutActivity's update check reads this flag through isConnection.
						client.setConnection(false);
						HfEvent.netErrorNotify();
					}
				});
			}
		});

		client.setConnectSuccessEvent(new SimpleEvent() {

			@Override
			public void onEvent(Packet packet, ChannelHandlerContext ctx) {
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.d(TAG,"连接成功");
						client.setConnection(true);
						HfEvent.connectionSuccessful();
						HfReqAndResRigiter.regiterMessageNotifyListener(MyApp.getContext());
					}
				});
			}
		});
		client.setSendFailEvent(new SimpleEvent() {

			@Override
			public void onEvent(Packet packet, ChannelHandlerContext ctx) {
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.e(TAG, "发送包失败");
						client.setConnection(false);
						HfEvent.netErrorNotify();
					}
				});
			}
		});
	}

	private synchronized void reconnection() {

	}

	@Override
	public void update(Event event) {
		event.getId();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing instance makes isReady false again, so any later waiter sleeps until a new
		// onCreate finishes.
		instance = null;

		EventCenter.removeListener((short) 4,
				HfService.this);


	}

}
