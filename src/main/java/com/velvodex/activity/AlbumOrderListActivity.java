/*
 * Shows the order-management screen: five order-status lists in a swipeable pager with a tab strip
 * above it. onCreate inflates the layout, then initView finds the views, builds the fragment list
 * and, for privileged users, shows an entry to the photographer screen. initData then binds the
 * adapter, the tabs and the back button. initView must run first, because initData reads the views
 * and the fragment list that initView fills. The adapter pairs each fragment with the title at the
 * same index.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.utils.TokenUtils;

import com.astuetz.PagerSlidingTabStrip;
import cn.velvodex.MyApp;
import com.velvodex.activity.fragment.AllAlbumOrderFragment;
import com.velvodex.activity.fragment.CompletedAlbumOrderFragment;
import com.velvodex.activity.fragment.MakingAlbumOrderFragment;
import com.velvodex.activity.fragment.UnSelectAlbumOrderFragment;
import com.velvodex.activity.fragment.UnpaidAlbumOrderFragment;
import com.velvodex.dao.AlbumOrderListManager;

import java.util.ArrayList;

public class AlbumOrderListActivity extends FragmentActivity{
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private MyPagerAdapter pagerAdapter;
    /**
     * Filled once in initView and handed to the adapter by reference, so its order fixes both the
     * page order and which title each page gets.
     */
    private ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
    private AlbumOrderListManager mManager;
    private ImageView backImage;
    private TextView titleText;
    private LinearLayout mRightLl;
    private TextView mRightText;

    /**
     * Holds a colour resource id, not a resolved colour; changeColor resolves it against this
     * context.
     */
    private int currentColor = R.color.cr_title_bar_bg;
    private int dir= 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_order_list);
        initView();
        initData();
    }

    public void initView() {
        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.viewPager);
        backImage = findViewById(R.id.iv_left_btn);
        titleText = findViewById(R.id.tv_title_text);
        titleText.setText("订单管理");

        mRightLl = findViewById(R.id.hf_base_right_lin);
        mRightText = findViewById(R.id.hf_base_text_right);

        // photographer management entry only for users with privilege bit 0x80
        if ((TokenUtils.get().getUserPrivileges() & 128) != 0)
        {
            // For users without the privilege bit the right-hand slot keeps its layout state, so
            // there is no path from here to the photographer screen.
            mRightLl.setVisibility(View.VISIBLE);
            mRightText.setText("摄影师管理");
            mRightText.setTextSize(14);
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(AlbumOrderListActivity.this, AlbumOrderPhotoGrapherActivity.class);
                    startActivity(intent);
                }
            });
        }

        AllAlbumOrderFragment allAlbumOrderFragment = new AllAlbumOrderFragment();
        UnpaidAlbumOrderFragment unpaidAlbumOrderFragment = new UnpaidAlbumOrderFragment();
        UnSelectAlbumOrderFragment unSelectAlbumOrderFragment = new UnSelectAlbumOrderFragment();
        MakingAlbumOrderFragment makingAlbumOrderFragment = new MakingAlbumOrderFragment();
        CompletedAlbumOrderFragment completedAlbumOrderFragment = new CompletedAlbumOrderFragment();
        fragmentlist.add(allAlbumOrderFragment);
        fragmentlist.add(unpaidAlbumOrderFragment);
        fragmentlist.add(unSelectAlbumOrderFragment);
        fragmentlist.add(makingAlbumOrderFragment);
        fragmentlist.add(completedAlbumOrderFragment);
        mManager = AlbumOrderListManager.getInstance(MyApp.getContext());
    }

    public void initData() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter must be set before tabs.setViewPager, because the tab strip reads the count
        // and titles from it.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),fragmentlist);
        pager.setAdapter(pagerAdapter);
        // Converts 5 dp to pixels for the current screen, so at density 2.0 the gap between pages
        // is 10 px; the cast drops any fraction.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // Must follow setAdapter, because the tab strip builds its tabs from the pager's adapter
        // at this point.
        tabs.setViewPager(pager);

        // Applies the starting colour to the tab text; currentColor begins as the title bar
        // background resource.
        changeColor(currentColor);
        setPageChangeListener();
    }

    private void changeColor(int newColor) {
        // ContextCompat turns the resource id into an ARGB int, so passing an already resolved
        // colour instead of an id would fail the resource lookup.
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

    /**
     * Serves fragments straight from the shared list and titles from a fixed array, both indexed
     * by the same position.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = { "全部", "待付款", "未选片", "待收货","已完成" };
        private ArrayList<Fragment> fragmentlist;
        public MyPagerAdapter(FragmentManager fragmentManager,ArrayList<Fragment> fragmentlist) {
            super(fragmentManager);
            this.fragmentlist = fragmentlist;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes TITLES directly, so the fragment list must not grow past five entries, or
            // position 5 throws ArrayIndexOutOfBoundsException.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // The page count comes from the list, not from TITLES.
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
