package cn.velvodex.view.dropdownmenu.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The tabs of a drop-down menu and the view each one opens.
 */
public interface MenuAdapter {

    int getMenuCount();

    String getMenuTitle(int position);

    /** @return the space in pixels left below the opened view of the tab */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
