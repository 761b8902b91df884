package cn.velvodex.view.floatingView;

import android.view.View;

/**
 * How a floating view moves over the screen.
 */
public interface FloatingTransition {
    /**
     * Animates the view; calls onEnd when it is done.
     */
    void applyFloating(View view, Runnable onEnd);
}
