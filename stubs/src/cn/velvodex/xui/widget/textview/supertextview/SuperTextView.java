// Stand-in for XUI's SuperTextView: a settings-style row with a left text (and optional texts
// above and below it), a right text and an optional right icon. In a layout, android:text gives
// the left text.
package cn.velvodex.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    private final TextView mLeftTop;
    private final TextView mLeft;
    private final TextView mLeftBottom;
    private final TextView mRight;
    private final ImageView mRightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        setPadding(padding, dp(8), padding, dp(8));
        setMinimumHeight(dp(48));

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        mLeftTop = newText(context, 16, Color.BLACK);
        mLeft = newText(context, 16, Color.BLACK);
        mLeftBottom = newText(context, 13, Color.GRAY);
        left.addView(mLeftTop);
        left.addView(mLeft);
        left.addView(mLeftBottom);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mRight = newText(context, 14, Color.DKGRAY);
        mRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        LayoutParams iconLp = new LayoutParams(dp(20), dp(20));
        iconLp.leftMargin = dp(8);
        addView(mRightIcon, iconLp);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            setLeftString(a.getText(0));
            a.recycle();
        }
    }

    public SuperTextView setLeftString(CharSequence text) {
        return set(mLeft, text);
    }

    public String getLeftString() {
        return mLeft.getText().toString();
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        return set(mLeftTop, text);
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        return set(mLeftBottom, text);
    }

    public SuperTextView setRightString(CharSequence text) {
        return set(mRight, text);
    }

    /** The icon at the right end; 0 removes it. */
    public SuperTextView setRightIcon(int resId) {
        if (resId == 0) {
            mRightIcon.setImageDrawable(null);
            mRightIcon.setVisibility(GONE);
        } else {
            mRightIcon.setImageResource(resId);
            mRightIcon.setVisibility(VISIBLE);
        }
        return this;
    }

    private SuperTextView set(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) && view != mLeft ? GONE : VISIBLE);
        return this;
    }

    private static TextView newText(Context context, int sp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        text.setVisibility(GONE);
        return text;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
