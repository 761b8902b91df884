/*
 * Runs the app's main screen: five fragment pages in a ViewPager, kept in step with a bottom
 * navigation bar. Each widget's listener moves the other to the same index, and the fragment array
 * order fixes which index is which page. onCreate registers notify listeners, the RxBus
 * subscription and location, then builds the pages and attaches the listeners in that order. An
 * RxBus event tagged "281" logs the user out and leads to the login screen. The back key needs two
 * presses to exit, and an extra "popup_url" in the launching intent opens a delayed dialog.
 */
package cn.velvodex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.ClassFragment;
import cn.velvodex.activity.fragment.GrowthFragment;
import cn.velvodex.activity.fragment.MessageFragment;
import cn.velvodex.activity.fragment.MineFragment;
import cn.velvodex.activity.fragment.SocialHomeFragment;
import cn.velvodex.base.BaseActivity;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.permissions.PermissionsActivity;
import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.SysMessageManager;
import cn.velvodex.event.HfReqAndResRigiter;
import cn.velvodex.utils.AudioUtil;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.LocationService;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.UpdateManager;
import cn.velvodex.xui.adapter.FragmentAdapter;
import cn.velvodex.xui.utils.StatusBarUtils;
import cn.velvodex.xutil.XUtil;
import cn.velvodex.xutil.app.ActivityUtils;
import cn.velvodex.xutil.common.ClickUtils;
import cn.velvodex.xutil.tip.ToastUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.HomePageBinding;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

/**
 * Acts as its own pager, navigation and double-back-exit listener, so one instance handles all
 * three callback sets registered in initListeners and onKeyDown.
 */
public class HomePageActivity extends BaseActivity<HomePageBinding> implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener {

    /** Whether the class tab (page 2) is the one shown. */
    public static boolean isClassVisiable;
    public static final String FROM_WHERE_TO_HOMEPAGE = "fromWhereToHomepage";
    public static final int FROM_CHAT_ACTIVITY = 2;
    private static final String TAG = "HomePageActivity";
    /**
     * Kept so updateClassForumIcon can call onSelected when page 3 is chosen.
     */
    private GrowthFragment mGrowthFragment;
    /**
     * Kept so the back key can be offered to this fragment first while page 0 is shown.
     */
    private SocialHomeFragment mSocialFragment;
    // 需要进行检测的权限数组
    static final String[] PERMISSIONS = new String[]{};


    @Override
    protected HomePageBinding viewBindingInflate(LayoutInflater inflater) {
        return HomePageBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        StatusBarUtils.translucent(this);
        HfReqAndResRigiter.regiterMessageNotifyListener(MyApp.getContext());
        HfReqAndResRigiter.regiterNotifyListener(MyApp.getContext());
        // Registration lets the @Subscribe method onNotifyKickUser receive bus events; onRelease
        // undoes it.
        RxBus.get().register(this);

        // -----------location config ------------
        LocationService.get().init(this);
        TokenUtils.get().getLocation();
        // -----------------location config end-----------------
        initViews();
        // Listeners are added only after initViews has given the pager its adapter and pages.
        initListeners();
    }

