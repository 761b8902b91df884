/*
 * Concrete binding for fragment_social_rpt. The constructor maps the tree into a three-slot array,
 * passes slots 1 and 2 to the superclass and keeps slot 0 as mboundView0. The only variable is the
 * adapter, reached through setAdapter directly or through setVariable. Rebinds work as follows:
 * invalidateAll sets a dirty flag and schedules executeBindings, which only clears the flag.
 */
package com.velvodex.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.R;

public class FragmentSocialRptBindingImpl extends FragmentSocialRptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 1 and 2 are listed here; slot 0 is read separately into mboundView0.
        sViewsWithIds.put(R.id.ll_stateful, 1);
        sViewsWithIds.put(R.id.lv_timeline, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSocialRptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSocialRptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.velvodex.xui.widget.statelayout.StatefulLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the library can return this instance for that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping below; flag 0 belongs to the adapter.
                mDirtyFlags = 0x2L;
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
        // variable id 1 is the adapter
        if (1 == variableId) {
            // The cast throws a ClassCastException if the value is not a BaseListAdapter; null
            // passes through.
            setAdapter((cn.velvodex.xui.adapter.listview.BaseListAdapter) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable cn.velvodex.xui.adapter.listview.BaseListAdapter Adapter) {
        // Stores the value that getAdapter reads back.
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind only marks the binding clean, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
