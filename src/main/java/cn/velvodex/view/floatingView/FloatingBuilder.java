package cn.velvodex.view.floatingView;

import android.view.View;

/**
 * Builds a {@link FloatingElement}.
 */
public class FloatingBuilder {

    private View mTargetView;
    private View mAnchorView;
    private FloatingTransition mTransition;

    /** The view that floats; it must not have a parent yet. */
    public FloatingBuilder targetView(View targetView) {
        mTargetView = targetView;
        return this;
    }

    /** The view it floats up from. */
    public FloatingBuilder anchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    public FloatingBuilder floatingTransition(FloatingTransition transition) {
        mTransition = transition;
        return this;
    }

    public FloatingElement build() {
        return new FloatingElement(mTargetView, mAnchorView, mTransition);
    }
}
