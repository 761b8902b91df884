// Stand-in for XUI's MaterialDialog: a dialog built by its Builder with a title, a message, an
// input field (with type, prefill and length range), a custom view, and positive/negative
// buttons that call the callbacks and close it.
package cn.velvodex.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    private final Builder mBuilder;
    private EditText mInput;
    private View mCustomView;
    private Button mPositiveButton;

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    protected MaterialDialog(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.mCancelable);
        setContentView(buildContent());
    }

    /** The input field, or null when the dialog has none. */
    public EditText getInputEditText() {
        return mInput;
    }

    /** The custom view, or null when the dialog has none. */
    public View getCustomView() {
        return mCustomView;
    }

    private View buildContent() {
        Context context = getContext();
        int padding = dp(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));
        root.setMinimumWidth(dp(280));

        if (!TextUtils.isEmpty(mBuilder.mTitle)) {
            TextView title = new TextView(context);
            title.setText(mBuilder.mTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, 0, 0, dp(12));
            root.addView(title);
        }
        if (!TextUtils.isEmpty(mBuilder.mContent)) {
            TextView content = new TextView(context);
            content.setText(mBuilder.mContent);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setPadding(0, 0, 0, dp(12));
            root.addView(content);
        }
        if (mBuilder.mInputCallback != null) {
            mInput = new EditText(context);
            if (mBuilder.mInputType != -1) {
                mInput.setInputType(mBuilder.mInputType);
            }
            mInput.setHint(mBuilder.mInputHint);
            if (mBuilder.mInputMax > 0) {
                mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mBuilder.mInputMax)});
            }
            mInput.setText(mBuilder.mInputPrefill);
            if (mInput.getText() != null) {
                mInput.setSelection(mInput.getText().length());
            }
            root.addView(mInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mBuilder.mCustomViewRes != 0) {
            mCustomView = LayoutInflater.from(context).inflate(mBuilder.mCustomViewRes, root, false);
            if (mBuilder.mWrapInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(mCustomView);
                root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            } else {
                root.addView(mCustomView);
            }
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        if (mBuilder.mNegativeText != null) {
            buttons.addView(newButton(mBuilder.mNegativeText, DialogAction.NEGATIVE));
        }
        if (mBuilder.mPositiveText != null) {
            mPositiveButton = newButton(mBuilder.mPositiveText, DialogAction.POSITIVE);
            buttons.addView(mPositiveButton);
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (mInput != null) {
            mInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkInput();
                }
            });
            checkInput();
        }
        return root;
    }

    /** The positive button is enabled only while the input's length is in the allowed range. */
    private void checkInput() {
        if (mPositiveButton == null) {
            return;
        }
        int length = mInput.getText() == null ? 0 : mInput.getText().length();
        boolean ok = length == 0 ? mBuilder.mAllowEmptyInput
                : length >= mBuilder.mInputMin && (mBuilder.mInputMax <= 0 || length <= mBuilder.mInputMax);
        mPositiveButton.setEnabled(ok);
    }

    private Button newButton(CharSequence text, final DialogAction which) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(which);
            }
        });
        return button;
    }

    private void onButton(DialogAction which) {
        if (which == DialogAction.POSITIVE) {
            if (mInput != null) {
                mBuilder.mInputCallback.onInput(this, mInput.getText());
            }
            if (mBuilder.mOnPositive != null) {
                mBuilder.mOnPositive.onClick(this, which);
            }
        }
        dismiss();
    }

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mContent;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private SingleButtonCallback mOnPositive;
        private int mInputType = -1;
        private CharSequence mInputHint;
        private CharSequence mInputPrefill;
        private boolean mAllowEmptyInput = true;
        private InputCallback mInputCallback;
        private int mInputMin;
        private int mInputMax = -1;
        private int mCustomViewRes;
        private boolean mWrapInScroll;
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(mContext.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder positiveText(int textRes) {
            mPositiveText = mContext.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            mNegativeText = mContext.getText(textRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder inputType(int type) {
            mInputType = type;
            return this;
        }

        /** An input field; the callback gets its text when the positive button is pressed. */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            mInputHint = hint;
            mInputPrefill = prefill;
            mAllowEmptyInput = allowEmptyInput;
            mInputCallback = callback;
            return this;
        }

        /** Allowed input length, min to max characters (max is also a hard limit). */
        public Builder inputRange(int min, int max) {
            mInputMin = min;
            mInputMax = max;
            if (min > 0) {
                mAllowEmptyInput = false;
            }
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            mCustomViewRes = layoutRes;
            mWrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
