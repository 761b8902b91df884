// Stand-in for XUI's OnTimeSelectListener: the confirmed date of a time picker.
package cn.velvodex.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelected(Date date, View view);
}
