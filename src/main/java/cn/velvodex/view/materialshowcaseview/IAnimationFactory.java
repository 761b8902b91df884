/*
 * Animation contract for the showcase views: fade a view in or out over a duration with start or
 * end callbacks, and move a target to a point.
 */
package cn.velvodex.view.materialshowcaseview;

import android.graphics.Point;
import android.view.View;

public interface IAnimationFactory {

    /**
     * ChatMaterialShowcase becomes visible and notifies its listeners from this callback.
     */
    interface AnimationStartListener {
        void onAnimationStart();
    }


    interface AnimationEndListener {
        void onAnimationEnd();
    }

    void fadeInView(View viewToFadeInto, long fadeDurationInMillis, AnimationStartListener listener);

    void fadeOutView(View viewToFadeOut, long fadeDurationInMillis, AnimationEndListener listener);

    void animateTargetToPoint(MaterialShowcaseView view, Point point);

    void animateTargetToPointChat(ChatMaterialShowcase view, Point point);

}
