// Stand-in for TDialog (com.timmy.tdialog.TDialog): a DialogFragment that shows a layout at a
// share of the screen's size, lets the caller bind its views and reports clicks on chosen views.
package com.timmy.tdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

public class TDialog extends DialogFragment {
    private FragmentManager mFragmentManager;
    private int mLayoutRes;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private String mTag = "TDialog";
    private float mDimAmount = 0.2f;
    private boolean mCancelableOutside = true;
    private int mGravity = Gravity.CENTER;
    private OnBindViewListener mBindViewListener;
    private int[] mClickIds = new int[0];
    private OnViewClickListener mViewClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLayoutRes == 0) {
            // recreated by the system without its builder's settings: nothing to show
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(mLayoutRes, container, false);
        BindViewHolder holder = new BindViewHolder(view);
        if (mBindViewListener != null) {
            mBindViewListener.bindView(holder);
        }
        for (int id : mClickIds) {
            View target = holder.getView(id);
            if (target != null) {
                target.setOnClickListener(v -> {
                    if (mViewClickListener != null) {
                        mViewClickListener.onViewClick(holder, v, this);
                    }
                });
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(mCancelableOutside);
        Window window = dialog.getWindow();
        window.setLayout(mWidth, mHeight);
        window.setGravity(mGravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = mDimAmount;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public TDialog show() {
        show(mFragmentManager, mTag);
        return this;
    }

    public static class Builder {
        private final TDialog mDialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            mDialog.mFragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            mDialog.mLayoutRes = layoutRes;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            mDialog.mWidth = (int) (metrics.widthPixels * aspect);
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float aspect) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            mDialog.mHeight = (int) (metrics.heightPixels * aspect);
            return this;
        }

        public Builder setTag(String tag) {
            mDialog.mTag = tag;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            mDialog.mDimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            mDialog.mCancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setGravity(int gravity) {
            mDialog.mGravity = gravity;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            mDialog.mBindViewListener = listener;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            mDialog.mClickIds = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            mDialog.mViewClickListener = listener;
            return this;
        }

        public TDialog create() {
            return mDialog;
        }
    }
}
