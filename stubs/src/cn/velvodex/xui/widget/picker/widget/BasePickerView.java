// Stand-in for XUI's BasePickerView: the frame shared by the pickers. Shown in a dialog at the
// bottom of the screen (or centred) with cancel, title and confirm above the wheels, or put
// straight into a given view, where the caller confirms through returnData.
package cn.velvodex.xui.widget.picker.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.velvodex.xui.widget.picker.widget.builder.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mOptions;
    protected final Context mContext;
    /** The view passed to show(View), handed back to the listener. */
    protected View mClickView;
    private LinearLayout mPanel;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mContext = options.context;
    }

    /** The wheels, built once, at the first show. */
    protected abstract View createWheels();

    /** Called by the confirm button; true keeps the picker shown. */
    protected abstract boolean onConfirm();

    public void show() {
        show(true);
    }

    public void show(View clickView) {
        mClickView = clickView;
        show(true);
    }

    /** Shows the picker (the platform's animation, if any, stands for withAnim). */
    public void show(boolean withAnim) {
        if (mPanel == null) {
            mPanel = buildPanel();
        }
        if (mOptions.decorView != null) {
            if (mPanel.getParent() == null) {
                mOptions.decorView.addView(mPanel, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mPanel.setVisibility(View.VISIBLE);
            return;
        }
        if (mDialog == null) {
            mDialog = buildDialog();
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mPanel != null && mPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPanel.getParent()).removeView(mPanel);
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return mPanel != null && mPanel.getParent() != null;
    }

    private LinearLayout buildPanel() {
        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(mOptions.bgColor);
        if (mOptions.decorView == null) {
            LinearLayout bar = new LinearLayout(mContext);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = barText("取消", 0xFF057DFF);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            TextView title = barText(mOptions.titleText, mOptions.titleColor);
            title.setGravity(Gravity.CENTER);
            TextView confirm = barText("确定", 0xFF057DFF);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onConfirm()) {
                        dismiss();
                    }
                }
            });
            bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
            bar.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1f));
            bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
            panel.addView(bar);
            View divider = new View(mContext);
            divider.setBackgroundColor(mOptions.dividerColor);
            panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        panel.addView(createWheels(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return panel;
    }

    private Dialog buildDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout mask = new FrameLayout(mContext);
        mask.setBackgroundColor(mOptions.backgroundId);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPanel.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        if (mOptions.isDialog) {
            lp.leftMargin = lp.rightMargin = dp(30);
        }
        mask.addView(mPanel, lp);
        dialog.setContentView(mask);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    /** A wheel showing the given texts, starting at selected. */
    protected NumberPicker newWheel(String[] values, int selected) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setValues(wheel, values, selected);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(mOptions.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mOptions.contentTextSize, mContext.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    /** Replaces a wheel's texts (an empty list shows one blank value). */
    protected static void setValues(NumberPicker wheel, String[] values, int selected) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    /** The label shown beside a wheel when labels are centred (else null). */
    protected View centerLabel(String label) {
        if (!mOptions.isCenterLabel || label == null || label.isEmpty()) {
            return null;
        }
        TextView text = new TextView(mContext);
        text.setText(label);
        text.setTextColor(mOptions.textColorCenter);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.contentTextSize);
        return text;
    }

    /** The label appended to every value when labels are not centred. */
    protected String itemLabel(String label) {
        return mOptions.isCenterLabel || label == null ? "" : label;
    }

    protected int dp(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }
}
