package cn.velvodex.view.dropdownmenu.interfaces;

/**
 * Hears the item chosen in a filter list.
 */
public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
