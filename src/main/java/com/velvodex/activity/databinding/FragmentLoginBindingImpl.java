/*
 * Concrete binding for fragment_login. A static table gives each id'd view a slot number. The
 * public constructor has ViewDataBinding.mapBindings walk the inflated tree into a 27-slot array,
 * and the private constructor casts each slot into the matching superclass field. The layout has
 * no variables or expressions, so the dirty flag only records that a rebind was requested:
 * invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it, each holding
 * the instance lock.
 */
package com.velvodex.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id slots run from 1 to 26. Slot 0 is taken by the root view, which mapBindings places
        // from its layout tag, not from this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_home_img_logo, 1);
        sViewsWithIds.put(R.id.guideline_vcenter, 2);
        sViewsWithIds.put(R.id.lv_buttons, 3);
        sViewsWithIds.put(R.id.btnLongin, 4);
        sViewsWithIds.put(R.id.btnRegister, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.checkPolicy, 7);
        sViewsWithIds.put(R.id.tvEula, 8);
        sViewsWithIds.put(R.id.tvEula2, 9);
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(R.id.service_phone_number, 11);
        sViewsWithIds.put(R.id.user_manual, 12);
        sViewsWithIds.put(R.id.captcha, 13);
        sViewsWithIds.put(R.id.captchaLabel, 14);
        sViewsWithIds.put(R.id.captcode, 15);
        sViewsWithIds.put(R.id.captchavalue, 16);
        sViewsWithIds.put(R.id.constraintLayout, 17);
        sViewsWithIds.put(R.id.guideline_username, 18);
        sViewsWithIds.put(R.id.guideline_password, 19);
        sViewsWithIds.put(R.id.mobile_icon, 20);
        sViewsWithIds.put(R.id.login_home_edit_username, 21);
        sViewsWithIds.put(R.id.wxLogin, 22);
        sViewsWithIds.put(R.id.login_home_icon_password, 23);
        sViewsWithIds.put(R.id.login_home_edit_password, 24);
        sViewsWithIds.put(R.id.forget_password_tv, 25);
        sViewsWithIds.put(R.id.split_line, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLoginBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the highest slot, 26, plus one. The array must be at least that large for
        // mapBindings to store every view it finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // argument is slot 4 (btnLongin) and the fourth is slot 14 (captchaLabel). The local field
        // count is 0 because nothing in the layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (cn.velvodex.xui.widget.edittext.verify.VerifyCodeEditText) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.Button) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[24]
            , (cn.velvodex.xui.widget.edittext.materialedittext.MaterialEditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            );
        // The root ConstraintLayout gets no public field. Its layout tag is cleared once mapping
        // is done, leaving the tag free for app code.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // this instance instead of mapping again.
        setRootTag(root);
        // Requests the first binding pass as the last constructor step, after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with executeBindings clearing the flag on another
        // thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class decides whether to post the pass or run it
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones field initializer present before
            // the constructor's invalidateAll replaces it with 1.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id even though the layout declares no variables, and the argument
        // is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions there is nothing to write to the views. Clearing the flag makes
        // hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
