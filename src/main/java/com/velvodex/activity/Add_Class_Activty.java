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
import cn.velvodex.adapter.ContactClassAdapter;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.sortlistview.CharacterParser;
import cn.velvodex.view.sortlistview.ClearEditText;

import java.util.ArrayList;

/**
 * Lists the classes of the school passed in as "school_id". Tapping one opens Add_User_Activity
 * with its classId and classType. Event 1127 closes the screen.
 */
public class Add_Class_Activty extends HFBaseActivity implements
        EventUpdateListener {

    //通讯录管理类
    private ContactManager mContactManager;
    //学校的id
    private int school_id;
    // filter box / content type
    private ClearEditText hf_search_list_filter_edit;
    // CharacterParser -- special characters involved in the resolution
    private CharacterParser characterParser;
    //班级列表的适配器
    private ContactClassAdapter contactClassAdapter;
    //班级列表
    private MyListView myListView;
    //班级数据的列表
    private ArrayList<ContactClassModel> lists = new ArrayList<>();
    //当前显示的班级列表
    private ArrayList<ContactClassModel> shownLists = lists;

    // search bar layout
    private LinearLayout hf_search_list_lin;

    @Override
    public int layoutResID() {
        return R.layout.add_class_activity;
    }

    /**
     * The adapter is created here but attached to the list only when event 92 arrives.
     */
    @Override
    public void initView() {
        setTitleText("添加人员");
        // 实例化
        characterParser = CharacterParser.getInstance();
        // 获取相应得管理
        mContactManager = ContactManager.getInstance(this);
        myListView = (MyListView) findViewById(R.id.class_list);

        // init
        hf_search_list_filter_edit = (ClearEditText) findViewById(R.id.hf_search_list_filter_edit);
        hf_search_list_lin = (LinearLayout) findViewById(R.id.hf_search_list_lin);
        hf_search_list_filter_edit.addTextChangedListener(textWatcher);
        // 获取显示效果的适配器 (contactAdapter)
        contactClassAdapter = new ContactClassAdapter(this,
                0);
        // list click
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(Add_Class_Activty.this,
                        Add_User_Activity.class);
                // Positions are one ahead of the index in lists: row 1 maps to element 0. The
                // lookup goes to the list currently shown.
                int classId = shownLists.get(position - 1).getClassId();
                int classType = shownLists.get(position - 1).getClassType();
                intent.putExtra("classId", classId);
                intent.putExtra("classType", classType);
                Add_Class_Activty.this.startActivity(intent);
            }

        });

    }

    @Override
    public void initData() {
        super.initData();
        // A missing "school_id" extra gives 0, and 0 is still sent in the class-list request.
        Intent intent = getIntent();
        // get school_id
        school_id = intent.getIntExtra("school_id", 0);
        // listening
        EventCenter.addEventUpdateListener((short) 92,
                Add_Class_Activty.this);
        // Both listeners are registered before the request goes out. onDestroy removes the same
        // ids.
        EventCenter.addEventUpdateListener((short) 1127,
                Add_Class_Activty.this);
        // request the class list of the school
        mContactManager.getContactClassList(school_id,
                GlobalVar.CONTACT_GET_CLASS_LIST);

    }

    @Override
    public void update(Event event) {
        // Event 92 is handled on the UI thread because update() may run on another thread.
        if (event.getId() == 92) {
            Log.e("获取event.getId()", event.getId() + "lakdsjglksdjlgjskd");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The classes come from the list GetClassListV2Parse keeps in TokenUtils. A null
                    // or empty result leaves the current list and adapter as they are. Otherwise the classes are
                    // appended to lists without clearing it.
                    if (contactClassAdapter == null
                            || TokenUtils.get().getContactClassModels() == null
                            || TokenUtils.get().getContactClassModels().size() == 0) {
                        return;
                    }
                    lists.addAll(TokenUtils.get().getContactClassModels());
                    contactClassAdapter.setList(lists);
                    shownLists = lists;
                    myListView.setAdapter(contactClassAdapter);
                }
            });
        } else if (event.getId() == 1127) {
            finish();
        }

    }

    /**
     * Filters the class list by name or by its pinyin prefix.
     *
     * @param filterStr the search text
     */

    private void findSerch(String filterStr) {
        // An empty filter shows lists itself, not a copy, along with the search bar layout.
        // Otherwise a class matches when its name contains the text or when getSelling(name)
        // starts with it. Null names are skipped, and contains() keeps each class only once.
        ArrayList<ContactClassModel> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            hf_search_list_lin.setVisibility(View.VISIBLE);
            filterDateList = lists;
        } else {
            hf_search_list_lin.setVisibility(View.INVISIBLE);
            filterDateList.clear();
            for (ContactClassModel contactMethod : lists) {
                String name = contactMethod.getClassName();
                if (name != null) {
                    if ((name.indexOf(filterStr) != -1)
                            || characterParser.getSelling(name).startsWith(
                            filterStr)) {
                        if (!filterDateList.contains(contactMethod))
                            filterDateList.add(contactMethod);
                    }
                }
            }
        }
        // Based on the input character to filter the data.
        contactClassAdapter.setList(filterDateList);
        shownLists = filterDateList;
        contactClassAdapter.notifyDataSetChanged();
    }

    /**
     * Filters the list whenever the search text changes.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Every text change filters again from the full lists.
            String sel = s.toString();
            // To filter the data according to this search term
            findSerch(sel);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }

    };

    // ################################### [ Life Cycle @{ ]################################
    @Override
    protected void onDestroy() {
        // Removes the two ids registered in initData.
        super.onDestroy();
        contactClassAdapter = null;
        //remove
        EventCenter.removeListener((short) 92,
                Add_Class_Activty.this);
        EventCenter.removeListener((short) 1127,
                Add_Class_Activty.this);
    }

    // }@ ################################### [ Life Cycle @} ]################################
}
