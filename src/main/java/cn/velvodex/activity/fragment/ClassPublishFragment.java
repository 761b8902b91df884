/*
 * Runs a screen for composing a class-forum post with a text description of up to 1000 characters,
 * up to nine picked images and a target class chosen in a two-level school/class picker. On
 * publish, it checks the class id and the text, fills the shared AddBatchReq, and sends it through
 * Retrofit. When images are selected, they are first uploaded through OssBean, and the request is
 * sent only after every upload has returned a resource id. School and class lists arrive
 * asynchronously as RxBus packets after the requests made in initListeners, and are cached in
 * mSchoolResList and mClassMap until the picker is built from them on click. Registration with
 * RxBus in initViews and unregistration in onDestroyView bracket those subscriptions.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import cn.velvodex.adapter.ImageSelectGridAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.classforum.api.ClassForumApi;
import cn.velvodex.classforum.api.RetrofitApi;
import cn.velvodex.classforum.proto.AddBatchReq;
import cn.velvodex.classforum.proto.AddBatchRes;
import cn.velvodex.dao.ContactClassDao;
import cn.velvodex.dao.ContactSchoolDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.http.BaseEntity;
import cn.velvodex.oss.OssBean;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xui.widget.picker.widget.OptionsPickerView;
import cn.velvodex.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import cn.velvodex.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentClassPublishBinding;
import com.xuexiang.xpage.annotation.Page;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布班级圈
 *
 */

@Page(name = "发班级圈")
public class ClassPublishFragment extends BaseFragment<FragmentClassPublishBinding> implements ImageSelectGridAdapter.OnAddPicClickListener {

    /**
     * Tag for the log lines written by the upload and publish callbacks.
     */
    private final String     TAG    = getClass().getSimpleName();

    /**
     * Target class for the post, where 0 means none is chosen. It is re-read from TokenUtils in
     * initViews, checkValid and the publish action, and is set by the picker's selection callback.
     */
    protected int            mClassId = 0;
    private Context          mContext;
    private Activity         mActivity;

    private ContactSchoolDao mContactSchoolDao = null;
    private ContactClassDao  mContactClasslDao = null;

    // 班级圈
    private final AddBatchReq     mClassForumBatch = new AddBatchReq();
    /**
     * Picked media. onActivityResult replaces it with a new list, so the adapter has to be pointed
     * at it again each time. Its paths are what uploadImage sends.
     */
    private List<LocalMedia>      mSelectList      = new ArrayList<>();
    private ImageSelectGridAdapter mAdapter;
    /**
     * Counts uploads that produced a resource id. publicPtos resets it before each attempt, and
     * onComplete compares it with the number of paths sent.
     */
    private int                   mTotalCountCompleted;

    private final int REQUEST_CLASS_CODE = 10;
    private final int REQUEST_SCHOOL_CODE = 20;
    /**
     * Snapshot of the description taken when publish is tapped. checkValid tests it and publicPtos
     * copies it into the request.
     */
    private String mContent;


    public ClassPublishFragment() { }

    @Override
    protected FragmentClassPublishBinding viewBindingInflate(LayoutInflater inflater, ViewGroup viewGroup) {
        // Passing false leaves attaching the inflated root to the caller, as ViewBinding's inflate
        // contract defines.
        return FragmentClassPublishBinding.inflate(inflater, viewGroup, Boolean.FALSE);
    }

    @Override
    protected TitleBar initTitle() {
        // Extends the base title bar with a cancel label on the left and a publish text action on
        // the right.
        TitleBar titleBar = super.initTitle();
        titleBar.setLeftText(R.string.cancel);
        titleBar.addAction(new TitleBar.TextAction(R.string.publish) {
            @Override
            public void performAction(View v) {
                // 点击发送
                mContent = binding.editDesc.getText().toString();
                if (!checkValid()) {
                    return;
                }
                mClassId = TokenUtils.get().getClassId();
                publicPtos(mClassId);
            }
        });
        return titleBar;
    }

