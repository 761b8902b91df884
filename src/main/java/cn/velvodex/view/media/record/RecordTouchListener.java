/*
 * Turns press-and-hold on a view into a voice recording. DOWN starts AudioRecorderManager, shows a
 * level dialog and starts a thread polling amplitude; UP inside the view's screen bounds keeps the
 * file, while UP outside or CANCEL discards it. MOVE switches the dialog between recording and
 * release-to-cancel hints. The polling thread maps amplitude to one of eight frames and hands the
 * index to volumeHandler, which sets the image on the handler's thread. Recorder outcomes return
 * through the AudioRecorderStatusListener methods, and only recordings of at least one second
 * reach RecordResultCallBack.
 */
package cn.velvodex.view.media.record;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.base.permissions.PermissionsChecker;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.utils.AppInfoUtil;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;
import cn.velvodex.view.media.LinxunCoreUiHelper;

import com.velvodex.activity.R;

public class RecordTouchListener implements View.OnTouchListener, AudioRecorderManager.AudioRecorderStatusListener {
    private Dialog recordDialog = null;
    private ImageView mImageRecord;
    private ImageView mImageCancle;
    private LinearLayout mLinRecord;
    private TextView mTextRemind;
    private Context context;
    private AudioRecorderManager mAudioRecorderManager;
    private OnRecordCallback recordCallBack;
    private RecordResultCallBack resultCallBack;
    private View ivRecordingView;
    private PermissionsChecker mPermissionsChecker;
    private ObtainDecibelThread recordThread;
    /**
     * Animation frames indexed 0..7 by setDialogImage's loudness level.
     */
    private static int[] res = {R.drawable.record_animate_01, R.drawable.record_animate_02,
            R.drawable.record_animate_03, R.drawable.record_animate_04, R.drawable.record_animate_05,
            R.drawable.record_animate_06, R.drawable.record_animate_07, R.drawable.record_animate_08};

    public RecordTouchListener(Context context, View ivRecordingView, OnRecordCallback recordCallBack,
                               RecordResultCallBack resultCallBack) {
        this.context = context;
        this.recordCallBack = recordCallBack;
        this.resultCallBack = resultCallBack;
        this.ivRecordingView = ivRecordingView;
        mAudioRecorderManager = new AudioRecorderManager(this);
        mPermissionsChecker = new PermissionsChecker(context);
    }

    /**
     * Always returns false, so the view's own onTouchEvent also runs; under Android's dispatch
     * rules, MOVE and UP arrive only if something consumes DOWN.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (mPermissionsChecker.lacksPermissions(Manifest.permission.RECORD_AUDIO)) {
            XToastUtils.error("缺少录音权限，请打开系统设置修改权限设置。");
            return false;
        }
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mAudioRecorderManager.startRecorder();
                AppInfoUtil.vibrate(100);
                // The dialog and its child views are rebuilt on every DOWN, and MOVE handling
                // relies on these fields being set here.
                recordDialog = getDialog();
                recordThread = new ObtainDecibelThread();
                recordThread.start();
                break;
            case MotionEvent.ACTION_UP:
                // Raw screen coordinates are compared against the view's on-screen bounds, so
                // where the finger is released decides keep versus discard.
                if (isclude(x, y)) {
                    mAudioRecorderManager.stopRecorder();
                } else {
                    mAudioRecorderManager.cancelRecorder();
                }
                dismissDialog();
                if (recordThread != null) {
                    recordThread.exit();
                    recordThread = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isclude(x, y)) {
                    mTextRemind.setText(this.context.getResources().getString(R.string.record_press_to_cancle_tv));
                    // The 0x3f alpha gives a translucent red behind the cancel hint, and the 0x00
                    // alpha below makes it fully transparent.
                    mTextRemind.setBackgroundColor(0x3fff0000);
                    mLinRecord.setVisibility(View.GONE);
                    mImageCancle.setVisibility(View.VISIBLE);
                    recordCallBack.onShowCancelStateChanged(true);
                } else {
                    mTextRemind.setBackgroundColor(0x00ff0000);
                    mImageCancle.setVisibility(View.GONE);
                    mLinRecord.setVisibility(View.VISIBLE);
                    mTextRemind.setText(this.context.getResources().getString(R.string.record_press_to_move_tv));
                    recordDialog.show();
                    recordCallBack.onShowCancelStateChanged(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dismissDialog();
                mAudioRecorderManager.cancelRecorder();
                if (recordThread != null) {
                    recordThread.exit();
                    recordThread = null;
                }
                break;
        }
        return false;
    }

    /**
     * Bounds are inclusive on all four edges: a view at (100, 500) sized 200x80 accepts x 100..300
     * and y 500..580.
     */
    public boolean isclude(int x, int y) {
        int location[] = new int[2];
        ivRecordingView.getLocationOnScreen(location);
        int leftRange = location[0];
        int topRange = location[1];
        boolean inRange = (x <= (leftRange + this.ivRecordingView.getWidth())) && x >= leftRange
                && (y <= (topRange + this.ivRecordingView.getHeight())) && y >= topRange;
        return inRange;
    }

