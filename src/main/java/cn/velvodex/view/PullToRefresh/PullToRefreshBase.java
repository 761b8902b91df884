package cn.velvodex.view.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling view under a header that refreshes when the view is pulled down at its top, and
 * that loads more at its end: by pulling up there (pull load) or by reaching it (scroll load).
 */
public abstract class PullToRefreshBase<T extends android.view.View> extends LinearLayout {

    public interface OnRefreshListener<V extends android.view.View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_THRESHOLD_DP = 60;

    private final TextView mHeader;
    private final T mRefreshableView;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled;
    private boolean mScrollLoadEnabled;
    private boolean mRefreshing;
    private float mDownY = -1;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setText("下拉刷新");
        mHeader.setHeight(0);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** @return true when the view shows its first row at the top */
    protected abstract boolean isReadyForPullDown();

    /** @return true when the view shows its last row */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        mScrollLoadEnabled = enabled;
    }

    protected boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setText("下拉刷新");
        mHeader.setHeight(0);
    }

    /** Loads more when scroll load is on; called when the view has reached its end. */
    protected void onReachEnd() {
        if (mScrollLoadEnabled) {
            pullUp();
        }
    }

    private void pullUp() {
        if (!mRefreshing && mRefreshListener != null) {
            mRefreshing = true;
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing && mDownY >= 0) {
            float dy = ev.getY() - mDownY;
            if (dy > 0 && mPullRefreshEnabled && isReadyForPullDown()) {
                return true;
            }
            if (dy < 0 && mPullLoadEnabled && isReadyForPullUp()) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int threshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mDownY >= 0) {
                    int pulled = (int) ((ev.getY() - mDownY) / 2);
                    if (pulled > 0) {
                        mHeader.setHeight(pulled);
                        mHeader.setText(pulled >= threshold ? "松开刷新" : "下拉刷新");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = mDownY >= 0 ? (int) ((ev.getY() - mDownY) / 2) : 0;
                mDownY = -1;
                if (pulled >= threshold && mRefreshListener != null) {
                    mRefreshing = true;
                    mHeader.setText("正在刷新...");
                    mHeader.setHeight(threshold);
                    mRefreshListener.onPullDownToRefresh(this);
                } else if (pulled < 0 && -pulled >= threshold / 2 && mPullLoadEnabled && isReadyForPullUp()) {
                    mHeader.setHeight(0);
                    pullUp();
                } else {
                    mHeader.setHeight(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
