/*
 * Concrete binding for activity_photo_detail: it maps the inflated tree onto the abstract class's
 * fields and tracks whether a rebind is pending. The public constructor has mapBindings walk the
 * views into an 18-slot array indexed through sViewsWithIds, and the private constructor casts
 * each slot to its field. No variables or observable fields are handled, so a rebind only clears
 * mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings read and write that flag
 * under the instance lock.
 */
package com.velvodex.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.R;

public class ActivityPhotoDetailBindingImpl extends ActivityPhotoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, which is
     * why the entries start at 1 and the array holds 18 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.class_social_comment_viewpage, 1);
        sViewsWithIds.put(R.id.loadbarphoto, 2);
        sViewsWithIds.put(R.id.class_social_comment_bottom_total, 3);
        sViewsWithIds.put(R.id.class_social_comment_lin_content, 4);
        sViewsWithIds.put(R.id.voice_ll, 5);
        sViewsWithIds.put(R.id.voice_icon_iv, 6);
        sViewsWithIds.put(R.id.class_social_comment_ptoDescripton, 7);
        sViewsWithIds.put(R.id.ll_collection_photo, 8);
        sViewsWithIds.put(R.id.class_social_comment_photoButton0, 9);
        sViewsWithIds.put(R.id.btn_buy_photo, 10);
        sViewsWithIds.put(R.id.class_social_rel_detail, 11);
        sViewsWithIds.put(R.id.img_red, 12);
        sViewsWithIds.put(R.id.class_comment_triangle_img, 13);
        sViewsWithIds.put(R.id.class_comment_text_red, 14);
        sViewsWithIds.put(R.id.class_comment_lin_bottom_textView, 15);
        sViewsWithIds.put(R.id.class_social_comment_commentusers, 16);
        sViewsWithIds.put(R.id.titlebar, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhotoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one root slot plus the 17 ids listed in sViewsWithIds; the filled array goes to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Each argument is the slot for that field's id; for example,
        // bindings[10] is the view with id btn_buy_photo and becomes btnBuyPhoto.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[2]
            , (cn.velvodex.xui.widget.actionbar.TitleBar) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Setting it to 1 makes hasPendingBindings report true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts with all bits set, so a new binding reports pending work even before
     * invalidateAll runs. The read uses the same lock the writers hold.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id, stores nothing and reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observable fields, a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so executing only resets the flags. After this,
            // hasPendingBindings returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
