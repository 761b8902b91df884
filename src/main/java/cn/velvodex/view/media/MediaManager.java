/*
 * Wraps a single MediaPlayer that is replaced for each new sound, prepared asynchronously and
 * started in onPrepared. Completion and an explicit stopSound both call one registered finish
 * listener, through which callers reset their play icons. It also holds caller bookkeeping: the
 * last played position, image view, animation and sender flag. Of these, stopSound itself uses
 * only the animation.
 */
package cn.velvodex.view.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

public class MediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    private MediaPlayer mMediaPlayer;
    private static final String TAG = "MediaManager";

    /**
     * Defaults to looping. With looping on, the player restarts instead of completing, so
     * completion never reaches the finish listener.
     */
    private boolean mIsPlayLoop = true;

    private OnPalyFinishListener onFinishListener;

    private AnimationDrawable preAnimationDrable;

    /**
     * -1 means no item is tracked.
     */
    private int prePostion = -1;

    private ImageView preImageView;

    private boolean isFriend=false;

    public MediaManager() {

    }

    public MediaManager(boolean isLoop) {
        this.mIsPlayLoop = isLoop;
    }

    public void setPlayLoop(boolean isLoop) {
        this.mIsPlayLoop = isLoop;
    }

    public void setOnPalyFinishListener(OnPalyFinishListener listener) {
        this.onFinishListener = listener;
    }

    /**
     * Plays a raw resource only when no player exists. While one is held, the call does nothing,
     * and errors are printed rather than reported to the caller.
     */
    public void playSound(int resId, Context context) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            try {
                AssetFileDescriptor ad = context.getApplicationContext().getResources().openRawResourceFd(resId);
                if (ad == null) return;

                Log.d(TAG, "AssetFileDescriptor is not null");
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(ad.getFileDescriptor(), ad.getStartOffset(), ad.getLength());
                ad.close();
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setLooping(mIsPlayLoop);
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Any current player is released and a new one created before path is checked, so even an
     * empty path ends the old sound. It returns false for an empty path or when source setup
     * throws. True means only that preparation was queued, so a later preparation failure still
     * returns true.
     */
    public boolean playSound(String path, Context context) {
        boolean result = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        try {
            if (TextUtils.isEmpty(path)) return false;
            Log.d(TAG, "AssetFileDescriptor is not null");
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setLooping(mIsPlayLoop);
            mMediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * The stored animation is stopped and rewound to frame 0, and the listener is told while the
     * player is still unreleased. The field is then nulled so isPlaying reports false.
     */
    public void stopSound() {
        if (mMediaPlayer != null) {
            if (preAnimationDrable != null) {
                preAnimationDrable.stop();
                preAnimationDrable.selectDrawable(0);
            }
            if (onFinishListener != null) {
                onFinishListener.onFinish(mMediaPlayer);
            }

            mMediaPlayer.release();
        }

        mMediaPlayer = null;
    }

    public void setPreAnimationDrawble(AnimationDrawable animationDrable) {
        this.preAnimationDrable = animationDrable;
    }

    public void setPrePostion(int postion) {
        this.prePostion = postion;
    }

    public int getPrePostion() {
        return prePostion;
    }

    public void setPreImageView(ImageView imageView) {
        this.preImageView = imageView;
    }

    public ImageView getPreImageView() {
        return preImageView;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * Exceptions from the player, such as a query in an invalid state, are reported as not
     * playing.
     */
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            try {
                return mMediaPlayer.isPlaying();
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    public interface OnPalyFinishListener {
        public void onFinish(MediaPlayer mediaPlayer);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion called");
        if (onFinishListener != null) {
            onFinishListener.onFinish(mp);
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "onPrepared called");
        mp.start();

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onError methord called" + what + "," + extra);
        if (onFinishListener != null) {
            onFinishListener.onFinish(mp);
        }

        return true;
    }

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }
}
