/*
 * Shows the class forum screen: a web banner loaded from a bundled HTML page, above a paged list
 * of batches with pull-to-refresh and a camera button that opens the photo publisher. onCreateView
 * wires the refresh gesture. initViews then finds the views, gets ClassForumViewModel, attaches
 * the adapter, builds the banner and observes the first paged list. refreshData is the one reload
 * path, used by the pull gesture, by ClassForumRefreshEvent on RxBus and by a positive publisher
 * result. The banner page calls back through AndroidInterface, whose stored bannerTitle is read
 * when the page asks to open another page.
 */
package cn.velvodex.classforum.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.classforum.activity.PublishPhotoActivity;
import cn.velvodex.classforum.adapter.BatchListAdapter;
import cn.velvodex.classforum.dao.BatchEntity;
import cn.velvodex.rxjavaevent.ClassForumRefreshEvent;
import cn.velvodex.utils.RxBus;

import com.jakewharton.rxbinding3.view.RxView;
import com.just.agentweb.AgentWeb;
import cn.velvodex.MyApp;
import cn.velvodex.HFBaseFragment;
import com.velvodex.Html5Activity;
import com.velvodex.activity.R;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import com.velvodex.utils.MyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rx_activity_result2.RxActivityResult;

public class ClassForumFragment extends HFBaseFragment{

    private static final String TAG = "ClassForumFragment";
    private ClassForumViewModel mMainData;
    private RecyclerView mRv;
    private String bannerTitle;
    private LinearLayout mLayout;
    /**
     * Batches are matched by batch id, and a matched pair counts as unchanged when the batch types
     * are equal, so the adapter rebinds a row only when its type changes.
     */
    final BatchListAdapter myAdapter =  new BatchListAdapter (new DiffUtil.ItemCallback <BatchEntity> () {
        @Override
        public boolean areItemsTheSame(BatchEntity oldData, BatchEntity newData) {
            return oldData.getBatchId() == newData.getBatchId() ;
        }

        @Override
        public boolean areContentsTheSame(BatchEntity oldData, BatchEntity newData) {
            return oldData.getBatchType() == newData.getBatchType();
        }
    });


    /**
     * Methods the banner page can call through the bridge registered as JavaScriptInterface; the
     * WebView calls them on its bridge thread, not the main thread.
     */
    public class AndroidInterface {

