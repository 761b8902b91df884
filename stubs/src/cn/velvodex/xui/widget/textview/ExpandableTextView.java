// Stand-in for XUI's ExpandableTextView: a vertical layout holding a TextView and a toggle
// button (its layout's children); a long text is cut to a few lines until the button opens it.
package cn.velvodex.xui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 8;

    private TextView mTextView;
    private View mToggle;
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageButton && mToggle == null) {
                mToggle = child;
            } else if (child instanceof TextView && mTextView == null) {
                mTextView = (TextView) child;
            }
        }
        if (mToggle != null) {
            mToggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCollapsed = !mCollapsed;
                    applyState();
                }
            });
        }
        applyState();
    }

    public void setText(CharSequence text) {
        if (mTextView == null) {
            mTextView = new TextView(getContext());
            addView(mTextView, 0);
        }
        mCollapsed = true;
        mTextView.setText(text);
        applyState();
    }

    /** Lays the text out in full, then cuts it to COLLAPSED_LINES if it is longer and collapsed. */
    private void applyState() {
        if (mTextView == null) {
            return;
        }
        mTextView.setMaxLines(Integer.MAX_VALUE);
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                boolean longText = mTextView.getLineCount() > COLLAPSED_LINES;
                if (longText && mCollapsed) {
                    mTextView.setMaxLines(COLLAPSED_LINES);
                }
                if (mToggle != null) {
                    mToggle.setVisibility(longText ? VISIBLE : GONE);
                    mToggle.setRotation(mCollapsed ? 0f : 180f);
                }
            }
        });
    }
}