    /**
     * Reads the stored "PERMISSIONS_DENIED" flag (false when absent) and opens the permission
     * screen with request code 0 only while that flag is not set.
     */
    private void startPermissionsActivity() {
        boolean denied = (boolean) MMKVUtils.get("PERMISSIONS_DENIED", false);
        if (!denied) {
            PermissionsActivity.startActivityForResult(this, 0, PERMISSIONS);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is taken as missing permissions; either way location is requested again
        // below.
        if (resultCode == 1) {
            ToastUtils.toast("缺少主要权限, 某些功能将无法正常运行。");
        }
        TokenUtils.get().getLocation();
    }

    private void initViews() {
        mGrowthFragment = new GrowthFragment();
        // Array order defines the page indexes 0 to 4 that onPageSelected and
        // onNavigationItemSelected map to menu ids. mSocialFragment is assigned inside the
        // initializer.
        BaseFragment[] fragments = {
                mSocialFragment = new SocialHomeFragment(),
                new MessageFragment(),
                new ClassFragment(),
                mGrowthFragment,
                new MineFragment(),
        };
        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        // With five pages, an offscreen limit of 4 keeps every other page attached whichever one
        // is shown, so switching tabs does not rebuild fragments.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(adapter);

        //检测新版本升级
        UpdateManager.checkUpdate(this, HFUtil.initConfig().getCheckVerUrl(), true);

        // Needs getIntent, so only a launch intent carrying "popup_url" leads to a dialog.
        showRegisterPopup();
    }

    @Override
    protected void onRelease() {
        // Unregistered before the base release so no bus event reaches a torn-down activity.
        RxBus.get().unregister(this);
        super.onRelease();
    }

    protected void initListeners() {
        binding.viewPager.addOnPageChangeListener(this);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
    }


    /**
     * Runs on bus events tagged "281": the session is cleared first, then the dialog offers the
     * way to login.
     */
    @Subscribe(tags = {
            @Tag("281")
    })
    public void onNotifyKickUser(Object obj) {
        TokenUtils.get().logout();
        showQuitDialog(R.string.the_account_login_diffent_place);
    }


    /**
     * Confirming starts LoginActivity and finishes this screen; the dialog itself does not end the
     * activity.
     */
    public void showQuitDialog(int msgInt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msgInt);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtils.startActivity(LoginActivity.class);
                        finish();
                    }
                });
        builder.show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Static, so other classes can read whether page 2 is current; it is updated on every page
        // change.
        isClassVisiable = position == 2;
        // Selecting a menu item here also runs onNavigationItemSelected, which asks the pager for
        // the page it is already on, so the round trip stops there.
        switch (position) {
            case 0:
                binding.bottomNavigation.setSelectedItemId(R.id.home_fragment_social);
                break;
            case 1:
                binding.bottomNavigation.setSelectedItemId(R.id.home_fragment_communicate);
                break;
            case 2:
                binding.bottomNavigation.setSelectedItemId(R.id.home_fragment_classforum);
                break;
            case 3:
                binding.bottomNavigation.setSelectedItemId(R.id.home_fragment_babybook);
                break;
            case 4:
                binding.bottomNavigation.setSelectedItemId(R.id.home_fragment_me);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int position;
        // Menu ids not in the switch fall back to page 0.
        switch (item.getItemId()) {
            case R.id.home_fragment_social:
                position = 0;
                break;
            case R.id.home_fragment_communicate:
                position = 1;
                break;
            case R.id.home_fragment_classforum:
                position = 2;
                break;
            case R.id.home_fragment_babybook:
                position = 3;
                break;
            case R.id.home_fragment_me:
                position = 4;
                break;

            default:
                position = 0;
                break;
        }
        binding.viewPager.setSlide(false);
        // false jumps straight to the page without the smooth-scroll animation.
        binding.viewPager.setCurrentItem(position, false);
        // Tab changes reach the centre icon and the growth page only through this path; a page
        // change routes here via setSelectedItemId.
        updateClassForumIcon(position);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a first launch checks for updates in both onCreate and here.
        UpdateManager.checkUpdate(this, HFUtil.initConfig().getCheckVerUrl(), true);
        updateMsgListRedMark();
    }

    /**
     * 按键的监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to AudioUtil and are consumed by the final return true. Keys not listed
        // go to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 调节系统声音       raiseMusicVolume()为调大音量
                AudioUtil.getInstance(this).raiseMusicVolume();

                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // 调节系统声音      lowerMusicVolume()为调小音量
                AudioUtil.getInstance(this).lowerMusicVolume();
                break;
            case KeyEvent.KEYCODE_BACK:
                // On page 0 the social fragment gets the back key first; only when it returns
                // false does the two-press exit start, with a 2000 ms window. Other pages start it
                // at once.
                if (binding.viewPager.getCurrentItem() == 0) {
                    boolean isEvent = mSocialFragment.onKeyDown(keyCode, event);
                    if (!isEvent) {
                        ClickUtils.exitBy2Click(2000, this);
                    }
                } else {
                    ClickUtils.exitBy2Click(2000, this);
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Callback of the two-press exit helper; it shows the "press again" toast.
     */
    @Override
    public void onRetry() {
        XToastUtils.toast("再按一次退出程序");
    }

    @Override
    public void onExit() {
        // Callback of the same helper; it closes the whole app.
        XUtil.exitApp();
    }

    /**
     * Page 2 shows the selected ring icon and every other page the plain one. Page 3 also tells
     * the growth fragment it was chosen, e.g. tapping the babybook tab gives position 3 and calls
     * onSelected.
     */
    private void updateClassForumIcon(int position) {
        if (position == 2) {
            binding.maIvIndex.setImageDrawable(getResources().getDrawable(R.drawable.class_ring_yes));
        } else {
            binding.maIvIndex.setImageDrawable(getResources().getDrawable(R.drawable.class_ring_no));
            if (position == 3) {
                mGrowthFragment.onSelected();
            }
        }
    }

    private void updateMsgListRedMark() {
        // Posts to the UI thread through the application object and only logs the sum of chat and
        // system-message unread counts.
        MyApp.getInstance().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "未读消息的个数" + (ChatManager.getInstance(getBaseContext()).getChatDao().getAllUnReadCount() + SysMessageManager.getInstance(getBaseContext()).getSysMessageDao().getAllUnReadCount()));
            }
        });
    }

    private void showRegisterPopup() {
        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("popup_url"))) {
            // The Handler is built on the thread running onCreate, so the dialog is built there
            // 1000 ms after launch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog takes 80% of screen width and height with a 0.6 dim and closes on
                    // an outside tap. btn_ok opens the ChildrenAccountFragment page and then
                    // closes it; btn_cancel only closes it.
                    new TDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.register_popup)
                            .setScreenWidthAspect(getBaseContext(), 0.8f)
                            // 屏幕高度(0-1)
                            .setScreenHeightAspect(getBaseContext(), 0.8f)
                            // dialog tag
                            .setTag("adpop")
                            // 设置dimAmount
                            .setDimAmount(0.6f)
                            // 按外部取消Dialog
                            .setCancelableOutside(true)
                            .setGravity(Gravity.CENTER)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    ImageView ivAd = (ImageView) viewHolder.getView(R.id.iv_ad);
                                }
                            })
                            .addOnClickListener(R.id.btn_ok, R.id.btn_cancel)
                            .setOnViewClickListener(new OnViewClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                    switch (view.getId()) {
                                        case R.id.btn_ok:
                                            openNewPage(ChildrenAccountFragment.class);
                                            tDialog.dismiss();
                                            break;
                                        case R.id.btn_cancel:
                                            tDialog.dismiss();
                                            break;
                                    }
                                }
                            })

                            .create()
                            .show();
                }
            }, 1000);
        }
    }
}
