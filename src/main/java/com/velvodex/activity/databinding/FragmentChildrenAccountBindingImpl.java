/*
 * Concrete binding for the children account layout, which has no variables or expressions. The
 * constructor gathers the layout's views into an 18-slot array by the id-to-slot table, hands
 * seventeen of them to the base class in its parameter order, and tags the root. It then calls
 * invalidateAll to schedule one rebind. executeBindings only clears the dirty flag, so after the
 * first pass hasPendingBindings returns false until invalidateAll is called again.
 */
package com.velvodex.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvodex.activity.R;

public class FragmentChildrenAccountBindingImpl extends FragmentChildrenAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seventeen ids map to slots 1 to 17, and slot 0 is the root, which is why mapBindings is
        // given a size of 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.edit_kid_account, 2);
        sViewsWithIds.put(R.id.guideline_mobile, 3);
        sViewsWithIds.put(R.id.mobile_icon, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.login_icon_set_password, 6);
        sViewsWithIds.put(R.id.edit_kid_name, 7);
        sViewsWithIds.put(R.id.line4, 8);
        sViewsWithIds.put(R.id.line5, 9);
        sViewsWithIds.put(R.id.confirm_password_icon, 10);
        sViewsWithIds.put(R.id.expendList_relationShip, 11);
        sViewsWithIds.put(R.id.sure_btn, 12);
        sViewsWithIds.put(R.id.textView5, 13);
        sViewsWithIds.put(R.id.textView6, 14);
        sViewsWithIds.put(R.id.infoText, 15);
        sViewsWithIds.put(R.id.view2, 16);
        sViewsWithIds.put(R.id.children_lv, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChildrenAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentChildrenAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot from the table above. For example, slot 17 from children_lv
        // becomes childrenLv, and slots 2 and 7 become editKidAccount and editKidName.
        super(bindingComponent, root, 0
            , (cn.velvodex.view.swipelistview.SwipeMenuListView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[2]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[7]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[16]
            );
        // Slot 0 is the root LinearLayout, while container in slot 1 is the ConstraintLayout
        // inside it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so binding the same view again can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout, so one rebind handles everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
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
            // No expressions need evaluating, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
