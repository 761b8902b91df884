// Stand-in for XUI's XUIPopup: a popup window with the caller's content view, shown above or
// below an anchor view (the preferred direction when there is room).
package cn.velvodex.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class XUIPopup {

    /** Direction 0: above the anchor; any other: below it. */
    private static final int DIRECTION_TOP = 0;

    private final PopupWindow mWindow;
    private final FrameLayout mFrame;
    private int mDirection = DIRECTION_TOP;

    public XUIPopup(Context context) {
        mFrame = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(1, Color.LTGRAY);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        mFrame.setBackground(background);
        mWindow = new PopupWindow(mFrame, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setOutsideTouchable(true);
        mWindow.setFocusable(true);
    }

    public ViewGroup.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public void setContentView(View view) {
        mFrame.removeAllViews();
        mFrame.addView(view);
    }

    /** The platform's default popup animation stands for every style. */
    public void setAnimStyle(int animStyle) {
        mWindow.setAnimationStyle(animStyle == 0 ? 0 : -1);
    }

    public void setPreferredDirection(int direction) {
        mDirection = direction;
    }

    public void show(View anchor) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mFrame.measure(spec, spec);
        int popupHeight = mFrame.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        boolean roomAbove = location[1] >= popupHeight;
        int xOff = (anchor.getWidth() - mFrame.getMeasuredWidth()) / 2;
        if (mDirection == DIRECTION_TOP && roomAbove) {
            mWindow.showAsDropDown(anchor, xOff, -anchor.getHeight() - popupHeight);
        } else {
            mWindow.showAsDropDown(anchor, xOff, 0);
        }
    }
}
