package cn.velvodex.view.dropdownmenu.typeview;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

import cn.velvodex.view.dropdownmenu.adapter.SimpleTextAdapter;
import cn.velvodex.view.dropdownmenu.interfaces.OnFilterItemClickListener;

/**
 * A filter list of one level; a click checks the item and hands it to the listener.
 */
public class SingleListView<T> extends ListView {

    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mAdapter.getItem(position));
            }
        });
    }

    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /**
     * @param checkedPosition the item shown checked, or -1 for none
     */
    public void setList(List<T> list, int checkedPosition) {
        mAdapter.setList(list);
        clearChoices();
        if (checkedPosition >= 0) {
            setItemChecked(checkedPosition, true);
        }
    }
}
