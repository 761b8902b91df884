package cn.velvodex.view.customcarcountview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count between a minimum and a maximum, with a minus and a plus button.
 */
public class CounterView extends LinearLayout {

    private final TextView mCountView;
    private int mCount;
    private int mMinValue;
    private int mMaxValue = Integer.MAX_VALUE;
    private IChangeCoutCallback mCallback;

    public CounterView(Context context) {
        this(context, null);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        mCountView = new TextView(context);
        mCountView.setGravity(Gravity.CENTER);
        mCountView.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(mCountView);
        addView(plus);
        minus.setOnClickListener(v -> changeBy(-1));
        plus.setOnClickListener(v -> changeBy(1));
        showCount();
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
    }

    public void setCallback(IChangeCoutCallback callback) {
        mCallback = callback;
    }

    /** Sets the count shown at first; the callback hears only the user's changes. */
    public void setDefultCount(int count) {
        mCount = count;
        showCount();
    }

    private void changeBy(int delta) {
        int count = mCount + delta;
        if (count < mMinValue || count > mMaxValue) {
            return;
        }
        mCount = count;
        showCount();
        if (mCallback != null) {
            mCallback.change(count);
        }
    }

    private void showCount() {
        mCountView.setText(String.valueOf(mCount));
    }
}
