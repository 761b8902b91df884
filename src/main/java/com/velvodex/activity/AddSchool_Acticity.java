/*
 * Lists the schools a user picks from to add people, then opens the class screen for the chosen
 * school. initData registers for event ids 91 and 1127 and asks ContactManager for the school
 * list. Event 91 reads the schools from the DAO on the UI thread and shows them, and event 1127
 * closes the screen. Typing in the filter box narrows the list by name substring or pinyin prefix.
 * shownList always tracks the list the adapter shows, so a tapped position resolves against the
 * visible rows.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.adapter.ContactSchoolAdapter;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.sortlistview.CharacterParser;
import cn.velvodex.view.sortlistview.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class AddSchool_Acticity extends HFBaseActivity implements
        EventUpdateListener, SharedPrefConstant {
    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    //通讯录管理类
    private ContactManager mContactManager;
    //学校列表界面
    private MyListView mListView;
    //学校列表数据
    private ArrayList<ContactSchoolModel> schoollist = new ArrayList<ContactSchoolModel>();
    //学校列表适配器
    private ContactSchoolAdapter mSchoolAdapter;
    //当前显示的学校列表
    private List<ContactSchoolModel> shownList = schoollist;

    // Character resolver in SortListView
    private CharacterParser characterParser;

    // filter box / no connection
    private LinearLayout hf_search_list_lin;
    //filter box / type of content
    private ClearEditText hf_search_list_filter_edit;

    public String searchWord = "";

    @Override
    public int layoutResID() {
        return R.layout.addcontant_activity;
    }

    @Override
    public void initView() {

        setTitleText("添加人员");
        mListView = (MyListView) findViewById(R.id.school_list);
        // init
        hf_search_list_filter_edit = (ClearEditText) findViewById(R.id.hf_search_list_filter_edit);
        hf_search_list_lin = (LinearLayout) findViewById(R.id.hf_search_list_lin);
        // findSchool uses mSchoolAdapter and characterParser, which are set in initData, so the
        // watcher must not fire before initData has run.
        hf_search_list_filter_edit.addTextChangedListener(textWatcher);

        // Get the corresponding management.
        mContactManager = ContactManager.getInstance(this);
    }

    @Override
    public void initData() {

        // listening
        EventCenter.addEventUpdateListener((short) 91,
                this);
        // Both ids are removed in onDestroy; keep the two lists in step.
        EventCenter.addEventUpdateListener((short) 1127,
                this);
        // Request to get the list of schools.
        mContactManager
                .getContactSchoolList(GlobalVar.CONTACT_GET_SCHOOL_LIST);
        // Get how to adapt the data source.
        mSchoolAdapter = new ContactSchoolAdapter(this);
        // Instantiated characterParser (character parsing device)
        characterParser = CharacterParser.getInstance();
        // list Click
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // List positions are one ahead of the data index: row 1 maps to element 0. The
                // school is read from the list currently shown.
                int school_id = shownList
                        .get(position - 1).getSchoolId();
                // The id goes out under the key school_id, which Add_Class_Activty reads with a
                // default of 0.
                Intent intent = new Intent(AddSchool_Acticity.this,
                        Add_Class_Activty.class);
                intent.putExtra("school_id", school_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void update(Event event) {
        Log.e("event_id", "++++++++:" + event.getId());
        switch (event.getId()) {
            case 91:
                // The list, adapter and view are touched only inside this UI-thread runnable.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // onDestroy nulls the adapter, so an event that arrives after the screen
                        // is gone is dropped here.
                        if (mSchoolAdapter == null) {
                            return;
                        }
                        // 遍历所有学校
                        final List<ContactSchoolModel> contactSchoolList = mContactManager.getContactSchoolListFromDao();
                        // Rows are appended to schoollist without clearing it, so each event 91
                        // adds the DAO's result to what is already there.
                        for (ContactSchoolModel csclass : contactSchoolList) {
                            schoollist.add(csclass);
                        }
                        mSchoolAdapter.setList(schoollist);
                        // Any filter text is not reapplied, so the full list shows until the text
                        // changes again.
                        shownList = schoollist;
                        mListView.setAdapter(mSchoolAdapter);
                        Log.e("学校结合类表", contactSchoolList.size() + "++++++++++++");
                    }
                });
                break;
            case 1127:
                // Add_Class_Activty also finishes on 1127, so one event closes both screens.
                finish();
                break;
        }
    }

    /**
     * Filters the school list by name or by its pinyin prefix.
     *
     * @param filterStr the search text
     */
    private void findSchool(String filterStr) {
        List<ContactSchoolModel> filterDateList = new ArrayList<ContactSchoolModel>();
        // Empty text shows the whole list and makes the search layout visible; filterDateList then
        // is schoollist itself, not a copy.
        if (TextUtils.isEmpty(filterStr)) {
            hf_search_list_lin.setVisibility(View.VISIBLE);
            filterDateList = schoollist;
        } else {
            hf_search_list_lin.setVisibility(View.INVISIBLE);
            filterDateList.clear();
            for (ContactSchoolModel contactMethod : schoollist) {
                String name = contactMethod.getSchoolName();
                if (name != null) {
                    // A school matches if the filter occurs anywhere in its name or starts the
                    // name's pinyin. Example: filter "side" matches "Northside" by indexOf.
                    // Schools with a null name never match.
                    if ((name.indexOf(filterStr) != -1)
                            || characterParser.getSelling(name).startsWith(
                            filterStr)) {
                        // contains guards against adding the same model twice when schoollist
                        // holds duplicates.
                        if (!filterDateList.contains(contactMethod))
                            filterDateList.add(contactMethod);
                    }
                }

            }

        }
        // Based on the input character to filter the data.
        mSchoolAdapter.setList(filterDateList);
        // Kept in step with the adapter so that onItemClick reads the filtered row, not the full
        // list's.
        shownList = filterDateList;
        mSchoolAdapter.notifyDataSetChanged();
    }

    /**
     * Filters the list whenever the search text changes.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Each change refilters from the full schoollist, not from the previous result.
            String sel = s.toString();
            // This time filtering data
            findSchool(sel);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {

        }

    };

    // #################################[ Life Cycle @{ ]########################################
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the adapter makes a pending event-91 runnable return early.
        mSchoolAdapter = null;
        mListView = null;
        EventCenter.removeListener(
                (short) 91, this);
        EventCenter.removeListener(
                (short) 1127, AddSchool_Acticity.this);
    }

    // }@

}
