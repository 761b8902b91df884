package cn.velvodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A layout around a multi-line text field inside a scroll view: while the field is touched and
 * can scroll its own text, the scroll view leaves the gesture to it.
 */
public class EditLinearLayout extends LinearLayout {

    private ScrollView mParentScrollview;
    private EditText mEditText;

    public EditLinearLayout(Context context) {
        this(context, null);
    }

    public EditLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollview(ScrollView parentScrollview) {
        mParentScrollview = parentScrollview;
    }

    public void setEditeText(EditText editText) {
        mEditText = editText;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mParentScrollview != null && mEditText != null) {
            boolean canScroll = mEditText.canScrollVertically(1) || mEditText.canScrollVertically(-1);
            int action = ev.getActionMasked();
            mParentScrollview.requestDisallowInterceptTouchEvent(
                    canScroll && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
