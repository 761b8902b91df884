/*
 * Screen size and status bar height helpers, each cached in a static field after the first usable
 * reading.
 */
package com.velvodex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class Utils {
	/**
	 * One shared Point returned directly to every caller; it starts at 0,0, which a null activity
	 * gets back.
	 */
	private static final Point screenSize = new Point();

	private static int statusBarHeight;

	@SuppressWarnings("deprecation")
	public static Point getScreenSize(Activity act) {
		if (act == null)
			return screenSize;
		WindowManager wm = (WindowManager) act
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics disp = new DisplayMetrics();
			Display display = wm.getDefaultDisplay();
			if (display != null) {
				display.getMetrics(disp);
				// The product is zero when either side is zero, which skips empty readings. The
				// cache is replaced when either side is larger: cached 1080x1920 and a reading of
				// 1920x1080 becomes 1920x1080, because 1920 > 1080.
				int h = disp.widthPixels * disp.heightPixels;
				if (h > 0
						&& (disp.widthPixels > screenSize.x || disp.heightPixels > screenSize.y)) {
					screenSize.set(disp.widthPixels, disp.heightPixels);
				}
			}
		}
		return screenSize;
	}
	
	public static int getStatusBarHeight(Context context)
	{
		// Recomputed only while the cached value is not positive, so a zero result is retried on
		// each call. The cast requires context to be an Activity.
		if (statusBarHeight <= 0)
		{
			// 方法一：通过Rect获取
			Rect frame = new Rect();
			((Activity)context).getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			statusBarHeight = frame.top;
		}
		
		// If the visible frame gives no top offset, the platform's internal status_bar_height
		// dimension is found by reflection and converted to pixels.
		if (statusBarHeight <= 0)
		{
			// 方法二：通过反射获取
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return statusBarHeight;
	}
}
