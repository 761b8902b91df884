// Stand-in for XUI's VerifyCodeEditText: a field for a code of a fixed number of characters (4)
// that reports each change, the completed code and clearing.
package cn.velvodex.xui.widget.edittext.verify;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerifyCodeEditText extends EditText {

    private static final int CODE_LENGTH = 4;

    private OnInputListener mOnInputListener;

    public interface OnInputListener {
        /** All characters entered. */
        void onComplete(String input);

        /** Some characters entered. */
        void onChange(String input);

        /** The field became empty. */
        void onClear();
    }

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnInputListener == null) {
                    return;
                }
                String value = s.toString();
                if (value.isEmpty()) {
                    mOnInputListener.onClear();
                } else if (value.length() >= CODE_LENGTH) {
                    mOnInputListener.onComplete(value);
                } else {
                    mOnInputListener.onChange(value);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    public void clearInputValue() {
        setText("");
    }
}
