/*
 * Checks a server for a newer build of the app and, if one is offered, downloads and installs it.
 * doCheck posts the package name and version to mCheckUrl on a background thread, fills
 * mLastVerInfo from the JSON reply and posts CHECK_OVER to mHandler. The handler shows the notice
 * dialog, whose confirm button opens the download dialog and starts a second thread. That thread
 * streams the package into mSaveFileName and posts progress, end and error messages back to the
 * handler, which installs on DOWN_OVER. mContext and mSaveFileName are set only by checkUpdate, so
 * it must run before any show method.
 */
package cn.velvodex.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.velvodex.MyApp;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.xutil.app.AppUtils;

import com.velvodex.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查软件版本更新，下载并安装新版本的apk。
 */
public class UpdateManager {
    /**
     * Holds whichever dialog was shown last: the notice, the mobile-data notice or the download
     * dialog. Each show method builds a new one only when this one is absent or hidden. DOWN_OVER
     * and DOWN_ERROR act on it.
     */
    protected Dialog mNoticeDialog;
    private static final int DOWN_UPDATE = 2;     //子线程收到处理消息
    private static final int DOWN_OVER = 3;       //子线程收到下载完成消息
    private static final int DOWN_ERROR = 4;      //子线程收到下载错误消息
    /**
     * Message codes for mHandler. CHECK_OVER and a parse-failure DOWN_ERROR come from the check
     * thread; DOWN_UPDATE, DOWN_OVER and the other DOWN_ERROR cases come from the download thread.
     */
    private static final int CHECK_OVER = 1;      //子线程收到检查升级完成消息
    protected ProgressBar mProgressBar;       //下载进度条

    /* 保存解析的版本信息 */
    public class LastVerInfo {
        public String version_code;
        public String version_name;
        /**
         * 0 means no update. Both 1 and 2 show the notice dialog. With 2, cancelling the download
         * dialog ends the process.
         */
        public int update;
        public String download_url;
        public String version_log;
    }

    /**
     * 保存检查升级的信息
     */
    protected LastVerInfo mLastVerInfo = new LastVerInfo();

    /**
     * 提示升级的信息内容。
     */
    protected String mUpdateMsg = "软件有新版本，请点确定下载";
    /**
     * 弹出提示升级的对话框标题。
     */
    protected String mNoticeDialogTitle = "软件版本更新";
    /**
     * 弹出提示升级的对话框里"立即升级"按钮的显示内容。
     */
    protected String mUpdateButtonCaption = "确定";
    /**
     * 弹出提示升级的对话框里"不再提醒"按钮的显示内容。
     */
    protected String mDontUpdateButtonCaption = "以后再说";
    /**
     * 提示4G流量升级的信息内容。
     */
    protected String mUpdate4GMsg = "您当前为3G/4G网络状态,请切换至WIFI网络环境下更新至软件最新版本使用";
    /**
     * 弹出下载升级的对话框标题.
     */
    protected String mDownloadDialogTitle = "软件版本更新";
    /**
     * 弹出下载升级的对话框里"取消升级"按钮的显示内容。
     */
    protected String mCancelButtonCaption = "取消";
    /**
     * 弹出不需要升级"恭喜您已经是最新版本"的消息内容
     */
    protected String mDontUpdateToastText = "已经是最新版本，无需升级。";
    /**
     * 弹出下载升级出错"更新出错"的消息内容
     */
    protected String mDownErrorToastText = "更新出错，请重试";

    /**
     * Set by doCheck to "<card root>/upgrade/upgrade.apk". It stays null when getCardRoot returns
     * null, and in that case no check runs.
     */
    protected String mSaveFileName = null;                //保存更新包的下载地址
    protected String mCheckUrl;           //检查更新URL
    /**
     * Percentage written by the download thread and read in DOWN_UPDATE. It keeps its last value
     * when the content length is unknown.
     */
    private int mProgressValue;    //下载进度
    private Thread mCheckThread;                //检查更新的子线程
    private Context mContext;
    /**
     * When false, the request adds forcecheck=checkversion. The up-to-date toast and the JSON
     * parse error are also reported only in that case.
     */
    private boolean mForceCheck = false;          //标记是否强制检查
    /**
     * Set to true by the download dialog's cancel button and read by the download loop. It is
     * reset to false at the start of each download.
     */
    private boolean mInterceptFlag = false;       //下载过程中中断标志（主要在下载的过程中有用户
    // 主动点了取消按钮）
    private static UpdateManager mInstance;

