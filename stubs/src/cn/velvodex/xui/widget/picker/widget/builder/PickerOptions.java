// Stand-in for XUI's picker options: the settings the picker builders collect for the picker
// views.
package cn.velvodex.xui.widget.picker.widget.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import java.util.Calendar;

import cn.velvodex.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import cn.velvodex.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import cn.velvodex.xui.widget.picker.widget.listener.OnTimeSelectListener;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;

    public String titleText = "";
    public int titleColor = Color.BLACK;
    public int bgColor = Color.WHITE;
    /** Colour of the dimmed area around the picker. */
    public int backgroundId = 0x60000000;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    /** Wheel text size in sp. */
    public int contentTextSize = 18;
    /** Centred in a dialog rather than at the bottom of the screen. */
    public boolean isDialog;
    /** Put in this view rather than in a dialog. */
    public ViewGroup decorView;
    /** Labels only beside the wheels rather than after every value. */
    public boolean isCenterLabel;

    public int option1;
    public int option2;
    /** Moving the first wheel sets the second back to its first value. */
    public boolean isRestoreItem;

    /** Which of year, month, day, hour, minute, second have a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
