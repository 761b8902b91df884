/*
 * Sizes list and grid views to fit all their content and converts between density-independent
 * pixels and pixels. The list methods measure every adapter row, sum the heights plus the dividers
 * between rows, and write the total into the view's layout params. The grid method measures only
 * the first cell and multiplies it by the row and column counts. The screen size helpers need an
 * Activity context.
 */
package cn.velvodex.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils{
	/**
	 * Any exception, such as null layout params, is printed and leaves the height unchanged.
	 */
	public static void setExListViewHeight(ExpandableListView listView) {
		try {
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}
			int totalHeight = 0;
			for(int i = 0;i < listAdapter.getCount();i ++){
				View listItem = listAdapter.getView(i, null, listView);
				if(listItem != null){
					// measure(0, 0) passes an UNSPECIFIED spec for both sides, so each row reports
					// its natural size.
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit only between rows: three rows of 100 px with a 2 px divider give 300 +
			// 2 * 2 = 304.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as setExListViewHeight. An adapter that returns a null row view adds nothing for
	 * that row.
	 */
	public static void setListViewHeight(ListView listView) {
		try {
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}
			int totalHeight = 0;
			for(int i = 0;i < listAdapter.getCount();i ++){
				View listItem = listAdapter.getView(i, null, listView);
				if(listItem != null){
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * maxCols must be positive. With zero the division throws, the catch prints it, and no size is
	 * set.
	 */
	public static void setGridViewHeight(GridView gridView, int maxCols) {
		try {
			ListAdapter listAdapter = gridView.getAdapter();
			int totalNum = listAdapter.getCount();

			if(totalNum > 0) {
				View listItem = listAdapter.getView(0, null, gridView);
				listItem.measure(0, 0);
				int h = listItem.getMeasuredHeight();
				int w = listItem.getMeasuredWidth();
				int lines = 0;

				// Example: 7 items with maxCols 3 give 7 / 3 = 2 full rows plus one for the
				// remainder, so 3 rows. 2 items give 1 row.
				if(totalNum <= maxCols) {
					lines = 1;
				} else {
					lines = totalNum / maxCols;

					if (totalNum % maxCols != 0) {
						lines++;
					}
				}

				ViewGroup.LayoutParams params = gridView.getLayoutParams();
				// Every cell is taken to be as large as the first, and each side adds a fixed 20
				// px (10 + 10).
				params.height = h * lines + 10 + 10;
				params.width = w * maxCols + 10 + 10;
				gridView.setLayoutParams(params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for non-negative input: 7 dip at
		// density 1.5 gives 10.5 + 0.5 = 11.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float density = dm.density;
		// Logs the density at error level on every call, then divides and rounds the same way
		// dip2px multiplies.
		Log.e("分辨率","dm.widthpixels分辨率"+density);
		return (int) (pxValue / density + 0.5f);
	}
	//按固定密度1.5换算
	public static int px200Display2dip(Context context, float pxValue) {
		// Ignores the device density: 300 px gives 300 / 1.5 + 0.5 = 200.5, returned as 200.
		float density = (float) 1.5;
		Log.e("ViewUtils","1.5");
		return (int) (pxValue / density + 0.5f);
	}
	/**
	 * The cast throws ClassCastException for any context that is not an Activity.
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.heightPixels;
	}
}
