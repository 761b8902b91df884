/*
 * Shows a two-page swipeable guide on first launch, or on request, and then leads to login.
 * initView first calls judgeIntent, which reads a stored first-launch flag and a config switch. If
 * the guide isn't due, it jumps straight to SplashActivity. The pager is filled with prebuilt
 * ImageViews through GuidePageAdapter. The start button, shown only on the last page, opens
 * LoginActivity and pops this activity.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.model.HFConfig;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.sp.SpUtilsPublic;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class GulideActicity extends HFBaseActivity implements ViewPager.OnPageChangeListener {



    private ViewPager viewPager;
    private ArrayList<View> viewList;
    private int [] imageIdArray;
    private ImageButton btn_star;

    boolean isFromAbout = false;
    public static String ISFROMABOUT = "isFromAbout";

    @Override
    public void initView() {
        // judgeIntent runs before any view is set up and may start SplashActivity and pop this
        // activity; the rest of initView still runs afterwards.
        judgeIntent();
        getTitleBar().setVisibility(View.GONE);
        viewPager = (ViewPager)findViewById(R.id.guide_vp);
        btn_star = (ImageButton) findViewById(R.id.guide_ib_start);
        btn_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(GulideActicity.this, LoginActivity.class);
                startActivity(intent);
                CommonActivityManager.getActivityManager().popActivity(GulideActicity.this);
            }
        });
        // There are two guide pages; the last index, 1, is the one that shows the start button.
        imageIdArray = new int[]{R.drawable.guilde1, R.drawable.guilde2};
        viewList = new ArrayList<View>();

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Each page is a full-size ImageView built once here. The adapter reuses these same views
        // rather than creating new ones.
        int len = imageIdArray.length;
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setBackgroundResource(imageIdArray[i]);
            viewList.add(imageView);
        }
        viewPager.setAdapter(new GuidePageAdapter(viewList));
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // With two images, only position 1 shows the start button; swiping back to page 0 hides it
        // again.
        if (position == imageIdArray.length - 1) {
            btn_star.setVisibility(View.VISIBLE);
        } else {
            btn_star.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public int layoutResID() {
        return R.layout.gulide_activity;
    }
    private void judgeIntent() {
        HFConfig config = HFUtil.initConfig();
        Log.e(getClass().getSimpleName(), config.getSkipGuide() + "");
        // A missing preference counts as a first launch (true).
        boolean flag = (boolean) SpUtilsPublic.get(this, "guideIsFirst", true);
        // The config switch overrides the stored flag. With skipGuide "true", the guide is treated
        // as already seen.
        if (config.getSkipGuide().equals("true")) {
            flag = false;
        }
        isFromAbout = getIntent().getBooleanExtra(ISFROMABOUT, false);
        // Example: on a later launch the flag is false. A normal start redirects to
        // SplashActivity, but a start with isFromAbout true stays here and shows the guide again.
        if (!flag) {
            if (!isFromAbout) {
                startActivity(new Intent(this, SplashActivity.class));
                CommonActivityManager.getActivityManager().popActivity(this);
            }
        } else {
            // On a first launch the About flag is ignored and the preference is written as false,
            // so the next normal launch goes straight to SplashActivity.
            isFromAbout = false;
            SpUtilsPublic.put(this, "guideIsFirst", false);
        }
    }
    /**
     * 适配器
     */
    public class GuidePageAdapter extends PagerAdapter {
        private List<View> viewList;

        /**
         * 适配器的构造方法
         */
        public GuidePageAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        /**
         * 获得数量
         */
        @Override
        public int getCount() {
            if (viewList != null) {
                return viewList.size();
            }
            return 0;
        }

        /**
         * 初始化
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for this position and returns the view itself as the page
            // key, which isViewFromObject compares by identity.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        /**
         * 销毁
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in viewList, so it can be added
            // again when the page comes back.
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
