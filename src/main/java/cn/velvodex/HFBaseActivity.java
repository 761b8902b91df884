/*
 * Base activity that wraps every subclass screen in one shared layout, with a configurable title
 * bar on top and a content container below. onCreate loads that layout and binds the title-bar
 * views. It then inflates the subclass layout from layoutResID into the container and calls
 * initView and initData, so subclasses can reach both the bar and their own views in those hooks.
 * Most title-bar accessors make their view visible before returning it, so asking for a view is
 * also how a screen turns it on. The plain title and the message-style title are exclusive:
 * setting one hides the other.
 */
package cn.velvodex;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.utils.ViewUtils;

import com.velvodex.activity.R;

public abstract class HFBaseActivity extends BaseActivity implements ITitleLayoutListener {
    //子类布局的容器
    private LinearLayout mMainView;
    //标题栏
    public View mTitileBar;
    /**
     * The field initializer runs during construction, so context refers to this activity from the
     * start, before onCreate.
     */
    public Activity context = this;
    public LayoutInflater inflater;
    private LinearLayout.LayoutParams layoutParams = null;

    //标题栏左边的布局
    private LinearLayout mLinLeft;
    //标题栏左边的布局的文本
    private TextView mLeftText;
    //标题栏左边的布局的图片
    private ImageView imgLeft;
    //标题栏中间的文本
    private TextView tvTitle;
    //标题栏右边的文本
    private TextView mRightText;
    //标题栏右边的文本
    private TextView mRightText1;
    //标题栏右边的图片
    private ImageView imgRight;
    //标题栏分享图片
    private ImageView mImageShare;
    //标题栏分割线
    private View mViewDivider;
    private TextView messageTitleText;
    //message布局
    private LinearLayout messageLl;
    //分割线
    private View textViewDivider;
    //标题栏右边整个
    private LinearLayout mLinRight;
    // 标题背景
    public View mTitleBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "onCreate");
        // The order below matters: findView binds the title bar before anything uses it, and
        // initView runs after initSubView so the inflated content views already exist when the
        // subclass looks them up.
        setContentView(R.layout.hf_base_activity);
        findView();
        initSubView();
        initView();
        initData();
    }

    private void initSubView() {
        inflater = LayoutInflater.from(this);
        View contentView = null;
        // A layoutResID of 0 means no content view, and the container is left empty. layoutResID
        // is called twice, so it should return the same value both times.
        if (layoutResID() != 0) {
            // Inflating with a null parent drops the root layout params from the XML, and the
            // fill-parent params below are applied when the view is added instead.
            contentView = inflater.inflate(layoutResID(), null);
        }
        mMainView = (LinearLayout) findViewById(R.id.hf_base_lin_sub);
        // 创建布局参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // 添加到mainview中
        if (contentView != null)
            mMainView.addView(contentView, layoutParams);
    }

    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_title_text);
        imgLeft = (ImageView) findViewById(R.id.iv_left_btn);
        imgRight = (ImageView) findViewById(R.id.iv_right_btn);
        mLeftText = (TextView) findViewById(R.id.tv_left_text);
        mImageShare = (ImageView) findViewById(R.id.hf_base_share);
        mViewDivider = findViewById(R.id.view_divider);
        textViewDivider = findViewById(R.id.textView_divider);
        mTitileBar = findViewById(R.id.hf_base_head);
        mRightText = (TextView) findViewById(R.id.hf_base_text_right);
        mRightText1 = (TextView) findViewById(R.id.hf_base_text_right_1);
        mLinRight = (LinearLayout) findViewById(R.id.hf_base_right_lin);
        messageLl = (LinearLayout) findViewById(R.id.ll_message_title);
        messageTitleText = (TextView) findViewById(R.id.message_text_title);
        mLinLeft = (LinearLayout) findViewById(R.id.hf_base_left_lin);
        // The default left-image click closes the screen directly, without going through
        // onBackPressed. setLeftClick replaces this listener.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLinLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onKeyDown sends the click to onBackPressed and any subclass
                // override of it. The null event is acceptable because onKeyDown reads only the
                // key code.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });

        mTitleBg = findViewById(R.id.rl_title_bg);
        Log.e("状态栏高度", ViewUtils.px2dip(this, getStatusBarHeight()) + "");
        // On KitKat and later the bar gets top padding equal to the status bar height, leaving
        // that strip above the title contents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mTitileBar.setPadding(0, getStatusBarHeight(), 0, 0);
        }

    }

    @Override
    public View getTitleBar() {
        return mTitileBar;
    }

    @Override
    public ImageView getLeftImg() {
        // Because the view is made visible here, one call both shows the left image and returns it
        // for configuring.
        imgLeft.setVisibility(View.VISIBLE);
        return imgLeft;
    }

    @Override
    public ImageView getShareImg() {
        mImageShare.setVisibility(View.VISIBLE);
        return mImageShare;
    }

    @Override
    public View getDividerView() {
        return mViewDivider;
    }

    @Override
    public TextView getTitleTextView() {
        return tvTitle;
    }

    @Override
    public View getClassLin() {
        return messageLl;
    }

    @Override
    public View getRelSliding() {
        return mTitleBg;
    }

    public View getTextViewDividerView() {
        return textViewDivider;
    }

    @Override
    public LinearLayout getRightTvLin(String text, float textSize) {
        // Shows the whole right layout and sets the text and size of mRightText; mRightText's own
        // visibility is not changed. TextView.setTextSize(float) reads the size as scaled pixels.
        mLinRight.setVisibility(View.VISIBLE);
        mRightText.setText(text);
        mRightText.setTextSize(textSize);
        return mLinRight;
    }

    public LinearLayout getRightLin(){
        mLinRight.setVisibility(View.VISIBLE);
        return mLinRight;

    }


    @Override
    public TextView getRightText() {
        mRightText.setVisibility(View.VISIBLE);
        return mRightText;
    }

    @Override
    public TextView getRightText1() {
        mRightText1.setVisibility(View.VISIBLE);
        return mRightText1;
    }

    @Override
    public LinearLayout getLeftTvLin(String text, float textSize) {
        mLinLeft.setVisibility(View.VISIBLE);
        mLeftText.setText(text);
        mLeftText.setTextSize(textSize);
        return mLinLeft;
    }

    @Override
    public LinearLayout getLeftLin() {
        mLinLeft.setVisibility(View.VISIBLE);
        return mLinLeft;
    }

    @Override
    public TextView getLeftText() {
        mLeftText.setVisibility(View.VISIBLE);
        return mLeftText;
    }

    @Override
    public ImageView getRightImg() {
        imgRight.setVisibility(View.VISIBLE);
        return imgRight;
    }

    @Override
    public void setTitleText(String text) {
        // Hiding the message-style title first keeps the two title modes exclusive;
        // setMessageTitle and setContactTitle do the reverse.
        messageLl.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(text);
    }

    @Override
    public void setTitleText(int resID) {
        messageLl.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        // The resource id is resolved to a string through getResString before it is shown.
        tvTitle.setText(getResString(resID));
    }

    @Override
    public void setMessageTitle(View.OnClickListener listener) {
        // Switches to the message-style title. This method and setContactTitle differ only in text
        // color and background drawable, and both attach the listener to the title text.
        tvTitle.setVisibility(View.GONE);
        messageLl.setVisibility(View.VISIBLE);
        messageTitleText.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_title_bar_bg));
        messageTitleText.setBackgroundResource(R.drawable.message_title_w_left_shape_bg);
        messageTitleText.setOnClickListener(listener);
    }

    @Override
    public void setContactTitle(View.OnClickListener listener) {
        tvTitle.setVisibility(View.GONE);
        messageLl.setVisibility(View.VISIBLE);
        messageTitleText.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_white));
        messageTitleText.setBackgroundResource(R.drawable.message_title_o_left_shape_bg);
        messageTitleText.setOnClickListener(listener);
    }


    public void setLeftClick(View.OnClickListener listener) {
        // Replaces the finish() listener set in findView, so the left image closes the screen only
        // if the new listener does so.
        imgLeft.setOnClickListener(listener);
    }

    public void setRightClick(View.OnClickListener listener) {
        // The right image has no default listener, so it does nothing on click until this is
        // called.
        imgRight.setOnClickListener(listener);
    }

    /* 判断键盘事件
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key goes to onBackPressed. The method returns false for every key, so the
        // event is reported as not consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
        }
        return false;
    }

    /**
     * 设置子类布局文件
     */
    public abstract int layoutResID();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public void initData() {

    }
}
