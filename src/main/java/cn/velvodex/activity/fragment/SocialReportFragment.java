/*
 * Collects a student's course or event report on one form, fills a single PublishSocialReportReq
 * builder from pickers, dialogs and server replies, checks it, uploads any chosen photos, then
 * publishes it. initViews creates the builder, registers on RxBus and asks for the student list.
 * The reply on tag 707 fills the course fields in course mode, then cascades RefreshStudent,
 * RefreshSchool and RefreshClass, each of which picks its first option and stores ids in the
 * builder. In event mode the reply on tag 716 sets the event id, may narrow students to one
 * school, and its stuFill array decides which text rows and the photo grid show. onSubmit runs
 * checkValid, which also rebuilds the mStudentFields JSON, then publishes directly or after
 * uploadImage finishes; the reply on tag 709 closes the page.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import cn.velvodex.adapter.ImageSelectGridAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.oss.OssBean;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.HFTimeUtil;
import cn.velvodex.utils.SchoolYear;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.xui.utils.ResUtils;
import cn.velvodex.xui.widget.dialog.materialdialog.DialogAction;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;
import cn.velvodex.xui.widget.picker.widget.OptionsPickerView;
import cn.velvodex.xui.widget.picker.widget.TimePickerView;
import cn.velvodex.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import cn.velvodex.xui.widget.picker.widget.builder.TimePickerBuilder;
import cn.velvodex.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import cn.velvodex.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import cn.velvodex.xui.widget.picker.widget.listener.OnTimeSelectListener;
import cn.velvodex.xui.widget.textview.ExpandableTextView;
import cn.velvodex.xutil.data.DateUtils;
import cn.velvodex.xutil.tip.ToastUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentSocialReportBinding;
import com.xuexiang.xpage.annotation.Page;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "提交课程报告")
public class SocialReportFragment extends BaseFragment<FragmentSocialReportBinding> implements ImageSelectGridAdapter.OnAddPicClickListener {
    private static final String TAG = "SocialReportFragment";

    /**
     * Last parsed student reply. RefreshStudent copies its student list on every call, so this
     * reply has to arrive before an event lookup can trigger that method.
     */
    HfProtocol.GetStudentRes mRes;

    /**
     * Read from the "courseId" argument; getInt gives 0 when the key is absent. A value above zero
     * switches the form to course mode (report type 1) and is passed to getStudentReq.
     */
    private Integer     mCourseId = 0;
    private ImageSelectGridAdapter mAdapter;
    /**
     * Local media picked for the report. onActivityResult replaces this reference rather than
     * filling it, and the adapter is handed the new list each time. onSubmit uploads the paths of
     * every entry in it.
     */
    private List<LocalMedia> mSelectList  = new ArrayList<>();
    /**
     * Term labels from a resource array; the label at index i is sent as schoolTerm i + 1.
     */
    private String[] mSchoolTermOptions;
    private String[] mPublishScope;
    /**
     * The one request builder that every picker, dialog and server reply writes into. initViews
     * creates it only when null, so values already set survive a rebuilt view.
     */
    private HfProtocol.PublishSocialReportReq.Builder mReport;
    /**
     * Lower bound of both time pickers, moved back three years in initViews; mEndDate is the upper
     * bound and the default shown date.
     */
    private Calendar mStartDate = Calendar.getInstance();
    private Calendar mEndDate = Calendar.getInstance();
    /**
     * Rebuilt by every checkValid call. It is non-null only while mJsonStuFill is non-null, and it
     * holds itemName, itemValue and itemType objects that are serialised into the builder's
     * jsonValue.
     */
    private JSONArray mStudentFields = null;
    /**
     * The stuFill array from the course setting or the event JSON. Its presence alone makes
     * checkValid collect the JSON items.
     */
    private JSONArray mJsonStuFill = null;
    /**
     * School id from the last successful event lookup. While it is above zero, RefreshStudent
     * drops every student entry of another school.
     */
    private int mFilterSchoolId = 0;

    /**
     * Position of the chosen name in mStudentOptions, used as the picker's initial selection.
     */
    int mStudentIndex = 0;
    /**
     * Filtered and sorted copy of the reply's entries; one person can appear in several entries,
     * one per school or class.
     */
    List<HfProtocol.GetStudentRes.student> mStudentList;
    /**
     * Distinct user names in the sorted entry order.
     */
    List<String> mStudentOptions = new ArrayList<>();

    int mSchoolIndex = 0;
    List<String> mSchoolOptions = new ArrayList<>();

    private int mClassIndex = 0;
    List<String> mClassOptions = new ArrayList<>();

    private int mSchoolYearIndex = 0;
    List<SchoolYear> mSchoolYearOptions = new ArrayList<>();

    private int mSchoolTermIndex = 0;

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.submit.setOnClickListener(view -> {
            SocialReportFragment.this.onSubmit(view);
        });
        binding.cancel.setOnClickListener(view -> {
            SocialReportFragment.this.onCancel(view);
        });
        binding.eventId.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickEventId(view);
        });
        binding.studentName.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickStudentName(view);
        });
        binding.schoolName.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickSchoolName(view);
        });
        binding.className.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickClassName(view);
        });
        binding.schoolYear.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickSchoolYear(view);
        });
        binding.schoolTerm.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickSchoolTerm(view);
        });
        binding.scope.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickScope(view);
        });
        binding.sponsorName.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickSponsorName(view);
        });
        binding.courseTask.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickCourseTask(view);
        });
        binding.courseContent.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickCourseContent(view);
        });
        binding.courseDuringTime.setOnClickListener(view2 -> {
            SocialReportFragment.this.OnClickCourDuringTime(view2);
        });
        binding.teacherName.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickTeacherName(view);
        });
        binding.courseName.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickCourseName(view);
        });
        binding.courseStartTime.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickCourseStartTime(view);
        });
        binding.courseEndTime.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickCourseEndTime(view);
        });
        binding.courseAchievement.setOnClickListener(view -> {
            SocialReportFragment.this.OnClickCourseAchievement(view);
        });
    }

    /**
     * Validates the builder. With photos it hands off to uploadImage, whose onComplete publishes;
     * without photos it attaches the JSON items and publishes here. Nothing is sent when
     * checkValid fails.
     */
    public void onSubmit(View v) {
        // 提交|修改
        if (checkValid()) {
            // Collects the local path of every picked photo. The photo row's visibility is not
            // checked here, so a non-empty selection is always uploaded first.
            List<String> url_list = new ArrayList<>();
            for (LocalMedia photo : mSelectList) {
                url_list.add(photo.getPath());
            }
            if (!url_list.isEmpty()) {
                //有图片要上传
                uploadImage(url_list);
            } else {
                // Only this branch sets jsonValue. On the photo path, onComplete first adds a
                // picture item and then sets it.
                if (mStudentFields != null) {
                    String data = mStudentFields.toString();
                    mReport.setJsonValue(data);
                }
                // The server answers asynchronously on tag 709, handled by
                // OnPublishSocialReportRes.
                SocialApi.Companion.getInstance().publishSocialReportReq(mReport);
            }
        }
    }
    @Subscribe(tags = {@Tag("709")})
    public void OnPublishSocialReportRes(Object object) {
        Packet p = (Packet) object;
        HfProtocol.PublishSocialReportRes res = null;
        try {
            res = HfProtocol.PublishSocialReportRes.parseFrom(p.getBody());
            int result = res.getResult();
            if (result == 1) {
                XToastUtils.info("课程报告提交成功");
                RxBus.get().post("REFRESH_SOCIAL_REPORT", 0);
                popToBack();
            } else {
                XToastUtils.error(res.getErrorInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    boolean checkValid() {
        // Checks run in a fixed order and the first failure toasts and returns false. Type 2
        // (event mode) needs an event id. Type 1, which initViews sets for a course, skips this
        // check.
        if (mReport.getReportType() == 2 && TextUtils.isEmpty(mReport.getEventId())) {
            XToastUtils.error("活动编号有误，可联系班主任老师确认编号.");
            return false;
        }
        if (TextUtils.isEmpty(mReport.getUserName())) {
            XToastUtils.error("请填写学生姓名");
            return false;
        }
        // Zero means the student cascade never stored an id, for example when no student matched.
        if (mReport.getUserId() == 0) {
            XToastUtils.error("学生ID不能为空");
            return false;
        }
        if (mReport.getSchoolId() == 0) {
            XToastUtils.error("请选择所在学校");
            return false;
        }
        if (mReport.getClassId() == 0) {
            XToastUtils.error("请选择所在班级");
            return false;
        }
        if (mReport.getSchoolYear() == 0) {
            XToastUtils.error("请选择学年");
            return false;
        }
        // 举办方名称
        if (TextUtils.isEmpty(mReport.getSponsorName())) {
            XToastUtils.error("请输入场馆名称");
            return false;
        }
        if (TextUtils.isEmpty(mReport.getCourseName())) {
            XToastUtils.error("请输入课程名称");
            return false;
        }
        // The teacher name is optional. A blank is stored as a single space, so the field reaches
        // the server non-empty.
        if (TextUtils.isEmpty(mReport.getTeacherName())) {
            mReport.setTeacherName(" ");
        }
        long currentTimeSec = (System.currentTimeMillis() / 1000);
        // Times are whole seconds in the builder, as the pickers' millis / 1000 shows; 0 means
        // never set.
        if (mReport.getStartTime() == 0) {
            XToastUtils.error("请选择课程开始时间");
            return false;
        }
        if (mReport.getEndTime() == 0 ) {
            XToastUtils.error("请选择课程结束时间");
            return false;
        }
        // Duration is stored in seconds (hours × 3600), so 0 means the hour count was never
        // entered.
        if (mReport.getDuringTime() == 0) {
            XToastUtils.error("请选填写课时数");
            return false;
        }
        // Reset on every call so repeated submits do not pile up items. It becomes an empty array
        // only when a stuFill was received, and stays null otherwise.
        mStudentFields = null;
        if (mJsonStuFill != null) {
            mStudentFields = new JSONArray();
        }
        // A visible text row is required and adds one string item labelled with the row's left
        // text. Items are always added in the order content, task, achievement. For example, a
        // stuFill with two string entries at positions 0 and 1 yields two items, and the
        // achievement field gets " ".
        if (binding.courseContent.getVisibility() == View.VISIBLE) {
            String textName = binding.courseContent.getLeftString();
            String txtValue = mReport.getCourseContent();
            if (TextUtils.isEmpty(txtValue)) {
                XToastUtils.error("请输入" + textName);
                return false;
            }
            try {
                if (mStudentFields != null) {
                    JSONObject itemJson = new JSONObject();
                    itemJson.put("itemName", textName);
                    itemJson.put("itemValue", txtValue);
                    itemJson.put("itemType", "string");
                    mStudentFields.put(itemJson);
                }
            } catch (JSONException e) {
                // A JSON put failure is only logged. Validation still passes and the item is
                // simply missing.
                Log.e(TAG, "checkValid: ", e);
            }
        } else {
            // A hidden row is sent as a single space rather than left empty.
            mReport.setCourseContent(" ");
        }
        if (binding.courseTask.getVisibility() == View.VISIBLE) {
            String textName = binding.courseTask.getLeftString();
            String txtValue = mReport.getCourseTask();
            if (TextUtils.isEmpty(txtValue)) {
                XToastUtils.error("请输入" + textName);
                return false;
            }
            try {
                if (mStudentFields != null) {
                    JSONObject itemJson = new JSONObject();
                    itemJson.put("itemName", textName);
                    itemJson.put("itemValue", txtValue);
                    itemJson.put("itemType", "string");
                    mStudentFields.put(itemJson);
                }
            } catch (JSONException e) {
                Log.e(TAG, "checkValid: ", e);
            }
        } else {
            mReport.setCourseTask(" ");
        }
        if (binding.courseAchievement.getVisibility() == View.VISIBLE) {
            String textName = binding.courseAchievement.getLeftString();
            String txtValue = mReport.getCourseAchievement();
            if (TextUtils.isEmpty(txtValue)) {
                XToastUtils.error("请输入" + textName);
                return false;
            }
            try {
                if (mStudentFields != null) {
                    JSONObject itemJson = new JSONObject();
                    itemJson.put("itemName", textName);
                    itemJson.put("itemValue", txtValue);
                    itemJson.put("itemType", "string");
                    mStudentFields.put(itemJson);
                }
            } catch (JSONException e) {
                Log.e(TAG, "checkValid: ", e);
            }
        } else {
            mReport.setCourseAchievement(" ");
        }
        // Photos are required only while the photo row is shown. The error names the row's label,
        // which a stuFill picture item may have replaced.
        if (binding.reportPicture.getVisibility() == View.VISIBLE) {
            String textName = binding.textView10.getText().toString();
            if (mSelectList.isEmpty()) {
                XToastUtils.error("请上传" + textName);
                return false;
            }
        }
        return true;
    }

    public void onCancel(View v) {
        popToBack();
    }

    @Override
    public void initViews() {
        // Registers this fragment on the bus before any request goes out, so the replies on tags
        // 707, 709 and 716 reach the handlers; onDestroyView unregisters it.
        RxBus.get().register(this);
        //可选日期范围：近3年
        Date nowDate = new Date();
        mStartDate.setTime(nowDate);
        mEndDate.setTime(nowDate);
        // The pickers allow the range from three years before now up to now.
        mStartDate.add(Calendar.YEAR, -3);

        // Defaults: event report (type 2) and term 1. The course argument below may switch the
        // type to 1.
        if (mReport == null) {
            mReport = HfProtocol.PublishSocialReportReq.newBuilder();
            mReport.setReportType(2);
            mReport.setSchoolTerm(1);
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            mCourseId = arguments.getInt("courseId");
            // Course mode hides the event id row, its label and its tip, since the course itself
            // supplies those details.
            if (mCourseId.intValue() > 0) {
                binding.tipOne.setVisibility(View.GONE);
                binding.eventId.setVisibility(View.GONE);
                binding.eventName.setVisibility(View.GONE);
                mReport.setReportType(1);
            }
        }

        // Sent in both modes; in event mode mCourseId is still 0. The reply arrives as tag 707.
        SocialApi.Companion.getInstance().getStudentReq(mCourseId);

        //照片
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        // Three-column grid capped at 9 photos, matching the 9 passed to the selector in
        // onAddPicClick.
        binding.recyclerView.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(getContext(), this);
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(9);
        // Tapping a thumbnail opens the library's full-screen preview at that position over the
        // current selection.
        mAdapter.setOnItemClickListener(new ImageSelectGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(SocialReportFragment.this)
                        .themeStyle(com.velvodex.activity.R.style.XUIPictureStyle)
                        .openExternalPreview(position, mSelectList);
            }
        });

        //学期
        String currentTerm = Utils.getTerm();
        mSchoolTermOptions = ResUtils.getStringArray(R.array.school_term_value);
        // Picks the first label that contains the current term text and sends index + 1, so a
        // match at index 1 sends term 2. With no match the label stays unset and the builder keeps
        // term 1.
        for (int i = 0; i < mSchoolTermOptions.length; i++) {
            if (mSchoolTermOptions[i].contains(currentTerm)) {
                binding.schoolTerm.setRightString(currentTerm);
                mReport.setSchoolTerm(i + 1);
                mSchoolTermIndex = i;
                break;
            }
        }
        mPublishScope = ResUtils.getStringArray(R.array.scope_term_value);

        // Builds five school years. The first object is created with 0 and its getCurrentYear
        // seeds the countdown; the next four are created with that year minus 1 through minus 4.
        // For a current year Y the list is SchoolYear(0), Y-1, Y-2, Y-3, Y-4.
        int start_year = 0;
        for (int i = 0; i < 5; i++) {
            SchoolYear option = new SchoolYear(start_year);
            if (start_year == 0) {
                start_year = option.getCurrentYear();
            }
            mSchoolYearOptions.add(option);
            start_year--;
        }
        // The first option becomes the default, which matches mSchoolYearIndex starting at 0.
        SchoolYear currentYear = mSchoolYearOptions.get(0);
        binding.schoolYear.setRightString(currentYear.getPickerViewText());
        mReport.setSchoolYear(currentYear.getYear());
    }


    @Override
    protected FragmentSocialReportBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout without attaching it to the container.
        return FragmentSocialReportBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        // Ends bus delivery before the view goes away, pairing with the register call in
        // initViews.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(tags = {@Tag("707")})
    public void OnGetStudentRes(Object object) {
        Packet p = (Packet) object;
        try {
            mRes = HfProtocol.GetStudentRes.parseFrom(p.getBody());
            if (mCourseId > 0) {
                //课程报告
                binding.studentName.setClickable(false);
                binding.studentName.setRightIcon(0);

                String courseJson = mRes.getCourseSetting();
                Log.d(TAG, "OnGetStudentRes: courseJson=" + courseJson);
                // Only a non-empty setting with a non-null "stuFill" key switches to the custom
                // layout; otherwise the layout rows stay as they are.
                boolean parserJSON = false;
                if (!TextUtils.isEmpty(courseJson)) {
                    JSONObject jsonRoot = new JSONObject(courseJson);
                    if (!jsonRoot.isNull("stuFill")) {
                        parserJSON = true;
                    }
                }
                if (parserJSON) {
                    JSONObject jsonRoot = new JSONObject(courseJson);
                    mJsonStuFill = jsonRoot.getJSONArray("stuFill");
                    // All three text rows and their label start hidden; the loop shows only the
                    // rows that a string item claims.
                    binding.courseContent.setVisibility(View.GONE);
                    binding.courseTask.setVisibility(View.GONE);
                    binding.courseAchievement.setVisibility(View.GONE);
                    binding.jsonLabel.setVisibility(View.GONE);
                    int json_size = mJsonStuFill.length();
                    for (int i = 0; i < json_size; i++) {
                        try {
                            JSONObject itemJson = mJsonStuFill.getJSONObject(i);
                            String itemType = itemJson.getString("itemType");
                            // An item's array position, not its count among string items, picks
                            // the row. Position 0 is content, 1 is task and 2 is achievement, and
                            // later positions show nothing. For example, [picture, string, string]
                            // shows task and achievement but not content.
                            if (itemType.contains("string")) {
                                String itemName = itemJson.getString("itemName");
                                switch (i) {
                                    case 0:
                                        binding.jsonLabel.setVisibility(View.VISIBLE);
                                        binding.courseContent.setVisibility(View.VISIBLE);
                                        binding.courseContent.setLeftString(itemName);
                                        break;
                                    case 1:
                                        binding.jsonLabel.setVisibility(View.VISIBLE);
                                        binding.courseTask.setVisibility(View.VISIBLE);
                                        binding.courseTask.setLeftString(itemName);
                                        break;
                                    case 2:
                                        binding.jsonLabel.setVisibility(View.VISIBLE);
                                        binding.courseAchievement.setVisibility(View.VISIBLE);
                                        binding.courseAchievement.setLeftString(itemName);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            //报告需要提交照片
                            if (itemType.contains("picture")) {
                                int visibility = binding.courseAchievement.getVisibility();
                                binding.reportPicture.setVisibility(View.VISIBLE);
                                String itemName = itemJson.getString("itemName");
                                binding.textView10.setText(itemName);
                            } else {
                                binding.reportPicture.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {

                        }

                    }
                }

                // Course fields come from the reply and each row is locked against editing, so the
                // values checkValid tests are already present in course mode.
                String sponsorName = mRes.getSponsorName();
                binding.sponsorName.setRightString(sponsorName);
                binding.sponsorName.setClickable(false);
                binding.sponsorName.setRightIcon(0);
                mReport.setSponsorId(mRes.getSponsorId());
                mReport.setSponsorName(sponsorName);
                String courseName = mRes.getCourseName();
                binding.courseName.setRightString(courseName);
                binding.courseName.setClickable(false);
                binding.courseName.setRightIcon(0);
                mReport.setCourseId(mCourseId);
                mReport.setCourseName(courseName);

                String teacherName = mRes.getTeacherName();
                binding.teacherName.setRightString(teacherName);
                binding.teacherName.setClickable(false);
                binding.teacherName.setRightIcon(0);
                mReport.setTeacherUserId(mRes.getTeacherId());
                mReport.setTeacherName(teacherName);

                // The reply's start and end times go into the builder unchanged and are shown
                // through getDateHour.
                int startTime = mRes.getCourseStartTime();
                binding.courseStartTime.setRightString(HFTimeUtil.getDateHour(startTime));
                binding.courseStartTime.setClickable(false);
                binding.courseStartTime.setRightIcon(0);
                mReport.setStartTime(startTime);

                int endTime = mRes.getCourseEndTime();
                binding.courseEndTime.setRightString(HFTimeUtil.getDateHour(endTime));
                binding.courseEndTime.setClickable(false);
                binding.courseEndTime.setRightIcon(0);
                mReport.setEndTime(endTime);

                // The duration is in seconds and integer division shows whole hours, so 7200 shows
                // "2 " and 5400 shows "1 ". The builder keeps the seconds.
                String classHour = mRes.getCourseDuration() / 3600 + " ";
                binding.courseDuringTime.setRightString(classHour);
                mReport.setDuringTime(mRes.getCourseDuration());
                binding.courseDuringTime.setClickable(false);
                binding.courseDuringTime.setRightIcon(0);
            }
            // Runs in both modes. Without a school filter, this keeps every entry of the reply.
            RefreshStudent();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the student choices from a fresh copy of the reply's entries, so filtering never
     * changes mRes. It returns true and cascades to school and class when at least one entry
     * remains. With none, it returns false and leaves the builder's student untouched.
     */
    private boolean RefreshStudent() {
        mStudentOptions.clear();
        mStudentList = new ArrayList<>(mRes.getMystudentList());
        if (mFilterSchoolId > 0) {
            for (Iterator<HfProtocol.GetStudentRes.student> it = mStudentList.iterator(); it.hasNext(); ) {
                HfProtocol.GetStudentRes.student student = it.next();
                if (student.getSchoolId() != mFilterSchoolId) {
                    it.remove();
                }
            }
        }

        if (mStudentList.size() > 1) {
            // Sorts entries by class member id from highest to lowest, for example 5, 12, 8
            // becomes 12, 8, 5; the top entry becomes the default.
            mStudentList.sort((o1, o2) -> {
                return o2.getClassMemberId() - o1.getClassMemberId();
            });
        }
        if (mStudentList.size() > 0) {
            for (int i = 0; i < mStudentList.size(); i++) {
                HfProtocol.GetStudentRes.student stuItem = mStudentList.get(i);
                int membID = stuItem.getClassMemberId();
                String schoolName = stuItem.getSchoolName();
                String className = stuItem.getSchoolName();
                Log.e(TAG, "RefreshStudent: id=" + membID + ";className=" + className + ";schoolName=" + schoolName);
                String nickName = stuItem.getUserName();
                // The same name across several entries is offered once.
                if (!mStudentOptions.contains(nickName)) {
                    mStudentOptions.add(nickName);
                }
            }

            // The default student is the entry with the highest member id after filtering; its
            // index is reset to match.
            HfProtocol.GetStudentRes.student student = mStudentList.get(0);
            binding.studentName.setRightString(student.getUserName());
            mReport.setUserIcon(student.getUserIcon());
            mReport.setUserName(student.getUserName());
            mReport.setUserId(student.getUserId());
            mStudentIndex = 0;

            RefreshSchool();

            return true;
        } else {
            // In event mode an empty result is reported on the event name row. The false return
            // lets OnGetEventNameRes disable submit.
            if (mReport.getReportType() == 2) {
                String tips= "活动编号有误，无法匹配学生信息.";
                binding.eventName.setRightString(tips);
            }

        }
        return false;
    }

    /**
     * Lists the distinct school names of entries whose user name contains the chosen name, then
     * selects the first and cascades to the class list. The chosen name comes from these entries,
     * so the list has at least one school.
     */
    private void RefreshSchool() {
        mSchoolOptions.clear();

        String nickName = mReport.getUserName();
        for (HfProtocol.GetStudentRes.student student : mStudentList) {
            if (student.getUserName().contains(nickName)) {
                String schoolName = student.getSchoolName();
                // 过滤重复的学校名字
                if (!mSchoolOptions.contains(schoolName)) {
                    mSchoolOptions.add(schoolName);
                }
            }
        }
        // mSchoolIndex must be 0 before RefreshClass runs, because that method reads the school
        // name at that index.
        String schoolName = mSchoolOptions.get(0);
        binding.schoolName.setRightString(schoolName);
        SaveSchoolInfo(schoolName);
        mSchoolIndex = 0;

        RefreshClass();
    }

    /**
     * Stores the school id and name of the last entry whose school name contains the given text,
     * so later matches overwrite earlier ones.
     */
    void SaveSchoolInfo(String schoolName) {
        for (HfProtocol.GetStudentRes.student student : mStudentList) {
            if (student.getSchoolName().contains(schoolName)) {
                mReport.setSchoolId(student.getSchoolId());
                mReport.setSchoolName(student.getSchoolName());
            }
        }
    }

    /**
     * Matches only entries of the school id already saved, so SaveSchoolInfo has to run first. The
     * last matching class wins.
     */
    void SaveClassInfo(String className) {
        for (HfProtocol.GetStudentRes.student student : mStudentList) {
            if (student.getSchoolId() == mReport.getSchoolId() && student.getClassName().contains(className)) {
                mReport.setClassId(student.getClassId());
                mReport.setClassName(student.getClassName());
            }
        }
    }

    /**
     * Lists the distinct classes of entries that match both the chosen name and the school at
     * mSchoolIndex, then selects the first. Callers set mSchoolIndex before calling.
     */
    private void RefreshClass() {
        mClassOptions.clear();
        String nickName = this.mReport.getUserName();
        String schoolName = mSchoolOptions.get(mSchoolIndex);

        for (HfProtocol.GetStudentRes.student student : mStudentList) {
            if (student.getUserName().contains(nickName) && student.getSchoolName().contains(schoolName)) {
                String className = student.getClassName();
                if (!mClassOptions.contains(className)) {
                    mClassOptions.add(className);
                }
            }
        }
        String className0 = mClassOptions.get(0);
        // The label is cut to 10 characters here but to 20 in the class picker; the full name is
        // what goes to the builder.
        binding.className.setRightString(Utils.getLenStr(className0, 10));
        SaveClassInfo(className0);
        mClassIndex = 0;
    }

    /**
     * Asks for a 1 to 20 character event code and shows it at once. The builder's event id is set
     * only when the lookup reply on tag 716 succeeds.
     */
    public void OnClickEventId(View v) {
        new MaterialDialog.Builder(getContext())
                .title("请输入活动编号")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                }).inputRange(1, 20)
                .positiveText(R.string.lab_submit)
                .negativeText(R.string.lab_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String code = dialog.getInputEditText().getText().toString();
                        binding.eventId.setRightString(code);
                        SocialApi.Companion.getInstance().GetEventName(code);
                    }
                })
                .cancelable(true)
                .show();
    }

    @Subscribe(tags = {@Tag("716")})
    public void OnGetEventNameRes(Object object) {
        Packet p = (Packet) object;
        try {
            HfProtocol.GetEventNameRes res = HfProtocol.GetEventNameRes.parseFrom(p.getBody());
            if (res.getResult() != 1) {
                // A failed lookup clears the event id, so checkValid blocks submit for an event
                // report until a lookup succeeds.
                mReport.setEventId("");
                ToastUtils.toast(res.getErrorInfo());
                binding.eventName.setRightString(res.getErrorInfo());
                return;
            }
            // Re-enabled on each success because an earlier lookup that matched no student
            // disables it.
            binding.submit.setClickable(true);
            mReport.setEventId(res.getEventID());
            binding.eventName.setRightString(res.getEventName());
            mFilterSchoolId = res.getSchoolId();
            // A school id of 0 runs no refresh, so the student list from the last refresh stays as
            // it was.
            if (mFilterSchoolId > 0) {
                boolean b = RefreshStudent();
                if (!b ) {
                    binding.submit.setClickable(false);
                    return;
                }
            }
            String jsonString = res.getJsonInfo();
            Log.d(TAG, jsonString + "---");
            // Every key read below uses getString or getInt, which throw when the key is missing.
            // That ends the handler at that key, and later fields stay unset.
            JSONObject jsonRoot = new JSONObject(jsonString);

            if (!jsonRoot.isNull("stuFill")) {
                mJsonStuFill = jsonRoot.getJSONArray("stuFill");
                binding.courseContent.setVisibility(View.GONE);
                binding.courseTask.setVisibility(View.GONE);
                binding.courseAchievement.setVisibility(View.GONE);
                binding.jsonLabel.setVisibility(View.GONE);

                int json_size = mJsonStuFill.length();
                for (int i = 0; i < json_size; i++) {
                    try {
                        JSONObject itemJson = mJsonStuFill.getJSONObject(i);
                        String itemType = itemJson.getString("itemType");
                        if (itemType.contains("string")) {
                            String itemName = itemJson.getString("itemName");
                            switch (i) {
                                case 0:
                                    binding.jsonLabel.setVisibility(View.VISIBLE);
                                    binding.courseContent.setVisibility(View.VISIBLE);
                                    binding.courseContent.setLeftString(itemName);
                                    break;
                                case 1:
                                    binding.jsonLabel.setVisibility(View.VISIBLE);
                                    binding.courseTask.setVisibility(View.VISIBLE);
                                    binding.courseTask.setLeftString(itemName);
                                    break;
                                case 2:
                                    binding.jsonLabel.setVisibility(View.VISIBLE);
                                    binding.courseAchievement.setVisibility(View.VISIBLE);
                                    binding.courseAchievement.setLeftString(itemName);
                                    break;
                                default:
                                    break;
                            }
                        }
                        //报告需要提交照片
                        if (itemType.contains("picture")) {
                            int visibility = binding.courseAchievement.getVisibility();
                            binding.reportPicture.setVisibility(View.VISIBLE);
                            String itemName = itemJson.getString("itemName");
                            binding.textView10.setText(itemName);
                        } else {
                            binding.reportPicture.setVisibility(View.GONE);
                        }
                    } catch (JSONException ex) {

                    }

                }
            } else {
                // Without stuFill, all three text rows, their label and the photo grid are shown.
                // mJsonStuFill keeps any earlier value here, and checkValid still builds JSON
                // items while it is non-null.
                binding.courseContent.setVisibility(View.VISIBLE);
                binding.courseTask.setVisibility(View.VISIBLE);
                binding.courseAchievement.setVisibility(View.VISIBLE);
                binding.jsonLabel.setVisibility(View.VISIBLE);
                binding.reportPicture.setVisibility(View.VISIBLE);
            }
            String sponsorName = jsonRoot.getString("sponsorName");
            // Empty strings and non-positive times below leave the row editable and the builder
            // unchanged.
            if (!TextUtils.isEmpty(sponsorName)) {
                binding.sponsorName.setClickable(false);
                binding.sponsorName.setRightString(sponsorName);
                mReport.setSponsorName(sponsorName);
            }
            String courseName = jsonRoot.getString("courseName");
            if (!TextUtils.isEmpty(courseName)) {
                binding.courseName.setClickable(false);
                binding.courseName.setRightString(courseName);
                mReport.setCourseName(courseName);
            }
            int lessonStartTime = jsonRoot.getInt("lessonStartTime");
            if (lessonStartTime > 0) {
                binding.courseStartTime.setClickable(false);
                // The event gives seconds; multiplying by 1000L in long arithmetic gives
                // milliseconds without int overflow.
                String time = HFTimeUtil.getDateTimeMin((lessonStartTime * 1000L));
                binding.courseStartTime.setRightString(time);
                mReport.setStartTime(lessonStartTime);
            }
            int lessonEndTime = jsonRoot.getInt("lessonEndTime");
            if (lessonEndTime > 0) {
                String time = HFTimeUtil.getDateTimeMin((lessonEndTime * 1000L));
                binding.courseEndTime.setRightString(time);
                binding.courseEndTime.setClickable(false);
                mReport.setEndTime(lessonEndTime);
            }
            String classHour = jsonRoot.getString("classHour");
            if (!TextUtils.isEmpty(classHour)) {
                binding.courseDuringTime.setClickable(false);
                binding.courseDuringTime.setRightString(classHour + " ");
                // classHour is a whole number of hours and is stored as seconds, so "2" becomes
                // 7200.
                mReport.setDuringTime(Integer.valueOf(classHour) * 3600);
            }
            String teacherName = jsonRoot.getString("teacherName");
            if (!TextUtils.isEmpty(teacherName)) {
                binding.teacherName.setClickable(false);
                binding.teacherName.setRightString(teacherName);
                mReport.setTeacherName(teacherName);
            }
        } catch (InvalidProtocolBufferException  pex) {
            pex.printStackTrace();
        } catch (JSONException jex ) {
            jex.printStackTrace();
        }
    }

    /**
     * 选择学生姓名
     */
    public void OnClickStudentName(View v) {
        // The picker opens only when more than one entry exists; otherwise the arrow icon is
        // removed.
        if (mStudentList != null && mStudentList.size() > 1) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                    String nickName = mStudentOptions.get(options1);
                    // Every entry whose name contains the pick is applied in turn and rebuilds the
                    // school and class lists each time. The last matching entry's icon, name and
                    // id remain.
                    for (HfProtocol.GetStudentRes.student student : mStudentList) {
                        if (student.getUserName().contains(nickName)) {
                            binding.studentName.setRightString(nickName);
                            mReport.setUserIcon(student.getUserIcon());
                            mReport.setUserName(student.getUserName());
                            mReport.setUserId(student.getUserId());
                            mStudentIndex = options1;

                            RefreshSchool();
                        }
                    }
                    return false;
                }
            })
                    .setTitleText("请选择学生")
                    .setSelectOptions(mStudentIndex)
                    .build();
            pvOptions.setPicker(mStudentOptions);
            pvOptions.show();
        } else {
            binding.studentName.setRightIcon(0);
        }
    }

    public void OnClickSchoolName(View v) {
        // With one school or none, the row just loses its arrow.
        if (mSchoolOptions.size() > 1) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                    // Saves the school, updates the index RefreshClass reads, and only then
                    // rebuilds classes. The order matters because RefreshClass looks up the school
                    // at mSchoolIndex.
                    String schoolName = mSchoolOptions.get(options1);
                    binding.schoolName.setRightString(schoolName);
                    SaveSchoolInfo(schoolName);
                    mSchoolIndex = options1;
                    RefreshClass();
                    return false;
                }
            })
                    .setTitleText("请选择学校")
                    .setSelectOptions(mSchoolIndex)
                    .build();
            pvOptions.setPicker(mSchoolOptions);
            pvOptions.show();
        } else {
            binding.schoolName.setRightIcon(0);
        }
    }


    public void OnClickClassName(View v) {
        if (mClassOptions.size() > 1) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                    String className = mClassOptions.get(options1);
                    // Shows up to 20 characters, while the default label from RefreshClass shows
                    // up to 10.
                    binding.className.setRightString(Utils.getLenStr(className, 20));
                    SaveClassInfo(className);
                    mClassIndex = options1;
                    return false;
                }
            })
                    .setTitleText("请选择班级")
                    .setSelectOptions(mClassIndex)
                    .build();
            pvOptions.setPicker(mClassOptions);
            pvOptions.show();
        } else {
            binding.className.setRightIcon(0);
        }
    }

    public void OnClickSchoolYear(View v) {
        if (mSchoolYearOptions.size() > 0) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    SchoolYear option = mSchoolYearOptions.get(options1);
                    binding.schoolYear.setRightString(option.getPickerViewText());
                    mReport.setSchoolYear(option.getYear());
                    mSchoolYearIndex = options1;
                    return false;
                }
            })
                    .setTitleText("请选择学年")
                    .setSelectOptions(mSchoolYearIndex)
                    .build();
            pvOptions.setPicker(mSchoolYearOptions );
            pvOptions.show();
        }
    }

    public void OnClickSchoolTerm(View v) {
        if (mSchoolTermOptions.length > 0) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    binding.schoolTerm.setRightString(mSchoolTermOptions[options1]);
                    // Term numbers start at 1, so the first label sends 1.
                    mReport.setSchoolTerm(options1 + 1);
                    mSchoolTermIndex = options1;
                    return false;
                }
            })
                    .setTitleText("请选择学期")
                    .setSelectOptions(mSchoolTermIndex)
                    .build();
            pvOptions.setPicker(mSchoolTermOptions );
            pvOptions.show();
        }
    }

    /**
     * Only changes the row's label; the scope is never written into the builder. The picker always
     * opens on the first entry.
     */
    public void OnClickScope(View v) {
        if (mPublishScope.length > 0) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    binding.scope.setRightString(mPublishScope[options1]);
                    return false;
                }
            })
                    .setTitleText("选择发布范围")
                    .setSelectOptions(0)
                    .build();
            pvOptions.setPicker(mPublishScope );
            pvOptions.show();
        }
    }

    /**
     * Sponsor name entry of 1 to 20 characters with an empty prefill. The confirmed text replaces
     * both the row label and the builder value.
     */
    public void OnClickSponsorName(View v) {
        new MaterialDialog.Builder(getContext())
                .title("请输入场馆名称")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                }).inputRange(1, 20)
                .positiveText(R.string.lab_submit)
                .negativeText(R.string.lab_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String code = dialog.getInputEditText().getText().toString();
                        binding.sponsorName.setRightString(code);
                        mReport.setSponsorName(code);
                    }
                })
                .cancelable(true)
                .show();
    }

    /**
     * Prefilled with the builder's current course name, 1 to 20 characters.
     */
    public void OnClickCourseName(View v) {
        new MaterialDialog.Builder(getContext())
                .title("请输入课程名称")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", mReport.getCourseName(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                }).inputRange(1, 20)
                .positiveText(R.string.lab_submit)
                .negativeText(R.string.lab_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String code = dialog.getInputEditText().getText().toString();
                        binding.courseName.setRightString(code);
                        mReport.setCourseName(code);
                    }
                })
                .cancelable(true)
                .show();
    }

    /**
     * Teacher name of 1 to 10 characters, prefilled from the builder.
     */
    public void OnClickTeacherName(View v) {
        new MaterialDialog.Builder(getContext())
                .title("请输入社会课堂老师名字")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", mReport.getTeacherName(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                }).inputRange(1, 10)
                .positiveText(R.string.lab_submit)
                .negativeText(R.string.lab_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String code = dialog.getInputEditText().getText().toString();
                        binding.teacherName.setRightString(code);
                        mReport.setTeacherName(code);
                    }
                })
                .cancelable(true)
                .show();
    }

    public void OnClickCourseStartTime(View v) {
        // The picker offers year, month, day and hour. The chosen time is cut to the full hour
        // before being stored as epoch seconds, so 14:37 is stored as the seconds for 14:00. The
        // range is the last three years and the picker opens at now.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {//选中事件回调
                date.setMinutes(0);
                date.setSeconds(0);
                String mDate = DateUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH时"));
                binding.courseStartTime.setRightString(mDate);
                int startTime = (int) (DateUtils.date2Millis(date) / 1000);
                mReport.setStartTime(startTime);
            }
        }).setType(true, true, true, true, false, false)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setDate(mEndDate)
                .setRangDate(mStartDate, mEndDate)
                .setTitleText("选择课程开始日期")
                .build();
        pvTime.show();
    }

    public void OnClickCourseEndTime(View v) {
        // Same hour truncation, format and seconds storage as the start picker. No order against
        // the start time is enforced here.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {//选中事件回调
                date.setMinutes(0);
                date.setSeconds(0);
                String mDate = DateUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH时"));
                binding.courseEndTime.setRightString(mDate);
                int endTime = (int) (DateUtils.date2Millis(date) / 1000);
                mReport.setEndTime(endTime);
            }
        }).setType(true, true, true, true, false, false)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setDate(mEndDate)
                .setRangDate(mStartDate, mEndDate)
                .setTitleText("选择课程结束日期")
                .build();
        pvTime.show();
    }

    /**
     * Numeric entry of 1 to 3 digits, so at most 999 hours. The confirmed hours are stored as
     * seconds, so "3" becomes 10800.
     */
    public void OnClickCourDuringTime(View v) {
        new MaterialDialog.Builder(getContext())
                .title("课时数）")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("", mReport.getDuringTime() + "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                }).inputRange(1, 3)
                .positiveText(R.string.lab_submit)
                .negativeText(R.string.lab_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String code = dialog.getInputEditText().getText().toString();
                        binding.courseDuringTime.setRightString(code + "");
                        mReport.setDuringTime(Integer.valueOf(code) * 3600);
                    }
                })
                .cancelable(true)
                .show();
    }

    /**
     * Edits the content text in a multiline dialog titled with the row's current label, which a
     * stuFill item may have set. On confirm, the text goes to the expandable view inside the root
     * view and to the builder, and the row's right text is cleared.
     */
    public void OnClickCourseContent(View v) {
        String name = binding.courseContent.getLeftString();
        MaterialDialog alert = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_multiline_edit, true)
                .title("请输入" + name)
                .positiveText(R.string.lab_submit)
                .negativeText(R.string.lab_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        EditText textView = dialog.getCustomView().findViewById(R.id.editCtrl);
                        ExpandableTextView tvView = mRootView.findViewById(R.id.tv_course_content);
                        String text = textView.getText().toString();
                        tvView.setText(text);
                        mReport.setCourseContent(text);
                        binding.courseContent.setRightString("");
                    }
                }).build();
        // The prefill is applied after build and before show, because the custom view only exists
        // once the dialog is built.
        EditText textView = alert.getCustomView().findViewById(R.id.editCtrl);
        textView.setText(mReport.getCourseContent());
        alert.show();
    }

    /**
     * Same multiline flow as the content dialog, for the task text and its expandable view.
     */
    public void OnClickCourseTask(View v) {
        String name = binding.courseTask.getLeftString();
        MaterialDialog alert = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_multiline_edit, true)
                .title("请输入" + name)
                .positiveText(R.string.lab_submit)
                .negativeText(R.string.lab_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        EditText textView = dialog.getCustomView().findViewById(R.id.editCtrl);
                        String editValue = textView.getText().toString();
                        ExpandableTextView tvView = mRootView.findViewById(R.id.tv_course_task);
                        binding.courseTask.setRightString("");
                        mReport.setCourseTask(editValue);
                        tvView.setText(editValue);
                    }
                }).build();
        EditText textView = alert.getCustomView().findViewById(R.id.editCtrl);
        textView.setText(mReport.getCourseTask());
        alert.show();
    }

    /**
     * Same multiline flow for the achievement text, writing to its expandable view and the
     * builder.
     */
    public void OnClickCourseAchievement(View v) {
        String name = binding.courseAchievement.getLeftString();
        MaterialDialog alert = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_multiline_edit, true)
                .title("请输入" + name)
                .positiveText(R.string.lab_submit)
                .negativeText(R.string.lab_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        EditText textView = dialog.getCustomView().findViewById(R.id.editCtrl);
                        ExpandableTextView tvView = mRootView.findViewById(R.id.tv_course_achievement);
                        String text = textView.getText().toString();
                        mReport.setCourseAchievement(text);
                        tvView.setText(text);
                        binding.courseAchievement.setRightString("");
                    }
                }).build();
        EditText textView = alert.getCustomView().findViewById(R.id.editCtrl);
        textView.setText(mReport.getCourseAchievement());
        alert.show();
    }

    @Override
    public void onAddPicClick() {
        // Opens the selector for up to 9 pictures with the current selection preselected and no
        // compression. Request code 188 is the one onActivityResult handles.
        Utils.getPictureSelector(this, 9, false)
                .selectionMedia(mSelectList)
                .compress(false)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the old selection in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188:
                // The selector's result replaces the whole list, so removed photos drop out too.
                mSelectList = PictureSelector.obtainMultipleResult(data);
                mAdapter.setSelectList(mSelectList);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Comma-separated resource ids in the order the upload callbacks arrive, so ids 11 then 12
     * give "11,12". It is rebuilt on each upload.
     */
    private StringBuilder uploadImageIds;
    private void uploadImage(List<String> images) {
        // The uploader is built from the logged-in user's id and password hash taken from
        // TokenUtils.
        OssBean ossBean = new OssBean(getContext(),
                TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "social");

        uploadImageIds = new StringBuilder();
        // Clears the photo ids so the builder holds only this run's results.
        mReport.clearPhotos();
        ossBean.upImages(images, TokenUtils.get().getOssCallbackVars())
                .subscribe(new Observer<PutObjectResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PutObjectResult putObjectResult) {
                        if (putObjectResult != null) {
                            // Only a 200 status whose callback body parses to data.ResId adds an
                            // id. Any other result adds nothing, so onComplete finds too few ids.
                            if (putObjectResult.getStatusCode() == 200) {
                                try {
                                    String body = putObjectResult.getServerCallbackReturnBody();
                                    JSONObject json = new JSONObject(body);
                                    Integer id = json.getJSONObject("data").getInt("ResId");
                                    // addPhotos appends to the builder, which is cleared at the
                                    // start of each uploadImage call, so a repeated submit sends
                                    // only the new ids.
                                    mReport.addPhotos(id);
                                    if (uploadImageIds.length() > 0) {
                                        uploadImageIds.append(",");
                                    }
                                    uploadImageIds.append(id);
                                } catch (Exception e) {
                                    // A bad callback body shows an error for that photo, and the
                                    // stream goes on with the next result.
                                    XToastUtils.error("上传照片出错!");
                                    Log.e(TAG, "上传照片出错:" + e.toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtils.error("上传照片出错!");
                        Log.e(TAG, "onError: " + e.toString());
                    }

                    // RxJava never calls onComplete after onError, so a failed upload stream shows
                    // its toast and publishes nothing. The user has to submit again. So does an
                    // upload that gave no id.
                    @Override
                    public void onComplete() {
                        // Every image must have yielded an id. With 3 images and 2 ids, 2 < 3, so
                        // an error shows and nothing is published.
                        if (mReport.getPhotosCount() < images.size()) {
                            XToastUtils.error("上传照片出错!");
                            return;
                        }
                        Log.d(TAG, "照片上传成功，开始提交课程报告...");
                        XToastUtils.toast("照片上传成功，开始提交课程报告...");
                        // The picture item is appended after the text items checkValid added,
                        // labelled with the photo row's text and carrying the comma-separated ids.
                        if (mStudentFields != null) {
                            String textName = binding.textView10.getText().toString();
                            try {

                                JSONObject itemJson = new JSONObject();
                                itemJson.put("itemName", textName);
                                itemJson.put("itemType", "picture");
                                itemJson.put("itemValue", uploadImageIds.toString());
                                mStudentFields.put(itemJson);
                            } catch (Exception e) {
                                Log.e(TAG, "onSubmit: ", e);
                            }
                        }
                        if (mStudentFields != null) {
                            String data = mStudentFields.toString();
                            mReport.setJsonValue(data);
                        }
                        // Publishes the completed builder; the reply comes back on tag 709.
                        SocialApi.Companion.getInstance().publishSocialReportReq(mReport);
                    }
                });
    }

}
