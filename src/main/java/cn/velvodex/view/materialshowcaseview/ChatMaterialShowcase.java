/*
 * Shows a full-window overlay that darkens the screen, cuts a clear circle around a target point,
 * and shows a greetings box with radio choices and next, send and skip controls. The Builder
 * configures one new instance, and show() then adds it to the activity's decor view, turns
 * rendering on and reveals it after a delay. onDraw paints the mask into an offscreen bitmap on
 * each frame, and a global layout listener re-runs setTarget so the circle and the content box
 * follow layout changes. The next button either stores the chosen greeting or, once contacts are
 * loaded, sends it to the contacts of type 1. hide fades the view out and removeFromWindow
 * detaches it and frees the bitmap, and the detach triggers the listener callbacks.
 */
package cn.velvodex.view.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.velvodex.MyApp;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.ContactUserModelDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ChatMaterialShowcase extends FrameLayout implements View.OnTouchListener, View.OnClickListener {
    /**
     * Display and dismiss listeners. notifyOnDismissed clears this list and sets it to null once
     * it has notified them, so each listener hears of a dismissal at most once.
     */
    List<ISListener> mListeners;
    private RadioGroup mRadioGroup;
    private RadioButton mBtnHard;
    private RadioButton mBtnBeauty;
    private RadioButton mBtnLove;
    private RadioButton mBtnMmd;
    private LinearLayout mRadioGroupLay;
    private Button mBtnNextGreetings;
    private Button mBtnSendGreetings;
    /**
     * Receives every detach, together with whether hide() ran first.
     */
    private IDListener mDetachedListener;
    /**
     * Offscreen bitmap and canvas that the mask is drawn into. They are rebuilt when the measured
     * size changes and released in removeFromWindow.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * Set only by hide() and passed to the detached listener, so it can tell a user dismissal from
     * any other detach.
     */
    private boolean mWasDismissed = false;
    /**
     * Paint with the CLEAR transfer mode, created lazily in onDraw. Drawing with it makes the
     * covered pixels fully transparent.
     */
    private Paint mEraser;
    /**
     * Size the current bitmap was created for, compared against the measured size in onDraw.
     */
    private int mOldWidth;
    private int mOldHeight;
    private AnimationFactory mAnimationFactory;
    /**
     * Created in show() to post the delayed reveal, and dropped in removeFromWindow.
     */
    private Handler mHandler;
    /**
     * Centre of the cleared circle, copied from the target's point by setTarget.
     */
    private int mXPosition;
    private int mYPosition;
    private Targets mTarget;
    /**
     * The radius of the circle cleared around the target point, also used as the gap between the
     * target point and the content box.
     */
    private int mRadius = 200;
    /**
     * While true, setTarget replaces mRadius with the target's own radius on every layout pass, so
     * a radius set through the builder only lasts when this is false.
     */
    private boolean mUseAutoRadius = true;
    private boolean mDismissOnTouch = false;
    private int mMaskColour;
    private View mContentBox;
    /**
     * Either TOP or BOTTOM, chosen in setTarget and applied to the content box.
     */
    private int mGravity;
    private UpdateOnGlobalLayout mLayoutListener;
    /**
     * Master switch for drawing. onDraw paints nothing until show() sets it.
     */
    private boolean mShouldRender = false;
    /**
     * When false, show reveals the view at once and hide removes it at once, with no fade.
     */
    private boolean mShouldAnimate = true;
    private long mFadeDurationInMillis = 100;
    private long mDelayInMillis = 0;
    private int mBottomMargin = 0;
    /**
     * Content box margins computed in setTarget. Only one of the two is non-zero, depending on the
     * gravity chosen.
     */
    private int mContentTopMargin, mContentBottomMargin;
    /**
     * Single-use mode: the prefs manager records, per showcase ID, whether this showcase has
     * already been shown.
     */
    private PrefsManager mPrefsManager;
    private boolean mSingleUse = false;
    private ImageView mImageContent;
    private ImageView mImageSkip;
    private boolean isPerformClick = false;
    /**
     * While true, the next button acts. It becomes false after a greeting is sent, so later clicks
     * on next do nothing.
     */
    private boolean isconcl = true;

    /**
     * All three constructors delegate to init, so inflation and listener setup happen however the
     * view is created.
     */
    public ChatMaterialShowcase(Context context) {
        super(context);
        init(context);
    }

    public ChatMaterialShowcase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatMaterialShowcase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        // A FrameLayout skips onDraw by default. Clearing this flag is what lets the mask be
        // painted.
        setWillNotDraw(false);
        mAnimationFactory = new AnimationFactory();
        mListeners = new ArrayList<>();
        mLayoutListener = new UpdateOnGlobalLayout();
        // Registered here and removed in removeFromWindow. Each layout pass re-applies the target.
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        // onTouch always returns true, so the overlay consumes every touch and blocks the views
        // beneath it.
        setOnTouchListener(this);
        isPerformClick = false;
        mMaskColour = Color.parseColor("#c8000000");
        // Stays hidden until the delayed reveal in show() or fadeIn makes it visible.
        setVisibility(View.INVISIBLE);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the newly inflated tree.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.chat_greetings_layout, this, true);
        // Get the content box THIS SHOULD ONLY BE ACCESSED BY THE SETTERS
        mContentBox = child.findViewById(R.id.content_box);
        mRadioGroupLay = child.findViewById(R.id.radio_group_lay);
        mRadioGroup = child.findViewById(R.id.radioGroup);
        mBtnHard = child.findViewById(R.id.greetings_btn_hard);
        // Each label is a fixed prefix, the name from TokenUtils and a per-option string resource.
        // This label text is what is later stored or sent as the greeting.
        mBtnHard.setText("我是" + TokenUtils.get().getBabyName() + MyApp.getContext().getString(R.string.greetings_hard));
        mBtnBeauty = child.findViewById(R.id.greetings_btn_beauty);
        mBtnBeauty.setText("我是" + TokenUtils.get().getBabyName() + MyApp.getContext().getString(R.string.greetings_beauty));
        mBtnMmd = child.findViewById(R.id.greetings_btn_mmd);
        mBtnMmd.setText("我是" + TokenUtils.get().getBabyName() + MyApp.getContext().getString(R.string.greetings_mmd));
        mBtnLove = child.findViewById(R.id.greetings_btn_love);
        mBtnLove.setText("我是" + TokenUtils.get().getBabyName() + MyApp.getContext().getString(R.string.greetings_love));
        mBtnSendGreetings = child.findViewById(R.id.greetings_send_but);
        mBtnNextGreetings = child.findViewById(R.id.greetings_next_but);
        mImageContent = child.findViewById(R.id.image_content);
        mBtnNextGreetings.setOnClickListener(this);
        mBtnSendGreetings.setOnClickListener(this);
        mImageSkip = child.findViewById(R.id.imag_skip);
        mImageSkip.setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Don't start drawing or absorbing touch events unless
        // master switch is enabled
        if (!mShouldRender) {
            return;
        }
        // get current height and width
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        //ensure that the bitmap is the correct size
        if (mBitmap == null || mCanvas == null || (mOldHeight != measuredHeight || mOldWidth != measuredWidth)) {
            if (mBitmap != null) { //dispose of the old bitmap
                mBitmap.recycle();
            }
            // create a new bitmap and
            // create a canvas that we'll draw on an a new bitmap
            mBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
        // Keep track of the dimensions for future reuse
        mOldWidth = measuredWidth;
        mOldHeight = measuredHeight;
        // clear the canvas with a transparent background
        mCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        //fill with the mask colour
        mCanvas.drawColor(mMaskColour);
        //create an eraser paint if it isn't already created
        if (mEraser == null) {
            mEraser = new Paint();
            mEraser.setColor(0xFFFFFFFF);
            mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        // erase the target's circle out of the mask
        if (mTarget != null) {
            // Drawn with the CLEAR paint, this circle of radius mRadius becomes transparent, so
            // the target shows through the mask.
            mCanvas.drawCircle(mXPosition, mYPosition, mRadius, mEraser);
        }

        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /**
     * Any detach, whether through hide or not, fires the dismissal callbacks.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        notifyOnDismissed();
    }

    private void notifyOnDisplayed() {
        for (ISListener listener : mListeners) {
            listener.onShowcaseDisplayed(this);
        }

    }

    /**
     * Notifies the listeners and then drops the list, so a later detach reaches only the detached
     * listener.
     */
    private void notifyOnDismissed() {
        if (mListeners != null) {
            for (ISListener listener : mListeners) {
                listener.onShowcaseDismissed(this);
            }
            mListeners.clear();
            mListeners = null;
        }
        if (mDetachedListener != null) {
            mDetachedListener.onShowcaseDetached(this, mWasDismissed);
        }

    }

    /**
     * Handles the three controls: next acts on the checked radio button, send only hides, and skip
     * hides and clears every guide flag.
     */
    @Override
    public void onClick(View v) {
         switch (v.getId()){
             case R.id.greetings_next_but:
                 if(isconcl==true){
                     // Only the checked child acts. Every child of the group is cast to
                     // RadioButton.
                     for(int i = 0; i<mRadioGroup.getChildCount();i++){
                         RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
                         if(rb.isChecked()){
                             // If contacts are not loaded, the choice is only saved as the
                             // greeting and the chat guide is marked hidden. Nothing is sent and
                             // isconcl stays true.
                             if(!TokenUtils.get().isContactsLoadSuccess()){
                                 TokenUtils.get().setGreetings(rb.getText().toString());
                                 if(!TokenUtils.get().isChatGuideHide()){
                                     TokenUtils.get().setChatGuideHide(true);
                                 }
                                 hide();
                             }else{
                                 DaoFactory.getRosterDao(MyApp.getContext());
                                 ContactUserModelDao contactUserModelDao=AppBaseDaoFactory.getContactUserDao(MyApp.getContext());
                                 ChatManager chatmanager= ChatManager.getInstance(MyApp.getContext());
                                 // Recipients are the contacts of type 1, and their count picks
                                 // the path. One contact gets a single message, several get one
                                 // mixed group message, and none shows a toast and leaves the
                                 // overlay open.
                                 List<ContactUserModel> teacherList = contactUserModelDao.getUserByType(1);
                                 Log.e("teacherList","teacherList是几啊 "+teacherList);
                                 if(teacherList.size()==1){
                                     ContactUserModel user = teacherList.get(0);
                                     // Single message from the current user to the contact, with
                                     // state SENDING. It is saved with saveUiMsg, given cmd 0 and
                                     // then sent.
                                     MsgItem msgItem = new MsgItem(TokenUtils.get().getUserId(),String.valueOf(user.getUserId()),
                                             String.valueOf(user.getUserId()), -1,
                                             user.getUserName(), MsgType.TEXT,rb.getText().toString(), TokenUtils.get().getAvatarIdStr(),
                                             "", "", System.currentTimeMillis(), AudienceType.SINGLE, null, MsgState.SENDING, true, null);
                                     chatmanager.saveUiMsg(msgItem);
                                     msgItem.setCmd(0);
                                     chatmanager.sendMsg(msgItem);
                                     hide();
                                     // Blocks repeat sends and restyles the next button with the
                                     // sending text.
                                     isconcl = false;
                                     mBtnNextGreetings.setBackgroundResource(R.drawable.guidance_end_btn_bg);
                                     mBtnNextGreetings.setText(getResources().getString(R.string.greetings_sending));
                                     // Clears the chat guide flag in both TokenUtils and the user
                                     // DAO, then dispatches event 8.
                                     TokenUtils.get().setChatGuide(0);

                                     UserModel model =new UserModel();
                                     model.setUserId(TokenUtils.get().getUserId());
                                     model.setChatGuide(0);
                                     AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateChatGuide(model);
                                     EventCenter.dispatch(new Event((short)8));
                                 }else if(teacherList.size()>1){
                                     // Joins ids and names with commas, skipping the separator
                                     // after the last item. For example, ids 11 and 12 give
                                     // "11,12".
                                     List<MsgItem> teacherGroup = chatmanager.rosteModelToMsgItem(teacherList);
                                     StringBuilder toIds = new StringBuilder();
                                     StringBuilder names = new StringBuilder();
                                     for (int i1 = 0; i1 < teacherGroup.size(); i1++) {
                                         MsgItem item = teacherGroup.get(i1);
                                         toIds.append(item.getToId());
                                         names.append(item.getName());
                                         if (i1 != teacherGroup.size() - 1) {
                                             toIds.append(",");
                                             names.append(",");
                                         }
                                     }
                                     MsgItem mixItem = new MsgItem(TokenUtils.get().getUserId(), toIds.toString(),
                                             toIds.toString(), -1, names.toString(), MsgType.TEXT,
                                             rb.getText().toString(), TokenUtils.get().getAvatarIdStr(), "", "", System.currentTimeMillis(),
                                             AudienceType.GROUP, GroupType.MIX, MsgState.SENDING, true, teacherGroup);
                                     chatmanager.saveUiMsg(mixItem);
                                     mixItem.setCmd(0);
                                     chatmanager.sendMsg(mixItem);
                                     hide();
                                     isconcl = false;
                                     mBtnNextGreetings.setBackgroundResource(R.drawable.guidance_end_btn_bg);
                                     mBtnNextGreetings.setText(getResources().getString(R.string.greetings_sending));
                                     TokenUtils.get().setChatGuide(0);
                                     UserModel model =new UserModel();
                                     model.setUserId(TokenUtils.get().getUserId());
                                     model.setChatGuide(0);
                                     AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateChatGuide(model);
                                     EventCenter.dispatch(new Event((short)8));
                                     }else {
                                     // The toast is posted through MyApp onto the UI thread.
                                     MyApp.getInstance().runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                             T.showLong(MyApp.getContext(),"通讯录尚未加载完毕,请稍后再试");
                                         }
                                     });

                                 }

                            }
                             // Logged for the checked button on every path, including the path
                             // with no contacts.
                             Log.e("tag", "单选按钮，您的选择是：" + rb.getText());

                         }
                     }
                 }
                 break;
             case R.id.greetings_send_but:
                 Log.e("点击完成","完成事件触发");
                 hide();
                 break;
             // Skip clears the chat, class and baby guide flags in TokenUtils and persists all
             // three through the user DAO.
             case R.id.imag_skip:
                 Log.e("点击跳过","跳过事件触发");
                 hide();
                 TokenUtils.get().setChatGuide(0);
                 TokenUtils.get().setClassGuide(0);
                 TokenUtils.get().setBabyGuide(0);
                 UserModel model =new UserModel();
                 model.setUserId(TokenUtils.get().getUserId());
                 model.setChatGuide(0);
                 model.setBabyGuide(0);
                 model.setClassGuide(0);
                 AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateChatGuide(model);
                 AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateClassGuide(model);
                 AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateBabyGuide(model);
                 // Clears the static sequence queue, so no queued showcase follows this one.
                 MaterialShowcaseSequence.mShowcaseQueue.clear();
                 break;
         }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch is consumed either way, and the overlay hides only when dismiss-on-touch is
        // set.
        if (mDismissOnTouch) {
            hide();
        }
        return true;
    }

    /**
     * Called from the builder and from every global layout pass. A null target keeps the old
     * margins and gravity and only re-applies them.
     */
    public void setTarget(Targets target) {
        mTarget = target;
        if (target != null) {
            Point mPoint = target.getPoint();
            setPosition(mPoint);
            if (mUseAutoRadius) {
                setRadius(mTarget.getRadius());
            }
            // place the content box on the side of the target with more room
            if (mPoint.y > getMeasuredHeight() / 2) {
                mContentTopMargin = 0;
                mContentBottomMargin = (getMeasuredHeight()
                        - mPoint.y) + mRadius;
                mGravity = Gravity.BOTTOM;
            } else {
                mContentTopMargin = mPoint.y + mRadius;
                mContentBottomMargin = 0;
                mGravity = Gravity.TOP;
            }
        }
        applyLayoutParams();
    }

    /**
     * Writes only the values that changed. setLayoutParams requests a new layout, so calling it on
     * every onGlobalLayout pass would keep re-triggering layout.
     */
    private void applyLayoutParams() {

        // Apply the positioning parameters only if we have a child
        if (mContentBox != null && mContentBox.getLayoutParams() != null) {
            LayoutParams params = (LayoutParams) mContentBox.getLayoutParams();
            boolean invalidate = false;
            if (params.bottomMargin != mContentBottomMargin) {
                params.bottomMargin = mContentBottomMargin;
                invalidate = true;
            }
            if (params.topMargin != mContentTopMargin) {
                params.topMargin = mContentTopMargin;
                invalidate = true;
            }
            if (params.gravity != mGravity) {
                params.gravity = mGravity;
                invalidate = true;
            }
            if (invalidate) {
                mContentBox.setLayoutParams(params);
            }
        }
    }

    void setPosition(Point point) {
        setPosition(point.x, point.y);
    }

    void setPosition(int x, int y) {
        mXPosition = x;
        mYPosition = y;
    }

    /**
     * This setter and the two below show a section or set it to GONE, which also removes the
     * section from the layout.
     */
    private void setLinRadioGroup(boolean i) {
        if (mRadioGroupLay != null) {
            if (i) {
                mRadioGroupLay.setVisibility(View.VISIBLE);
            } else {
                mRadioGroupLay.setVisibility(GONE);
            }
        }
    }

    private void setBtnSendGreet(boolean i) {
        if (mBtnSendGreetings != null) {
            if (i) {
                mBtnSendGreetings.setVisibility(View.VISIBLE);
            } else {
                mBtnSendGreetings.setVisibility(GONE);
            }
        }
    }

    private void setBtnNextGreet(boolean i) {
        if (mBtnNextGreetings != null) {
            if (i) {
                mBtnNextGreetings.setVisibility(View.VISIBLE);
            } else {
                mBtnNextGreetings.setVisibility(GONE);
            }
        }
    }

    private void setDismissOnTouch(boolean shouldDismissOnTouch) {
        mDismissOnTouch = shouldDismissOnTouch;
    }

    private void setUseAutoRadius(boolean useAutoRadius) {
        mUseAutoRadius = useAutoRadius;
    }

    private void setRadius(int radius) {
        mRadius = radius;
    }

    private void setShouldRender(boolean shouldRender) {
        mShouldRender = shouldRender;
    }

    private void setMaskColour(int maskColour) {
        mMaskColour = maskColour;
    }

    /**
     * Wait before show() reveals the overlay. The default is 0.
     */
    private void setDelay(long delay) {
        mDelayInMillis = delay;
    }

    private void setFadeDuration(long fadeDurationInMillis) {
        mFadeDurationInMillis = fadeDurationInMillis;
    }

    public void addShowcaseListener(ISListener showcaseListener) {
        mListeners.add(showcaseListener);
    }

    void setDetachedListener(IDListener detachedListener) {
        mDetachedListener = detachedListener;
    }
    /**
     * Takes a drawable resource id and shows it in the image view.
     */
    public void setImageContent(int src){
        Drawable drawable = getResources().getDrawable(src);
        mImageContent.setImageDrawable(drawable);
    }

    public void setPerformClick(boolean performClick){
        isPerformClick = performClick;
    }

    /**
     * Copies only the delay, fade duration and mask colour from the config.
     */
    public void setConfig(ShowcaseConfig config) {
        this.setDelay(config.getDelay());
        this.setFadeDuration(config.getFadeDuration());
        this.setMaskColour(config.getMaskColor());
    }

    /**
     * Turns on the hasFired check in show() for this ID.
     */
    private void singleUse(String showcaseID) {
        mSingleUse = true;
        mPrefsManager = new PrefsManager(getContext(), showcaseID);
    }


    /**
     * Removing the view from its parent triggers onDetachedFromWindow and so the listener
     * callbacks. The bitmap, animation factory, handler and layout listener are then released.
     */
    public void removeFromWindow() {
        if (getParent() != null && getParent() instanceof ViewGroup) {

            ((ViewGroup) this.getParent()).removeView(this);
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        mEraser = null;
        mAnimationFactory = null;
        mCanvas = null;
        mHandler = null;
        // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener.
        this.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
        mLayoutListener = null;
        if (mPrefsManager != null) {
            mPrefsManager.close();
        }
        mPrefsManager = null;
    }

    /**
     * Will only display the showcase if it is not already shown
     * (needs ChatMaterialShowcase.Builder.singleUse(String showcaseID) to be called)
     * Note: will always show other showcase views not in a SingleUse mode
     *
     * @param activity The activity to show the showcase in
     */
    public boolean show(Activity activity) {
        if (mSingleUse) {
            if (mPrefsManager.hasFired()) {
                return false;
            }
            // Marked as fired before anything is displayed, so the ID counts as shown even if the
            // delayed reveal never runs.
            mPrefsManager.setFired();
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this);
        // start the work to render the view
        setShouldRender(true);
        // new Handler() binds to the calling thread's Looper, so show must be called on a thread
        // that has one, usually the main thread.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // check if we should animate in only
                if (mShouldAnimate) {
                    fadeIn();
                } else {
                    setVisibility(View.VISIBLE);
                    notifyOnDisplayed();
                }

            }
        }, mDelayInMillis);

        return true;
    }

    public void hide() {
        // Set before removal so the detached listener receives true.
        mWasDismissed = true;
        if (mShouldAnimate) {
            Log.e("点击完成","fadeOut");
            fadeOut();
        } else {
            removeFromWindow();
            Log.e("点击完成","removeFromWindow();");
        }
    }

    /**
     * The view becomes visible, and the displayed listeners are notified, when the animation
     * starts.
     */
    public void fadeIn() {
        setVisibility(View.INVISIBLE);
        mAnimationFactory.fadeInView(this, mFadeDurationInMillis, new IAnimationFactory.AnimationStartListener() {
            @Override
            public void onAnimationStart() {
                setVisibility(View.VISIBLE);
                notifyOnDisplayed();
            }
        });
    }

    /**
     * When the animation ends, the view is hidden and then removed from the window.
     */
    public void fadeOut() {
        mAnimationFactory.fadeOutView(this, mFadeDurationInMillis, new IAnimationFactory.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                setVisibility(View.INVISIBLE);
                removeFromWindow();
            }
        });
    }

    /**
     * Clears every stored single-use record, so those showcases can be shown again.
     */
    public static void resetAll(Context context) {
        PrefsManager.resetAll(context);

    }

    /**
     * Re-runs setTarget with the current target on each layout pass, so the position, radius and
     * content box follow layout.
     */
    private class UpdateOnGlobalLayout implements
            ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            setTarget(mTarget);
        }

    }

    /**
     * Owns one new showcase. Each setter forwards to the view and returns the builder; build()
     * returns the view without showing it, and show() attaches it.
     */
    public static class Builder {
        private final Activity activity;
        final ChatMaterialShowcase showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new ChatMaterialShowcase(activity);
        }

        /**
         * setTarget runs now, possibly before the view is measured. The layout listener recomputes
         * the position later.
         */
        public Builder setTarget(View view) {
            showcaseView.setTarget(new ViewTarget(view));
            return this;
        }

        public Builder setUseAutoRadius(boolean autoRadius) {
            showcaseView.setUseAutoRadius(autoRadius);
            return this;
        }

        public Builder setRadius(int radius) {
            showcaseView.setRadius(radius);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.setDismissOnTouch(dismissOnTouch);
            return this;
        }

        public Builder setMaskColour(int maskColour) {
            showcaseView.setMaskColour(maskColour);
            return this;
        }

        public Builder setDelay(int delayInMillis) {
            showcaseView.setDelay(delayInMillis);
            return this;
        }

        public Builder setFadeDuration(int fadeDurationInMillis) {
            showcaseView.setFadeDuration(fadeDurationInMillis);
            return this;
        }

        /**
         * The ISListener overload adds to the listener list. The IDListener overload below
         * replaces the single detached listener.
         */
        public Builder setListener(ISListener listener) {
            showcaseView.addShowcaseListener(listener);
            return this;
        }

        public Builder singleUse(String showcaseID) {
            showcaseView.singleUse(showcaseID);
            return this;
        }

        /**
         * Create ChatMaterialShowcase
         *
         * @return ChatMaterialShowcase
         */
        public ChatMaterialShowcase build() {
            return showcaseView;
        }

        /**
         * Create and show ChatMaterialShowcase
         *
         * @return ChatMaterialShowcase
         */
        public ChatMaterialShowcase show() {
            showcaseView.show(activity);
            return showcaseView;
        }

        public Builder setListener(IDListener listener) {
            showcaseView.setDetachedListener(listener);
            return this;
        }

        public Builder setBtnNextGreet(boolean i) {
            showcaseView.setBtnNextGreet(i);
            return this;
        }

        public Builder setLinRadioGroup(boolean i) {
            showcaseView.setLinRadioGroup(i);
            return this;
        }
        public Builder setBtnSendGreet(boolean i) {
            showcaseView.setBtnSendGreet(i);
            return this;
        }

        public Builder setImageContent(int src) {
            showcaseView.setImageContent(src);
            return this;
        }

        public Builder performClick(boolean performClick){
            showcaseView.setPerformClick(performClick);
            return this;
        }
    }

    /**
     * Gives the height difference between the real display and the usable area. For example, a
     * real height of 1920 and a usable height of 1794 give 126. It returns 0 below API 17 or when
     * the two heights are equal.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        // getRealMetrics is only available with API 17 and +
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        }
        return 0;
    }

}
