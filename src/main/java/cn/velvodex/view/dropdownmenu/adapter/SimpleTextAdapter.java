package cn.velvodex.view.dropdownmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

import cn.velvodex.view.dropdownmenu.view.FilterCheckedTextView;

/**
 * A filter list of texts, one checkable row (lv_item_filter) per item.
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mList = new ArrayList<>();

    public SimpleTextAdapter(List<T> list, Context context) {
        mContext = context;
        setList(list);
    }

    public abstract String provideText(T item);

    /** Styles a new row. */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    public void setList(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView view = (FilterCheckedTextView) convertView;
        if (view == null) {
            view = (FilterCheckedTextView) LayoutInflater.from(mContext).inflate(R.layout.lv_item_filter, parent, false);
            initCheckedTextView(view);
        }
        view.setText(provideText(getItem(position)));
        return view;
    }
}
