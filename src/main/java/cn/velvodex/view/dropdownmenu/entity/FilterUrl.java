package cn.velvodex.view.dropdownmenu.entity;

/**
 * The filter last chosen in the drop-down menu: the tab it belongs to and the title to show on
 * that tab.
 */
public class FilterUrl {

    private static final FilterUrl INSTANCE = new FilterUrl();

    public int position;
    public String positionTitle;
    public String singleGridPosition;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        return INSTANCE;
    }

    public void clear() {
        position = 0;
        positionTitle = null;
        singleGridPosition = null;
    }
}
