/*
 * Concrete binding for fragment_reset_password. It follows the same pattern as the register
 * binding: a static ID-to-slot table, a single tree walk into a 17-slot array, and casts into the
 * abstract class's fields. The root is a LinearLayout in slot 0, and the ConstraintLayout
 * container is a child in slot 1. No variables or observable fields exist, so the dirty flag only
 * tracks whether a rebind is pending.
 */
package com.velvodex.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvodex.activity.R;

public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slot indices in the bindings array. For example, R.id.btn_reset_pwd maps to
        // slot 16, which becomes btnResetPwd.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.edit_mobile, 2);
        sViewsWithIds.put(R.id.guideline_mobile, 3);
        sViewsWithIds.put(R.id.mobile_icon, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.login_icon_set_password, 6);
        sViewsWithIds.put(R.id.login_home_edit_set_password, 7);
        sViewsWithIds.put(R.id.line4, 8);
        sViewsWithIds.put(R.id.line5, 9);
        sViewsWithIds.put(R.id.confirm_password_icon, 10);
        sViewsWithIds.put(R.id.edit_confirm_password, 11);
        sViewsWithIds.put(R.id.edit_vcode, 12);
        sViewsWithIds.put(R.id.btn_get_vcode, 13);
        sViewsWithIds.put(R.id.login_home_icon_message, 14);
        sViewsWithIds.put(R.id.line7, 15);
        sViewsWithIds.put(R.id.btn_reset_pwd, 16);
    }
    /**
     * Slot 0 is the root, a LinearLayout here, unlike the ConstraintLayout root of the register
     * layout. A layout change that swaps the root type must also change this cast.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus 16 table entries, which covers indices 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's fields, not the slots. The first two arguments are
        // slot 13, btnGetVcode, and slot 16, btnResetPwd.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[11]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[2]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[15]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root so setRootTag can attach this binding to it for later
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because no variable has its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value and reports success without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no tracked observable fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work on rebind is resetting the flag, so hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, and invalidateAll in the constructor sets it to 0x1 right away.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
