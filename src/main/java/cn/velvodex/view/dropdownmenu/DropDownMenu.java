package cn.velvodex.view.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import cn.velvodex.view.dropdownmenu.adapter.MenuAdapter;
import cn.velvodex.view.dropdownmenu.view.FixedTabIndicator;

/**
 * A row of filter tabs over a content view; a tab opens its menu view over the content, and a
 * second click, a click beside it or {@link #close()} closes it. The tabs and menus come from a
 * {@link MenuAdapter}, or from titles and views given together with the content.
 */
public class DropDownMenu extends LinearLayout {

    private final FixedTabIndicator mIndicator;
    private final FrameLayout mBody;
    private final FrameLayout mContainer;
    private int mOpenPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mIndicator = new FixedTabIndicator(context);
        mBody = new FrameLayout(context);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(0x88000000);
        mContainer.setVisibility(GONE);
        mContainer.setOnClickListener(v -> close());
        mBody.addView(mContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mBody, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mIndicator.setOnItemClickListener((v, position, open) -> {
            if (open) {
                show(position);
            } else {
                close();
            }
        });
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        mContainer.removeAllViews();
        String[] titles = new String[adapter.getMenuCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.getMenuTitle(i);
            addMenuView(adapter.getView(i, mContainer), adapter.getBottomMargin(i));
        }
        mIndicator.setTitles(titles);
    }

    /**
     * @param headers     the tab titles
     * @param popupViews  the menu view of each tab, in tab order
     * @param contentView the view under the tabs
     */
    public void setDropDownMenu(String[] headers, List<View> popupViews, View contentView) {
        mContainer.removeAllViews();
        for (View view : popupViews) {
            addMenuView(view, 0);
        }
        mIndicator.setTitles(headers);
        mBody.addView(contentView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addMenuView(View view, int bottomMargin) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = bottomMargin;
        view.setVisibility(GONE);
        mContainer.addView(view, lp);
    }

    private void show(int position) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        mContainer.setVisibility(VISIBLE);
        mOpenPosition = position;
    }

    public void setPositionIndicatorText(int position, String text) {
        mIndicator.setPositionText(position, text);
    }

    public void setTabMenuText(int position, String text) {
        mIndicator.setPositionText(position, text);
    }

    /** Sets the title of the open tab. */
    public void setTabMenuText(String text) {
        if (mOpenPosition >= 0) {
            mIndicator.setPositionText(mOpenPosition, text);
        }
    }

    public boolean isShowing() {
        return mContainer.getVisibility() == VISIBLE;
    }

    public void close() {
        mContainer.setVisibility(GONE);
        mIndicator.resetOpen();
        mOpenPosition = -1;
    }

    public void closeMenu() {
        close();
    }
}
