/*
 * Shows the class feed: a paged list of batch entries filtered by class, a web banner above it,
 * and a two-level school/class picker that sets the filter. initViews registers on RxBus, asks the
 * server for schools, and builds the picker lists from the local school and class DAOs. The tag
 * 478 handler stores schools and requests each school's classes, and the class DAO saves the tag
 * 474 replies. Choosing a picker entry sets mFilterClassId and calls refreshData, which clears the
 * adapter and resubmits paged lists from ClassForumViewModel for the current user and filter.
 * Pull-to-refresh, the MSG_REFRESH and REFRESH_SOCIAL_REPORT bus events and a positive
 * showResultIntentData code all take this same refresh path.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.ClassDropDownAdapter;
import cn.velvodex.adapter.SchoolDropDownAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.classforum.adapter.BatchListAdapter;
import cn.velvodex.classforum.dao.BatchEntity;
import cn.velvodex.dao.ContactClassDao;
import cn.velvodex.dao.ContactSchoolDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.classforum.activity.fragment.ClassForumViewModel;
import cn.velvodex.xaop.annotation.SingleClick;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xui.widget.picker.widget.OptionsPickerView;
import cn.velvodex.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import cn.velvodex.xutil.tip.ToastUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.just.agentweb.core.AgentWeb;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentClassBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Page(name = "班级圈")
public class ClassFragment extends BaseFragment<FragmentClassBinding> {

    private final String TAG = getClass().getSimpleName();
    private RecyclerView mRv;
    private ClassForumViewModel mMainData;
    private Context mContext;
    private LinearLayout mLayout;
    protected AgentWeb mAgentWeb;
    private String bannerTitle;
    private Activity mActivity;
    private TextView mSelectClass;
    /**
     * Class id passed to the view model as the feed filter; 0, the starting value, is also the id
     * of the "全部班级" entry.
     */
    private int mFilterClassId = 0;
    private ContactSchoolDao mSchoolDao;
    private ContactClassDao mContactClasslDao;
    /**
     * Schools for the picker's first column; index i lines up with index i of mClassModelList, so
     * both lists must be added to in the same order.
     */
    private List<ContactSchoolModel> mSchoolModelList;
    /**
     * Per-school class lists for the picker's second column, kept parallel to mSchoolModelList and
     * filled only by initViews.
     */
    private List<List<ContactClassModel>> mClassModelList = new ArrayList<>();
    private SchoolDropDownAdapter mSchoolAdapter;
    private ClassDropDownAdapter mClassAdapter;
    /**
     * RxBus tag that other code can post to make this fragment reload its feed through OnRefresh.
     */
    public static final String  MSG_REFRESH = "MSG_REFRESH";

    @Override
    protected FragmentClassBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentClassBinding.inflate(inflater,container,false);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.setImmersive(true);
        titleBar.disableLeftView();
        // The camera action in the title bar opens ClassPublishFragment.
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.image_camera) {
            @Override
            public void performAction(View view) {
                openNewPage(ClassPublishFragment.class);
            }
        });
        return titleBar;
    }

    @Subscribe(tags = {
            @Tag(MSG_REFRESH)
    })
    public void OnRefresh(Object tag){
        refreshData();
    }

    /**
     * Rows count as the same item when batch ids match, and their content counts as unchanged when
     * batch types match, so DiffUtil does not rebind an entry whose other fields differ but whose
     * id and type match.
     */
    final BatchListAdapter myAdapter = new BatchListAdapter(new DiffUtil.ItemCallback<BatchEntity>() {
        @Override
        public boolean areItemsTheSame(BatchEntity scoialInfo1, @NonNull BatchEntity scoialInfo2) {
            return scoialInfo1.getBatchId() == scoialInfo2.getBatchId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull BatchEntity scoialInfo1, @NonNull BatchEntity scoialInfo2) {
            return  scoialInfo1.getBatchType() == scoialInfo2.getBatchType();
        }
    });

    @Override
    protected void initViews() {
        mContext = getContext();
        mActivity = getActivity();
        // Registration lets the @Subscribe methods below receive bus events; onDestroyView undoes
        // it.
        RxBus.get().register(this);

        //通过接口从后台获取“学校列表”，结果在 OnGetOwnSchoolListV2Res 中处理
        SocialApi.Companion.getInstance().getContactSchoolList(0);

        mSchoolDao = DaoFactory.getmContactSchoolDao(getContext());//调用有上下文的类，就需要传递Context参数
        mContactClasslDao = DaoFactory.getmContactClassDao(getContext());

        // The picker lists are built from what the DAOs hold now; server replies that arrive later
        // update the DAOs but not these lists until initViews runs again.
        mSchoolModelList = mSchoolDao.getSchoolList();
        //只保留 classType 为 6 的班级，没有这类班级的学校不显示
        Iterator<ContactSchoolModel> schoolListIterator = mSchoolModelList.iterator();
        while(schoolListIterator.hasNext()){
            int schoolId = schoolListIterator.next().getSchoolId();
            // Schools with id 0 are dropped, which leaves id 0 only on the "全部学校" entry appended
            // below.
            if(schoolId == 0){
                schoolListIterator.remove();
                continue;
            }
            List<ContactClassModel> contactClassModels = mContactClasslDao.getClassListBySchoolId(schoolId);
            Iterator<ContactClassModel> classListIterator = contactClassModels.iterator();
            while(classListIterator.hasNext()){
                ContactClassModel contactClassModel = classListIterator.next();
                // Classes with id 0 are also removed, which leaves id 0 only on the "全部班级" entry.
                if(contactClassModel.getClassId() == 0 || contactClassModel.getClassType() != 6){
                    classListIterator.remove();
                }
            }

            // A school keeps its place only if at least one class survived, so both lists grow
            // together; e.g. school 5 with two type-6 classes and school 7 with none give schools
            // [5] and classes [[c1, c2]].
            if(contactClassModels.size()>0){
               mClassModelList.add(contactClassModels);
            }else{
                schoolListIterator.remove();
            }
        }
        // The sentinel entries go last in both lists at the same index, so [5, 全部学校] pairs with
        // [[c1, c2], [全部班级]].
        ContactSchoolModel pseudoSchoolModel = new ContactSchoolModel();
        pseudoSchoolModel.setSchoolId(0);
        pseudoSchoolModel.setSchoolName("全部学校");
        mSchoolModelList.add(pseudoSchoolModel);

        ContactClassModel pseudoClassModel = new ContactClassModel();
        pseudoClassModel.setClassId(0);
        pseudoClassModel.setClassName("全部班级");
        List<ContactClassModel> pseudoClassModels = new  ArrayList<ContactClassModel>();
        pseudoClassModels.add(pseudoClassModel);
        mClassModelList.add(pseudoClassModels);

        mSelectClass = findViewById(R.id.select_class);

        ((SmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                refreshLayout.finishRefresh();
            }
        });
        // This sets up the list and banner and makes the first feed load; refreshData then reloads
        // with the current filter.
        initViews(mRootView);
        refreshData();

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the register call in initViews, so bus events stop reaching this fragment
        // once its view is gone.
        RxBus.get().unregister(this);
    }

    //返回结果：返回当前登录帐号所属的学校列表（或教育部门）；
    @Subscribe(tags = { @Tag("478") })
    public void OnGetOwnSchoolListV2Res(Object tag) {
        // 1. 解析包裹
        Packet msg = (Packet) tag;
        // 2. 解析body示例
        HfProtocol.GetOwnSchoolListV2Res result = null;
        try {
            // A body that fails to parse is logged by the catch below, and nothing is stored or
            // requested.
            result = HfProtocol.GetOwnSchoolListV2Res.parseFrom(msg.getBody());
            if (result.getSchoolListCount() > 0) {
                // 学校或教育部门列表
                List<HfProtocol.GetOwnSchoolListV2Res.School> schoolList = result.getSchoolListList();
                // Schools are saved before any class request is sent.
                mSchoolDao.addSchoolListByGetOwnSchoolListV2(schoolList);

                //收到学校列表后，接着获取各学校的班级列表
                for (HfProtocol.GetOwnSchoolListV2Res.School school : schoolList) {
                    // action == 3 的学校跳过
                    if (school.getAction()!= 3){

                        int schoolId = school.getSchoolId();
                        // The request carries the largest server anchor that the class DAO holds
                        // for this school.
                        int requestServerAnchor = mContactClasslDao.getMaxServerAnchor(schoolId);
                        SocialApi.Companion.getInstance().getContactClassList(schoolId, requestServerAnchor);
                    }

                }

            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }

    //返回结果：保存所有的班级；
    @Subscribe(tags = {@Tag("474")})
    public void OnGetClassListV2Res(Object tag) {
        // 1. 解析包裹
        Packet msg = (Packet) tag;
        // 2. 解析body示例
        HfProtocol.GetClassListV2Res result = null;
        try {
            result = HfProtocol.GetClassListV2Res.parseFrom(msg.getBody());

            if (result.getClassListCount() > 0){
                List<HfProtocol.GetClassListV2Res.Class> classList = result.getClassListList();
                // Classes are stored under the school id carried in the reply; an empty list
                // stores nothing.
                mContactClasslDao.addClassListByGetClassListV2(classList,result.getSchoolId());
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the banner web view inside mLayout from a local asset page, passing the user id,
     * account and MD5 password value from TokenUtils as query parameters.
     */
    private void LoadBanner(){
        String url = "file:///android_asset/index.html?"+"userId="+ TokenUtils.get().getUserId()
                + "&account=" + TokenUtils.get().getAccount() + "&pwd="+ TokenUtils.get().getMd5PassWord();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Any previous AgentWeb has its web lifecycle destroyed before a new one replaces the
        // field.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayout, layoutParams)
                .useDefaultIndicator()
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(url);
        // Page scripts reach AndroidInterface under the name JavaScriptInterface.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JavaScriptInterface",new AndroidInterface());
    }

    @Override
    protected void initListeners(){
        super.initListeners();
        // Tapping the filter control opens the picker in its non-dialog style.
        binding.classFlter.setOnClickListener(v->onSelectClass(v));
    }

    @SingleClick
    public void onSelectClass(View view) {
        ToastUtils.toast("过滤班级");
        showSelectClass(false);
    }

    private void showSelectClass(boolean isDialog) {
        /**
         * 底部选项对话框
         */
        OptionsPickerView pwOptions = new OptionsPickerBuilder(getContext(), (v, options1, options2, options3) -> {
            // options1 indexes both lists and options2 picks the class within that school; because
            // the lists are parallel, the same options1 gives the matching school name.
            ContactClassModel classModel = mClassModelList.get(options1).get(options2);
            mFilterClassId = classModel.getClassId();
            String className = classModel.getClassName();
            // For example, choosing the sentinel yields id 0 and the label 全部班级, while choosing
            // class "B" of school "A" yields that class's id and the label "A/B".
            if(mFilterClassId == 0){
                mSelectClass.setText(className);
            }else{
                String schoolName = mSchoolModelList.get(options1).getSchoolName();
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(schoolName);
                stringBuffer.append("/");
                stringBuffer.append(className);
                mSelectClass.setText(stringBuffer);
            }
            //刷新数据
            refreshData();
            return false;
        })
                .setTitleText("选择需要显示的班级")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(isDialog)//是否显示为对话框样式
                .build();

        // The two parallel lists are handed to the picker as its first and second columns.
        pwOptions.setPicker(mSchoolModelList, mClassModelList);
        pwOptions.show();
    }

    public void showResultIntentData(int resultCode) {

        Log.d(TAG, "showResultIntentData: ................resultCode="+resultCode);
        // Only a positive result code reloads; 0 or a negative code leaves the list as it is.
        if (resultCode > 0){
            refreshData();
        }

    }



    public  void initViews(View rootView) {
        mRv = rootView.findViewById(R.id.rv);

        // The view model is scoped to this fragment, so it is kept while the fragment lives even
        // if its view is rebuilt.
        mMainData = ViewModelProviders.of(this).get(ClassForumViewModel.class);

        mLayout = rootView.findViewById(R.id.banner_webview);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mRv.setAdapter(myAdapter);
        // LoadBanner sets mAgentWeb, which onPause, onResume and onDestroy use.
        LoadBanner();
        loadData();

    }

    @Subscribe(tags = { @Tag("REFRESH_SOCIAL_REPORT") })
    public void onRefreshSocialReport(Object tag) {
        refreshData();
    }

    private void loadData() {
        // The fragment is the observer's owner; each emitted page list replaces the adapter's
        // content.
        mMainData.loadLiveData(TokenUtils.get().getUserId(),mFilterClassId).observe(this, pagedList -> myAdapter.submitList(pagedList));
    }

    public  void refreshData(){
        // Submitting null first empties the list, so the new feed is shown from scratch even where
        // DiffUtil would count entries unchanged.
        myAdapter.submitList(null);
        mMainData.refreshLiveData(TokenUtils.get().getUserId(),mFilterClassId).observe(this, pagedList -> myAdapter.submitList(pagedList));
    }

    @Override
    public void onPause() {
        // These lifecycle forwards rely on LoadBanner having set mAgentWeb during initViews.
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

    /**
     * Methods called from the banner page's scripts; WebView calls them on its own thread, not the
     * UI thread.
     */
    public class AndroidInterface {

        @JavascriptInterface //给JS调用的回调方法，在新页面中打开传入的地址
        public void bulidAlbumMouldFromJS(String htmlUrl){
            Log.d(TAG, "JavascriptInterface==bulidAlbumMouldFromJS==URL:" + htmlUrl);
            ResManager.getMyForTuneUrl(ResUrlType.MY_FORTUNE_URL);
            // Opens the URL passed by the script in a new web page fragment on top of this one.
            XPageWebViewFragment.openUrl(ClassFragment.this, htmlUrl);
        }

        @JavascriptInterface
        public void changeTitleContent(final String title){

            // The title is stored through MyApp's runOnUiThread rather than directly on the
            // script's thread.
            MyApp.getInstance().runOnUiThread(new Runnable(){

                @Override
                public void run() {
                    Log.d(TAG, "JavascriptInterface==changeTitleContent==title:" + title);
                    bannerTitle = title;
                }

            });
        }


    }
}
