/*
 * Lets the user tick contacts from a class and hands them back to the caller. Three drop-down
 * menus choose a school, a class and a member role, and each choice sends a member-list request
 * through SocialApi. Replies arrive as RxBus events on tags "478" (schools), "474" (classes) and
 * "476" (members), and these refill the DAOs, the menus and the list. The page registers with
 * RxBus in initViews and unregisters in onDestroyView, so replies are only handled while the view
 * exists. The finish action turns the ticked members into JSON, posts it on EVENT_ADD_MEMBER and
 * closes the activity.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.adapter.ActorDropDownAdapter;
import cn.velvodex.adapter.ClassDropDownAdapter;
import cn.velvodex.adapter.SchoolDropDownAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.adapter.SimpleDelegateAdapter;
import cn.velvodex.dao.ContactClassDao;
import cn.velvodex.dao.ContactSchoolDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.model.AccountList;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.xui.adapter.recyclerview.RecyclerViewHolder;
import cn.velvodex.xui.utils.ResUtils;
import cn.velvodex.xui.widget.actionbar.TitleBar;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentAddMemberBinding;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

@Page(name = "添加人员")
public class AddMemberFragment extends BaseFragment<FragmentAddMemberBinding> implements SharedPrefConstant {
    private final String TAG = getClass().getSimpleName();

    /**
     * 操作成员事件
     */
    public static final String EVENT_ADD_MEMBER = "event_add_member";

    /**
     * 顶部菜单项
     */
    private String[] mHeaders = {"学校", "班级", "所有人"};
    /**
     * 人员角色类型
     */
    private String[] mActors;
    /**
     * Holds the school, class and role lists in the same order as the three mHeaders entries.
     * Index 0 of mHeaders is replaced by the chosen school's name. Index 1 keeps its first label,
     * which is reused when a school has no classes.
     */
    private List<View> mPopupViews = new ArrayList<>();

    private SchoolDropDownAdapter mSchoolAdapter;
    private ClassDropDownAdapter mClassAdapter;
    private ActorDropDownAdapter mActorAdapter;
    private SimpleDelegateAdapter<AccountList.AccountItem> mUserListAdapter;

    /**
     * First loaded from the local DAO in initArgs and replaced after each school reply.
     * mClassModelList is replaced whenever a school is chosen or the classes of the chosen school
     * arrive.
     */
    private List<ContactSchoolModel> mSchoolModelList;
    private List<ContactClassModel> mClassModelList;
    /**
     * Set only in onSchoolSelectChanged. Class replies for any other school are stored in the DAO
     * but leave the class menu alone.
     */
    private ContactSchoolModel mSelectSchoolModel;

    private ContactSchoolDao mSchoolDao;
    private ContactClassDao mContactClasslDao;

    /**
     * Both values are 0 until a class is chosen, and are reset to 0 when the chosen school has no
     * classes. They go into every member request, including requests sent after a role change.
     */
    private int mClassId = 0;
    private int mClassType = 0;

    private Activity mActivity;

    @Override
    protected void initArgs() {
        super.initArgs();
        // The role labels come from resources. The role menu maps a tapped position to a filter
        // code by position, so the order of this array must match the switch in that listener.
        mActors = ResUtils.getStringArray(R.array.class_member_actors);

        mSchoolDao = DaoFactory.getmContactSchoolDao(getContext());
        mContactClasslDao = DaoFactory.getmContactClassDao(getContext());
        // Schools are read from the local store before the views exist, so the school menu can
        // show stored data before the server reply arrives.
        mSchoolModelList = mSchoolDao.getSchoolList();

    }

    @Override
    protected FragmentAddMemberBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentAddMemberBinding.inflate(inflater,container,false);
    }

    /**
     * Filter codes are sent as the last argument of getContactUserList. The values 0, 1, 2 and 4
     * do not form a dense range, so role-menu positions are translated through a switch instead of
     * being sent as they are.
     */
    private static int ALL_MEMBER = 0;
    private static int ALL_STUDENTS = 1;
    private static int ALL_TEACHER = 2;
    private static int ALL_PARENTS = 4;
    /**
     * 成员类型
     */
    private int mFilterType = ALL_MEMBER;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar =  super.initTitle();
        titleBar.setLeftText(R.string.cancel);
        // Collects every item whose selection flag is set and wraps the Gson array in an object
        // under the key "array". With two ticked members the payload is {"array":[{...},{...}]};
        // with none it is {"array":[]}. The string is posted on EVENT_ADD_MEMBER and then the
        // hosting activity is finished.
        titleBar.addAction(new TitleBar.TextAction(R.string.finish) {
            @Override
            public void performAction(View v) {

                List<AccountList.AccountItem> selAccountList = new ArrayList<>();
                for (AccountList.AccountItem item : mUserListAdapter.getData()) {
                    if (item.isSelected()) {
                        selAccountList.add(item);
                    }
                }
                Gson gson = new Gson();
                String json = "{\"array\":" + gson.toJson(selAccountList) + "}";
                RxBus.get().post(EVENT_ADD_MEMBER, json);
                mActivity.finish();
            }
        });
        return titleBar;
    }


    /**
     * Reply on tag "476". The list is cleared before parsing, so members left from an earlier
     * class or role disappear even when the body fails to parse or lists no users. Each user's
     * account, icon, id and name are copied into a new AccountItem.
     */
    @Subscribe(tags = { @Tag("476") })
    public void onGetClassMembersRes(Object event) {
        try {
            mUserListAdapter.clear();

            Packet packet = (Packet) event;
            HfProtocol.GetClassMembersRes getClassMembersRes = HfProtocol.GetClassMembersRes.parseFrom(packet.getBody());
            if (getClassMembersRes.getUserListCount() > 0) {
                for (HfProtocol.GetClassMembersRes.User user : getClassMembersRes.getUserListList()) {
                    AccountList.AccountItem ai = new AccountList.AccountItem();
                    ai.setPhoneNumber(user.getUserAccount());
                    ai.setUserIcon(user.getUserIcon());
                    ai.setUserId(user.getUserId());
                    ai.setName(user.getUserName());
                    mUserListAdapter.add(ai);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the position is outside the cached school list, for example position 0 on
     * first start when no schools are stored yet. Otherwise it records the school, puts its name
     * on header 0 and reloads that school's classes from the DAO.
     */
    private void onSchoolSelectChanged(int position) {
        if (mSchoolModelList.size() > position) {
            ContactSchoolModel schoolModel = mSchoolModelList.get(position);
            mSelectSchoolModel = schoolModel;
            mSchoolAdapter.setSelectPosition(position);
            mHeaders[0] = schoolModel.getSchoolName();
            binding.dropdownMenu.setTabMenuText(0, mHeaders[0]);

            mClassModelList = mContactClasslDao.getClassListBySchoolId(schoolModel.getSchoolId());
            mClassAdapter.setData(mClassModelList);
            // When a school has no classes, the class menu is emptied and no member request is
            // sent. The class tab, mClassId, mClassType and the member list are reset.
            if ( mClassModelList.size() > 0 ) {
                // The first class is picked automatically and its members are requested at once,
                // so the list is filled without a class tap.
                mClassAdapter.setSelectPosition(0);
                ContactClassModel classModel = mClassModelList.get(0);
                String classDisplayName = classModel.getClassName();
                // The part from the last "(" is cut off for the tab label, so "Class 2 (30)"
                // becomes "Class 2 ". A name with no "(" (idx -1) or one that starts with "(" (idx
                // 0) stays whole.
                int idx = classDisplayName.lastIndexOf("(");
                if ( idx > 0 ) {
                    classDisplayName = classDisplayName.substring(0, idx);
                }
                binding.dropdownMenu.setTabMenuText(1, classDisplayName);

                mClassId = classModel.getClassId();
                mClassType = classModel.getClassType();

                SocialApi.Companion.getInstance().getContactUserList(mClassId,
                        mClassType, GlobalVar.CONTACT_GET_USER_LIST, false,
                        mFilterType);
            } else {
                binding.dropdownMenu.setTabMenuText(1, mHeaders[1]);
                mClassId = 0;
                mClassType = 0;
                mUserListAdapter.clear();
            }
        }
    }


    @Override
    public void initViews() {
        mActivity = getActivity();
        // Registration comes before the school request so that its reply has a subscriber.
        RxBus.get().register(this);

        SocialApi.Companion.getInstance().getContactSchoolList(0);

        // init school menu
        final ListView schoolView = new ListView(getContext());
        mSchoolAdapter = new SchoolDropDownAdapter(getContext(), mSchoolModelList);
        schoolView.setDividerHeight(0);
        schoolView.setAdapter(mSchoolAdapter);
        schoolView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.dropdownMenu.closeMenu();
                onSchoolSelectChanged(position);
            }
        });


        // init class menu
        final ListView classView = new ListView(getContext());
        mClassAdapter = new ClassDropDownAdapter(getContext(), mClassModelList);
        classView.setDividerHeight(0);
        classView.setAdapter(mClassAdapter);
        classView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The class is read from mClassModelList at the tapped position, so this list must
                // be the one the class adapter shows.
                mClassAdapter.setSelectPosition(position);
                ContactClassModel classModel = mClassModelList.get(position);
                mClassId =  classModel.getClassId();
                mClassType = classModel.getClassType();

                String classDisplaName = classModel.getClassName();
                int idx = classDisplaName.lastIndexOf("(");
                if ( idx > 0 ) {
                    classDisplaName = classDisplaName.substring(0, idx);
                }
                binding.dropdownMenu.setTabMenuText(classDisplaName);
                binding.dropdownMenu.closeMenu();

                SocialApi.Companion.getInstance().getContactUserList(mClassId,
                        mClassType, GlobalVar.CONTACT_GET_USER_LIST, false,
                        mFilterType);
            }

        });


        // init actor menu
        final ListView actorView = new ListView(getContext());
        mActorAdapter = new ActorDropDownAdapter(getContext(), mActors);
        actorView.setDividerHeight(0);
        actorView.setAdapter(mActorAdapter);
        // The role menu starts on position 0, which matches the initial ALL_MEMBER filter.
        mActorAdapter.setSelectPosition(0);
        actorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.dropdownMenu.setTabMenuText(mActors[position]);
                mActorAdapter.setSelectPosition(position);
                binding.dropdownMenu.closeMenu();


                // Position 1 sets ALL_TEACHER (2) and position 2 sets ALL_STUDENTS (1), so menu
                // order and code order differ. A position above 3 keeps the old filter, but the
                // request below is still sent.
                switch (position) {

                    case 0:
                        mFilterType = ALL_MEMBER;
                        break;
                    case 1:
                        mFilterType = ALL_TEACHER;
                        break;
                    case 2:
                        mFilterType = ALL_STUDENTS;
                        break;
                    case 3:
                        mFilterType = ALL_PARENTS;
                        break;
                    default:
                        break;
                }

                // The request uses the current mClassId and mClassType, which are 0 when no class
                // has been chosen.
                SocialApi.Companion.getInstance().getContactUserList(mClassId,
                        mClassType, GlobalVar.CONTACT_GET_USER_LIST, false,
                        mFilterType);

            }
        });

        mPopupViews.add(schoolView);
        mPopupViews.add(classView);
        mPopupViews.add(actorView);


        // Each bind tags the checkbox with the item shown at that position. When a row view is
        // recycled, the click listener toggles whichever item the row now shows. Only the item's
        // flag is flipped, and the finish action later reads that flag.
        mUserListAdapter = new SimpleDelegateAdapter<AccountList.AccountItem>(R.layout.user_contant_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, AccountList.AccountItem dot) {
                holder.text(R.id.contacts_name_tv, dot.getName());
                // The icon is loaded only when ResManager returns a URL; otherwise the image view
                // is left unset.
                String icon = ResManager.getImageUrl(dot.getUserIcon());
                if ( icon != null )
                    holder.image(R.id.contacts_icon_iv, icon);
                holder.checked(R.id.contacts_cb, dot.isSelected());
                holder.getView(R.id.contacts_cb).setTag(dot);
                Log.d(TAG, "NAME="+dot.getName() + ";CHECK=" + dot.isSelected() + ";pos="+ position );
                holder.click(R.id.contacts_cb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountList.AccountItem ai = (AccountList.AccountItem) v.getTag();
                        if (ai != null) {
                            ai.setSelected(!ai.isSelected());
                        }
                        Log.d(TAG, "OnClick NAME=" + ai.getName() + ";CHECK=" + ai.isSelected() + ";pos=" + position);

                    }
                });

            }
        };
        // The member list is built in code and handed to the drop-down menu as the content view
        // under the menus.
        final RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());

        recyclerView.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        //每个设置一个viewtype的缓存数量
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mUserListAdapter);
        recyclerView.setAdapter(delegateAdapter);

        // Called after all three popup lists and the member adapter exist, so the menu gets
        // complete headers, popups and content.
        binding.dropdownMenu.setDropDownMenu(mHeaders, mPopupViews, recyclerView);

        // This must run after the class and member adapters are created, because
        // onSchoolSelectChanged uses both. It selects the first cached school, if there is one.
        onSchoolSelectChanged(0);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectAll(v);
            }
        });
    }

    /**
     * Sets every item in the list to the state of the select-all checkbox and refreshes each row
     * so its checkbox redraws. Unticking therefore clears all items, including ones ticked one by
     * one. On an empty list the loops do nothing.
     */
    public void onClickSelectAll(View v) {
        AccountList.AccountItem ai = null;
        boolean check = binding.selectAll.isChecked();
        if (check) {
            int size = mUserListAdapter.getItemCount();
            for (int i = 0; i < size; i++) {
                ai = mUserListAdapter.getItem(i);
                ai.setSelected(true);
                mUserListAdapter.refresh(i, ai);
            }
        } else {
            int size = mUserListAdapter.getItemCount();
            for (int i = 0; i < size; i++) {
                ai = mUserListAdapter.getItem(i);
                ai.setSelected(false);
                mUserListAdapter.refresh(i, ai);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);

    }

    /**
     * The back key is always consumed and goes to handleBackPressed, which closes an open menu
     * first and otherwise leaves the page. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                handleBackPressed();
                return true;
            }
            default: {
                return false;
            }
        }
    }

    private void handleBackPressed() {
        if (binding.dropdownMenu.isShowing()) {
            binding.dropdownMenu.closeMenu();
            return;
        }
        this.popToBack();
    }


    /**
     * Reply on tag "478". Received schools are stored, and the full list is reloaded to refresh
     * the school menu. Then, for each school whose action code is not 3, its classes are
     * requested, with the highest server anchor stored for that school passed along. The selected
     * school and header 0 are left unchanged.
     */
    @Subscribe(tags = { @Tag("478") })
    public void OnGetOwnSchoolListV2Res(Object event) {
        Packet packet = (Packet) event;
        try {
            HfProtocol.GetOwnSchoolListV2Res getOwnSchoolListV2Res = HfProtocol.GetOwnSchoolListV2Res.parseFrom(packet.getBody());
            if (getOwnSchoolListV2Res.getSchoolListCount() > 0) {
                List<HfProtocol.GetOwnSchoolListV2Res.School> schoolList = getOwnSchoolListV2Res.getSchoolListList();
                mSchoolDao.addSchoolListByGetOwnSchoolListV2(schoolList);
                mSchoolModelList = mSchoolDao.getSchoolList();
                mSchoolAdapter.setData(mSchoolModelList);

                for (HfProtocol.GetOwnSchoolListV2Res.School school : schoolList) {
                    if (school.getAction() != 3) {
                        int schoolId = school.getSchoolId();
                        int max = mContactClasslDao.getMaxServerAnchor(schoolId);
                        SocialApi.Companion.getInstance().getContactClassList(
                                schoolId, max);
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply on tag "474". It stores the classes and, when the school named in the reply is the
     * selected school, replaces the class menu with that school's stored classes.
     */
    @Subscribe(tags = {@Tag("474")})
    public void OnGetClassListV2Res(Object event) {
        Packet packet = (Packet) event;
        try {
            HfProtocol.GetClassListV2Res getClassListV2Res = HfProtocol.GetClassListV2Res.parseFrom(packet.getBody());
            if (getClassListV2Res.getClassListCount() > 0) {
                List<HfProtocol.GetClassListV2Res.Class> classList = getClassListV2Res.getClassListList();
                mContactClasslDao.addClassListByGetClassListV2(classList, getClassListV2Res.getSchoolId());
                // The menu is refreshed only when the reply is for the selected school;
                // mSelectSchoolModel stays null until a school has been chosen.
                if (mSelectSchoolModel != null && mSelectSchoolModel.getSchoolId() == getClassListV2Res.getSchoolId()) {
                    mClassModelList = mContactClasslDao.getClassListBySchoolId(getClassListV2Res.getSchoolId());
                    mClassAdapter.setData(mClassModelList);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
