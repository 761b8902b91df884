package cn.velvodex.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.velvodex.activity.R;

import java.lang.ref.WeakReference;

public class LoadingDialogUtils {
    private static ProgressDialog loadingDialog = null;
    private static WeakReference<Activity> reference = null;
    public static void init(Activity activity) {
        // Keeps the existing dialog while its activity is this one and is alive and not
        // finishing; otherwise dismisses it if its activity is still alive and builds a new one
        // on this activity.
        if (loadingDialog != null && reference != null &&
                reference.get() == activity && !activity.isFinishing()) {
            return;
        }
        if (reference != null && reference.get() != null && !reference.get().isFinishing()) {
            dismiss();
        }
        reference = new WeakReference<Activity>(activity);
        loadingDialog = new ProgressDialog(reference.get());
        loadingDialog.setMessage(activity.getString(R.string.loading_message));
        loadingDialog.setCancelable(false);
    }

    public static void setCancelable(boolean cancelable) {
        // Does nothing until init or show has created the dialog.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.setCancelable(cancelable);
    }

    public static void show(Activity activity, String message) {
        init(activity);
        // A null message keeps the previous text.
        if (message != null) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    public static void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static void unInit() {
        // Clearing both references makes the next init build a fresh dialog.
        dismiss();
        loadingDialog = null;
        reference = null;
    }
}
