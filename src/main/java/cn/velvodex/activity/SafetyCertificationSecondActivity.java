/*
 * Runs the final step of joining a kindergarten: it lists the babies passed in through the
 * intent's CheckChildInfoRes, lets the user check one, optionally take an emergency phone from
 * typing or the contacts picker, and pick that contact's relation from a one-group expandable
 * list. The Next button starts a 60-second timer and sends a JoinSchoolReq as packet 441 through
 * EventCenter. update() then handles reply event 442 or event 30 and closes the loading dialog. On
 * success it may persist privileges and school data, finishes the earlier steps and opens
 * HomePageActivity. Listeners and the timer are released in onDestroy.
 */
package cn.velvodex.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.BabyInfoAdapter;
import cn.velvodex.adapter.RegisterExpendListViewAdapter;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.UserDao;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.dao.model.SchoolListModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.BabyInfoModel;
import cn.velvodex.model.RegisterSelectBean;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.LoadingDialogUtils;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.view.ScrollListView2;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用法描述：宝宝信息Activity
 */
public class SafetyCertificationSecondActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener, BabyInfoAdapter.onBabyInfoCheckedListener {
    private final String TAG = getClass().getSimpleName();
    private ScrollListView2 babyInfoList;// 选择宝宝列表listview

    private EditText emergencyPhone;// 紧急联系人电话
    private BabyInfoAdapter mBabyAdapter;

    /**
     * Filled in initView with one entry per baby from the "classList" extra and shared with
     * mBabyAdapter.
     */
    private List<BabyInfoModel> mArrayList = new ArrayList<BabyInfoModel>();
    /**
     * Id of the checked baby, set through onCheckedChanged; 0 means none is checked, and
     * checkChildInfoReq refuses to send while it is 0.
     */
    private int mBabyId;

    private ScrollView sv;// 滑动控件
    /**
     * Static, so the value is shared by every instance and is overwritten each time initView reads
     * the "babyName" extra.
     */
    private static String mBabyName;
    private Button mBtnNext;

    /**
     * Must be supplied as the "classList" extra, because initView iterates its baby list with no
     * null check.
     */
    private HfProtocol.CheckChildInfoRes mRes;
    /**
     * Replaced on each Next click; the previous timer is cancelled first so only one pending
     * dismissal exists.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    public int layoutResID() {
        return R.layout.register_select_class;
    }

    @Override
    public void initView() {
        getLeftImg().setVisibility(View.INVISIBLE);
        getLeftTvLin(getString(R.string.next), 15);
        mBtnNext = (Button) findViewById(R.id.login_btn_next);
        mBtnNext.setOnClickListener(this);
        sv = (ScrollView) findViewById(R.id.safe_certification_sv);
        sv.smoothScrollTo(0, 0);
        babyInfoList = (ScrollListView2) findViewById(R.id.baby_info_lv);
        setTitleText(getResString(R.string.login_home_btn_safeauth));
        emergencyPhone = (EditText) findViewById(R.id.register_emergency_phone);
        mPhoneSelect = (ImageView) findViewById(R.id.register_emergency_select);
        mPhoneSelect.setOnClickListener(this);
        exListViewRelationShip = (ExpandableListView) findViewById(R.id.register_expendList_relationShip);
        // The four extras are read before anything else uses them: mKinderModel supplies the
        // kindergarten id and name, and mBabyName and mOperatorRelation are sent with the request.
        mKinderModel = (KindergartenModel) getIntent().getSerializableExtra("kinderModel");
        mBabyName = (String) getIntent().getSerializableExtra("babyName");
        mOperatorRelation = (String) getIntent().getSerializableExtra("relations");
        mRes = (HfProtocol.CheckChildInfoRes) getIntent().getSerializableExtra("classList");
        // Copies id, class name and other relations of each BabyItem into a BabyInfoModel. An
        // empty baby list leaves nothing to check, so the request can never pass the mBabyId
        // check.
        for (HfProtocol.CheckChildInfoRes.BabyItem baby : mRes.getBabyListList()) {
            BabyInfoModel model = new BabyInfoModel();
            model.setBabyId(baby.getBabyId());
            model.setClassName(baby.getClassName());
            model.setOtherRelations(baby.getOtherRelations());
            mArrayList.add(model);
        }
        TokenUtils.get().setCanExit(false);
    }


    @Override
    public void initData() {
        // update() handles these two event ids: 442 is the join reply and 30 reports a slow
        // network. Both are removed again in onDestroy.
        EventCenter.addEventUpdateListener((short) 442, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        mBabyAdapter = new BabyInfoAdapter(SafetyCertificationSecondActivity.this, mArrayList, mBabyName,
                SafetyCertificationSecondActivity.this);
        babyInfoList.setAdapter(mBabyAdapter);
        // Hands the adapter the same list object already given to its constructor.
        mBabyAdapter.setList(mArrayList);
        Log.e(TAG, mArrayList.toArray() + "");
        // The background task only returns mArrayList itself, so its callback puts the same list
        // back on the adapter when it is non-empty.
        getDaoListView();
        initRelationExpendLv();
    }

    private KindergartenModel mKinderModel;
    /**
     * Holds the chosen relation text; cleared to an empty string when no emergency phone is
     * entered.
     */
    private String mChildRelation;// 联系人与宝宝关系
    private ImageView mPhoneSelect;


