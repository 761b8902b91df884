package cn.velvodex.view.floatingView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Floats views over an activity's content: each starts centred on its anchor view, moves by its
 * transition and is removed at the end.
 */
public class Floating {

    private final FrameLayout mLayer;

    public Floating(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        mLayer = new FrameLayout(activity);
        content.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void startFloating(FloatingElement element) {
        View target = element.targetView;
        View anchor = element.anchorView;
        int[] anchorLocation = new int[2];
        int[] layerLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        mLayer.getLocationInWindow(layerLocation);
        mLayer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        target.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        target.setX(anchorLocation[0] - layerLocation[0] + (anchor.getWidth() - target.getMeasuredWidth()) / 2f);
        target.setY(anchorLocation[1] - layerLocation[1] + (anchor.getHeight() - target.getMeasuredHeight()) / 2f);
        element.transition.applyFloating(target, () -> mLayer.removeView(target));
    }
}
