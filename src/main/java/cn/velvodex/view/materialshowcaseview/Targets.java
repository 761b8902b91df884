/*
 * Supplies a showcase highlight with its target view, centre point and radius.
 */
package cn.velvodex.view.materialshowcaseview;

import android.graphics.Point;
import android.view.View;

public interface Targets {
    public View getView();

    public int getRadius();

    public Point getPoint();
}
