/*
 * Shows the photographer's order screen: five order-status lists in a pager with tabs, opened from
 * the right-hand entry of the order-management screen. It reuses that screen's layout but only
 * sets the title, so the right-hand slot keeps its layout default. onCreate inflates the layout,
 * initView fills the fragment list, and initData binds the adapter, the tabs and the back button.
 * They run in that order because initData depends on views and the list set up earlier.
 */
package com.velvodex.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import cn.velvodex.MyApp;
import com.velvodex.activity.fragment.AllAlbumOrderPhotoGrapherFragment;
import com.velvodex.activity.fragment.CompletedAlbumOrderPhotoGrapherFragment;
import com.velvodex.activity.fragment.MakingAlbumOrderPhotoGrapherFragment;
import com.velvodex.activity.fragment.SendingAlbumOrderPhotoGrapherFragment;
import com.velvodex.activity.fragment.UnSelectAlbumOrderPhotoGrapherFragment;
import com.velvodex.dao.AlbumOrderListManager;

import java.util.ArrayList;

/**
 * 摄影师订单列表
 */
public class AlbumOrderPhotoGrapherActivity extends FragmentActivity {
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private MyPagerAdapter pagerAdapter;
    /**
     * Page order is set by the add calls in initView, not by the order of the local variables, so
     * the making list is added before the sending list.
     */
    private ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
    private AlbumOrderListManager mManager;
    private ImageView backImage;
    private TextView titleText;

    private int currentColor = R.color.cr_title_bar_bg;
    private int dir= 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the order-list layout, so every view id looked up below must exist there.
        setContentView(R.layout.activity_album_order_list);
        initView();
        initData();
    }

    public void initView() {
        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.viewPager);
        backImage = findViewById(R.id.iv_left_btn);
        titleText = findViewById(R.id.tv_title_text);
        titleText.setText("摄影师订单管理");

        AllAlbumOrderPhotoGrapherFragment allAlbumOrderPhotoGrapherFragment = new AllAlbumOrderPhotoGrapherFragment();
        UnSelectAlbumOrderPhotoGrapherFragment unSelectAlbumOrderPhotoGrapherFragment = new UnSelectAlbumOrderPhotoGrapherFragment();
        SendingAlbumOrderPhotoGrapherFragment sendingAlbumOrderPhotoGrapherFragment = new SendingAlbumOrderPhotoGrapherFragment();
        MakingAlbumOrderPhotoGrapherFragment makingAlbumOrderPhotoGrapherFragment = new MakingAlbumOrderPhotoGrapherFragment();
        CompletedAlbumOrderPhotoGrapherFragment completedAlbumOrderPhotoGrapherFragment = new CompletedAlbumOrderPhotoGrapherFragment();
        // Each position in this list takes its title from the same position in the adapter's
        // TITLES, so reordering these adds changes which list appears under which tab.
        fragmentlist.add(allAlbumOrderPhotoGrapherFragment);
        fragmentlist.add(unSelectAlbumOrderPhotoGrapherFragment);
        fragmentlist.add(makingAlbumOrderPhotoGrapherFragment);
        fragmentlist.add(sendingAlbumOrderPhotoGrapherFragment);
        fragmentlist.add(completedAlbumOrderPhotoGrapherFragment);
        mManager = AlbumOrderListManager.getInstance(MyApp.getContext());
    }

    public void initData() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen, returning to whichever screen started it.
                finish();
            }
        });
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),fragmentlist);
        pager.setAdapter(pagerAdapter);
        // Converts 5 dp to pixels for this display and truncates the result to an int.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // Runs after setAdapter so the strip can read the page count and titles.
        tabs.setViewPager(pager);

        changeColor(currentColor);
        setPageChangeListener();
    }

    private void changeColor(int newColor) {
        // Resolves the colour resource id to an ARGB value before it is applied.
        tabs.setTextColor(ContextCompat.getColor(this, newColor));
        currentColor = newColor;
    }

    public void setPageChangeListener() {

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds five titles matched by index to the five pages; getPageTitle throws for any
         * position past the end.
         */
        private final String[] TITLES = { "全部", "未选片", "待制作", "进行中", "已完成" };
        private ArrayList<Fragment> fragmentlist;
        public MyPagerAdapter(FragmentManager fragmentManager,ArrayList<Fragment> fragmentlist) {
            super(fragmentManager);
            this.fragmentlist = fragmentlist;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentlist.get(position);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
