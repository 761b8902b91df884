package cn.velvodex.view.dropdownmenu.interfaces;

/**
 * Hears that a filter of the drop-down menu has been chosen.
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
