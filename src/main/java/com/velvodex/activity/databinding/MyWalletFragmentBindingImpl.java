/*
 * Concrete binding for my_wallet_fragment. The public constructor walks the root once with
 * mapBindings, placing the root and each view listed in sViewsWithIds into numbered slots. The
 * private constructor then passes those slots to the base-class fields in the order its
 * constructor expects. A dirty-flag word, read and written under synchronized(this), records
 * whether a rebind is pending. Nothing in the layout is bound to a variable, so executeBindings
 * only clears that word.
 */
package com.velvodex.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.R;

public class MyWalletFragmentBindingImpl extends MyWalletFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout, so
        // the fourteen ids take slots 1 to 14 and mapBindings is sized at 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_withdrawals, 1);
        sViewsWithIds.put(R.id.set_icon_title_next, 2);
        sViewsWithIds.put(R.id.tv_withdrawals, 3);
        sViewsWithIds.put(R.id.set_user_name, 4);
        sViewsWithIds.put(R.id.tv_account, 5);
        sViewsWithIds.put(R.id.rl_my_bills, 6);
        sViewsWithIds.put(R.id.rl_flowers, 7);
        sViewsWithIds.put(R.id.tv_flower_count, 8);
        sViewsWithIds.put(R.id.iv_buy_flower, 9);
        sViewsWithIds.put(R.id.rl_flower_log, 10);
        sViewsWithIds.put(R.id.rl_flower_withdrawals, 11);
        sViewsWithIds.put(R.id.rl_to_be_confirmed, 12);
        sViewsWithIds.put(R.id.rl_completed_withdrawals, 13);
        sViewsWithIds.put(R.id.my_bill_report, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public MyWalletFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the private constructor runs, because its array supplies
        // every field. For example, the view with id iv_buy_flower is stored at index 9 and
        // becomes ivBuyFlower.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MyWalletFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets. Any non-zero value makes
                // hasPendingBindings report true.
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
        // Returns true for any variable id and stores nothing. executeBindings reads no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0, so a
        // change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, and afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The field initializer runs after the super constructor and before
     * the constructor body, whose invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
