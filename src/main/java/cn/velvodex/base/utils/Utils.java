package cn.velvodex.base.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velvodex.activity.R;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;

import java.util.Calendar;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import cn.velvodex.MyApp;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.xutil.XUtil;

/**
 * Helpers of the XPage screens: the privacy consent dialog, web pages, the picture picker, the
 * current school term and short labels.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Asks for consent to the service agreement and the privacy policy. Agreeing calls the
     * listener; declining leaves the app.
     */
    public static Dialog showPrivacyDialog(Context context, DialogInterface.OnClickListener onAgree) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("服务协议和隐私政策")
                .setMessage("请您务必审慎阅读、充分理解《服务协议》和《隐私政策》各条款。"
                        + "您可在“我的->关于”中随时查看。如您同意，请点击“同意”开始接受我们的服务。")
                .setCancelable(false)
                .setPositiveButton("同意", onAgree)
                .setNegativeButton("不同意", (d, which) -> {
                    d.dismiss();
                    XUtil.exitApp();
                })
                .create();
        dialog.show();
        return dialog;
    }

    public static void goWeb(String url) {
        goWeb(url, "");
    }

    public static void goWeb(String url, int titleRes) {
        goWeb(url, MyApp.getContext().getString(titleRes));
    }

    /**
     * Shows the web page in a new page container.
     */
    public static void goWeb(String url, String title) {
        Context context = MyApp.getContext();
        Bundle args = new Bundle();
        args.putString(XPageWebViewFragment.KEY_URL, url);
        args.putString(XPageWebViewFragment.KEY_TITLE, title);
        Intent intent = new Intent(context, PageConfig.getInstance().getContainActivityClazz());
        intent.putExtra(XPageActivity.KEY_PAGE_CLASS, XPageWebViewFragment.class.getName());
        intent.putExtra(XPageActivity.KEY_PAGE_ARGS, args);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The picture picker for images: several at most maxSelectNum, or one, cropped when asked.
     */
    public static PictureSelectionModel getPictureSelector(Fragment fragment, int maxSelectNum, boolean enableCrop) {
        return PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .themeStyle(R.style.XUIPictureStyle)
                .maxSelectNum(maxSelectNum)
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .enableCrop(enableCrop);
    }

    /**
     * @return the school term of today: "上学期" from September to February, else "下学期"
     */
    public static String getTerm() {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return month >= 3 && month <= 8 ? "下学期" : "上学期";
    }

    /**
     * @return the text cut to len characters, with "..." when it was longer
     */
    public static String getLenStr(String text, int len) {
        if (text == null || text.length() <= len) {
            return text;
        }
        return text.substring(0, len) + "...";
    }

    /**
     * @return the drawable resource drawn at the given size in pixels
     */
    public static Drawable zoomDrawable(int resId, int width, int height) {
        Context context = MyApp.getContext();
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
