/*
 * A GridView that swallows every ACTION_MOVE before dispatch, so the grid never scrolls. Down and
 * up events still pass through, so item taps keep working.
 */
package cn.velvodex.view.selectimg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GrapeGridview extends GridView {
    public GrapeGridview(Context context) {

        super(context);
    }

    public GrapeGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrapeGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该事件，屏蔽掉滑动事件
     */

    @Override

    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            return true; //禁止GridView可以滑动

        }

        // Returning true above marks moves as handled, so no child or scroll logic sees them.
        return super.dispatchTouchEvent(ev);

    }
}
