package com.velvodex.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.view.MyListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvodex.activity.R;

/**
 * Binds a layout that declares no variables or expressions. It only finds the views and keeps the
 * dirty-flag bookkeeping.
 */
public class FragmentTipLogBindingImpl extends FragmentTipLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_get_flower, 1);
        sViewsWithIds.put(R.id.tv_get_flower, 2);
        sViewsWithIds.put(R.id.tv_get_flower_count, 3);
        sViewsWithIds.put(R.id.get_line, 4);
        sViewsWithIds.put(R.id.ll_give_flower, 5);
        sViewsWithIds.put(R.id.tv_give_flower, 6);
        sViewsWithIds.put(R.id.tv_give_flower_count, 7);
        sViewsWithIds.put(R.id.give_line, 8);
        sViewsWithIds.put(R.id.ll_no_data, 9);
        sViewsWithIds.put(R.id.refreshLayout, 10);
        sViewsWithIds.put(R.id.lv_flower, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTipLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTipLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (View) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (View) bindings[9]
            , (MyListView) bindings[11]
            , (SmartRefreshLayout) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the layout put on the root once it has been read.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be fetched from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
