/*
 * Records microphone audio to an AMR-NB file and reports progress through
 * AudioRecorderStatusListener. startRecorder builds a MediaRecorder when none exists, starts it
 * and schedules mRecorderTimer, which counts seconds and reschedules itself until MAX_AUDIO_TIME.
 * stopRecorder and cancelRecorder both go through releaseRecorder, which unschedules the timer and
 * drops the recorder so the next start builds a fresh one. Stop reports the path and duration,
 * while cancel deletes the file.
 */
package cn.velvodex.view.media.record;

import android.media.MediaRecorder;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.utils.IOUtils;

public class AudioRecorderManager implements MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {

    private MediaRecorder mMediaRecorder;

    private AudioRecorderStatusListener mRecordStatusListener;

    /**
     * 10 * 6 = 60 timer ticks of 1000 ms each, so recording is cut off after about 60 seconds.
     */
    private static long MAX_AUDIO_TIME = 10 * 6;

    /**
     * Elapsed whole seconds; reset only in initRecorder and incremented by mRecorderTimer.
     */
    private long mCurrrentAudioTime = 0;

    private String mAudioPath = "";

    public AudioRecorderManager(AudioRecorderStatusListener listener) {
        mRecordStatusListener = listener;
    }

    /**
     * Source, output format and encoder are set in the order MediaRecorder requires, and a new
     * file path is taken for each recording.
     */
    private void initRecorder() {
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setAudioEncodingBitRate(6000);
            mMediaRecorder.setAudioSamplingRate(8000);
            mAudioPath = IOUtils.getAudioRecordFilePath();
            mMediaRecorder.setOutputFile(mAudioPath);
            mCurrrentAudioTime = 0;
        } catch (RuntimeException e) {
            Log.e("AudioRecorderManager", "木有权限啊。。。。。。。。。。。。。。。");
        }

    }

    public void startRecorder() {
        if (mRecordStatusListener != null) {
            mRecordStatusListener.onStartRecord();
        }
        if (mMediaRecorder == null) {
            initRecorder();
        }
        try {
            // The timer is scheduled before prepare so the catch path's releaseRecorder can remove
            // it again if prepare or start throws.
            startTimer();
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mMediaRecorder.setOnErrorListener(this);
            mMediaRecorder.setOnInfoListener(this);
        } catch (Exception e) {
            //录音失败
            e.printStackTrace();
            releaseRecorder();
            // An empty path marks a failed start, so stopRecorder then reports nothing.
            mAudioPath = "";
        }
    }

    public void stopRecorder() {
        releaseRecorder();
        if (mRecordStatusListener != null && !mAudioPath.isEmpty()) {
            mRecordStatusListener.onStopRecorder(mAudioPath, mCurrrentAudioTime);
        }
    }

    public void releaseRecorder() {
        // Unscheduling first stops the count even when the recorder is already gone, e.g. after a
        // timeout.
        MyApp.getInstance().removeOnUiThreadRunable(mRecorderTimer);
        if (mMediaRecorder != null) {
            try {
                // stop() throws when almost nothing was recorded; the catch still releases and
                // drops the reference so the next start builds a fresh recorder.
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            } catch (Exception e) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    public void cancelRecorder() {
        releaseRecorder();
        IOUtils.deleteFile(mAudioPath);
        if (mRecordStatusListener != null) {
            mRecordStatusListener.onCancelRecorder();
        }
    }

    /**
     * Returns 0 with no active recorder or on failure, and callers treat 0 as no reading.
     */
    public int getMaxAmplitude() {
        try {
            if (mMediaRecorder != null) {
                return mMediaRecorder.getMaxAmplitude();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    private void startTimer() {
        MyApp.getInstance().runOnUiThreadDelay(mRecorderTimer, 1000);
    }

    private Runnable mRecorderTimer = new Runnable() {
        @Override
        public void run() {
            mCurrrentAudioTime += 1;
            // Ticks only advance while a listener is set, because rescheduling happens inside this
            // check.
            if (mRecordStatusListener != null) {
                if (mCurrrentAudioTime == MAX_AUDIO_TIME) {
                    // At tick 60 the recorder is released and the timer is not rescheduled;
                    // mAudioPath stays set, so a later stopRecorder still reports this file with
                    // 60 seconds.
                    releaseRecorder();
                    mRecordStatusListener.onRecording(mCurrrentAudioTime);
                    mRecordStatusListener.onRecorderTimeOut(mAudioPath, mCurrrentAudioTime);
                } else {
                    mRecordStatusListener.onRecording(mCurrrentAudioTime);
                    startTimer();
                }
            }
        }
    };


    public interface AudioRecorderStatusListener {

        public void onStartRecord();

        public void onStopRecorder(String audioPath, long secondTime);

        public void onRecording(long secondTime);

        public void onRecorderTimeOut(String audioPath, long secondTime);

        public void onCancelRecorder();
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

    }

}
