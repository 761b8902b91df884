/*
 * Slides a CoordinatorLayout child off the bottom edge when the user drags upward and brings it
 * back on a downward drag. The layout calls onStartNestedScroll first, which measures once how far
 * the view must travel. It then passes each pre-scroll delta to onNestedPreScroll, which picks
 * hide or show. Both animations share viewY and isAnimate, and each one's cancel handler starts
 * the other.
 */
package cn.velvodex.classforum.behavior;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Function : 底部Bar底部滑动隐藏 Behavior
 */
public class BottomBarBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    
    /**
     * Distance from the view's top to the parent's bottom, in pixels. For example, a parent height
     * of 1920 and a view y of 1800 give 120, so translating by 120 puts the view just below the
     * parent. 0 means not yet measured.
     */
    private float viewY;
    
    /**
     * Set from an animation's start to its end, so that no second slide begins mid-animation.
     */
    private boolean isAnimate;

    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target, int axes, int type) {
        // Measured only while viewY is still 0, so later calls, made while the view may be
        // translated, don't overwrite it.
        if (child.getVisibility() == View.VISIBLE && viewY == 0) {
            viewY = coordinatorLayout.getHeight() - child.getY();
        }
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Only finger drags act, and fling steps are ignored. A dy above 20 hides, any negative dy
        // shows, and a dy of 1 to 20 does nothing. Show also needs INVISIBLE, which only the end
        // of hide sets.
        if (type == ViewCompat.TYPE_TOUCH) {
            if (dy > 20 && !isAnimate && child.getVisibility() == View.VISIBLE) {
                hide(child);
            } else if (dy < 0 && !isAnimate && child.getVisibility() == View.INVISIBLE) {
                show(child);
            }
        }
    }

    private void hide(View view) {
        ViewPropertyAnimator animator = view.animate()
                .translationY(viewY)
                .setInterpolator(INTERPOLATOR)
                .setDuration(500);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE is set only once the slide completes, which is what lets the next show
                // run.
                view.setVisibility(View.INVISIBLE);
                isAnimate = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled hide runs show, whose start sets isAnimate again.
                show(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    private void show(View view) {
        ViewPropertyAnimator animator = view.animate()
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(500);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start so the view is seen while it slides back in.
                view.setVisibility(View.VISIBLE);
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hide(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
