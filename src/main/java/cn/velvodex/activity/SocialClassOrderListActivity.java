/*
 * Shows class orders as four swipeable pages under a tab strip: all, unpaid, pending and
 * completed. onCreate sets the layout, then initView finds the views and builds the fragment list
 * in tab order. initData must run after that, since it wires the back button, adapter, page
 * margin, tab strip, tab text color and page listener onto those views. The adapter pairs each
 * fragment with the title at the same index.
 */
package cn.velvodex.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.activity.fragment.AllSocialClassOrderFragment;
import cn.velvodex.activity.fragment.CompletedSocialClassOrderFragment;
import cn.velvodex.activity.fragment.PendingSocialClassOrderFragment;
import cn.velvodex.activity.fragment.UnpaidSocialClassOrderFragment;

import com.astuetz.PagerSlidingTabStrip;
import com.velvodex.activity.R;

import java.util.ArrayList;

public class SocialClassOrderListActivity extends FragmentActivity{

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Order matters: index i here is shown under MyPagerAdapter.TITLES[i].
     */
    private ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();

    private ImageView backImage;
    private TextView titleText;

    /**
     * Holds a color resource id, not a resolved color; changeColor resolves it and records the new
     * id.
     */
    private int currentColor = R.color.cr_title_bar_bg;
    private int dir = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_class_order_list);
        initView();
        initData();

    }


    public void initView() {


        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.viewPager);
        backImage = (ImageView) findViewById(R.id.iv_left_btn);
        titleText = (TextView) findViewById(R.id.tv_title_text);
        titleText.setText(getString(R.string.social_class_order));

        Fragment allSocialClassOrderFragment = new AllSocialClassOrderFragment();
        Fragment unpaidSocialClassOrderFragment = new UnpaidSocialClassOrderFragment();
        Fragment pendingSocialClassOrderFragment = new PendingSocialClassOrderFragment();
        Fragment completedSocialClassOrderFragment = new CompletedSocialClassOrderFragment();

        fragmentlist.add(allSocialClassOrderFragment);
        fragmentlist.add(unpaidSocialClassOrderFragment);
        fragmentlist.add(pendingSocialClassOrderFragment);
        fragmentlist.add(completedSocialClassOrderFragment);


    }



    public void initData() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentlist);
        pager.setAdapter(pagerAdapter);
        // Converts 4 dp to pixels with the screen density, e.g. density 2.0 gives 8 px; the int
        // cast drops any fraction.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // Attached after setAdapter so the strip can read page count and titles from the adapter.
        tabs.setViewPager(pager);
        changeColor(currentColor);
        setPageChangeListener();


    }


    private void changeColor(int newColor) {
        tabs.setTextColor(getResources().getColor(newColor));
        currentColor = newColor;
    }

    /**
     * All three callbacks have empty bodies, so page changes trigger nothing here beyond the tab
     * strip's own handling.
     */
    public void setPageChangeListener(){
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int state) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter keeps each fragment instance
     * once created rather than recreating it.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = { "全部", "待付款","待完成","已完成" };
        private ArrayList<Fragment> fragmentlist;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            // Keeps a reference to the caller's list, so getCount and getItem reflect that same
            // list.
            this.fragmentlist = list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are fixed at four, so a fragment list longer than four would make this throw
            // ArrayIndexOutOfBoundsException for position 4 and up.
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






}
