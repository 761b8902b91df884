// Stand-in for XUI's StatusView: a container for status content (loading, done, error) placed
// over a screen; it shows the children its layout gives it.
package cn.velvodex.xui.widget.popupwindow.status;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StatusView extends FrameLayout {

    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
