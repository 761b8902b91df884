/*
 * Wraps one view, given directly or looked up by id in an activity, and derives from it the centre
 * point and circle radius that a showcase highlight needs.
 */
package cn.velvodex.view.materialshowcaseview;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class ViewTarget implements Targets {

    private final View mView;

    public ViewTarget(View view) {
        mView = view;
    }

    public ViewTarget(int viewResourceId, Activity activity) {
        View viewTarget = activity.findViewById(viewResourceId);
        mView = viewTarget;
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        mView.getLocationInWindow(location);

        // Window position plus half the size gives the centre: at (20, 300) with a 100x40 size
        // this yields (70, 320).
        int x = location[0] + mView.getWidth() / 2;
        int y = location[1] + mView.getHeight() / 2;

        return new Point(x, y);
    }

    @Override
    public int getRadius() {
        if (mView != null) {
            int radius;
            // Half the larger measured side plus a 10-pixel margin, so a 100x40 view gets 50 + 10
            // = 60.
            if (mView.getMeasuredHeight() > mView.getMeasuredWidth()) {
                radius = mView.getMeasuredHeight() / 2;
            } else {
                radius = mView.getMeasuredWidth() / 2;
            }
            radius += 10;
            return radius;

        } else {
            return 200;
        }
    }

    @Override
    public View getView() {
        return mView;
    }

}
