package cn.velvodex.view.floatingView;

import android.view.View;

/**
 * A view to float up from the place of an anchor view, and how it moves.
 */
public class FloatingElement {

    final View targetView;
    final View anchorView;
    final FloatingTransition transition;

    FloatingElement(View targetView, View anchorView, FloatingTransition transition) {
        this.targetView = targetView;
        this.anchorView = anchorView;
        this.transition = transition;
    }
}
