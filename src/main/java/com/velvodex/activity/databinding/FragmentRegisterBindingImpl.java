/*
 * Concrete binding for fragment_register. A static table gives each view ID in the layout a slot
 * index. The public constructor has the data-binding runtime walk the view tree once and fill a
 * 29-slot array, and the private constructor casts each slot to its field type. Slot 0 is the root
 * ConstraintLayout, and slots 1 to 28 hold the views named in the table. No variables or
 * observable fields are handled, so the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package com.velvodex.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvodex.activity.R;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding  {

    /**
     * No include mappings are supplied, so mapBindings resolves views only through sViewsWithIds
     * and the root.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array index where mapBindings stores the view with that ID. For
        // example, R.id.btn_get_vcode goes to slot 22, which the private constructor casts to
        // Button for btnGetVcode.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.layout_eula, 3);
        sViewsWithIds.put(R.id.checkPolicy, 4);
        sViewsWithIds.put(R.id.tvEula, 5);
        sViewsWithIds.put(R.id.tvEula2, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.edit_mobile, 8);
        sViewsWithIds.put(R.id.guideline_mobile, 9);
        sViewsWithIds.put(R.id.mobile_icon, 10);
        sViewsWithIds.put(R.id.line1, 11);
        sViewsWithIds.put(R.id.name_icon, 12);
        sViewsWithIds.put(R.id.edit_name, 13);
        sViewsWithIds.put(R.id.line2, 14);
        sViewsWithIds.put(R.id.login_icon_set_password, 15);
        sViewsWithIds.put(R.id.login_home_edit_set_password, 16);
        sViewsWithIds.put(R.id.line4, 17);
        sViewsWithIds.put(R.id.line5, 18);
        sViewsWithIds.put(R.id.confirm_password_icon, 19);
        sViewsWithIds.put(R.id.edit_confirm_password, 20);
        sViewsWithIds.put(R.id.edit_vcode, 21);
        sViewsWithIds.put(R.id.btn_get_vcode, 22);
        sViewsWithIds.put(R.id.login_home_icon_message, 23);
        sViewsWithIds.put(R.id.line7, 24);
        sViewsWithIds.put(R.id.radioSex, 25);
        sViewsWithIds.put(R.id.radioBoy, 26);
        sViewsWithIds.put(R.id.radioGirl, 27);
        sViewsWithIds.put(R.id.btnRegister, 28);
    }
    /**
     * Slot 0, the layout root, kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the root in slot 0 plus the 28 table entries. The array must reach index 28, the
        // highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the field order of FragmentRegisterBinding, not slot order, so each
        // index must match its parameter. For example, the first argument is slot 22, btnGetVcode,
        // and the second is slot 28, btnRegister.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[28]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[20]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[8]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[13]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[24]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioGroup) bindings[25]
            , (cn.velvodex.xui.widget.popupwindow.status.StatusView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root before setRootTag stores this binding on it. A later
        // bind on the same view can then find the existing binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so the first executeBindings happens without
        // an explicit call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use, because no variable has its own bit to set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads of mDirtyFlags are guarded by this, like every write, because a rebind request and
        // executeBindings may run on different threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
