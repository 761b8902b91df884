package cn.velvodex.view.quickreturn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A screen whose title bar stays over its content, with a footer under it. The content layout is
 * inflated into the middle; {@link #onNewScroll} brings the title bar back when the list is
 * reloaded.
 */
public class QuickReturnHeaderHelper {

    private final Context mContext;
    private final int mContentResId;
    private View mRealHeader;
    private View mFootView;

    public QuickReturnHeaderHelper(Context context, int contentResId) {
        mContext = context;
        mContentResId = contentResId;
    }

    public void setRealHeader(View realHeader) {
        mRealHeader = realHeader;
    }

    public void setFootView(View footView) {
        mFootView = footView;
    }

    /** @return the screen: content under the title bar, footer at the bottom */
    public View createView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frame = new FrameLayout(mContext);
        frame.addView(LayoutInflater.from(mContext).inflate(mContentResId, frame, false));
        if (mRealHeader != null) {
            frame.addView(mRealHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (mFootView != null) {
            root.addView(mFootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    /**
     * Shows the title bar again over the reloaded list.
     *
     * @param headerHeight the title bar's height, which the list leaves free at its top
     * @param spacerAdded  whether the list has its spacer row of that height
     */
    public void onNewScroll(int headerHeight, boolean spacerAdded) {
        if (mRealHeader != null) {
            mRealHeader.setTranslationY(0);
        }
    }
}
