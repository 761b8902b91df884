// Stand-in for TDialog's BindViewHolder (com.timmy.tdialog.base): looks up the views of the
// dialog's layout.
package com.timmy.tdialog.base;

import android.util.SparseArray;
import android.view.View;

public class BindViewHolder {
    private final View mBindView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public BindViewHolder(View bindView) {
        mBindView = bindView;
    }

    public View getBindView() {
        return mBindView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mBindView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
