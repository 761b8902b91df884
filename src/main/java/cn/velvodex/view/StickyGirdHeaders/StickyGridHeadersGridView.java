package cn.velvodex.view.StickyGirdHeaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the album pickers, filled by a {@link StickyGridHeadersSimpleAdapter}. It shows the
 * cells; the group headers of the adapter are not drawn.
 */
public class StickyGridHeadersGridView extends GridView {

    public StickyGridHeadersGridView(Context context) {
        this(context, null);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
