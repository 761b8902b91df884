/*
 * Lets the user pick members of a class, filter them by role or by name, and hand the picked set
 * back as JSON. initData reads the class id and type from the intent, registers for events 1126
 * and 104 and requests the full member list through ContactManager; the reply is handled in
 * update, which copies TokenUtils' user list into lists and binds it to the adapter. Each role row
 * clears lists, requests again with its own role code and toggles the adapter's select-all state
 * through a static flag. The search box filters lists in place of the role rows. The done button
 * gathers the adapter's selection map into an RmberInfo, posts and stores its JSON, dispatches
 * event 1127 and closes.
 */
package com.velvodex.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import cn.velvodex.HFBaseActivity;
import com.velvodex.R;
import com.velvodex.adapter.AddContants_Adapter;
import cn.velvodex.adapter.ContactUserAdapter;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.model.RmberInfo;
import cn.velvodex.utils.GlobalVar;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.sortlistview.CharacterParser;
import cn.velvodex.view.sortlistview.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Add_User_Activity extends HFBaseActivity implements EventUpdateListener {
    private static   final String TAG ="Add_User_Activity";
    private ClearEditText search_bar;

    /**
     * Both come from intent extras ("classId", "classType") with 0 as the default, and are passed
     * unchanged to every member request.
     */
    private int mClassId;
    private int mClassType;
    private ContactManager contantManger;
    private ImageView iv_serch;
    private TextView tv_serch,
            tv_serch1,hf_base_text_right_1;
    private RecyclerView contact_member;
    private RadioGroup radioGroup;
    private LinearLayout lv_allteacher, lv_allstudent, lv_all_parent, lv_quanbu,hf_base_right_lin,content_list;
    private TextView hf_base_text_right;
    private ImageView iv_all_teacher, iv_allstudent, iv_all_parent, iv_all;

    private CharacterParser characterParser;
    private AddContants_Adapter addContants_adapter;
    private ContactUserAdapter adapter;
    /**
     * Backing list handed to the adapter; it is emptied before each role request and refilled only
     * by the 1126 handler, and the search filter reads from it without changing it.
     */
    private List<ContactUserModelV2> lists = new ArrayList<ContactUserModelV2>();


    /**
     * Role codes passed as the last argument of getContactUserList; the "全部" row and initData send
     * 0, the other three rows send 1, 2 and 4.
     */
    private static int ALL_MEMBER=0;
    private static int ALL_STUDENTS=1;
    private static int ALL_TEACHER=2;
    private static int ALL_PARENTS=4;
    /**
     * These flags are static, so they keep their values across instances of this screen; each
     * holds the value its row passes to allSelect on the next click, and is_all starts false while
     * the other three start true.
     */
    private static  boolean is_all;
    private static boolean is_all_student=true;
    private static boolean is_all_parent=true;
    private static boolean select=true;
    @Override
    public int layoutResID() {
        return R.layout.add_user_activity;
    }

    @Override
    public void initView() {
        setTitleText("添加人员");

        characterParser = CharacterParser.getInstance();
        contantManger=ContactManager.getInstance(this);
        // The header's right-hand area is shown and labelled as the done button, which runs
        // clickListener.
        hf_base_right_lin =(LinearLayout)findViewById(R.id.hf_base_right_lin);
        hf_base_right_lin.setVisibility(View.VISIBLE);
        hf_base_text_right=(TextView)findViewById(R.id.hf_base_text_right);
        hf_base_text_right.setText("完成");



        hf_base_text_right.setOnClickListener(clickListener);
        content_list=(LinearLayout)findViewById(R.id.content_list);
        tv_serch1=(TextView)findViewById(R.id.tv_serch);
        search_bar = (ClearEditText) this
                .findViewById(R.id.search_bar);//搜索
        search_bar.addTextChangedListener(textWatcher);



        radioGroup=(RadioGroup)findViewById(R.id.group);
        lv_allteacher=(LinearLayout)findViewById(R.id.lv_allteacher);//全部教师
        lv_allteacher.setOnClickListener(listener);
        iv_all_teacher=(ImageView)findViewById(R.id.iv_all_teacher);
        lv_allstudent=(LinearLayout)findViewById(R.id.lv_allstudent);//全部学生
        lv_allstudent.setOnClickListener(listener);
        iv_allstudent=(ImageView)findViewById(R.id.iv_allstudent);
        lv_all_parent=(LinearLayout)findViewById(R.id.lv_all_parent);//全部家长
        lv_all_parent.setOnClickListener(listener);
        iv_all_parent=(ImageView)findViewById(R.id.iv_all_parent);
        lv_quanbu=(LinearLayout)findViewById(R.id.lv_quanbu);//全部
        lv_quanbu.setOnClickListener(listener);
        iv_all=(ImageView)findViewById(R.id.iv_all);
        // The "all" row starts checked to match the allSelect(true) that initData applies.
        iv_all.setImageResource(R.drawable.check_select_pressed);
        contact_member=(RecyclerView)findViewById(R.id.contact_member);
        contact_member.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is only attached to the RecyclerView once the first 1126 reply arrives, so
        // nothing is shown before then.
        addContants_adapter=new AddContants_Adapter(this);

    }
    @Override
    public void initData() {
        super.initData();
        mClassId = getIntent().getIntExtra("classId", 0);
        mClassType = getIntent().getIntExtra("classType", 0);
        // Both listeners are removed in onDestroy; without that, this instance would keep
        // receiving events after it closes.
        EventCenter.addEventUpdateListener((short) 1126,this);
        EventCenter.addEventUpdateListener((short) 104,this);
        contantManger.getContactUserList(mClassId,mClassType,GlobalVar.CONTACT_GET_USER_LIST,false,ALL_MEMBER);
        // Everything starts selected, so finishing without touching a row returns whatever the
        // adapter marks as selected for the full list.
        addContants_adapter.allSelect(true);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == hf_base_text_right) {
                // Only the map's values are sent; HashMap iteration order is not defined, so the
                // order of the JSON array does not follow the key order.
                HashMap<Integer,RmberInfo.Array> map =addContants_adapter.getMap();
                Log.e("人员集合的大小",map.size()+"");
                ArrayList<RmberInfo.Array> liss=new ArrayList<>();
                RmberInfo rmberInfo =new RmberInfo();
                for (Integer key : map.keySet()) {
                    liss.add(map.get(key));

                }
                rmberInfo.setArray(liss);
                Gson gson =new Gson();
                // The same JSON goes out three ways: as a String posted on the default EventBus,
                // saved through MyUserUtil, and announced by event 1127 before the screen closes.
                String json =gson.toJson(rmberInfo);
                EventBus.getDefault().post(json);
                MyUserUtil.setRemberInfo(json);
                Log.d(TAG, "json:" + json);
                EventCenter.dispatch(new Event((short) 1127));
               finish();
            }
        }
    };

    private View.OnClickListener listener=new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each row marks its own icon pressed and the other three normal, clears lists,
            // re-requests with its role code, resets the other three rows' flags to true and then
            // flips its own flag.
            if (v == lv_allteacher) {
                is_all_student=true;
                is_all_parent=true;
                is_all=true;
                iv_all_teacher.setImageResource(R.drawable.check_select_pressed);
                iv_allstudent.setImageResource(R.drawable.check_select_normal);
                iv_all_parent.setImageResource(R.drawable.check_select_normal);
                iv_all.setImageResource(R.drawable.check_select_normal);
                // The list is cleared before the request; the 1126 handler also clears it before
                // adding, so replies for different roles are never mixed.
                lists.clear();
                contantManger.getContactUserList(mClassId, mClassType, GlobalVar.CONTACT_GET_USER_LIST, false, ALL_TEACHER);
                // Example: the first teacher click calls allSelect(true) and sets select false,
                // and a second click calls allSelect(false) and sets it back to true; clicking any
                // other row in between resets select to true.
                if(select){
                    addContants_adapter.allSelect(select);
                    select=false;
                }else {
                    addContants_adapter.allSelect(select);
                    select=true;
                }


            } else if (v == lv_allstudent) {
                is_all=true;
                is_all_parent=true;
                select=true;
                iv_all_teacher.setImageResource(R.drawable.check_select_normal);
                iv_allstudent.setImageResource(R.drawable.check_select_pressed);
                iv_all_parent.setImageResource(R.drawable.check_select_normal);
                iv_all.setImageResource(R.drawable.check_select_normal);
                lists.clear();
                contantManger.getContactUserList(mClassId, mClassType, GlobalVar.CONTACT_GET_USER_LIST, false, ALL_STUDENTS);
                if(is_all_student){
                    addContants_adapter.allSelect(is_all_student);
                    is_all_student=false;
                }else {
                    addContants_adapter.allSelect(is_all_student);
                    is_all_student=true;
                }

            } else if (v == lv_all_parent) {
                is_all=true;
                select=true;
                is_all_student=true;
                iv_all_teacher.setImageResource(R.drawable.check_select_normal);
                iv_allstudent.setImageResource(R.drawable.check_select_normal);
                iv_all_parent.setImageResource(R.drawable.check_select_pressed);
                iv_all.setImageResource(R.drawable.check_select_normal);
                lists.clear();
                contantManger.getContactUserList(mClassId, mClassType, GlobalVar.CONTACT_GET_USER_LIST, false, ALL_PARENTS);
                if(is_all_parent){
                    addContants_adapter.allSelect(is_all_parent);
                    is_all_parent=false;
                }else {
                    addContants_adapter.allSelect(is_all_parent);
                    is_all_parent=true;
                }

            } else if (v == lv_quanbu) {
                is_all_parent=true;
                select=true;
                is_all_student=true;
                iv_all_teacher.setImageResource(R.drawable.check_select_normal);
                iv_allstudent.setImageResource(R.drawable.check_select_normal);
                iv_all_parent.setImageResource(R.drawable.check_select_normal);
                iv_all.setImageResource(R.drawable.check_select_pressed);
                lists.clear();
                contantManger.getContactUserList(mClassId, mClassType, GlobalVar.CONTACT_GET_USER_LIST, false, ALL_MEMBER);
                // Because is_all starts false, the first "全部" click after opening deselects
                // everything unless another row was clicked first, which sets is_all to true.
                if(is_all){
                    addContants_adapter.allSelect(is_all);
                    is_all=false;
                }else {
                    addContants_adapter.allSelect(is_all);
                    is_all=true;
                }
            }
        }
    };
    private void setFlag(int flag){
    }


    @Override
    public void update(Event event) {
        // The list and adapter are changed inside runOnUiThread so that the RecyclerView is
        // updated on the UI thread.
        if (event.getId() == 1126) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // onDestroy nulls the adapter, so a reply that arrives after the screen is
                    // closed does nothing.
                    if (addContants_adapter == null) {
                        return;
                    }
                    // A null or empty user list returns early and leaves lists as it was.
                    if(TokenUtils.get().getContactUserModelV2s()==null||TokenUtils.get().getContactUserModelV2s().size()==0){
                        return;
                    }
                    Log.e("示例公司",TokenUtils.get().getContactUserModelV2s().size()+"+++++++++++++++++");
                    lists.clear();
                    lists.addAll(TokenUtils.get().getContactUserModelV2s());
                    addContants_adapter.setList(lists);
                    // setAdapter is called on every reply; the first call is what attaches the
                    // adapter to the RecyclerView.
                    contact_member.setAdapter(addContants_adapter);
                    addContants_adapter.notifyDataSetChanged();
                }
            });
        }else if(event.getId() == 104){
            if(lists.size()!=0) {
                   lists.clear();
                   addContants_adapter.notifyDataSetChanged();
               }
               addContants_adapter.setList(lists);
               addContants_adapter.notifyDataSetChanged();
        }
    }

    /**
     * With an empty query the role rows are shown again and the adapter gets lists itself.
     * Otherwise the role rows are hidden and a new list holds each user whose name contains the
     * query, or whose CharacterParser.getSelling result starts with it; users with a null name are
     * skipped and contains() keeps duplicates out. Because the filtered case builds a separate
     * list, lists stays whole for the next query.
     */
    private void findUserList(String name) {
        List<ContactUserModelV2> fellowUserModels = new ArrayList<>();
        if (TextUtils.isEmpty(name)) {
            content_list.setVisibility(View.VISIBLE);

            fellowUserModels = lists;
        } else {
            content_list.setVisibility(View.INVISIBLE);
            fellowUserModels.clear();

            for (ContactUserModelV2 fellowUserModel : lists) {
                String userName = fellowUserModel.getUserName();
                if (null != userName)
                    if (userName.indexOf(name) != -1
                            || characterParser.getSelling(userName)
                            .startsWith(name))
                        if (!fellowUserModels.contains(fellowUserModel))
                            fellowUserModels.add(fellowUserModel);
            }

        }
        addContants_adapter.setList(fellowUserModels);
        addContants_adapter.notifyDataSetChanged();
    }

    /**
     * Filtering runs on every text change, so each keystroke scans all of lists.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String str = s.toString();
            findUserList(str);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };



    /**
     * The static selection flags are not reset here, so the next time this screen opens they start
     * with the values left from this one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 1126, this);
        EventCenter.removeListener((short) 104, this);
        // Nulling the adapter makes any 1126 runnable still queued return without touching views.
        addContants_adapter=null;
        lists.clear();
    }
}
