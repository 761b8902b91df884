/*
 * Hosts five tab fragments under a bottom navigation bar, held in one array whose indices 0 to 4
 * follow the tab order. The selection listener compares the tapped tab with lastfragment.
 * switchFragment then hides the old fragment, adds the new one on first use, shows it, and toggles
 * their titles and the class forum icon. initView must run first, because it builds the array and
 * shows tab 0.
 */
package cn.velvodex.classforum.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import cn.velvodex.classforum.activity.fragment.ClassForumFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvodex.HFBaseActivity;
import com.velvodex.HFBaseFragment;
import com.velvodex.activity.R;
import com.velvodex.activity.fragment.BabyBookFragment;
import com.velvodex.activity.fragment.MessageListFragment2;
import com.velvodex.activity.fragment.MineFragment;
import com.velvodex.activity.fragment.Social_Class_Fragment;

public class HomePageActivity extends HFBaseActivity {
    private HFBaseFragment[] mFragments;
    private BottomNavigationView bottomNavigationView;
    private ImageView ctlClassForum;
    /**
     * Index into mFragments of the tab now shown. The listener updates it only after
     * switchFragment returns, and updateClassForumIcon relies on that order.
     */
    private int lastfragment;
    private Context mContext = this;
    public static final String FROM_WHERE_TO_HOMEPAGE = "fromWhereToHomepage";
    public static final int FROM_CHAT_ACTIVITY = 2;
    private static final String TAG = "HomePageActivity";
    /**
     * Static, so the last tap time outlives any single activity instance; it starts at class load
     * time.
     */
    private static long mLastClickTime = System.currentTimeMillis();


    private final Social_Class_Fragment social_class_fragment = new Social_Class_Fragment();
    private final MessageListFragment2 communiCateFragment = new MessageListFragment2();
    private final ClassForumFragment classFragment = new ClassForumFragment();
    private final BabyBookFragment babyFragment = new BabyBookFragment();
    private final MineFragment mineFragment = new MineFragment();

    @Override
    public int layoutResID() {
        return R.layout.home_page;
    }

    /**
     * Each branch switches only when the tapped tab differs from the current one, and returns true
     * so the bar marks the item selected. An unknown id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener changeFragment =
            item -> {
                switch (item.getItemId()) {
                    case R.id.home_fragment_social :
                        if (lastfragment != 0){
                            switchFragment(lastfragment,0);
                            lastfragment = 0;
                        }
                        return true;
                    case R.id.home_fragment_communicate :
                        if (lastfragment != 1){
                            switchFragment(lastfragment,1);
                            // Only this tab turns the title bar back on here; initView hides it
                            // for tab 0.
                            getTitleBar().setVisibility(View.VISIBLE);
                            setTitleText(getString(R.string.home_nav_title_communicate));
                            lastfragment = 1;
                        }
                        return true;
                    case R.id.home_fragment_classforum :
                        if (lastfragment != 2){
                            switchFragment(lastfragment, 2);
                            lastfragment = 2;
                        }else {
                            //双击刷新班级圈
                            long thisClickTime = System.currentTimeMillis();
                            // For example, taps at 1000 ms and then 1300 ms give a gap of 300, so
                            // the class forum refreshes.
                            if (thisClickTime - mLastClickTime < 500) {
                                Log.d(TAG, "刷新班级圈: " +  (thisClickTime - mLastClickTime));
                                classFragment.refreshData();
                                // Moving the stored time 500 ms back stops a third quick tap from
                                // counting as another double tap. After the example it holds 500,
                                // so a tap at 1600 ms gives a gap of 1100 and is only recorded.
                                mLastClickTime -= 500;
                            } else {
                                mLastClickTime = thisClickTime;
                            }
                        }
                        return true;
                    case R.id.home_fragment_babybook :
                        if (lastfragment != 3){
                            switchFragment(lastfragment, 3);
                            lastfragment = 3;
                        }
                        return true;
                    case R.id.home_fragment_me :
                        if (lastfragment != 4){
                            switchFragment(lastfragment, 4);
                            lastfragment = 4;
                        }
                        return true;
                }
                return false;
            };

    @Override
    public void  initView(){
        lastfragment = 0;
        getLeftImg().setVisibility(View.GONE);
        ctlClassForum = findViewById(R.id.ma_iv_index);
        // The order must match the indices in the listener: 0 social, 1 messages, 2 class forum, 3
        // baby book, 4 mine.
        mFragments = new HFBaseFragment[]{social_class_fragment,communiCateFragment,classFragment,babyFragment,mineFragment};
        // replace puts tab 0 in the container. Later tabs are added and hidden rather than
        // replaced, so each fragment keeps its state.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mainview,social_class_fragment)
                .show(social_class_fragment)
                .commit();

        bottomNavigationView = findViewById(R.id.ma_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(changeFragment);
        //第一个进来的界面不要显示bar
        getTitleBar().setVisibility(View.GONE);
    }

    /**就俩图标,整活*/
    private void updateClassForumIcon(int targetIndex){

        // Tab index 2 equals FROM_CHAT_ACTIVITY, so this test picks the class forum tab. The else
        // branch reads the field lastfragment, which still holds the tab being left.
        if (targetIndex == FROM_CHAT_ACTIVITY){
            //切换到班级圈tab
            ctlClassForum.setImageDrawable(getResources().getDrawable(R.drawable.class_ring_yes));
        }else if (lastfragment == FROM_CHAT_ACTIVITY){
            //切换其它tab了,变回圈圈
            ctlClassForum.setImageDrawable(getResources().getDrawable(R.drawable.class_ring_no));
        }
    }

    /**
     * The parameter lastfragment hides the field and names the tab being left. Both indices must
     * be 0 to 4, or the array access throws.
     */
    private void switchFragment(int lastfragment, int index){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mFragments[lastfragment].showTitle(this,false);
        transaction.hide(mFragments[lastfragment]);
        // Adding a fragment that is already added would throw, so this happens only on its first
        // showing.
        if (!mFragments[index].isAdded()) {
            transaction.add(R.id.mainview, mFragments[index]);
        }
        // The switch still commits after the activity state has been saved, but then it is not
        // kept in that saved state.
        transaction.show(mFragments[index]).commitAllowingStateLoss();
        mFragments[index].showTitle(this,true);
        updateClassForumIcon(index);
    }
}