    /**
     * 内容有效性检查
     *
     * @return
     */
    private boolean checkValid() {
        // Uses the id stored in TokenUtils, which onOptionsSelect writes when a class is picked. A
        // stored 0 means no class has been picked yet. TextUtils.isEmpty below rejects null and
        // "", but text made only of spaces passes.
        mClassId = TokenUtils.get().getClassId();
        if (mClassId == 0) {
            XToastUtils.toast(R.string.select_send_class);
            return false;
        }

        if (TextUtils.isEmpty(mContent)) {
            XToastUtils.error(R.string.err_photo_desc_empty);
            return false;
        }
        return true;
    }

    /**
     * 发布班级圈，有图片时先上传图片到OSS
     *
     * 图片描述
     * 用户Id
     * 班级Id
     * 图片列表
     */
    private void publicPtos(int classId){

        // The same final AddBatchReq is reused on every tap. Clearing its photo list and the
        // counter keeps ids from an earlier attempt out of this one.
        mClassForumBatch.photoList.clear();
        mTotalCountCompleted = 0;
        mClassForumBatch.setBatchDesc(mContent);
        mClassForumBatch.setUserId(TokenUtils.get().getUserId());
        mClassForumBatch.setClassId(classId);

        // Without images the post goes out at once. With images, publishing is deferred to the
        // upload stream's onComplete.
        if (!mSelectList.isEmpty()) {
            List<String> imageList = new ArrayList<>();
            for (LocalMedia media : mSelectList) {
                // Paths keep the selection order, which the upload uses.
                imageList.add(media.getPath());
            }
            uploadImage(imageList);
        } else {
            publishClassForumBatch(mClassForumBatch);
        }
    }

