/*
 * Sets up process-wide services once and exposes them through statics. The constructor records the
 * singleton and creates the main-thread handler and a background pool. onCreate then initializes
 * storage, utility, page-routing, database, messaging-SDK and pull-to-refresh libraries in
 * sequence. Other code reaches these through getInstance, getContext, getmDaoSession and msgApi,
 * which depend on the constructor or onCreate having run. runOnUiThread and runInBackground let
 * any class schedule work on the main thread or on the shared pool without creating its own
 * Handler or executor.
 */
package cn.velvodex;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.greendao.DaoMaster;
import cn.velvodex.greendao.DaoSession;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.xaop.XAOP;
import cn.velvodex.xui.XUI;
import cn.velvodex.xutil.XUtil;
import cn.velvodex.xutil.common.StringUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.PageConfiguration;
import com.xuexiang.xpage.config.AppPageConfig;
import com.xuexiang.xpage.model.PageInfo;
import com.xuexiang.xrouter.launcher.XRouter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import rx_activity_result2.RxActivityResult;

public class MyApp extends MultiDexApplication {
    /**
     * Parsed from the string form of the SDK level, so it holds the same number as
     * Build.VERSION.SDK_INT; for example, 30 on an Android 11 device.
     */
    public static final int SDK_INT = Integer.valueOf(Build.VERSION.SDK);
    private static final String TAG = "HFApplication";
    private Handler handler;
    private static MyApp instance;
    private final ExecutorService backgroundExecutor;
    public static final String DB_NAME = "babybook.db";
    private static DaoSession mDaoSession;
    public static IWXAPI msgApi;
    private static String mBaiduLocation;
    BaseActivity mA;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void initGreenDao() {
        // Opens or creates the babybook.db SQLite file with a writable connection. The resulting
        // session is kept in the static mDaoSession for the rest of the process.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();

        mDaoSession.getAlbumPhotoDao();
    }

    /**
     * Returns null until onCreate has run initGreenDao.
     */
    public static DaoSession getmDaoSession() {
        return mDaoSession;
    }

    /**
     * Creates the static msgApi with signature checking off (the false argument) and registers the
     * same app id with it. onCreate calls this, so msgApi is null before that.
     */
    public void registToWX() {
        //通过appID得到IWXAPI这个对象
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //将应用的appId注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Stand-in for the Xiaomi push registration: its SDK is not part of this build
     * (MiPushMessageReceiver is empty), so no push token is registered and the login's device
     * token stays "1".
     */
    public void registerMiPush() {
    }

    public static MyApp getInstance() {
        // Throws if called before the constructor has assigned instance.
        if (instance == null)
            throw new IllegalStateException();
        return instance;
    }

    public static Context getContext() {
        // Returns the application's base context rather than an activity's, so it can be held
        // long-term but carries no activity theme.
        return getInstance().getBaseContext();
    }


    public MyApp() {
        instance = this;
        // The Handler binds to the looper of the thread that constructs the Application, which is
        // the main thread, so every runnable posted through it runs there.
        handler = new Handler();
        // A fixed pool of 8 threads shared by runInBackground. The threads are minimum priority
        // and daemon, so they do not keep the process alive.
        backgroundExecutor = Executors.newFixedThreadPool(8, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread th = new Thread(r, "Background executor service");
                th.setPriority(Thread.MIN_PRIORITY);
                th.setDaemon(true);
                return th;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // MMKV storage is set up first. The rest follow in a fixed sequence: utilities, AOP,
        // tokens, UI, page config, router, database, messaging SDK, activity-result helper, then
        // refresh defaults.
        MMKVUtils.init(getApplicationContext());
        XUtil.init(this);
        XUtil.debug(isDebug());
        initAOP(this);
        TokenUtils.init(getApplicationContext());
        XUI.init(getInstance());
        XUI.debug(isDebug());
        // Pages come from AppPageConfig and are hosted in cn.velvodex.base.BaseActivity, which is
        // a different class from the same-package BaseActivity that HFBaseActivity extends.
        PageConfig.getInstance()
                .setPageConfiguration(new PageConfiguration() {
                    @Override
                    public List<PageInfo> registerPages(Context context) {
                        return AppPageConfig.getInstance().getPages();
                    }
                })
                .debug("PageLog")
                .setContainActivityClazz(cn.velvodex.base.BaseActivity.class)
                .init(this);
        // isDebug returns false, so router logging and debug mode stay off.
        if (isDebug()) {
            XRouter.openLog();     // 打印日志
            XRouter.openDebug();   // 开启调试
        }

        XRouter.init(this);
//初始化greendao
        initGreenDao();

        registToWX();
        RxActivityResult.register(this);
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Any SmartRefreshLayout without its own header gets a ClassicsHeader built from
                // its context.
                return new ClassicsHeader(context);
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Likewise, any SmartRefreshLayout without its own footer gets a ClassicsFooter.
                return new ClassicsFooter(context);
            }
        });

    }

    private static void initAOP(Application application) {
        XAOP.init(application);             //初始化插件
        XAOP.debug(isDebug());               //日志打印切片

        //设置动态申请权限切片申请被拒绝事件响应
        XAOP.setOnPermissionDeniedListener(permissionsDenied -> {
            // The denied permission names are joined with commas into one error toast after the
            // fixed prefix.
            XToastUtils.error("权限申请被拒绝:" + StringUtils.listToString(permissionsDenied, ","));
        });
    }

    //线程操作
    public void runOnUiThread(Runnable action) {
        // Always posts to the handler, so the action runs later on the main thread even when
        // called from it, unlike Activity.runOnUiThread, which runs at once on the main thread.
        handler.post(action);
    }

    public void removeOnUiThreadRunable(Runnable action) {
        // Removes only pending posts of this exact Runnable instance; one that has already run is
        // unaffected.
        handler.removeCallbacks(action);
    }

    public void runOnUiThreadDelay(Runnable action, long dm) {
        // dm is the delay in milliseconds before the action runs on the main thread.
        handler.postDelayed(action, dm);
    }

    public void runInBackground(final Runnable action) {
        backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // The Future from submit is discarded, so without this catch an exception would
                // sit there unseen; here it is printed and logged. Errors that are not Exceptions
                // are not caught.
                try {
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("===", e.toString());
                }
            }
        });
    }

    /**
     * 是否为调试模式
     */
    public static boolean isDebug() {
        // Hard-coded false, so every isDebug check in onCreate and initAOP turns debug logging
        // off.
        return false;
    }

}
