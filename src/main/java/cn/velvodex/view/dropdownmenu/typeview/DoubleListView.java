package cn.velvodex.view.dropdownmenu.typeview;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import cn.velvodex.view.dropdownmenu.adapter.SimpleTextAdapter;

/**
 * A filter of two levels side by side: a click on the left list picks the group (its items are
 * then set on the right list), a click on the right list picks the item.
 */
public class DoubleListView<L, R> extends LinearLayout {

    public interface OnLeftItemClickListener<L> {
        void onLeftItemClick(L leftItem);
    }

    public interface OnRightItemClickListener<L, R> {
        void onRightItemClick(L leftItem, R rightItem);
    }

    private final ListView mLeftListView;
    private final ListView mRightListView;
    private SimpleTextAdapter<L> mLeftAdapter;
    private SimpleTextAdapter<R> mRightAdapter;
    private OnLeftItemClickListener<L> mOnLeftItemClickListener;
    private OnRightItemClickListener<L, R> mOnRightItemClickListener;
    private L mCheckedLeft;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mLeftListView = new ListView(context);
        mRightListView = new ListView(context);
        mLeftListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mRightListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        addView(mLeftListView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mRightListView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mLeftListView.setOnItemClickListener((parent, view, position, id) -> {
            mCheckedLeft = mLeftAdapter.getItem(position);
            if (mOnLeftItemClickListener != null) {
                mOnLeftItemClickListener.onLeftItemClick(mCheckedLeft);
            }
        });
        mRightListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnRightItemClickListener != null) {
                mOnRightItemClickListener.onRightItemClick(mCheckedLeft, mRightAdapter.getItem(position));
            }
        });
    }

    // raw, as its callers chain it on a diamond: new DoubleListView<>(context).leftAdapter(...)
    public DoubleListView leftAdapter(SimpleTextAdapter adapter) {
        mLeftAdapter = adapter;
        mLeftListView.setAdapter(adapter);
        return this;
    }

    public DoubleListView rightAdapter(SimpleTextAdapter adapter) {
        mRightAdapter = adapter;
        mRightListView.setAdapter(adapter);
        return this;
    }

    public DoubleListView onLeftItemClickListener(OnLeftItemClickListener listener) {
        mOnLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView onRightItemClickListener(OnRightItemClickListener listener) {
        mOnRightItemClickListener = listener;
        return this;
    }

    public ListView getLeftListView() {
        return mLeftListView;
    }

    /**
     * @param checkedPosition the group shown checked (and picked), or -1 for none
     */
    public void setLeftList(List<L> list, int checkedPosition) {
        mLeftAdapter.setList(list);
        mLeftListView.clearChoices();
        if (checkedPosition >= 0) {
            mLeftListView.setItemChecked(checkedPosition, true);
            mCheckedLeft = mLeftAdapter.getItem(checkedPosition);
        }
    }

    /**
     * @param checkedPosition the item shown checked, or -1 for none
     */
    public void setRightList(List<R> list, int checkedPosition) {
        mRightAdapter.setList(list);
        mRightListView.clearChoices();
        if (checkedPosition >= 0) {
            mRightListView.setItemChecked(checkedPosition, true);
        }
    }
}
