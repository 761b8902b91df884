/*
 * Declares the title bar operations a host offers to fragments: setting the title from a string or
 * a string resource, installing contact- or message-style right buttons with a click listener, and
 * returning the bar's views so callers can change them directly.
 */
package cn.velvodex.activity.fragment.interfaces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏接口
 */
public interface ITitleLayoutListener {
    void setTitleText(String text);

    /**
     * Takes a string resource id rather than literal text.
     */
    void setTitleText(int resId);

    void setContactTitle(View.OnClickListener rightClickListener);

    void setMessageTitle(View.OnClickListener rightClickListener);

    View getDividerView();

    View getTitleBar();

    TextView getTitleTextView();

    /**
     * 获取标题中间的切换栏
     */
    View getClassLin();

    /**
     * 获取标题栏背景
     */
    View getRelSliding();

    TextView getLeftText();

    ImageView getLeftImg();

    ImageView getRightImg();

    /**
     * 获取默认文字的右边按钮
     */
    TextView getRightText();

    /**
     * 获取右边第二个文字的按钮
     */
    TextView getRightText1();

    /**
     * 获取默认文字的左边按钮
     */
    LinearLayout getLeftLin();

    /**
     * 获取默认文字的右边文字和图片
     */
    LinearLayout getRightTvLin(String txt, float width);

    /**
     * 获取默认文字的左边文字和图片
     */
    LinearLayout getLeftTvLin(String txt, float width);

    /**
     * 获取右边分享图片按钮
     */
    ImageView getShareImg();
}