    private static final String TAG = "UpdateManager";

    /**
     * 防止UpdateManager被外部程序实例化了。
     */
    private UpdateManager() {
    }

    /**
     * 提供UpdateManager单件实例访问接口。如果是多个activity都需要调用检查更新的时候，先外部调用到这儿来，创建出实例来。
     *
     * @return
     */
    public static UpdateManager getUpdateManager() {
        // Created lazily on the first call. Later calls return the same instance, so all fields
        // carry over between checks.
        if (mInstance == null) {
            mInstance = new UpdateManager();
        }
        return mInstance;
    }

    /**
     * 检查是否有软件更新,如果有更新, 这只服务继续执行的地方了。
     *
     * @param context    运行期环境
     * @param checkUrl   检查更新的地址
     * @param forceCheck 是否强制检查，强制检查，只在有新版本的情况下弹出提示框；非强制检查，在已经是最新版本的情况下也弹出没有升级提示框。
     */
    public static void checkUpdate(Context context, String checkUrl, boolean forceCheck) {
        Log.e(TAG, "CHECK VER URL=" + checkUrl);
        if (mInstance == null) {
            mInstance = new UpdateManager();
        }
        // Every call overwrites mContext, mCheckUrl and mForceCheck on the shared instance.
        // Dialogs therefore use the context of the latest check.
        mInstance.doCheck(context, checkUrl, forceCheck);
    }

    /**
     * 检查是否有软件更新,如果有更新, 这只服务继续执行的地方了。
     *
     * @param context    运行期环境
     * @param checkUrl   检查更新的地址
     * @param forceCheck 是否强制检查，强制检查，只在有新版本的情况下弹出提示框；非强制检查，在已经是最新版本的情况下也弹出没有升级提示框。
     */
    private void doCheck(Context context, String checkUrl, boolean forceCheck) {
        mCheckUrl = checkUrl;
        mContext = context;
        mForceCheck = forceCheck;
        // If no storage root is returned, the method ends silently: no thread starts and nothing
        // is shown.
        String checkPath = SDFiletools.getCardRoot(context, "upgrade");
        if (null != checkPath) {
            File filePath = new File(checkPath);
            if (!filePath.exists()) {
                // mkdir creates only the last directory level, and its result is not checked.
                filePath.mkdir();
            }
            mSaveFileName = checkPath + File.separator + "upgrade.apk";
            mCheckThread = new Thread(mCheckRunnable);
            mCheckThread.start();
        }
    }

