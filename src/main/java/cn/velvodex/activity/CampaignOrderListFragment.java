/*
 * Shows a pager of four order tabs (全部, 待付款, 待参与, 已完成) under a tab strip. initViews builds the
 * four page fragments in a fixed order and gets the shared CampaignOrderListManager. initListeners
 * needs both of those, so it must run after initViews. It then attaches the pager adapter, links
 * the tabs, sets the tab text colour and starts listening for page changes. Each selected tab's
 * index goes to getOrderList, so a tab's position is the only link between the tab, its fragment,
 * its title and the list that is requested.
 */
package cn.velvodex.activity;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.AllCampaignOrderFragment;
import cn.velvodex.activity.fragment.CompletedCampaignOrderFragment;
import cn.velvodex.activity.fragment.UnParticipateCampaignOrderFragment;
import cn.velvodex.activity.fragment.UnpaidCampaignOrderFragment;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.dao.CampaignOrderListManager;

import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentCampaignOrderListBinding;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;

@Page(name = "参与的活动")
public class CampaignOrderListFragment extends BaseFragment<FragmentCampaignOrderListBinding> {
    private MyPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragmentlist = new ArrayList<>();
    /**
     * Holds a colour resource id, not a colour value. changeColor resolves it when the tabs are
     * set up.
     */
    private int currentColor = R.color.cr_title_bar_bg;
    private CampaignOrderListManager mManager;
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return super.inflateView(inflater, container);
    }

    @Override
    protected FragmentCampaignOrderListBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCampaignOrderListBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initViews() {
        AllCampaignOrderFragment allCampaignOrderFragment=new AllCampaignOrderFragment();
        UnpaidCampaignOrderFragment unpaidCampaignOrderFragment=new UnpaidCampaignOrderFragment();
        UnParticipateCampaignOrderFragment unParticipateCampaignOrderFragment=new UnParticipateCampaignOrderFragment();
        CompletedCampaignOrderFragment completedCampaignOrderFragment=new CompletedCampaignOrderFragment();
        // The order in which fragments are added sets the page index. It must match TITLES in
        // MyPagerAdapter and the index passed to getOrderList.
        fragmentlist.add(allCampaignOrderFragment);
        fragmentlist.add(unpaidCampaignOrderFragment);
        fragmentlist.add(unParticipateCampaignOrderFragment);
        fragmentlist.add(completedCampaignOrderFragment);
        mManager=CampaignOrderListManager.getInstance(MyApp.getContext());
    }

    @Override
    protected void initListeners() {
        // The adapter is given this fragment's own list object, so it sees the four fragments
        // added in initViews.
        pagerAdapter=new MyPagerAdapter(getChildFragmentManager(),fragmentlist);
        binding.viewPager.setAdapter(pagerAdapter);
        // Converts 4 dp to pixels using the screen density, and the cast drops any fraction. For
        // example, density 2.0 gives 8 px and density 1.5 gives 6 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        binding.viewPager.setPageMargin(pageMargin);
        binding.tabs.setViewPager(binding.viewPager);
        changeColor(currentColor);
        setPageChangeListener();
        // ViewPager does not report the page shown first through onPageSelected, so the first
        // tab's list is requested here directly.
        mManager.getOrderList(0);
    }

    /**
     * 改变颜色
     *
     * @param newColor
     */
    private void changeColor(int newColor) {
        // Resolves the colour resource id to a colour value before applying it to the tab text.
        // The id is then kept in currentColor.
        binding.tabs.setTextColor(getResources().getColor(newColor));

        currentColor = newColor;
    }

    /**
     * ViewPager切换监听方法
     *
     */
    public void setPageChangeListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                // position runs from 0 to 3 in the order the fragments were added. The same index
                // is passed on, so tab 1 (待付款) requests list 1.
                mManager.getOrderList(position);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }
    /**
     * Returns the fragments built in initViews by index, with no new instances. Titles come from a
     * fixed array of four entries.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = { "全部","待付款","待参与", "已完成"};
        private ArrayList<Fragment> fragmentlist;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentlist) {
            super(fm);
            this.fragmentlist=fragmentlist;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TITLES has four entries, so a list with more than four fragments would throw
            // ArrayIndexOutOfBoundsException here.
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
