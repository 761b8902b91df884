package cn.velvodex.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The QR code scanner screen. The camera is a device this build does not drive: the screen says so
 * and closes with no result (RESULT_CANCELED) when left.
 */
public class CustomCaptureActivity extends Activity {

    private static final String KEY_THEME = "cn.velvodex.base.capture.theme";

    public static void start(Fragment fragment, int requestCode, int theme) {
        fragment.startActivityForResult(intent(fragment.requireContext(), theme), requestCode);
    }

    public static void start(Activity activity, int requestCode, int theme) {
        activity.startActivityForResult(intent(activity, theme), requestCode);
    }

    private static Intent intent(android.content.Context context, int theme) {
        return new Intent(context, CustomCaptureActivity.class).putExtra(KEY_THEME, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(KEY_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("相机不可用，无法扫描二维码");
        setContentView(message);
        setResult(RESULT_CANCELED);
    }
}
