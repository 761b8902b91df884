/*
 * Concrete binding for fragment_message. A static table gives 49 id'd views slot numbers 2 to 50.
 * The public constructor has ViewDataBinding.mapBindings fill a 51-slot array from the inflated
 * tree, and the private constructor casts the slots into the superclass fields. Slots 0 and 1 are
 * found by their binding tags: the root LinearLayout and a RelativeLayout absent from the id
 * table, both kept only in private fields. With no variables or expressions, the dirty flag only
 * records that a rebind was requested: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it, each under the instance lock.
 */
package com.velvodex.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 2 because slots 0 and 1 come from tags. Slot numbers do not follow
        // the group layout; for example, kq_line is slot 15 while its row container kq_ll is slot
        // 36.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_list_net_error_layout, 2);
        sViewsWithIds.put(R.id.ll_loading, 3);
        sViewsWithIds.put(R.id.hf_search_list_filter_edit, 4);
        sViewsWithIds.put(R.id.tocontact, 5);
        sViewsWithIds.put(R.id.ll_music_play, 6);
        sViewsWithIds.put(R.id.tv_musicname, 7);
        sViewsWithIds.put(R.id.message_list_sv, 8);
        sViewsWithIds.put(R.id.broadcast_ll, 9);
        sViewsWithIds.put(R.id.broadcast_frameLayout, 10);
        sViewsWithIds.put(R.id.tv_broadcast_count, 11);
        sViewsWithIds.put(R.id.broadcast_constants_name, 12);
        sViewsWithIds.put(R.id.tv_broadcast_time, 13);
        sViewsWithIds.put(R.id.tv_broadcast_title, 14);
        sViewsWithIds.put(R.id.kq_line, 15);
        sViewsWithIds.put(R.id.news_ll, 16);
        sViewsWithIds.put(R.id.news_frameLayout, 17);
        sViewsWithIds.put(R.id.tv_news_count, 18);
        sViewsWithIds.put(R.id.news_constants_name, 19);
        sViewsWithIds.put(R.id.tv_news_time, 20);
        sViewsWithIds.put(R.id.tv_news_title, 21);
        sViewsWithIds.put(R.id.acs_ll, 22);
        sViewsWithIds.put(R.id.acs_frameLayout, 23);
        sViewsWithIds.put(R.id.tv_acs_count, 24);
        sViewsWithIds.put(R.id.acs_constants_name, 25);
        sViewsWithIds.put(R.id.tv_acs_time, 26);
        sViewsWithIds.put(R.id.tv_acs_title, 27);
        sViewsWithIds.put(R.id.broadcast_line, 28);
        sViewsWithIds.put(R.id.activity_ll, 29);
        sViewsWithIds.put(R.id.activity_frameLayout, 30);
        sViewsWithIds.put(R.id.tv_activity_count, 31);
        sViewsWithIds.put(R.id.activity_constants_name, 32);
        sViewsWithIds.put(R.id.tv_activity_time, 33);
        sViewsWithIds.put(R.id.tv_activity_title, 34);
        sViewsWithIds.put(R.id.activity_line, 35);
        sViewsWithIds.put(R.id.kq_ll, 36);
        sViewsWithIds.put(R.id.kq_frameLayout, 37);
        sViewsWithIds.put(R.id.tv_kq_count, 38);
        sViewsWithIds.put(R.id.kq_constants_name, 39);
        sViewsWithIds.put(R.id.tv_kq_time, 40);
        sViewsWithIds.put(R.id.tv_kq_title, 41);
        sViewsWithIds.put(R.id.news_line, 42);
        sViewsWithIds.put(R.id.home_work_ll, 43);
        sViewsWithIds.put(R.id.home_work_frameLayout, 44);
        sViewsWithIds.put(R.id.tv_home_work_count, 45);
        sViewsWithIds.put(R.id.home_work_constants_name, 46);
        sViewsWithIds.put(R.id.tv_home_work_time, 47);
        sViewsWithIds.put(R.id.tv_home_work_title, 48);
        sViewsWithIds.put(R.id.home_work_line, 49);
        sViewsWithIds.put(R.id.message_list_listView, 50);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentMessageBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the highest slot, 50, plus one. A smaller array could not hold every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument must take the slot of its own field. For example, the first argument
        // (acsConstantsName) reads slot 25, and the twelfth (hfSearchListFilterEdit) reads slot 4.
        // If a slot holds a different class, the cast throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[25]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.FrameLayout) bindings[30]
            , (android.view.View) bindings[35]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[9]
            , (cn.velvodex.view.sortlistview.ClearEditText) bindings[4]
            , (android.widget.TextView) bindings[46]
            , (android.widget.FrameLayout) bindings[44]
            , (android.view.View) bindings[49]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[39]
            , (android.widget.FrameLayout) bindings[37]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (cn.velvodex.view.swipelistview.SwipeMenuListView) bindings[50]
            , (android.view.View) bindings[2]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (android.view.View) bindings[42]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // The root LinearLayout gets no public field. Clearing its tag after mapping leaves the
        // tag free for app code.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is a RelativeLayout that mapBindings found by its binding tag. It is not exposed
        // publicly, and its tag is cleared the same way.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns this instance
        // without mapping again.
        setRootTag(root);
        // Runs only after every field is assigned, so the scheduled pass never sees a partly built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is the only flag this binding uses. The lock stops executeBindings from clearing
        // it mid-write on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class decides whether the pass is posted or run
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is pending. This includes the all-ones initializer, which the
            // constructor's invalidateAll replaces with 1.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted although the layout declares no variables, and the
        // value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist to write to the views. Only the flag is reset, so
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
