/*
 * Concrete binding for the fragment_social_report layout. Its constructor maps the inflated tree
 * into an array of views and hands them to the superclass fields. sViewsWithIds fixes which array
 * slot each id lands in, and the private constructor reads the slots back in the superclass's
 * parameter order. No variable or observable field is bound, so the rebind cycle is short.
 * invalidateAll marks the binding dirty and schedules a rebind, and executeBindings only clears
 * the flag, after which hasPendingBindings reports false.
 */
package com.velvodex.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.R;

public class FragmentSocialReportBindingImpl extends FragmentSocialReportBinding {

    /**
     * Stays null, so mapBindings gets no include table. The three nested bindings are instead
     * built from plain views in slots 2 to 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to one slot in the 40-entry array that mapBindings fills. Slots 0 and 1 are
        // not listed here; the constructor reads slot 0 into classPublishRel and slot 1 into
        // mboundView1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_course_content, 2);
        sViewsWithIds.put(R.id.tv_course_task, 3);
        sViewsWithIds.put(R.id.tv_course_achievement, 4);
        sViewsWithIds.put(R.id.scrollView2, 5);
        sViewsWithIds.put(R.id.tipOne, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.textView7, 8);
        sViewsWithIds.put(R.id.imageView4, 9);
        sViewsWithIds.put(R.id.ll_basic_info, 10);
        sViewsWithIds.put(R.id.event_id, 11);
        sViewsWithIds.put(R.id.event_name, 12);
        sViewsWithIds.put(R.id.student_name, 13);
        sViewsWithIds.put(R.id.school_name, 14);
        sViewsWithIds.put(R.id.class_name, 15);
        sViewsWithIds.put(R.id.school_year, 16);
        sViewsWithIds.put(R.id.school_term, 17);
        sViewsWithIds.put(R.id.ll_course_info, 18);
        sViewsWithIds.put(R.id.sponsor_name, 19);
        sViewsWithIds.put(R.id.course_name, 20);
        sViewsWithIds.put(R.id.teacher_name, 21);
        sViewsWithIds.put(R.id.course_start_time, 22);
        sViewsWithIds.put(R.id.course_end_time, 23);
        sViewsWithIds.put(R.id.course_during_time, 24);
        sViewsWithIds.put(R.id.jsonLabel, 25);
        sViewsWithIds.put(R.id.imageView6, 26);
        sViewsWithIds.put(R.id.textView9, 27);
        sViewsWithIds.put(R.id.course_content, 28);
        sViewsWithIds.put(R.id.course_task, 29);
        sViewsWithIds.put(R.id.course_achievement, 30);
        sViewsWithIds.put(R.id.scope, 31);
        sViewsWithIds.put(R.id.reportPicture, 32);
        sViewsWithIds.put(R.id.imageView7, 33);
        sViewsWithIds.put(R.id.textView10, 34);
        sViewsWithIds.put(R.id.recycler_view, 35);
        sViewsWithIds.put(R.id.constraintLayout2, 36);
        sViewsWithIds.put(R.id.submit, 37);
        sViewsWithIds.put(R.id.cancel, 38);
        sViewsWithIds.put(R.id.guideline4, 39);
    }
    /**
     * The view in slot 1. It has no superclass field, so this is the only reference the binding
     * keeps to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSocialReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array size: slots 0 through 39, where 39 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentSocialReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, the
        // first view argument, cancel, comes from slot 38, which the table above assigns to
        // R.id.cancel. The last three wrap slots 4, 2 and 3 with
        // WidgetExpandableTextviewBinding.bind, and a missing view there yields null rather than
        // an exception.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[38]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[30]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[28]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[24]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[23]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[20]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[22]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[29]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[11]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.LinearLayout) bindings[32]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[14]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[17]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[16]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[31]
            , (android.widget.ScrollView) bindings[5]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[19]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[13]
            , (android.widget.Button) bindings[37]
            , (cn.velvodex.xui.widget.textview.supertextview.SuperTextView) bindings[21]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , bindings[4] != null ? WidgetExpandableTextviewBinding.bind((android.view.View) bindings[4]) : null
            , bindings[2] != null ? WidgetExpandableTextviewBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? WidgetExpandableTextviewBinding.bind((android.view.View) bindings[3]) : null
            );
        // Mapping is finished, so the tags that mapBindings matched on are cleared from the views
        // this class keeps.
        this.classPublishRel.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so the library can return this instance for that
        // view later instead of binding it again.
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag this binding defines. Setting it replaces the all-ones
                // start value, and the lock keeps it consistent with a rebind running on another
                // thread.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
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
        // The constructor registers no observable fields (it passes a count of 0), so no change is
        // ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
