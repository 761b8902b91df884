// Stand-in part of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal): the classic
// header/footer look, a spinner and a line of text that follows the pull state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class TextIndicator extends LinearLayout implements RefreshInternal {
    private final String mPullText;
    private final String mReleaseText;
    private final String mWorkingText;
    private final String mFinishText;
    private final String mFailText;
    private final ProgressBar mProgress;
    private final TextView mTitle;

    protected TextIndicator(Context context, AttributeSet attrs, String pull, String release,
            String working, String finish, String fail) {
        super(context, attrs);
        mPullText = pull;
        mReleaseText = release;
        mWorkingText = working;
        mFinishText = finish;
        mFailText = fail;
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(View.GONE);
        addView(mProgress);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.DKGRAY);
        mTitle.setText(pull);
        addView(mTitle);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onPulling(float percent) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText(percent >= 1f ? mReleaseText : mPullText);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height) {
        mProgress.setVisibility(View.VISIBLE);
        mTitle.setText(mWorkingText);
    }

    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText(success ? mFinishText : mFailText);
    }
}
