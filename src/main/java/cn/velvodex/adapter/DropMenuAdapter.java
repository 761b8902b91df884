/*
 * Supplies the three panels of a drop-down filter menu: a two-level category list at position 0,
 * an area list at position 1 and a date-range picker at position 2. List contents arrive
 * asynchronously through EventCenter. The constructor registers for ids 199, 10201 and 10202, and
 * update() moves each payload onto the UI thread and into the list views that getView built. Each
 * selection dispatches its own event id, records the tab position and title in the FilterUrl
 * singleton, then closes the menu through onFilterDone. update() writes into the panel fields, so
 * getView must create those panels before their events arrive, and removeListeners must undo the
 * registrations.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.dao.model.GetActivityManager;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.model.ActivityAreaModel;
import cn.velvodex.model.ActivityTimeFillterModel;
import cn.velvodex.model.CategoryModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.view.dropdownmenu.adapter.MenuAdapter;
import cn.velvodex.view.dropdownmenu.adapter.SimpleTextAdapter;
import cn.velvodex.view.dropdownmenu.entity.FilterUrl;
import cn.velvodex.view.dropdownmenu.interfaces.OnFilterDoneListener;
import cn.velvodex.view.dropdownmenu.interfaces.OnFilterItemClickListener;
import cn.velvodex.view.dropdownmenu.typeview.DoubleListView;
import cn.velvodex.view.dropdownmenu.typeview.SingleGridView;
import cn.velvodex.view.dropdownmenu.typeview.SingleListView;
import cn.velvodex.view.dropdownmenu.util.UIUtil;
import cn.velvodex.view.dropdownmenu.view.FilterCheckedTextView;
import cn.velvodex.xui.widget.picker.widget.TimePickerView;
import cn.velvodex.xui.widget.picker.widget.builder.TimePickerBuilder;
import cn.velvodex.xui.widget.picker.widget.listener.OnTimeSelectListener;

import com.velvodex.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DropMenuAdapter implements MenuAdapter, EventUpdateListener {

    private Context mContext;

    /**
     * One title per menu tab; its length is the menu count.
     */
    private String[] titles;

    private String TAG = getClass().getSimpleName();

    /**
     * May be null; onFilterDone checks it before calling.
     */
    private OnFilterDoneListener onFilterDoneListener;

    /**
     * Date picker shared by the selection callback and all four click listeners of the time panel;
     * it is rebuilt on each timeFilter call.
     */
    private TimePickerView startPvTime;

    /**
     * Selectable range of the picker, set in timeFilter: a fixed start and the moment the panel is
     * built.
     */
    private Calendar startDate;
    private Calendar endDate;

    /**
     * Value DateUtils parses from the chosen start date; 0 means no start chosen, both initially
     * and after cancel.
     */
    private long startTime = 0;

    private long endTime = 0;

    /**
     * Decides which field, start or end, the picker's next committed date fills; the start and end
     * text views toggle it.
     */
    private boolean isStartTime = true;

    /**
     * Built by createDoubleListView; its left and right lists are filled by events 199 and 10201
     * in update().
     */
    private DoubleListView<CategoryModel, CategoryModel> comTypeDoubleListView;

    /**
     * Used to request sub-category lists for the current city.
     */
    private GetActivityManager mManager;

    private SingleListView<ActivityAreaModel> singleListView;

    /**
     * Passed to sub-category requests; stays null until setCityName is called.
     */
    private String cityName;

    /**
     * Registers this adapter for three event ids; removeListeners must be called later so that
     * EventCenter stops calling update().
     */
    public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        mManager = GetActivityManager.getInstance(mContext);
        // category list, sub category list, area list
        EventCenter.addEventUpdateListener((short) 199,this);
        EventCenter.addEventUpdateListener((short) 10201,this);
        EventCenter.addEventUpdateListener((short) 10202,this);
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The time panel gets no bottom margin; every other panel keeps 140dp, converted to pixels
        // by UIUtil.dp.
        if (position == 2) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // For positions outside 0 to 2 this existing child is returned unchanged, or null if the
        // container has no child at that index.
        View view = parentContainer.getChildAt(position);
        // Each call builds a new panel and overwrites its field, so later events update the newest
        // instance.
        switch (position) {
            case 0:
                view = createDoubleListView();
                break;
            case 1:
                view = createSingleListView();
                break;
            case 2:
                view = timeFilter();
        }
        return view;
    }

    /**
     * 单表
     */
    private View createSingleListView() {
        singleListView = new SingleListView<ActivityAreaModel>(mContext)
                .adapter(new SimpleTextAdapter<ActivityAreaModel>(null, mContext) {
                    @Override
                    public String provideText(ActivityAreaModel activityAreaModel) {
                        return activityAreaModel.getAreaName();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // 15dp on the left, top and bottom, and none on the right.
                        int padding = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<ActivityAreaModel>() {
                    @Override
                    public void onItemClick(ActivityAreaModel activityAreaModel) {
                        Event event = new Event((short) 10232);
                        event.setObject(activityAreaModel.getAreaId());
                        EventCenter.dispatch(event);
                        FilterUrl.instance().position = 1;
                        FilterUrl.instance().positionTitle = activityAreaModel.getAreaName();
                        onFilterDone();
                    }
                });

        return singleListView;
    }

    /**
     * 双表
     */
    private View createDoubleListView() {
        comTypeDoubleListView = new DoubleListView<>(mContext)
                .leftAdapter(new SimpleTextAdapter<CategoryModel>(null, mContext) {

                    @Override
                    public String provideText(CategoryModel categoryModel) {
                        return categoryModel.getCategoryName();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Left rows are indented 44dp and right rows 30dp, with the same 15dp
                        // vertical padding.
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<CategoryModel>(null, mContext) {
                    @Override
                    public String provideText(CategoryModel categoryModel) {
                        return categoryModel.getCategoryName();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(R.color.cr_white);
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<CategoryModel>() {
                    @Override
                    public void onLeftItemClick(CategoryModel categoryModel) {
                        Event event = new Event((short) 10233);
                        event.setObject(categoryModel.getCategoryId());
                        EventCenter.dispatch(event);
                        // The right list is refilled only when event 10201 reaches update();
                        // nothing here changes it directly.
                        mManager.getActivitySubCategoryList(cityName,categoryModel.getCategoryId());
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<CategoryModel, CategoryModel>() {
                    @Override
                    public void onRightItemClick(CategoryModel left, CategoryModel right) {
                        FilterUrl.instance().position = 0;
                        Event event = new Event((short) 10234);
                        event.setObject(right.getCategoryId());
                        EventCenter.dispatch(event);
                        // A sub-category with id 0 titles the tab with its parent's name. For
                        // example, picking id 0 under a category named A shows A; any other id
                        // shows the sub-category's own name.
                        if(right.getCategoryId() == 0){
                            FilterUrl.instance().positionTitle = left.getCategoryName();
                        } else {
                            FilterUrl.instance().positionTitle = right.getCategoryName();
                        }
                        onFilterDone();
                    }
                });
        // Gives the left list a background color of its own, set apart from the white right rows.
        comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));

        return comTypeDoubleListView;
    }

    /**
     * 时间带日历选择
     * */
    private View timeFilter(){
        // Now: both the picker's initial position and the end of the selectable range.
        Calendar selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this range runs from 23 January 2013 to the current
        // date.
        startDate.set(2013, 0, 23);
        endDate = Calendar.getInstance();
        // Copies the current time so that the range ends today.
        endDate.setTime(selectedDate.getTime());

        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_select_time,null);

        TextView startTimeTv = (TextView) view.findViewById(R.id.tv_start_time);
        TextView endTimeTv = (TextView) view.findViewById(R.id.tv_end_time);
        RelativeLayout finishBtn = (RelativeLayout) view.findViewById(R.id.layout_yes);
        RelativeLayout cancleBtn = (RelativeLayout) view.findViewById(R.id.layout_no);

        LinearLayout timePicker = (LinearLayout) view.findViewById(R.id.ll_timepicker);

        startPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelected(Date date, View v) {//选中事件回调

                // The date goes through getTime and back through DateUtils; on ParseException only
                // the stack trace is printed, and the previous numeric value remains.
                try {
                    if (isStartTime) {
                        startTimeTv.setText(getTime(date));
                        startTime = DateUtils.getSocialClassLongTime(getTime(date));
                        Log.e(TAG, "startTime===" + startTime);
                    } else {
                        endTimeTv.setText(getTime(date));
                        endTime = DateUtils.getSocialClassLongTime(getTime(date));
                        Log.e(TAG, "endTime===" + endTime);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setType(true, true, true, false, false, false)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate) //起始终止年月日设定
                .setDecorView(timePicker)
                .build();

        startPvTime.show(false);

        // Commits the wheel's current date at once; isStartTime is still true, so the start field
        // is filled with today.
        startPvTime.returnData();

        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the wheel's date to the field that was active before the switch.
                // Example: the user scrolls while on the end field, then taps start; that date
                // goes to end, and later commits go to start.
                startPvTime.returnData();
                isStartTime = true;
            }
        });

        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPvTime.returnData();
                isStartTime = false;
            }
        });

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the last wheel position first, so the event carries it; a field never
                // filled is sent as 0.
                startPvTime.returnData();
                ActivityTimeFillterModel model = new ActivityTimeFillterModel();

                model.setStartTime(startTime);
                model.setEndTime(endTime);

                Event event = new Event((short) 10236);
                event.setObject(model);
                EventCenter.dispatch(event);
                onFilterDone();
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the placeholder texts and zeroes both values; it neither dispatches an
                // event nor closes the menu.
                startTimeTv.setText("开始时间");
                endTimeTv.setText("结束时间");
                startTime = 0;
                endTime = 0;
            }
        });

        return view;
    }

    /**
     * Produces a yyyy-MM-dd string that is both displayed and parsed back by DateUtils.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The arguments are always 0, empty and empty; the real selection travels through the
     * dispatched events and FilterUrl.
     */
    private void onFilterDone() {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(0, "", "");
        }
    }

    @Override
    public void update(Event event) {
        // Payloads are cast without a check, so each id must carry the list type read here; every
        // case moves the UI work onto the main thread.
        switch(event.getId()){
            case 199:
                final List<CategoryModel> categoryList = (List<CategoryModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG,"ACTIVITY_CATEGORY_LIST_RETURN+categoryList==="+categoryList.size());
                        // The first category is checked, and its sub-categories are requested at
                        // once so the right list is populated. This reads get(0), so it assumes
                        // the list has at least one entry.
                        comTypeDoubleListView.setLeftList(categoryList,0);
                        mManager.getActivitySubCategoryList(cityName,categoryList.get(0).getCategoryId());
                    }
                });
                break;
            case 10201:
                final List<CategoryModel> subCategoryList = (List<CategoryModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG,"ACTIVITY_SUB_CATEGORY_LIST_RETURN+categoryList==="+subCategoryList.size());
                        comTypeDoubleListView.setRightList(subCategoryList,-1);
                    }
                });
                break;
            case 10202:
                final List<ActivityAreaModel> areaList = (List<ActivityAreaModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG,"ACTIVITY_AREA_LIST_RETURN+areaList==="+areaList.size());
                        singleListView.setList(areaList,-1);
                    }
                });
                break;
            default:break;
        }
    }

    /**
     * Must be set before categories are clicked or loaded; otherwise null goes into the
     * sub-category requests.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Grid of plain strings; a click stores the value as both singleGridPosition and the title of
     * tab 2, then closes the menu.
     */
    private View createSingleGridView() {
        final SingleGridView<String> singleGridView = new SingleGridView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(0, UIUtil.dp(mContext, 3),
                                0, UIUtil.dp(mContext, 3));
                        checkedTextView.setGravity(Gravity.CENTER);
                    }

                    @Override
                    public String provideText(String s) {
                        return s;
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String singleGridPosition) {
                        FilterUrl.instance().singleGridPosition = singleGridPosition;
                        FilterUrl.instance().position = 2;
                        FilterUrl.instance().positionTitle = singleGridPosition;
                        onFilterDone();
                    }
                });

        final List<String> list = new ArrayList<>();
        // The bound 39 is exclusive, so the grid holds 19 entries, "20" through "38".
        for (int i = 20; i < 39; i++) {
            list.add(String.valueOf(i));
        }
        singleGridView.setList(list,-1);
        return singleGridView;
    }

    /**
     * Undoes the three registrations made in the constructor.
     */
    public void removeListeners(){
        EventCenter.removeListener((short) 10202,this);
        EventCenter.removeListener((short) 199,this);
        EventCenter.removeListener((short) 10201,this);
    }
}
