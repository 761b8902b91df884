/*
 * Plays a five-step animated guide with background music, driving each step from the end of the
 * previous animation. The chain runs imageVisiable (fade-in), then textVisiable (title slide-in),
 * then imageGone (fade-out), then back to imageVisiable, with imageNum and textNum counting the
 * steps. After the fifth step, a closing fade on the frame and a slide-in of the last image end
 * the sequence. The music starts on the first fade and is tracked by isPlay. It stops when the
 * user skips, presses back, reaches the end or the activity is destroyed.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.base.BaseActivity;
import cn.velvodex.view.media.MediaManager;
import cn.velvodex.xui.utils.StatusBarUtils;

import com.velvodex.activity.R;

public class GuideAnimationActivity extends BaseActivity {

    private ImageView iv_i;
    private ImageView iv_t;
    private TextView tvSkip;
    private FrameLayout fl;
    private ImageView mImglastBg;
    private ImageView mImgEnter;

    private Activity mContex = this;
    private Animation alphaAnimation = null;
    private Animation alphaAnimationGone = null;
    private Animation translateAnimation = null;

    /**
     * ivs and ivts are parallel five-entry arrays: step n shows ivs[n] as the background and
     * ivts[n] as its title. imageVisiable and textVisiable bound them with a literal 5, so
     * changing the array length means changing those checks too.
     */
    int[] ivs = {R.drawable.guidance1, R.drawable.guidance2, R.drawable.guidance3, R.drawable.guidance4, R.drawable.guidance5};
    int[] ivts = {R.drawable.guidance_title1, R.drawable.guidance_title2, R.drawable.guidance_title3, R.drawable.guidance_title4, R.drawable.guidance_title5};

    /**
     * imageNum and textNum count the steps already started. Each reaches 5 after the fifth step,
     * which sends the next call into the closing branch.
     */
    int imageNum = 0;
    int textNum = 0;

    private MediaManager mMediaManager = new MediaManager();
    /**
     * isPlay makes the fade listener start the music only once, even though the listener is
     * attached anew on every step. It also means stopMedia stops only sound this activity started.
     */
    boolean isPlay = false;
    boolean isFromAbout = false;
    public static String ISFROMABOUT = "isFromAbout";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucent(this);
        setContentView(R.layout.activity_anima_guidance);

        iv_i = findViewById(R.id.iv_i);
        iv_t = findViewById(R.id.iv_t);
        tvSkip = findViewById(R.id.skip);
        mImglastBg = findViewById(R.id.guide_last_img_bg);
        mImgEnter = findViewById(R.id.guide_last_img_enter);
        fl = findViewById(R.id.fl);

        // Starts the chain with the first fade. Every later step is started from an animation end
        // listener, not from here.
        imageVisiable();
        mImgEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMedia(1);
                finish();
            }
        });
    }

    /**
     * The first fade-in to start plays the music. Each fade-in's end hands over to textVisiable,
     * so title n always follows background n.
     */
    private void animationListener(Animation alphaAnimation) {

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!isPlay) {
                    mMediaManager.playSound(R.raw.guide_bgm, GuideAnimationActivity.this);
                    isPlay = true;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textVisiable();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Once a title has slid in, both images fade out through imageGone.
     */
    private void animationTextVisiableListener(Animation translateAnimation) {
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageGone();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * When the fade-out ends, the chain loops back to imageVisiable for the next step or for the
     * closing screen.
     */
    private void animationGoneListener(Animation alphaAnimationGone) {
        alphaAnimationGone.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageVisiable();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Ends the sequence: the last slide-in stops the music (caller code 2). It then shows the
     * enter button, or finishes at once when isFromAbout is true.
     */
    private void animationMediaListener(Animation translateAnimation) {
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stopMedia(2);
                if (!isFromAbout) {
                    mImgEnter.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Example: with imageNum 2, this shows guidance3, hides the old title and moves imageNum to 3.
     * With imageNum 5, it hides both images and fades in the frame's guide_enter background, and
     * that fade's end still calls textVisiable.
     */
    private void imageVisiable() {
        if (imageNum < 5) {
            alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.guide_alpha_anim);
            iv_i.setImageResource(ivs[imageNum]);
            iv_i.setAnimation(alphaAnimation);
            // Hides the previous title so it doesn't sit over the new background while that
            // background fades in.
            iv_t.setVisibility(View.INVISIBLE);
            animationListener(alphaAnimation);
            imageNum++;
        } else {
            iv_t.setVisibility(View.GONE);
            iv_i.setVisibility(View.GONE);
            fl.setBackgroundResource(R.drawable.guide_enter);
            alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.guide_alpha_anim);
            fl.setAnimation(alphaAnimation);
            animationListener(alphaAnimation);
        }
    }

    /**
     * Follows the same pattern for titles. textNum is 5 only after the closing fade; it then
     * slides in mImglastBg, whose end listener finishes the guide.
     */
    private void textVisiable() {
        if (textNum < 5) {
            translateAnimation = AnimationUtils.loadAnimation(this, R.anim.guide_translate_anim);
            iv_t.setVisibility(View.VISIBLE);
            iv_t.setImageResource(ivts[textNum]);
            iv_t.setAnimation(translateAnimation);
            animationTextVisiableListener(translateAnimation);
            textNum++;
        } else {

            mImglastBg.setVisibility(View.VISIBLE);
            mImglastBg.setImageResource(R.drawable.guide_entert);
            translateAnimation = AnimationUtils.loadAnimation(this, R.anim.guide_translate_anim);
            mImglastBg.setAnimation(translateAnimation);
            animationMediaListener(translateAnimation);
        }
    }

    private void imageGone() {
        // One animation object drives both views so they fade together, and a single listener
        // continues the chain.
        alphaAnimationGone = AnimationUtils.loadAnimation(this, R.anim.guide_alpha_anim_gone);
        iv_i.setAnimation(alphaAnimationGone);
        iv_t.setAnimation(alphaAnimationGone);
        animationGoneListener(alphaAnimationGone);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the music and closes the activity. The method returns false for every key, so
        // no key is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopMedia(3);
            finish();
        }
        return false;
    }

    /**
     * i only labels the caller in the log: 1 for skip, 2 for the end of the sequence, 3 for the
     * back key.
     */
    private void stopMedia(int i) {
        Log.e("GuideAnimationActivity", "i=========" + i + "isPlay====" + isPlay);
        if (isPlay) {
            if (mMediaManager != null) {
                Log.e("GuideAnimationActivity", "mMediaManager != null");

                mMediaManager.stopSound();
            }
            isPlay = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks the player itself rather than isPlay, so the sound is stopped on destroy even if
        // isPlay has fallen out of step with it.
        if (mMediaManager.isPlaying()) {
            mMediaManager.stopSound();
            isPlay = false;
        }
    }
}