    /**
     * 使用Handler来更新ui。
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_OVER:
                    //检查下载完成
                    Log.e(TAG, "Check version complete...");
                    // Values other than 1 or 2 that are nonzero are logged, but no dialog is
                    // shown.
                    if (mLastVerInfo.update != 0) {
                        Log.d(TAG, "VERSION code = " + mLastVerInfo.version_code);
                        Log.d(TAG, "VERSION name = " + mLastVerInfo.version_name);
                        Log.d(TAG, "VERSION update = " + mLastVerInfo.update);
                        Log.d(TAG, "VERSION download_url = " + mLastVerInfo.download_url);
                        Log.d(TAG, "VERSION version_log = " + mLastVerInfo.version_log);
                        if (mLastVerInfo.update == 1) {
                            //选上提示框，点确定下载，点取消就算了。
                            showNoticeDialog();
                        } else if (mLastVerInfo.update == 2) {   //update=2，强制升级
                            showNoticeDialog();
                        }
                    } else {
                        // A forced check stays silent when the app is already up to date.
                        if (!mForceCheck) {  //非强制检查，已经是最新版本时，弹出提示。
                            XToastUtils.toast(mDontUpdateToastText, Toast.LENGTH_LONG);
                        }
                    }
                    break;
                case DOWN_UPDATE:
                    //正在下载
                    mProgressBar.setProgress(mProgressValue);
                    break;
                case DOWN_OVER:
                    //下载完成
                    if (null != mNoticeDialog && mNoticeDialog.isShowing()) {
                        // Exceptions from dismiss are caught so that installApk still runs.
                        try {
                            mNoticeDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    installApk();
                    break;
                case DOWN_ERROR:
                    //下载出错
                    if (null != mNoticeDialog && mNoticeDialog.isShowing()) {
                        mNoticeDialog.setTitle(mDownErrorToastText);
                    } else {
                        Toast.makeText(mContext, mDownErrorToastText, Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Streams download_url into mSaveFileName in 1024-byte chunks. The same Runnable instance is
     * reused for every download, including its conn field.
     */
    private Runnable mDownApkRunnable = new Runnable() {
        HttpURLConnection conn = null;

        @Override
        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url;
                url = new URL(mLastVerInfo.download_url);
                Log.e(TAG, "Download apk from url:" + mLastVerInfo.download_url);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // getContentLength returns -1 when the server sends no length. The length > 0
                // guard below then leaves the progress value unchanged.
                int length = conn.getContentLength();
                is = conn.getInputStream();
                File file = new File(mSaveFileName);
                fos = new FileOutputStream(file);
                int count = 0;
                mInterceptFlag = false;
                byte[] buf = new byte[1024];
                // Each pass reads a chunk, updates the count and percentage, then posts
                // DOWN_UPDATE before checking for the end. So the final post still sends the last
                // percentage. A read of -1 posts DOWN_OVER and exits. A cancel ends the loop at
                // its condition without DOWN_OVER, leaving a partial file.
                do {
                    int numread = is.read(buf);
                    if (numread > 0) {
                        count += numread;
                    }
                    if (length > 0) {
                        // Float division avoids integer truncation to zero. For example, 1536 of
                        // 4096 bytes gives 0.375 × 100 = 37.5, stored as 37.
                        mProgressValue = (int) (((float) count / length) * 100);
                    }
                    //更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    if (numread <= 0) {
                        //下载完成
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!mInterceptFlag);    //点击取消就停止下载

                // These closes run on success. The finally block closes again for the exception
                // paths, and closing a second time is allowed.
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_ERROR);
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_ERROR);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    /**
     * 检查是否有更新
     */
    private Runnable mCheckRunnable = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(mCheckUrl);
                StringBuffer sb = new StringBuffer();
                // The body is a plain form string, e.g.
                // "packetname=<pkg>&versionname=<name>&versioncode=<code>". The values are
                // appended as they are, without encoding.
                sb.append("packetname").append("=").append(AppUtils.getPackageName()).append("&");
                sb.append("versionname").append("=").append(AppUtils.getAppVersionName()).append("&");
                sb.append("versioncode").append("=").append(AppUtils.getAppVersionCode());
                if (!mForceCheck) {
                    sb.append("&").append("forcecheck").append("=").append
                            ("checkversion");
                }
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                // getBytes uses the platform default charset.
                os.write(sb.toString().getBytes());
                os.close();
                Log.e(TAG, sb.toString());
                InputStream is = conn.getInputStream();
                if (is != null) {
                    String result = StringUtil.convertStreamToString(is);
                    Log.d(TAG, "CHECK VER RESPONSE:" + result);
                    JSONObject lastVer = null;
                    try {
                        lastVer = new JSONObject(result);
                        // "update" is required: if it is missing or not an int, getInt throws and
                        // the outer catch handles it.
                        mLastVerInfo.update = lastVer.getInt("update");
                        // The other fields are optional, each in its own try. A missing field
                        // keeps the value from an earlier check, because mLastVerInfo is reused.
                        if (mLastVerInfo.update != 0) {
                            try {
                                mLastVerInfo.version_code = lastVer.getString("version_code");
                            } catch (JSONException e) {
                            }
                            try {
                                mLastVerInfo.version_name = lastVer.getString("version_name");
                            } catch (JSONException e) {
                            }
                            try {
                                mLastVerInfo.download_url = lastVer.getString("download_url");
                            } catch (JSONException e) {
                            }
                            try {
                                mLastVerInfo.version_log = lastVer.getString("version_log");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (!mForceCheck) {
                            mHandler.sendEmptyMessage(DOWN_ERROR);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    conn.disconnect();
                    mHandler.sendEmptyMessage(CHECK_OVER);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    /**
     * 显示提示框
     */
    public void showNoticeDialog() {
        // The guard stops a second notice from stacking on a dialog that is already showing.
        if (null == mNoticeDialog || !mNoticeDialog.isShowing()) {
            // 构造对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mNoticeDialogTitle);
            builder.setMessage(mUpdateMsg);
            //'立即升级'按钮
            builder.setPositiveButton(mUpdateButtonCaption, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        // The dismiss above hides mNoticeDialog, so the guard in
                        // showDownloadDialog passes.
                        showDownloadDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //'完全不提醒'按钮。
            builder.setNegativeButton(mDontUpdateButtonCaption, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mNoticeDialog = builder.create();
            // Not cancelable, so the back key cannot close it; only the two buttons can.
            mNoticeDialog.setCancelable(false);
            mNoticeDialog.show();
        }
    }

    /**
     * 显示流量提示框
     */
    public void showNoticeFor4GDialog() {
        // Same flow as showNoticeDialog but with the mobile-data message. Here the negative button
        // closes all activities and ends the process.
        if (null == mNoticeDialog || !mNoticeDialog.isShowing()) {
            // 构造对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mNoticeDialogTitle);
            builder.setMessage(mUpdate4GMsg);
            //'立即升级'按钮
            builder.setPositiveButton(mUpdateButtonCaption, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        showDownloadDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //'以后再说'按钮，退出程序。
            builder.setNegativeButton(mDontUpdateButtonCaption, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        // Activities are closed through CommonActivityManager first, then the
                        // process is killed and the VM exited.
                        CommonActivityManager.getActivityManager().exitApp();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mNoticeDialog = builder.create();
            mNoticeDialog.setCancelable(false);
            // Unlike the other show methods, a failure to show is caught and logged.
            try {
                mNoticeDialog.show();
            } catch (Exception e) {
                Log.e(TAG, "showNoticeFor4GDialog EXCEPTION: " + e.toString());
            }
        }
    }

    /**
     * 显示下载进度的对话框
     */
    public void showDownloadDialog() {
        if (null == mNoticeDialog || !mNoticeDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mDownloadDialogTitle);
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            // The layout must contain a ProgressBar with id progress. It is kept in mProgressBar
            // for DOWN_UPDATE.
            View v = inflater.inflate(R.layout.progress, null);
            mProgressBar = (ProgressBar) v.findViewById(R.id.progress);
            builder.setView(v);
            //'取消'按钮
            builder.setNegativeButton(mCancelButtonCaption, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        // For a forced update (update == 2), cancelling ends the app, so
                        // mInterceptFlag is set only when the process survives.
                        if (mLastVerInfo.update == 2) {//如果是“强制升级”,用户选择取消就关闭程序.
                            CommonActivityManager.getActivityManager().exitApp();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //设置取消状态
                    mInterceptFlag = true;
                }
            });

            mNoticeDialog = builder.create();
            mNoticeDialog.setCancelable(false);
            mNoticeDialog.show();
            //下载文件
            downloadApk();
        }
    }


    /**
     * 下载apk
     */
    private void downloadApk() {
        // The mCheckThread field is reused to hold the download thread.
        mCheckThread = new Thread(mDownApkRunnable);
        mCheckThread.start();
    }

    /**
     * 安装apk
     */
    private void installApk() {
        File apkfile = new File(mSaveFileName);
        // If the file is missing, nothing is shown.
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // From Android N, a content URI from MyFileProvider with the given authority and a read
        // grant is used. Older versions get a file URI. Only the newer branch adds
        // FLAG_ACTIVITY_NEW_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = MyFileProvider.getUriForFile(MyApp.getContext(), "com.velvodex.activity.fileprovider", new File(apkfile.getPath()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(fileUri, "application/vnd.android.package-archive");
            mContext.startActivity(i);
        } else {
            //返回文件 URI
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            mContext.startActivity(i);
        }
    }

    /**
     * 关闭正在显示的对话框。
     */
    public void exitDialog() {
        // Dismissing here does not set mInterceptFlag, so a running download continues and still
        // installs on DOWN_OVER.
        if (null != mNoticeDialog && mNoticeDialog.isShowing()) {
            mNoticeDialog.dismiss();
        }
    }

}
