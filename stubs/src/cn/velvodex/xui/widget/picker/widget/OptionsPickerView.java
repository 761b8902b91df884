// Stand-in for XUI's OptionsPickerView: a picker with one wheel per level (one, or two where
// each first-level choice has its own list); confirm reports the chosen indexes. An item shows
// its getPickerViewText() when it has one, else its text.
package cn.velvodex.xui.widget.picker.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.velvodex.xui.widget.picker.widget.builder.PickerOptions;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1 = new ArrayList<>();
    private List<List<T>> mOptions2;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private int mSelected1;
    private int mSelected2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mSelected1 = options.option1;
        mSelected2 = options.option2;
    }

    public void setPicker(T[] options1) {
        setPicker(Arrays.asList(options1), null);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions1 = options1 == null ? new ArrayList<T>() : options1;
        mOptions2 = options2;
        mSelected1 = clamp(mSelected1, mOptions1.size());
        mSelected2 = clamp(mSelected2, secondLevel().size());
        if (mWheel1 != null) {
            setValues(mWheel1, texts(mOptions1), mSelected1);
            if (mWheel2 != null) {
                setValues(mWheel2, texts(secondLevel()), mSelected2);
            }
        }
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        mWheel1 = newWheel(texts(mOptions1), mSelected1);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mSelected1 = newVal;
                if (mWheel2 != null) {
                    mSelected2 = mOptions.isRestoreItem ? 0 : clamp(mSelected2, secondLevel().size());
                    setValues(mWheel2, texts(secondLevel()), mSelected2);
                }
            }
        });
        row.addView(mWheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (mOptions2 != null) {
            mWheel2 = newWheel(texts(secondLevel()), mSelected2);
            mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mSelected2 = newVal;
                }
            });
            row.addView(mWheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    /** Reports the chosen indexes; nothing is reported while the first level is empty. */
    @Override
    protected boolean onConfirm() {
        if (mOptions1.isEmpty() || mOptions.optionsSelectListener == null) {
            return false;
        }
        return mOptions.optionsSelectListener.onOptionsSelect(mClickView, mSelected1,
                mOptions2 == null ? 0 : mSelected2, 0);
    }

    private List<T> secondLevel() {
        if (mOptions2 == null || mSelected1 >= mOptions2.size() || mOptions2.get(mSelected1) == null) {
            return new ArrayList<>();
        }
        return mOptions2.get(mSelected1);
    }

    private static int clamp(int index, int size) {
        return size == 0 ? 0 : Math.max(0, Math.min(index, size - 1));
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
