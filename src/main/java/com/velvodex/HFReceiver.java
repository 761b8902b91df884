package com.velvodex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Starts HfService on every broadcast, then waits on a background thread until the service reports
 * ready before posting to the handler.
 */
public class HFReceiver extends BroadcastReceiver {
	private Handler mHandler;

	private Thread mThread;

	public HFReceiver()
	{
		// The no-argument Handler binds to the looper of the thread that constructs the receiver,
		// so posted work runs there.
		mHandler = new Handler();
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Create service first. This will take time.
		context.startService(new Intent(Intent.ACTION_MAIN).setClass(context,
				HfService.class));

		// Wait for the service in another thread; it may be ready later.
		mThread = new ServiceWaitThread();
		mThread.start();

	}

	// This thread will wait for the background service ready.
	private class ServiceWaitThread extends Thread {
		public void run() {
			// Wait until the service is initialized.
			while (!HfService.isReady()) {
				try {
					// Snooze for a while
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					throw new RuntimeException(
							"waiting thread sleep() has been interrupted");
				}
			}

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					

				}
			});
			// Done
			mThread = null;
		}
	};

}
