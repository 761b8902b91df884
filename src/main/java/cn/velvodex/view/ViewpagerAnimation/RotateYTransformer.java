package cn.velvodex.view.ViewpagerAnimation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns the pages about their vertical axis as they slide, up to the given angle.
 */
public class RotateYTransformer implements ViewPager.PageTransformer {

    private final float mMaxRotate;

    public RotateYTransformer(float maxRotate) {
        mMaxRotate = maxRotate;
    }

    @Override
    public void transformPage(View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY(clamped * mMaxRotate);
    }
}
