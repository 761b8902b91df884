package cn.velvodex.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.velvodex.activity.R;

import java.lang.ref.WeakReference;

public class LoadingDialogUtils {
    private static ProgressDialog loadingDialog;
    private static WeakReference<Activity> reference;

    /**
     * Keeps the existing dialog while its Activity is mCtx and is alive and not finishing.
     * Otherwise the old dialog is dismissed if its Activity is still alive, and a new dialog is
     * built for mCtx.
     */
    public static void init(Activity mCtx) {
        if (loadingDialog != null && reference != null && reference.get() == mCtx && !mCtx.isFinishing())
            return;
        // A dialog still showing in another live Activity would be left there for good.
        if (reference != null && reference.get() != null && !reference.get().isFinishing())
            dismiss();

        reference = new WeakReference<>(mCtx);
        loadingDialog = new ProgressDialog(reference.get());
        loadingDialog.setMessage(mCtx.getString(R.string.loading_message));
        // Starts out not cancellable; setCancelable does nothing until init has run.
        loadingDialog.setCancelable(false);
    }

    public static void setCancelable(boolean cancelable) {
        if (loadingDialog == null)
            return;

        loadingDialog.setCancelable(cancelable);
    }

    public static void show(Activity mCtx, String message) {
        init(mCtx);
        // A null message keeps the text set by init or by the last show.
        if (message != null) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    public static void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Clearing the static fields makes the next init build a fresh dialog.
     */
    public static void unInit() {
        dismiss();
        loadingDialog = null;
        reference = null;
    }
}
