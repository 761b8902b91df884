// Stand-in for XUI's TimePickerView: wheels for the chosen fields of year, month, day, hour,
// minute and second, kept within the allowed range; returnData (or confirm) reports the date.
package cn.velvodex.xui.widget.picker.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.velvodex.xui.widget.picker.widget.builder.PickerOptions;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Calendar mCurrent = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    /** The first value of each wheel (its index 0). */
    private final int[] mFirstValue = new int[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            mCurrent.setTimeInMillis(options.date.getTimeInMillis());
        }
        mCurrent.set(Calendar.MILLISECOND, 0);
        clampToRange();
    }

    /** Reports the date the wheels show now to the OnTimeSelectListener. */
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelected(new Date(mCurrent.getTimeInMillis()), mClickView);
        }
    }

    @Override
    protected boolean onConfirm() {
        returnData();
        return false;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= mOptions.type.length || !mOptions.type[i]) {
                continue;
            }
            final int index = i;
            mWheels[i] = newWheel(new String[0], 0);
            mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(index, newVal);
                }
            });
            row.addView(mWheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            View label = centerLabel(mOptions.labels[i]);
            if (label != null) {
                row.addView(label);
            }
        }
        updateWheels();
        return row;
    }

    private void onWheelChanged(int index, int position) {
        int value = mFirstValue[index] + position;
        if (FIELDS[index] == Calendar.MONTH) {
            value -= 1;
        }
        if (FIELDS[index] == Calendar.YEAR || FIELDS[index] == Calendar.MONTH) {
            // keep the day within the new month
            int day = mCurrent.get(Calendar.DAY_OF_MONTH);
            mCurrent.set(Calendar.DAY_OF_MONTH, 1);
            mCurrent.set(FIELDS[index], value);
            mCurrent.set(Calendar.DAY_OF_MONTH, Math.min(day, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mCurrent.set(FIELDS[index], value);
        }
        clampToRange();
        updateWheels();
        if (mOptions.timeSelectChangeListener != null) {
            mOptions.timeSelectChangeListener.onTimeSelectChanged(new Date(mCurrent.getTimeInMillis()));
        }
    }

    private void clampToRange() {
        if (mOptions.startDate != null && mCurrent.before(mOptions.startDate)) {
            mCurrent.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        } else if (mOptions.endDate != null && mCurrent.after(mOptions.endDate)) {
            mCurrent.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
    }

    private void updateWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            int first;
            int last;
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    first = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : DEFAULT_START_YEAR;
                    last = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : DEFAULT_END_YEAR;
                    break;
                case Calendar.MONTH:
                    first = 1;
                    last = 12;
                    break;
                case Calendar.DAY_OF_MONTH:
                    first = 1;
                    last = mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    first = 0;
                    last = 23;
                    break;
                default:
                    first = 0;
                    last = 59;
            }
            mFirstValue[i] = first;
            String label = itemLabel(mOptions.labels[i]);
            String[] values = new String[last - first + 1];
            for (int v = first; v <= last; v++) {
                values[v - first] = (FIELDS[i] == Calendar.YEAR ? String.valueOf(v)
                        : String.format(Locale.ROOT, "%02d", v)) + label;
            }
            int current = mCurrent.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            setValues(mWheels[i], values, current - first);
        }
    }
}
