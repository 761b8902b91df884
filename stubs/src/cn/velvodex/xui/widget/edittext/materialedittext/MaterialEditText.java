// Stand-in for XUI's MaterialEditText: an EditText with validators; validate() checks them in
// order and shows the first failing one's message as the field's error.
package cn.velvodex.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import cn.velvodex.xui.widget.edittext.materialedittext.validation.RegexpValidator;

public class MaterialEditText extends EditText {

    private final List<RegexpValidator> mValidators = new ArrayList<>();

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText addValidator(RegexpValidator validator) {
        mValidators.add(validator);
        return this;
    }

    /** True when every validator accepts the text; else the first failure's message is shown. */
    public boolean validate() {
        CharSequence text = getText();
        for (RegexpValidator validator : mValidators) {
            if (!validator.isValid(text)) {
                setError(validator.getErrorMessage());
                return false;
            }
        }
        setError(null);
        return true;
    }

    /** The text as a String ("" when empty). */
    public String getEditValue() {
        return getText() == null ? "" : getText().toString();
    }
}
