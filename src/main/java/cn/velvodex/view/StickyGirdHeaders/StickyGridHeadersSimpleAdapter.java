package cn.velvodex.view.StickyGirdHeaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Cells of a {@link StickyGridHeadersGridView}, grouped: cells with the same header id share the
 * header view.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
