// Stand-in for XUI's StatefulLayout: wraps the content its layout gives it and switches between
// that content, a loading indicator and an "empty" message.
package cn.velvodex.xui.widget.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatefulLayout extends LinearLayout {

    /** Holds the loading indicator or the empty message, centred; absent until first needed. */
    private FrameLayout mStateFrame;

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        setContentVisible(true);
        if (mStateFrame != null) {
            mStateFrame.setVisibility(GONE);
        }
    }

    public void showLoading() {
        ProgressBar progress = new ProgressBar(getContext());
        progress.setIndeterminate(true);
        showState(progress);
    }

    public void showEmpty() {
        TextView empty = new TextView(getContext());
        empty.setText("暂无数据");
        empty.setTextColor(Color.GRAY);
        showState(empty);
    }

    private void showState(View stateView) {
        setContentVisible(false);
        if (mStateFrame == null) {
            mStateFrame = new FrameLayout(getContext());
            addView(mStateFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mStateFrame.removeAllViews();
        mStateFrame.addView(stateView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStateFrame.setVisibility(VISIBLE);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mStateFrame) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }
}