    private Dialog getDialog() {
        Dialog dialog = new Dialog(this.context, R.style.like_toast_dialog_style);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View v = inflater.inflate(R.layout.record_dialog, null);
        mImageRecord = (ImageView) v.findViewById(R.id.record_img_mic);
        mImageCancle = (ImageView) v.findViewById(R.id.record_img_cancle);
        mLinRecord = (LinearLayout) v.findViewById(R.id.record_mic_lin);
        mTextRemind = (TextView) v.findViewById(R.id.record_tv_reminder);
        mImageRecord.setImageResource(R.drawable.record_animate_01);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }

    private void dismissDialog() {
        if (recordDialog != null) {
            recordDialog.dismiss();
        }
    }

    /**
     * Maps MediaRecorder amplitude to a frame index; for example, 4000 falls in 3200..5000 and
     * sends 2, showing record_animate_03. A message is sent instead of setting the image here
     * because this runs on the polling thread.
     */
    private void setDialogImage(int volume) {
        if (volume < 800) {
            volumeHandler.sendEmptyMessage(0);
        } else if (volume > 800 && volume < 3200) {
            volumeHandler.sendEmptyMessage(1);
        } else if (volume > 3200 && volume < 5000) {
            volumeHandler.sendEmptyMessage(2);
        } else if (volume > 5000 && volume < 7000) {
            volumeHandler.sendEmptyMessage(3);
        } else if (volume > 7000 && volume < 10000) {
            volumeHandler.sendEmptyMessage(4);
        } else if (volume > 10000 && volume < 17000) {
            volumeHandler.sendEmptyMessage(5);
        } else if (volume > 17000 && volume < 24000) {
            volumeHandler.sendEmptyMessage(6);
        } else if (volume > 24000) {
            volumeHandler.sendEmptyMessage(7);
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs this listener
     * and applies frames there.
     */
    Handler volumeHandler = new Handler() {
        public void handleMessage(Message msg) {
            mImageRecord.setImageResource(res[msg.what]);
        }
    };

    private class ObtainDecibelThread extends Thread {
        /**
         * volatile so that exit() called from the touch thread is seen by the loop; the thread
         * stops within one 200 ms sleep.
         */
        private volatile boolean running = true;

        public void exit() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Rechecked after sleeping, so a frame is not posted for a sleep during which
                // exit() was called.
                if (!running) {
                    break;
                }
                int volume = mAudioRecorderManager.getMaxAmplitude();//获取声压
                // 0 means no recorder or no reading, so the current frame is kept.
                if (volume != 0) {
                    setDialogImage(volume);
                }
            }
        }
    }

    /**
     * Runs from startRecorder before the recorder is built: disables the proximity sensor manager
     * if present, calls LinxunCoreUiHelper.stopRecord and clears GlobalVar.canRecordPlay.
     */
    @Override
    public void onStartRecord() {
        if (LinxunCoreUiHelper.getmProximitySensorManager() != null)
            LinxunCoreUiHelper.getmProximitySensorManager().disable(true);
        LinxunCoreUiHelper.stopRecord();
        GlobalVar.canRecordPlay = false;
    }

    @Override
    public void onStopRecorder(String audioPath, long secondTime) {
        Log.e("secondTime", "" + secondTime);
        // Recordings released before the first one-second tick report 0 and are dropped with a
        // toast instead of reaching resultCallBack.
        if (secondTime < 1) {
            T.showShort(context, "录音时间太短！");
            return;
        }
        resultCallBack.recordResult(audioPath, secondTime);
    }

    @Override
    public void onRecording(long secondTime) {
        Log.e("secondTime", "" + secondTime);
    }

    /**
     * Only alerts the user; the file is delivered later if the finger is lifted inside the view,
     * since stopRecorder still reports the kept path.
     */
    @Override
    public void onRecorderTimeOut(String audioPath, long secondTime) {
        AppInfoUtil.vibrate(100);
        T.showShort(context, "最长录音60秒");
    }

    /**
     * Resets the host's cancel hint after a discard.
     */
    @Override
    public void onCancelRecorder() {
        recordCallBack.onShowCancelStateChanged(false);
    }
}
