// Stand-in for XUI's RegexpValidator: a MaterialEditText rule, met when the whole text matches a
// regular expression; its message is shown when it is not.
package cn.velvodex.xui.widget.edittext.materialedittext.validation;

import java.util.regex.Pattern;

public class RegexpValidator {

    private final String mErrorMessage;
    private final Pattern mPattern;

    public RegexpValidator(String errorMessage, String regex) {
        mErrorMessage = errorMessage;
        mPattern = Pattern.compile(regex);
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public boolean isValid(CharSequence text) {
        return mPattern.matcher(text == null ? "" : text).matches();
    }
}
