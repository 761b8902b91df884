package cn.velvodex.view.floatingView.effect;

import android.view.View;

import cn.velvodex.view.floatingView.FloatingTransition;

/**
 * Moves the view up and fades it out.
 */
public class TranslateFloatingTransition implements FloatingTransition {

    private static final long DURATION_MS = 1000;

    @Override
    public void applyFloating(View view, Runnable onEnd) {
        float distance = 200 * view.getResources().getDisplayMetrics().density;
        view.animate()
                .translationYBy(-distance)
                .alpha(0f)
                .setDuration(DURATION_MS)
                .withEndAction(onEnd)
                .start();
    }
}
