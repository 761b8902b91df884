// Stand-in for XUI's TitleBar: a bar with a left back view, a centred title (or a custom title
// view) and a row of actions on the right, on the theme's primary colour.
package cn.velvodex.xui.widget.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.xui.utils.StatusBarUtils;

public class TitleBar extends FrameLayout {

    private static final int DEFAULT_COLOR = 0xFF299EE3;

    private final int mBarHeight;
    private final int mPadding;
    private final TextView mLeftText;
    private final FrameLayout mCenterLayout;
    private final TextView mTitleText;
    private final LinearLayout mRightLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = dp(48);
        mPadding = dp(12);
        if (getBackground() == null) {
            setBackgroundColor(primaryColor(context));
        }

        mLeftText = newText(16);
        mLeftText.setText("返回");
        mLeftText.setPadding(mPadding, 0, mPadding, 0);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.START | Gravity.TOP));

        mCenterLayout = new FrameLayout(context);
        mTitleText = newText(18);
        mTitleText.setSingleLine();
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        mCenterLayout.addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mCenterLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.CENTER_HORIZONTAL | Gravity.TOP));

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.END | Gravity.TOP));
    }

    /** A clicked action calls performAction with its view. */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /** An action shown as an image. */
    public abstract static class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /** An action shown as a text (given directly or as a string resource). */
    public abstract static class TextAction implements Action {
        private final String mText;
        private final int mTextId;

        public TextAction(String text) {
            mText = text;
            mTextId = 0;
        }

        public TextAction(int textId) {
            mText = null;
            mTextId = textId;
        }

        int getTextId() {
            return mTextId;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleText.setText(title);
        return this;
    }

    public TitleBar setTitle(int resId) {
        mTitleText.setText(resId);
        return this;
    }

    /** Puts a view of the caller's in place of the title text. */
    public TitleBar setCustomTitle(View titleView) {
        mCenterLayout.removeAllViews();
        mCenterLayout.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return this;
    }

    public TitleBar setLeftText(CharSequence text) {
        mLeftText.setText(text);
        return this;
    }

    public TitleBar setLeftText(int resId) {
        mLeftText.setText(resId);
        return this;
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    /** Hides the left view. */
    public TitleBar disableLeftView() {
        mLeftText.setVisibility(GONE);
        return this;
    }

    /** Immersive: the bar also covers the status bar, its content starting below it. */
    public TitleBar setImmersive(boolean immersive) {
        setPadding(getPaddingLeft(), immersive ? StatusBarUtils.getStatusBarHeight(getContext()) : 0,
                getPaddingRight(), getPaddingBottom());
        return this;
    }

    /** Adds an action at the right end; returns its view. */
    public View addAction(final Action action) {
        final View view;
        if (action.getDrawable() != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setPadding(mPadding, mPadding, mPadding, mPadding);
            view = image;
        } else {
            TextView text = newText(16);
            if (action instanceof TextAction && ((TextAction) action).getTextId() != 0) {
                text.setText(((TextAction) action).getTextId());
            } else {
                text.setText(action.getText());
            }
            text.setPadding(mPadding, 0, mPadding, 0);
            view = text;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        mRightLayout.addView(view, new LinearLayout.LayoutParams(
                action.getDrawable() != 0 ? mBarHeight : LinearLayout.LayoutParams.WRAP_CONTENT, mBarHeight));
        return view;
    }

    private TextView newText(int sp) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int primaryColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        try {
            return a.getColor(0, DEFAULT_COLOR);
        } finally {
            a.recycle();
        }
    }
}
