/*
 * Composes a notice for one class of a chosen school, sends it, and saves a local copy once the
 * server accepts it. The receiver row opens a school picker. Its result opens a popup of that
 * school's classes, taken from the contact DAO. When the DAO has none, one server request is made,
 * and its completion event fills the popup again. Picking a class and an audience in the popup
 * sets the selection. The title bar's send action checks that selection and the two text fields,
 * then packs a SendSysMessageReq. The matching response event stores a SysMessageModel, broadcasts
 * it to the notice list and leaves the page.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velvodex.activity.SysMsgSelectSchoolActivity;
import cn.velvodex.adapter.NotifyReceiverAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.SysMessageDao;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.MessageSchoolModel;
import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.event.parse.GetClassListReqAndResParse;
import cn.velvodex.model.NotifyTypeModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.HomePageSelectedMenu;
import cn.velvodex.xui.widget.actionbar.TitleBar;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentSendNotifyBinding;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/* 留言通知 发送 */
@Page(name = "")
public class SendNotifyFragment extends BaseFragment<FragmentSendNotifyBinding> implements EventUpdateListener,
        NotifyReceiverAdapter.OnGroupViewClickListener, NotifyReceiverAdapter.OnChildSelectListener {

    private TitleBar mTitleBar;

    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private TextView mTvReceiver;
    private HomePageSelectedMenu mSelectTypeMenu;
    private PopupWindow mPopWindow;
    private PopupWindow mNotifyTypePopWindow;
    private ExpandableListView mExpListView;
    private ListView mNotifyTypeListView;
    private NotifyReceiverAdapter mNotifyReceiverAdapter;
    private HomePageSelectedMenu mAddPhotoMenu;
    private InputMethodManager mInputMethodManager;
    private List<String> mImageList = new ArrayList<>();
    private SysMessageDao sysMessageDao;
    private String mReceiver;
    private String mTopic;
    private String mNotifyContent;
    private List<String> publicPotoList = new ArrayList<>();
    private int userIcon;
    private List<ContactClassModel> mClassNameModelList = new ArrayList<>();
    private ContactClassModel mSelectClass;
    private Drawable mDrawableUp;
    private Drawable mDrawableDown;
    private boolean isPopShow = false;
    private boolean isMeNuShow = false;
    private ChatManager mChatManager;
    private List<Integer> mPicResId = new ArrayList<>();
    private ContactManager mContactManager;
    /**
     * Paired by index with nofifyTypeNum: "家庭作业" is 1, "学校新闻" is 5 and "系统通知" is 2, the same
     * numbers the msgType switch in initViews maps to these labels.
     */
    private String[] nofifyType = {"家庭作业", "学校新闻", "系统通知"};
    private Integer[] nofifyTypeNum = {1, 5, 2};
    private List<NotifyTypeModel> mTypeList = new ArrayList<>();
    /**
     * Holds the label and number chosen from msgType; the number becomes msgType both in the
     * request and in the saved copy.
     */
    private NotifyTypeModel mNotifyTypeModel = new NotifyTypeModel();
    private int NOTIFY_TYPE;
    private MessageSchoolModel mSchoolModel;
    private int RECEIVER_TYPE;
    /**
     * Must equal the request code checked in onActivityResult, otherwise the picker's result is
     * ignored.
     */
    private int REQUEST_SCHOOL_CODE = 10;
    /**
     * Set once the class list has been requested from the server and never cleared, so an empty
     * DAO triggers at most one request per fragment instance.
     */
    private boolean isSetChild = false;
    private GetClassListReqAndResParse mClassListReqAndParse;

    private int msgType;

    @Override
    protected FragmentSendNotifyBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentSendNotifyBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitle() {
        mTitleBar = super.initTitle();
        mTitleBar.setTitle("写通知");
        mTitleBar.setLeftText("取消");
        // Checks run in the order receiver, title, content, and only the first missing one is
        // reported. Topic and content go into fields here because both the request and the saved
        // copy in update read them from there.
        mTitleBar.addAction(new TitleBar.TextAction("发送") {
            @Override
            public void performAction(View view) {
                mTopic = binding.etNotifyTopic.getText().toString();
                mNotifyContent = binding.etNotifyContent.getText().toString();
                if (mSelectClass == null) {
                    XToastUtils.toast("请选择接收人");
                } else if (TextUtils.isEmpty(mTopic)) {
                    XToastUtils.toast("请填写标题");
                } else if (TextUtils.isEmpty(mNotifyContent)) {
                    XToastUtils.toast("请填写内容");
                } else {
                    sendNotify();
                }
            }
        });
        return mTitleBar;
    }

    @Override
    public void initViews() {
        mContext = getContext();
        RxBus.get().register(this);
        // Caps the title at 20 and the content at 1000 characters; see getTextWatcher.
        binding.etNotifyTopic.addTextChangedListener(getTextWatcher(20, "通知主题最多20字",binding.etNotifyTopic));
        binding.etNotifyContent.addTextChangedListener(getTextWatcher(1000, "通知内容最多1000字",binding.etNotifyContent));

        Bundle arguments = getArguments();
        // Without arguments msgType stays 0, which matches no case, so the notice type is not set.
        if (arguments != null) {
            msgType= arguments.getInt("msgType");
        }
        switch (msgType) {
            case 1://作业
                mNotifyTypeModel.setNotifyType("家庭作业");
                mNotifyTypeModel.setNumNotifyType(msgType);
                break;
            case 2://系统通知
                mNotifyTypeModel.setNotifyType("系统通知");
                mNotifyTypeModel.setNumNotifyType(msgType);
                break;
            case 5:// 学校新闻
                mNotifyTypeModel.setNotifyType("学校新闻");
                mNotifyTypeModel.setNumNotifyType(msgType);
                break;
            case 4:
                mNotifyTypeModel.setNotifyType("社会课堂");
                mNotifyTypeModel.setNumNotifyType(msgType);
                break;
            default:
                break;
        }
        mTitleBar.setTitle(mNotifyTypeModel.getNotifyType());
        sysMessageDao = DaoFactory.getmSysMessageDao(mContext);
        mContactManager = ContactManager.getInstance(mContext);
        mNotifyReceiverAdapter = new NotifyReceiverAdapter(mContext, this);
        mNotifyReceiverAdapter.setOnChildSelectListener(this);
        // Both listeners are removed in onDestroyView. The first delivers the send result; the
        // second reports that the server's class list has been stored.
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_SendSysMessageRes, this);
        EventCenter.addEventUpdateListener(Source.SEND_NOTIFY_CLASS_LIST, this);
        binding.llReceiver.setOnClickListener(v -> startActivityForResult(new Intent(mContext, SysMsgSelectSchoolActivity.class)
                .putExtra("fromWhere", GlobalVar.SEND_NOTIFY_GET_SCHOOL_LIST), REQUEST_SCHOOL_CODE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCHOOL_CODE && resultCode == Activity.RESULT_OK) {
            mSchoolModel = (MessageSchoolModel) data.getSerializableExtra("MessageSchoolModel");
            // A new school makes any earlier class choice invalid, so the selection and its label
            // are cleared before the new list is shown; send is refused until a class is picked
            // again.
            mSelectClass = null;
            binding.tvReceiver.setText("");
            View root = LayoutInflater.from(mContext).inflate(R.layout.notify_receiver_list, null);
            mExpListView = root.findViewById(R.id.elv_receiver);
            mExpListView.setAdapter(mNotifyReceiverAdapter);
            // A new full-screen popup is built on every school pick, filled, and only then shown
            // below the receiver row.
            mPopWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getClassNameFromDao();
            mPopWindow.showAsDropDown(binding.llReceiver);
        }
    }

    /** The classes of the chosen school that notices go to, after a "所有班" entry (class id 0). */
    private void getClassNameFromDao() {
        // When the DAO is empty, the popup still shows just the "所有班" entry for now. The server
        // request's completion arrives as SEND_NOTIFY_CLASS_LIST, and update then calls this
        // method again.
        List<ContactClassModel> result = mContactManager.getSendNotifyClassListFromDao(mSchoolModel.getSchoolId());
        if (result.isEmpty() && !isSetChild) {
            isSetChild = true;
            TokenUtils.get().setSendNotifySchoolId(mSchoolModel.getSchoolId());
            SocialApi.Companion.getInstance().getContactClassList(mSchoolModel.getSchoolId(), GlobalVar.SEND_NOTIFY_GET_CLASS_LIST);
        }
        mClassNameModelList = new ArrayList<>(result);
        // Any stored entry with class id 0 is dropped before the synthetic one is prepended, so
        // exactly one id-0 entry sits at index 0.
        mClassNameModelList.removeIf(model -> model.getClassId() == 0);
        mClassNameModelList.add(0, new ContactClassModel(0, "所有班", mSchoolModel.getSchoolId()));
        mNotifyReceiverAdapter.setGroupList(mClassNameModelList);
        mNotifyReceiverAdapter.notifyDataSetChanged();
    }

    /**
     * Group headers toggle by hand: a click collapses an expanded class and expands a collapsed
     * one.
     */
    @Override
    public void onGroupViewClick(int groupPosition) {
        if (mExpListView.isGroupExpanded(groupPosition)) {
            mExpListView.collapseGroup(groupPosition);
        } else {
            mExpListView.expandGroup(groupPosition);
        }
    }

    /**
     * Called by the adapter when an audience under a class is picked. The label becomes
     * school-class-audience; for example, school "A", class "一班" and "所有家长" give "A-一班-所有家长".
     */
    @Override
    public void popupDisMiss(ContactClassModel classModel, String receiverName) {
        mSelectClass = classModel;
        mPopWindow.dismiss();
        mReceiver = mSchoolModel.getSchoolName() + "-" + classModel.getClassName() + "-" + receiverName;
        binding.tvReceiver.setText(mReceiver);
        // Maps the audience to a 1-based position: "所有人" 1, "所有家长" 2, "所有老师" 3, "所有学生" 4. Any
        // other name gives indexOf -1, so 0.
        RECEIVER_TYPE = Arrays.asList("所有人", "所有家长", "所有老师", "所有学生").indexOf(receiverName) + 1;
    }

    /** The request of SendNotifyActivity.sendNotify, without images. */
    private void sendNotify() {
        HfProtocol.SendSysMessageReq.Builder builder = HfProtocol.SendSysMessageReq.newBuilder();
        builder.setContextId(0);
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setSourceId(1);
        // Only the one selected class is addressed; the "所有班" entry sends class id 0.
        builder.addToClassId(mSelectClass.getClassId());
        builder.setSchoolId(mSchoolModel.getSchoolId());
        builder.setUserDirection(RECEIVER_TYPE);
        builder.setMsgTitle(mTopic);
        // Kept in a field because update copies the same avatar id into the saved copy.
        userIcon = TokenUtils.get().getAvatarId();
        builder.setUserIcon(userIcon);
        builder.setUserName(TokenUtils.get().getUserName());
        builder.setMsgContent(mNotifyContent);
        builder.setMsgType(mNotifyTypeModel.getNumNotifyType());
        Packet packet = new Packet(ProtoIncPB.CMD_SendSysMessageReq);
        packet.setBody(builder.build().toByteArray());
        // The reply is not awaited here; it comes back to update as a CMD_SendSysMessageRes event.
        EventCenter.dispatch(new PacketEvent(packet));
    }

    @Override
    public void update(Event event) {
        // Class-list completion only refreshes the popup. Every other event reaching this point is
        // treated as the send response and cast to PacketEvent.
        if (event.getId() == Source.SEND_NOTIFY_CLASS_LIST) {
            getClassNameFromDao();
            return;
        }
        try {
            HfProtocol.SendSysMessageRes res = HfProtocol.SendSysMessageRes.parseFrom(((PacketEvent) event).getPacket().getBody());
            // On a rejected send the page stays open with its text, so the user can press send
            // again.
            if (!res.getResult()) {
                XToastUtils.toast("发送失败,请重新发送!");
                return;
            }
            // The saved copy takes its ids and time from the reply, but its title, content and
            // type from this page's fields. It is marked read because the sender wrote it.
            SysMessageModel sysMessageModel = new SysMessageModel();
            sysMessageModel.setSysMsgId(res.getSysMsgId());
            sysMessageModel.setSourceId(res.getContextId());
            sysMessageModel.setMsgTime(res.getMsgTime());
            sysMessageModel.setMsgTitle(mTopic);
            sysMessageModel.setMsgContent(mNotifyContent);
            sysMessageModel.setRead(true);
            sysMessageModel.setMsgType(mNotifyTypeModel.getNumNotifyType());
            sysMessageModel.setFromId(TokenUtils.get().getUserId());
            sysMessageModel.setUserIcon(userIcon);
            sysMessageModel.setUserName(TokenUtils.get().getUserName());
            sysMessageDao.addSysMessageModel(sysMessageModel);
            // Other screens learn of the new notice through this event, which carries the saved
            // model; it is dispatched before the page is popped.
            Event sent = new Event(Source.SEND_SYS_MSG_TO_NOTIFY_LIST);
            sent.setObject(sysMessageModel);
            EventCenter.dispatch(sent);
            popToBack();
        } catch (InvalidProtocolBufferException e) {
            // A reply that fails to parse is only printed: no toast appears and the page stays
            // open.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        EventCenter.removeListener(ProtoIncPB.CMD_SendSysMessageRes, this);
        EventCenter.removeListener(Source.SEND_NOTIFY_CLASS_LIST, this);
        super.onDestroyView();
    }
/**
 * Builds a watcher that hard-limits et to length characters and toasts tips when the text reaches
 * that limit.
 */
private TextWatcher getTextWatcher(final int length,final String tips,final EditText et){
    TextWatcher mTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable =et.getText();
            int length2 = editable.length();
            // Over-long input is cut back to the first length characters; for example, a paste
            // that brings a 20-limit title to 25 keeps only the first 20. setText re-enters this
            // watcher, but the new length equals the limit, so nothing more is cut.
            if (length2 > length) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                String newStr = str.substring(0, length);
                et.setText(newStr);
                editable = et.getText();

                int newLen = editable.length();
                // The old caret can lie past the shortened text (25 in the example), so it is
                // clamped to the new length (20) before being restored.
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires whenever the length equals the limit exactly, including right after a
            // truncation, but never below it.
            if (s.length() == length) {
                XToastUtils.toast(tips);

            }
        }
    };
  return mTextWatcher;
}
}
