// Stand-in for XUI's OnOptionsSelectListener: the confirmed choice of an options picker, one
// index per level; returning true keeps the picker shown.
package cn.velvodex.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
