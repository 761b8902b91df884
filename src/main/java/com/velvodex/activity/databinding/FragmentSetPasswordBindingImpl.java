/*
 * Concrete binding for the password-change layout. One walk of the tree fills a 16-slot array, the
 * root plus 15 views with ids, and each slot is cast and passed to the parent constructor in that
 * constructor's parameter order. There are no variables and no observed fields, so a rebind only
 * clears the single dirty flag and sets no view properties.
 */
package com.velvodex.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.R;

public class FragmentSetPasswordBindingImpl extends FragmentSetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers are the array positions that mapBindings fills. The 15 ids take slots 1
        // to 15 and slot 0 is the root, which gives the count of 16 passed below. Adding a view
        // means adding a new slot, raising that count and passing one more constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.mobile_icon2, 2);
        sViewsWithIds.put(R.id.edit_old_pwd, 3);
        sViewsWithIds.put(R.id.edit_account_id, 4);
        sViewsWithIds.put(R.id.guideline_mobile, 5);
        sViewsWithIds.put(R.id.mobile_icon, 6);
        sViewsWithIds.put(R.id.line2, 7);
        sViewsWithIds.put(R.id.login_icon_set_password, 8);
        sViewsWithIds.put(R.id.edit_new_pwd, 9);
        sViewsWithIds.put(R.id.line4, 10);
        sViewsWithIds.put(R.id.line5, 11);
        sViewsWithIds.put(R.id.confirm_password_icon, 12);
        sViewsWithIds.put(R.id.edit_confirm_pwd, 13);
        sViewsWithIds.put(R.id.btnSubmit, 14);
        sViewsWithIds.put(R.id.line6, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing observable is tracked. The arguments
        // follow the parent's parameter order, not slot order: btnSubmit comes from slot 14,
        // editOldPwd from slot 3 and mobileIcon2 from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[4]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[13]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[9]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then stores this binding on the root, and
        // invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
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
            // A non-zero value means invalidateAll has run, or the starting all-ones value is
            // still in place, and executeBindings has not cleared it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so nothing is stored and true is returned for any id.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
