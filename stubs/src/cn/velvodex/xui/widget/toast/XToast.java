// Stand-in for XUI's XToast: toasts whose background colour tells their kind (normal, info,
// success, warning, error), placed by the shared Config.
package cn.velvodex.xui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class XToast {

    private static final int NORMAL = 0xFF353A3E;
    private static final int INFO = 0xFF3F51B5;
    private static final int SUCCESS = 0xFF388E3C;
    private static final int WARNING = 0xFFF57C00;
    private static final int ERROR = 0xFFD32F2F;

    private XToast() {
    }

    /** Placement shared by every XToast. */
    public static final class Config {
        private static final Config INSTANCE = new Config();
        private int mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        public Config setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, NORMAL);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, INFO);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, SUCCESS);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, WARNING);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, ERROR);
    }

    @SuppressWarnings("deprecation")
    private static Toast make(Context context, CharSequence message, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (12 * density);
        text.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(20 * density);
        text.setBackground(background);

        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        int yOffset = (Config.get().mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL ? 0 : (int) (64 * density);
        toast.setGravity(Config.get().mGravity, 0, yOffset);
        return toast;
    }
}