        @JavascriptInterface
        public void bulidAlbumMouldFromJS(final String url) {
            Log.d(TAG, "JavascriptInterface==bulidAlbumMouldFromJS==URL:" + url);
            // Opens the given URL in Html5Activity, passing it and the last title set by
            // changeTitleContent inside a nested Bundle under the extra key "bundle"; the title is
            // null until the page sets one.
            Intent intent = new Intent(getActivity(), Html5Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", bannerTitle);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void changeTitleContent(final String title) {
            // The assignment is posted to the UI thread instead of running on the bridge thread.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "JavascriptInterface==changeTitleContent==title:" + title);
                    bannerTitle = title;
                }
            });
        }
    }


    protected AgentWeb mAgentWeb;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.class_social_home_fragment, null);
        SmartRefreshLayout mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The indicator is closed right after the reload starts, so it does not wait for the new
        // page to arrive.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
                refreshlayout.finishRefresh();
            }
        });// 设置下拉刷新
        // initViews sets mMainData, which refreshData needs once setOnRefreshData starts
        // delivering events, so it must run first.
        initViews(rootView);
        setOnRefreshData();
        return rootView;
    }

    private void LoadBanner(){
        ClassForumFragment.AndroidInterface mAndroidInterface = new ClassForumFragment.AndroidInterface();
        // The page gets the user id, the account and the getMd5PassWord value as query parameters;
        // the log line below cuts the string at "&pwd=", which is always present because the URL
        // is built with it.
        String url = "file:///android_asset/index.html" + "?userId=" + MyUserUtil.getUserId() + "&account=" +
                MyUserUtil.getAccount() + "&pwd=" + MyUserUtil.getMd5PassWord();
        // 日志中不输出密码
        Log.d(TAG, "url=========" + url.substring(0, url.indexOf("&pwd=")) + "&pwd=***");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is added to mLayout, so mLayout must already be set; load errors show the
        // agentweb_error_page layout.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayout, layoutParams)
                .useDefaultIndicator()
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(url);

        // The object is registered under the name the page uses to reach AndroidInterface.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JavaScriptInterface", mAndroidInterface);

    }
    @Override
    public void showTitle(ITitleLayoutListener listener, boolean visiable) {
        if (visiable) {
            // Only the lowest privilege bit is checked: privileges 6 (binary 110) give 6 & 1 = 0
            // and hide the camera, while 7 gives 1 and shows it.
            if ((MyUserUtil.getUserPrivileges() & 0x00000001) == 0){
                listener.getRightImg().setVisibility(View.GONE);
            } else {
                listener.getRightImg().setImageResource(R.drawable.image_camera);
                listener.getRightImg().setVisibility(View.VISIBLE);
            }
            listener.getTitleBar().setVisibility(View.VISIBLE);
            listener.getLeftImg().setVisibility(View.GONE);
            listener.setTitleText(R.string.home_nav_title_classforum);
            // Clicks within 500 ms of an accepted one are dropped; each accepted click starts
            // PublishPhotoActivity for a result and passes only its result code on to
            // showResultIntentData.
            RxView.clicks(listener.getRightImg())
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .map(unit -> new Intent(getContext(), PublishPhotoActivity.class))
                    .flatMap(intent -> RxActivityResult
                            .on(ClassForumFragment.this)
                            .startIntent(intent))
                    .map(result -> result.resultCode())
                    .subscribe(resultCode -> showResultIntentData(resultCode));
        } else {
            listener.getRightImg().setVisibility(View.GONE);
        }
    }

    private void setOnRefreshData(){
       // Each ClassForumRefreshEvent posted on RxBus reloads the list the same way as a pull-down.
       RxBus.getInstance().toObservable(ClassForumFragment.this, ClassForumRefreshEvent.class)
               .subscribe(new Consumer<ClassForumRefreshEvent>() {
                   @Override
                   public void accept(ClassForumRefreshEvent classForumRefreshEvent) throws Exception {
                       refreshData();
                   }
               });
    }

    public void showResultIntentData(int resultCode) {
        Log.d(TAG, "showResultIntentData: ................resultCode=" + resultCode);
        // Only a positive code, such as 1, reloads the list; zero or a negative code leaves it as
        // it is.
        if(resultCode > 0) {
            refreshData();
        }
    }

    private void setRightImageClick(){
    }


    public void initViews(View view) {
        mRv = view.findViewById(R.id.rv);

        // The ViewModel is scoped to this fragment, so it survives configuration changes along
        // with its LiveData.
        mMainData = ViewModelProviders.of(this).get(ClassForumViewModel.class);
        mLayout = view.findViewById(R.id.banner_webview);

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mRv.setAdapter(myAdapter);
        // LoadBanner needs mLayout and loadData needs mMainData, and both are set above.
        LoadBanner();
        loadData();
    }


    private void loadData() {
        // Each new PagedList is handed to the adapter, which diffs it against the current list
        // using the callback above.
        mMainData.loadLiveData(MyUserUtil.getUserId(), 0).observe(this, new Observer<PagedList<BatchEntity>>() {
            @Override
            public void onChanged(PagedList<BatchEntity> items) {
                myAdapter.submitList(items);
            }
        });
    }
    public void refreshData() {
        // Submitting null empties the list at once; the list rebuilt by refreshLiveData starts
        // again from the first page and is submitted when it arrives.
        myAdapter.submitList(null);
        mMainData.refreshLiveData(MyUserUtil.getUserId(), 0).observe(this, new Observer<PagedList<BatchEntity>>() {
            @Override
            public void onChanged(PagedList<BatchEntity> items) {
                myAdapter.submitList(items);
            }
        });
    }

    @Override
    public void onPause() {
        // These lifecycle calls rely on LoadBanner having set mAgentWeb during onCreateView.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
    @Override
    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
