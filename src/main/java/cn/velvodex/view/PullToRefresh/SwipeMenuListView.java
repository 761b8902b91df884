package cn.velvodex.view.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe-menu list of a {@link PullToRefreshMenuView}: the same list, with the menu types of
 * this package.
 */
public class SwipeMenuListView extends cn.velvodex.view.swipelistview.SwipeMenuListView {

    public interface OnMenuItemClickListener {
        /** @return true to keep the menu open */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener extends cn.velvodex.view.swipelistview.SwipeMenuListView.OnSwipeListener {
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    protected cn.velvodex.view.swipelistview.SwipeMenu newMenu() {
        return new SwipeMenu(getContext());
    }

    @Override
    protected void createMenu(cn.velvodex.view.swipelistview.SwipeMenu menu) {
        if (mMenuCreator != null) {
            mMenuCreator.create((SwipeMenu) menu);
        }
    }

    @Override
    protected boolean onMenuItemClick(int position, cn.velvodex.view.swipelistview.SwipeMenu menu, int index) {
        return mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(position, (SwipeMenu) menu, index);
    }
}