    private ExpandableListView exListViewRelationShip;// 亲属关系父布局

    private RegisterExpendListViewAdapter relationAdapter;
    /**
     * Comes from the "relations" extra and is sent unchanged as the operator relation.
     */
    private String mOperatorRelation;// 操作人与宝宝关系
    private ArrayList<RegisterSelectBean> relationList;


    /**
     * 创建亲属关系ExpandableListView
     */
    private void initRelationExpendLv() {
        // One group whose children are the entries of this string array. The group title starts as
        // the select-relationship prompt and is replaced by the chosen entry.
        String[] array = getResources().getStringArray(R.array.register_relation_array);
        final RegisterSelectBean bean1 = new RegisterSelectBean();
        bean1.setGroupName(getResString(R.string.register_select_relationship));
        bean1.setListSelects(array);
        relationAdapter = new RegisterExpendListViewAdapter(SafetyCertificationSecondActivity.this);
        relationList = new ArrayList<RegisterSelectBean>();
        relationList.add(bean1);
        relationAdapter.setReisterList(relationList);
        exListViewRelationShip.setAdapter(relationAdapter);
        // ----亲属关系---
        // 展开事件
        exListViewRelationShip.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                ((RegisterSelectBean) relationAdapter.getGroup(groupPosition)).setExpend(true);
                // After expand or collapse the list's height is recomputed through ViewUtils and
                // the adapter is refreshed, so the header reflects the expend flag.
                ViewUtils.setExListViewHeight(exListViewRelationShip);
                relationAdapter.notifyDataSetChanged();
            }
        });
        // 关闭事件
        exListViewRelationShip.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                ((RegisterSelectBean) relationAdapter.getGroup(groupPosition)).setExpend(false);
                ViewUtils.setExListViewHeight(exListViewRelationShip);
                relationAdapter.notifyDataSetChanged();
            }
        });
        // 点击事件
        exListViewRelationShip.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Choosing a child collapses the group, then writes the chosen text into the group
                // name, which becomes both the visible header and mChildRelation.
                exListViewRelationShip.collapseGroup(groupPosition);
                relationList.get(groupPosition).setGroupName(relationList.get(groupPosition).getSingleContant(childPosition));
                mChildRelation = relationList.get(groupPosition).getGroupName();
                relationAdapter.notifyDataSetChanged();
                // Returning false reports the click as not consumed.
                return false;
            }
        });

    }


    private void getDaoListView() {
        // doInBackground does no work and returns the existing list; onPostExecute runs on the UI
        // thread.
        new AsyncTask<String, Integer, List<BabyInfoModel>>() {
            @Override
            protected List<BabyInfoModel> doInBackground(String... arg0) {
                return mArrayList;
            }

            @Override
            protected void onPostExecute(List<BabyInfoModel> result) {
                mArrayList = result;
                if (mArrayList.size() > 0) {
                    mBabyAdapter.setList(mArrayList);
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A request is sent only while the Netty client reports a connection; otherwise only a
        // short toast is shown and no timer starts.
        if (id == R.id.login_btn_next) {
            if (NettyClient.getInstance().hasConnected()) {
                // The timer is armed before the request, so the dialog closes after 60 s even if
                // no reply event arrives.
                setTimerDialog();
                checkChildInfoReq();
            } else {
                cn.velvodex.utils.T.showShort(context, R.string.login_can_not);
            }
        } else if (id == R.id.register_emergency_select) {
            // Opens the system contact picker; the chosen contact returns to onActivityResult
            // under REQUEST_CONTACT.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, REQUEST_CONTACT);
        }
    }

    private void checkChildInfoReq() {
        String phone = emergencyPhone.getText().toString().trim();
        Log.e(TAG, "babyName:" + mBabyName);
        // The order of checks matters: baby first, then phone length, then relation. Each failure
        // shows a toast and sends nothing.
        if (mBabyId == 0) {
            showToast(R.string.register_toast_select_chird);
            return;
        }
        // The emergency contact is optional: an empty phone sends empty mobile and relation
        // values, and any earlier relation choice is dropped.
        if (TextUtils.isEmpty(phone)) {
            phone = "";
            mChildRelation = "";
        } else {
            // Any non-empty phone must be exactly 11 characters after trimming; for example, 10
            // digits are rejected before the relation is checked.
            if (phone.length() != 11) {
                showToast(R.string.emergency_contact_phone_error);
                return;
            }
            if (TextUtils.isEmpty(mChildRelation)) {
                showToast(R.string.emergency_contact_relation_null);
                return;
            }
        }

        HfProtocol.JoinSchoolReq.Builder req = HfProtocol.JoinSchoolReq.newBuilder();
        req.setOperatorUserId(TokenUtils.get().getUserId());
        req.setKindergartenId(mKinderModel.getKindergartenId());
        req.setBabyId(mBabyId);
        req.setRelations(mChildRelation);
        req.setMobile(phone);
        // 联系人登录密码：手机号后六位的MD5值
        req.setPassword(MD5.getMD5(!TextUtils.isEmpty(phone) ? phone.substring(phone.length() - 6) : ""));
        req.setBabyName(mBabyName);
        req.setOperatorRelation(mOperatorRelation);
        // Packet 441 carries the request; its reply is expected as event 442 in update().
        Packet pack = new Packet((short) 441);
        pack.setBody(req.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pack));
        // The dialog opens after the dispatch and closes on event 442, event 30 or the 60-second
        // timer.
        showLoadingProgressDialog();
    }

    @Override
    public void update(Event event) {
        Log.e(TAG, "babyName4:" + mBabyName);

        switch (event.getId()) {
            case 442:
                try {
                    // The dialog dismissal is posted to the UI thread before the result is
                    // checked. If parsing throws, the catch below only prints the stack trace, so
                    // the dialog stays open until the timer fires.
                    HfProtocol.JoinSchoolRes res = HfProtocol.JoinSchoolRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                    if (res.getResult()) {

                        // Only when the stored user level is 1 are the new kindergarten id,
                        // privileges and guide flags written to TokenUtils and the UserDao, and
                        // the school cached for the home page.
                        if (TokenUtils.get().getUserLevel() == 1) {

                            TokenUtils.get().setKindergartenId(mKinderModel.getKindergartenId());
                            TokenUtils.get().setUserPrivileges(res.getUserPrivileges());
                            TokenUtils.get().setChatGuide(0);
                            TokenUtils.get().setClassGuide(1);
                            TokenUtils.get().setBabyGuide(1);

                            UserModel tmodel = new UserModel();
                            tmodel.setUserId(TokenUtils.get().getUserId());
                            // The persisted level comes from the reply's operator level, while
                            // TokenUtils keeps its current level.
                            tmodel.setUserLevel(res.getOperatorLevel());
                            tmodel.setUserPrivileges(res.getUserPrivileges());
                            tmodel.setChatGuide(0);
                            tmodel.setClassGuide(1);
                            tmodel.setBabyGuide(1);
                            tmodel.setKindergartenId(mKinderModel.getKindergartenId());

                            UserDao userDao = AppBaseDaoFactory.getUserDao(MyApp.getContext());
                            userDao.updateUserPrivileges(tmodel);
                            userDao.updateChatGuide(tmodel);
                            userDao.updateClassGuide(tmodel);
                            userDao.updateBabyGuide(tmodel);
                            userDao.updateKindergartenId(tmodel);
                            //加入首页的数据的缓存
                            SchoolListModel listModel = new SchoolListModel();
                            listModel.setSchoolName(mKinderModel.getName());
                            listModel.setSchoolId(mKinderModel.getKindergartenId());
                            List<SchoolListModel> lists = new ArrayList<>();
                            lists.add(listModel);
                            DaoFactory.getSchoolListDao(this).addSchool2Dao(lists);
                            // The contacts-loaded flag is cleared after a join.
                            TokenUtils.get().setContactsLoadSuccess(false);
                        }
                        // Any successful reply, whatever the user level, runs these steps.
                        // CLEAR_TOP and the FROM_WHERE extra go to HomePageActivity, the earlier
                        // registration screens are finished, and this activity is popped before
                        // the new one starts.
                        Intent i = new Intent(this, HomePageActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra(HfMessageUtil.FROM_WHERE, HfMessageUtil.IS_FROM_NOTIFY);
                        CommonActivityManager.getActivityManager().finishActivity(SchoolSelectActivity.class); // 关闭
                        CommonActivityManager.getActivityManager().finishActivity(AreaSelectActivity.class); // 关闭
                        CommonActivityManager.getActivityManager().finishActivity(CitySelectActivity.class); // 关闭
                        CommonActivityManager.getActivityManager().finishActivity(LoginBriefActivity.class); // 关闭
                        CommonActivityManager.getActivityManager().finishActivity(SafetyCertificationActivity.class); // 关闭
                        CommonActivityManager.getActivityManager().finishActivity(SearchResultActivity.class); // 关闭
                        CommonActivityManager.getActivityManager().finishActivity(MySchoolActivity.class); // 关闭
                        CommonActivityManager.getActivityManager().finishActivity(SetFragment.class); // 关闭
                        CommonActivityManager.getActivityManager().popActivity(); // 关闭自己
                        startActivity(i);
                    } else {
                        // On a false result only a toast is shown, and the user can press Next
                        // again.
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(R.string.register_iphone_error);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 30:
                // Event 30 shows the slow-network toast and closes the dialog. The request is not
                // resent.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cn.velvodex.utils.T.showShort(SafetyCertificationSecondActivity.this, SafetyCertificationSecondActivity.this.getString(R.string.hf_net_slow));
                        dismissProgressDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(int itemId, boolean checked) {
        // Unchecking any item resets the selection to 0, whichever baby was checked before.
        if (checked) {
            mBabyId = itemId;
        } else {
            mBabyId = 0;
        }

    }

    private void setTimerDialog() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The task cancels the local timer it captured instead of mTimer, so it always stops its
        // own timer even after mTimer has been replaced.
        final Timer timer = new Timer();
        mTimer = timer;
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                dismissProgressDialog();
                timer.cancel();
            }
        };
        // 60000 ms is 60 seconds. The task runs on the Timer's own thread, not the UI thread.
        mTimer.schedule(mTimerTask, 60000);
    }

    /**
     * 显示进度条
     */
    public void showLoadingProgressDialog() {
        LoadingDialogUtils.show(this, getString(R.string.certification_loaging));
    }

    /**
     * 删除进度条
     */
    public final void dismissProgressDialog() {
        // Dismisses the dialog, then calls unInit.
        LoadingDialogUtils.dismiss();
        LoadingDialogUtils.unInit();
    }

    /**
     * 监听物理按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back removes this activity through CommonActivityManager. Returning false lets
                // the key event continue to default handling.
                CommonActivityManager.getActivityManager().popActivity(SafetyCertificationSecondActivity.this); // 关闭自己
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops late 442 or 30 events from reaching a destroyed activity. Cancelling
        // the timer drops a pending dismissal.
        EventCenter.removeListener((short) 442, this);
        EventCenter.removeListener((short) 30, this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private static final int REQUEST_CONTACT = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CONTACT) {
            // A null result shows a long toast asking the user to pick a contact.
            if (data == null) {
                cn.velvodex.utils.T.showLong(context, "请选择联系人");
                return;
            }
            Uri contactUri = data.getData();
            try {
                // Only the phone number, element 1, is copied into the field. A
                // CursorIndexOutOfBoundsException, such as one from an empty result cursor, is
                // ignored and the field is left unchanged.
                String[] contacts = getPhoneContacts(contactUri);
                if (contacts != null && contacts.length > 1) {
                    emergencyPhone.setText(contacts[1]);
                }
            } catch (CursorIndexOutOfBoundsException e) {

            }
        }
        // Runs for every request code, including after a handled contact pick.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String[] getPhoneContacts(Uri uri) {
        // Element 0 receives the display name and element 1 the first phone number found. Element
        // 1 stays null when the contact has no phone row.
        String[] contact = new String[2];
        //查询两部分
        ContentResolver cr = getContentResolver();
        // Queries the picked contact's URI with no projection or filter. A null cursor makes the
        // method return null.
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            //注意：游标获取好了，你还得需要移动方法.
            cursor.moveToFirst();
            //1.查询姓名
            int nameIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            // Display name and _ID are both read from the first row after moveToFirst. An empty
            // cursor throws here, and onActivityResult catches it.
            contact[0] = cursor.getString(nameIndex);
            //2.查询电话
            //拿到联系人ID
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Second query: rows of the phone data table whose CONTACT_ID equals the picked
            // contact's _ID. Only the first row's NUMBER is kept.
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            if (phones != null) {
                if (phones.moveToFirst()) {
                    int phoneIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    contact[1] = phones.getString(phoneIndex);
                }
                phones.close();
            }
            //注意：最后进行游标关闭..
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }
}
