package cn.velvodex.view.dropdownmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of tab titles of a drop-down menu, sharing the width equally.
 */
public class FixedTabIndicator extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View v, int position, boolean open);
    }

    private OnItemClickListener mListener;
    private int mOpenPosition = -1;

    public FixedTabIndicator(Context context) {
        this(context, null);
    }

    public FixedTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setTitles(String[] titles) {
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setText(titles[i]);
            final int position = i;
            tab.setOnClickListener(v -> {
                boolean open = mOpenPosition != position;
                mOpenPosition = open ? position : -1;
                if (mListener != null) {
                    mListener.onItemClick(v, position, open);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setPositionText(int position, String text) {
        ((TextView) getChildAt(position)).setText(text);
    }

    /** Marks every tab closed. */
    public void resetOpen() {
        mOpenPosition = -1;
    }
}