    @Override
    protected void initViews() {
        mContext = getContext();
        mActivity = getActivity();
        // Lets the @Subscribe handlers below receive school and class packets; it is paired with
        // unregister in onDestroyView.
        RxBus.get().register(this);

        // Thumbnails are laid out three per row, top to bottom.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);

        mAdapter = new ImageSelectGridAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(mAdapter);
        // The adapter shares this list reference. The cap of 9 matches the limit passed to the
        // selector in onAddPicClick.
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(9);
        mAdapter.setOnItemClickListener(new ImageSelectGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a thumbnail opens a full-screen preview of the selected list, starting
                // at the tapped position.
                PictureSelector.create(ClassPublishFragment.this)
                        .themeStyle(R.style.XUIPictureStyle)
                        .openExternalPreview(position, mSelectList);
            }
        });

        setTextCountLimit();

        // 如果本地缓存中，最近设置过班级，则取出来显示
        String lastClassName = TokenUtils.get().getLastClassName();
        // The assignment inside the condition sets mClassId as a side effect, and only when a
        // stored name exists, because && short-circuits. The label is restored only if that id is
        // also positive.
        if (!TextUtils.isEmpty(lastClassName) && (mClassId = TokenUtils.get().getClassId()) > 0) {
            // 刷新界面顶部标题，显示最近一次选择的班级
            binding.tvSelectSchool.setLeftString(lastClassName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus delivery once the view is gone, since the handlers use the DAOs and the
        // binding-backed lists.
        RxBus.get().unregister(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The DAOs are created before the school-list request is sent, because the response
        // handler writes through mContactSchoolDao and mContactClasslDao.
        mContactSchoolDao = DaoFactory.getmContactSchoolDao(mContext);
        mContactClasslDao = DaoFactory.getmContactClassDao(mContext);

        // 获取自己加入的所有学校列表
        SocialApi.Companion.getInstance().getOwnSchoolListV2Req(0);

        // 点击选择班级
        binding.tvSelectSchool.setOnClickListener(this::OnSelectSchool);
    }

    /**
     * Stays null until the first response with at least one school arrives. OnSelectSchool builds
     * nothing while it is null.
     */
    List<HfProtocol.GetOwnSchoolListV2Res.School> mSchoolResList;

    /**
     * 获取自己加入的所有学校列表
     *
     * @param object
     */
    @Subscribe(tags = {@Tag(value = "478")})
    public void OnGetOwnSchoolListV2Res(Object object) {
        // The packet body is parsed as GetOwnSchoolListV2Res. A parse failure only prints the
        // stack trace and leaves the caches cleared.
        Packet packet = (Packet) object;
        try {
            // Clearing both caches first means each response replaces the old schools and classes.
            // The class map is refilled by the per-school requests sent below.
            if (mSchoolResList != null) {
                mSchoolResList.clear();
            }
            if (mClassMap != null) {
                mClassMap.clear();
            }
            HfProtocol.GetOwnSchoolListV2Res ret = HfProtocol.GetOwnSchoolListV2Res.parseFrom(packet.getBody());
            if (ret.getSchoolListCount() > 0) {
                // Copied into an ArrayList because protobuf repeated-field getters return
                // unmodifiable lists, and the next response calls clear() on this one.
                mSchoolResList = new ArrayList<>(ret.getSchoolListList());
                // 更新数据库
                mContactSchoolDao.addSchoolListByGetOwnSchoolListV2(mSchoolResList);
                for (HfProtocol.GetOwnSchoolListV2Res.School school : mSchoolResList) {
                    // Schools whose action is 3 are skipped here and again in OnSelectSchool.
                    if (school.getAction() != 3) {
                        int schoolId = school.getSchoolId();
                        //获取对应学校id的最大ServerAnchor
                        int anchor = mContactClasslDao.getMaxServerAnchor(schoolId);
                        //请求该学校的班级列表
                        SocialApi.Companion.getInstance().getContactClassList(schoolId, anchor);
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Class lists keyed by school id, filled by OnGetClassListV2Res. A school with no entry is
     * left out of the picker.
     */
    Map<Integer, List<HfProtocol.GetClassListV2Res.Class>> mClassMap = new HashMap<>();
    /**
     * 获取学校下的班级列表
     *
     * @param object
     */
    @Subscribe(tags = {@Tag(value = "474")})
    public void OnGetClassListV2Res(Object object) {
        Packet packet = (Packet) object;
        try {
            // One response arrives per school, and a later one for the same school replaces its
            // entry. An empty response adds no entry, so that school stays out of the picker.
            HfProtocol.GetClassListV2Res ret = HfProtocol.GetClassListV2Res.parseFrom(packet.getBody());
            if (ret.getClassListCount() > 0) {
                List<HfProtocol.GetClassListV2Res.Class> classList = ret.getClassListList();
                mClassMap.put(ret.getSchoolId(), classList);
                //新增或修改班级
                mContactClasslDao.addClassListByGetClassListV2(ret.getClassListList(), ret.getSchoolId());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parallel lists: index i of mClassModelList holds the classes of the school at index i of
     * mSchoolModelList, the shape the two-level picker expects.
     */
    List<ContactSchoolModel> mSchoolModelList = new ArrayList<>();
    List<List<ContactClassModel>> mClassModelList = new ArrayList<>();

    /**
     * 点击选择发送班级
     */
     protected void OnSelectSchool(View v) {
        // Both lists are rebuilt from the caches on each click. Before any school response they
        // keep whatever they held, which is empty at first.
        if (mSchoolResList != null) {
            if (!mSchoolModelList.isEmpty()) {
                mSchoolModelList.clear();
            }

            if (!mClassModelList.isEmpty()) {
                mClassModelList.clear();
            }
            for (HfProtocol.GetOwnSchoolListV2Res.School school : mSchoolResList) {
                if (school.getAction() != 3) {
                    final int schoolId = school.getSchoolId();
                    // Non-positive school ids are skipped.
                    if (schoolId <= 0) {
                        continue;
                    }
                    // 该学校的班级列表尚未返回
                    List<HfProtocol.GetClassListV2Res.Class> schoolClasses = mClassMap.get(schoolId);
                    if (schoolClasses == null) {
                        continue;
                    }
                    // Picker entries are the DAO models that the response handlers stored, looked
                    // up by id, rather than the protobuf objects.
                    ContactSchoolModel contactSchool = mContactSchoolDao.getSchoolListById(schoolId);
                    mSchoolModelList.add(contactSchool);

                    List<ContactClassModel> contactClassModels = new ArrayList<>();
                    for (HfProtocol.GetClassListV2Res.Class aclass : schoolClasses) {
                        int classId = aclass.getClassId();
                        // Only classes with a positive id and class type 6 are listed, so a school
                        // can end up with an empty class list.
                        if (classId > 0 && aclass.getClassType() == 6) {
                            ContactClassModel contactClass = mContactClasslDao.getClassByClassId(classId);
                            contactClassModels.add(contactClass);
                        }
                    }
                    // Added even when empty, so that class lists stay index-aligned with
                    // mSchoolModelList.
                    mClassModelList.add(contactClassModels);
                }
            }
        }

        OptionsPickerView pop = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int optionsPosition, int optionsPosition2, int optionsPosition3) {
                // 返回的分别是各级别的选中位置
                ContactSchoolModel schoolModel = mSchoolModelList.get(optionsPosition);
                // If the school at the chosen position has no listed classes, the callback returns
                // without changing the selection.
                if (mClassModelList.get(optionsPosition).isEmpty()) {
                    return false;
                }
                ContactClassModel classModel = mClassModelList.get(optionsPosition).get(optionsPosition2);
                // The label is the school name, "-", and the class name. Both the id and the label
                // are saved in TokenUtils, so checkValid can read the id and initViews can restore
                // the label later.
                String name = mSchoolModelList.get(optionsPosition).getSchoolName() + "-" + classModel.getClassName();
                TokenUtils.get().setClassId(classModel.getClassId());
                TokenUtils.get().setLastClassName(name);
                mClassId = classModel.getClassId();
                // 设置班级名
                binding.tvSelectSchool.setLeftString(name);
                return false;
            }
        })

                .setTitleText("选择要发布的班级")//标题文字
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .isRestoreItem(true)
                .setContentTextSize(20)//滚轮文字大小
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .isDialog(true)//是否显示为对话框样式
                .setSelectOptions(0, 0)
                .build();
        // With nothing to show, the school list is requested again and a toast is shown instead of
        // the picker.
        if (mSchoolModelList.isEmpty() || mClassModelList.isEmpty()) {
            SocialApi.Companion.getInstance().getOwnSchoolListV2Req(0);
            XToastUtils.toast("您目前尚未加入任何班级");

        } else {
            // Shows schools on the first wheel and the classes of the current school on the
            // second, starting at 0, 0 as set above.
            pop.setPicker(mSchoolModelList, mClassModelList);//二级选择器
            pop.show();
        }
    }

    /**
     * 接收图片选择的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 188, the code passed to forResult in onAddPicClick,
        // updates the selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 点击添加图片按钮
     */
    @Override
    public void onAddPicClick() {

        // 设置默认选中
        Utils.getPictureSelector(this, 9, false)
                .selectionMedia(mSelectList)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * 设置图片描述输入的最大内容长度
     */
    private void setTextCountLimit() {
        // Caps the description at maxLen by truncating inside onTextChanged and warning once the
        // cap is reached.
        binding.editDesc.addTextChangedListener(new TextWatcher() {
            private int maxLen = 1000;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the view's current Editable rather than s, then compares its length with
                // the cap.
                Editable editable = binding.editDesc.getText();
                if (editable.length() > maxLen) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    // Keeps the first maxLen characters; for example, a paste that makes 1005
                    // characters keeps indexes 0 to 999. setText fires the watcher again, but the
                    // length is now 1000, so nothing more is cut.
                    String newStr = str.substring(0, maxLen);
                    binding.editDesc.setText(newStr);
                    editable = binding.editDesc.getText();
                    int newLen = editable.length();
                    // The cursor is clamped to the new length: a cursor at 1005 moves to 1000,
                    // while one at 40 stays put.
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns whenever the text is exactly maxLen long after a change, including right
                // after a truncation.
                if (s.length() == maxLen) {
                    XToastUtils.warning("照片描述最多为" + maxLen + "字");
                }
            }
        });
    }

    /**
     * Uploads each path through OssBean and gets one PutObjectResult per upload. Results are
     * observed on the main thread, so the counter, the photo list and the toasts are all touched
     * there.
     */
    private void uploadImage(List<String> list){
        //上传oss图片
        OssBean ossBean = new OssBean(mContext, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "classforum");
        ossBean.upImages(list, TokenUtils.get().getOssCallbackVars())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PutObjectResult>() {
                    /**
                     * 上传成功
                     * @param putObjectResult
                     */
                    @Override
                    public void onNext(PutObjectResult putObjectResult) {
                        // A result without status 200 is dropped here. It adds no id and does not
                        // count, so onComplete does not publish.
                        if (putObjectResult == null || putObjectResult.getStatusCode() != 200) {
                            return;
                        }

                        // Reads the server callback body as JSON and takes data.ResId. The counter
                        // is raised only after the id is added, so any parse error leaves the
                        // count short.
                        try {
                            // putObjectResult中的callback
                            String serverCallbackReturnBody = putObjectResult.getServerCallbackReturnBody();
                            JSONObject object = new JSONObject(serverCallbackReturnBody);
                            JSONObject dataObject = object.getJSONObject("data");
                            long resId = dataObject.getLong("ResId");
                            // Ids are appended in the order the results are emitted.
                            mClassForumBatch.photoList.add(resId);

                            mTotalCountCompleted++;

                        } catch (Exception e) {
                            Log.e(TAG, "照片上传出错:" + e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.toString());
                        // Shows the upload error to the user; the request is not sent.
                        XToastUtils.error("照片上传出错:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Logs how many uploads produced an id before the check below.
                        Log.d(TAG, "onComplete: completeCount=" + mTotalCountCompleted);
                        // The post is published from onComplete only when every upload gave an id.
                        // If the stream ends in onError, onComplete never runs, so nothing is
                        // published and onError shows a message.
                        if (mTotalCountCompleted < list.size()) {
                            XToastUtils.error("照片上传出错");
                            return;
                        }
                        // Sends the request, whose photo list now holds one id per uploaded image.
                        publishClassForumBatch(mClassForumBatch);
                    }

                    @Override
                    public void onSubscribe(Disposable d) { }
                });
    }
    /**
     * Sends addBatch through the Retrofit ClassForumApi, with the network call on the io
     * scheduler. The flatMap turns a non-success BaseEntity into an error, so both transport
     * failures and server refusals reach onError.
     */
    private void publishClassForumBatch(AddBatchReq req) {
        RetrofitApi
                .getInstance()
                .mRetrofit
                .create(ClassForumApi.class)
                .addBatch(req)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseEntity<AddBatchRes>, ObservableSource<AddBatchRes>>() {
                    @Override
                    public ObservableSource<AddBatchRes> apply(BaseEntity<AddBatchRes> addBatchResBaseEntity) throws Exception {
                        // On success, only the unwrapped AddBatchRes continues downstream.
                        if (addBatchResBaseEntity.isSuccess()) {
                            return Observable.just(addBatchResBaseEntity.getData());
                        } else {
                            // A server refusal becomes an error carrying a fixed message.
                            return Observable.error(new Throwable("失败"));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddBatchRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddBatchRes addBatchRes) {
                        // Runs on the main thread because of observeOn, so toasts and activity
                        // calls are allowed here.
                        Log.d(TAG, "班级圈发布成功: batchId=" + addBatchRes.getBatchId());
                        XToastUtils.toast("班级圈发布成功");
                        //通知刷新列表
                        RxBus.get().post("MSG_REFRESH", 0);
                        // RESULT_FIRST_USER is returned to the caller, then the host activity
                        // captured in initViews closes.
                        mActivity.setResult(Activity.RESULT_FIRST_USER);
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen stays open on failure; the next tap clears and refills the
                        // shared request.
                        Log.e(TAG, "班级圈发布错误: " + e.toString());
                        XToastUtils.error("班级圈发布错误:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; the success work is done in onNext.
                        Log.d(TAG, "onComplete: ");
                    }
                });
    }
}
