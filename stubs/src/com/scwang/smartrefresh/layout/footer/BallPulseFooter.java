// Stand-in for SmartRefreshLayout 1.x's BallPulseFooter (com.scwang.smartrefresh.layout.footer):
// a footer of three balls that pulse one after another while more is loading.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private ValueAnimator mAnimator;
    private float mPhase;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mPaint.setColor(Color.GRAY);
        setMinimumHeight((int) (mRadius * 15));
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onPulling(float percent) {
        if (mSpinnerStyle == SpinnerStyle.Scale) {
            float scale = Math.min(1f, percent);
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height) {
        setScaleX(1f);
        setScaleY(1f);
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 3f);
            mAnimator.setDuration(750);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(animation -> {
                mPhase = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        mAnimator.start();
    }

    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mPhase = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = mRadius * 3;
        float cx = getWidth() / 2f - gap;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            // the ball whose turn it is grows, the others stay small
            float distance = Math.abs(mPhase - i - 0.5f);
            float scale = mAnimator != null && mAnimator.isRunning() ? Math.max(0.5f, 1f - distance / 1.5f) : 1f;
            canvas.drawCircle(cx + i * gap, cy, mRadius * scale, mPaint);
        }
    }
}
