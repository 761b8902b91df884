// Stand-in for XUtil's ToastUtils: a short toast from any thread.
package cn.velvodex.xutil.tip;

import android.widget.Toast;

import cn.velvodex.xutil.XUtil;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void toast(final CharSequence text) {
        XUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(XUtil.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
