package cn.velvodex;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.T;

/**
 * Base of the plain screens. Each screen joins the activity stack of {@link CommonActivityManager}
 * while it lives. The status bar is translucent from KitKat on, so title bars pad themselves by
 * {@link #getStatusBarHeight()}.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        CommonActivityManager.getActivityManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        CommonActivityManager.getActivityManager().removeActivity(this);
        super.onDestroy();
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public void showToast(int resId) {
        T.showShort(this, resId);
    }

    /**
     * @return the status bar's height in pixels, 0 when the system names none
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
