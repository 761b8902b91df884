// Stand-in for XUI's OnTimeSelectChangeListener: called whenever a time picker's wheels move.
package cn.velvodex.xui.widget.picker.widget.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
