package cn.velvodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * An on/off switch that reports each change.
 */
public class ToggleButton extends Switch {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        setOnCheckedChangeListener((CompoundButton button, boolean on) -> listener.onToggle(on));
    }
}
