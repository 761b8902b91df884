package cn.velvodex.view.JZVideoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import cn.jzvd.JZVideoPlayerStandard;
import cn.velvodex.model.HomeClassHourModel;

/**
 * The player of a classroom lesson. A lesson without a video, or one that must be bought first,
 * does not start; an audio lesson shows its picture behind the controls.
 */
public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {

    private HomeClassHourModel mMicroAudioModel;
    private boolean mHasLessonVideo = true;
    private boolean mLessonFlag;
    private boolean mCourseFlag;

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The audio lesson playing, or null for a video. */
    public void setMicroAudioModel(HomeClassHourModel microAudioModel) {
        mMicroAudioModel = microAudioModel;
    }

    public void setHasLessonVideo(boolean hasLessonVideo) {
        mHasLessonVideo = hasLessonVideo;
    }

    /** @param needBuyLesson true when the lesson must be bought before it plays */
    public void setLessonFlag(boolean needBuyLesson) {
        mLessonFlag = needBuyLesson;
    }

    /** @param needBuyCourse true when the course must be bought before it plays */
    public void setCourseFlag(boolean needBuyCourse) {
        mCourseFlag = needBuyCourse;
    }

    /** Shows the picture of the audio lesson behind the controls. */
    public void setBackGroundImage(String url) {
        thumbImageView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(url).into(thumbImageView);
    }

    public void setBackGroundGone() {
        thumbImageView.setVisibility(View.GONE);
    }

    @Override
    public void startVideo() {
        if (mMicroAudioModel == null && !mHasLessonVideo) {
            Toast.makeText(getContext(), "本课暂无视频", Toast.LENGTH_SHORT).show();
        } else if (mLessonFlag || mCourseFlag) {
            Toast.makeText(getContext(), "请先购买课程", Toast.LENGTH_SHORT).show();
        } else {
            super.startVideo();
        }
    }
}
