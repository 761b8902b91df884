package cn.velvodex.view.dropdownmenu.typeview;

import android.content.Context;
import android.widget.GridView;

import java.util.List;

import cn.velvodex.view.dropdownmenu.adapter.SimpleTextAdapter;
import cn.velvodex.view.dropdownmenu.interfaces.OnFilterItemClickListener;

/**
 * A filter grid of four columns; a click checks the item and hands it to the listener.
 */
public class SingleGridView<T> extends GridView {

    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleGridView(Context context) {
        super(context);
        setNumColumns(4);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mAdapter.getItem(position));
            }
        });
    }

    public SingleGridView<T> adapter(SimpleTextAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleGridView<T> onItemClick(OnFilterItemClickListener<T> listener) {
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
