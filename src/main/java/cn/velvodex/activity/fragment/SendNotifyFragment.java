package cn.velvodex.activity.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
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

import cn.velvodex.adapter.NotifyReceiverAdapter;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.SysMessageDao;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.MessageSchoolModel;
import cn.velvodex.event.parse.GetClassListReqAndResParse;
import cn.velvodex.model.NotifyTypeModel;
import cn.velvodex.view.HomePageSelectedMenu;
import cn.velvodex.xui.widget.actionbar.TitleBar;

import com.hwangjr.rxbus.RxBus;
import com.velvodex.activity.databinding.FragmentSendNotifyBinding;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

/* 留言通知 发送 */
@Page(name = "")
public class SendNotifyFragment extends BaseFragment<FragmentSendNotifyBinding> {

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
    private String[] nofifyType = {"家庭作业", "学校新闻", "系统通知"};
    private Integer[] nofifyTypeNum = {1, 5, 2};
    private List<NotifyTypeModel> mTypeList = new ArrayList<>();
    private NotifyTypeModel mNotifyTypeModel = new NotifyTypeModel();
    private int NOTIFY_TYPE;
    private MessageSchoolModel mSchoolModel;
    private int RECEIVER_TYPE;
    private int REQUEST_SCHOOL_CODE = 10;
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
        mTitleBar.addAction(new TitleBar.TextAction("发送") {
            @Override
            public void performAction(View view) {

            }
        });
        return mTitleBar;
    }

    @Override
    public void initViews() {
        mContext = getContext();
        RxBus.get().register(this);
        ((FragmentSendNotifyBinding) binding).etNotifyTopic.addTextChangedListener(getTextWatcher(20, "通知主题最多20字",((FragmentSendNotifyBinding) binding).etNotifyTopic));
        ((FragmentSendNotifyBinding) binding).etNotifyContent.addTextChangedListener(getTextWatcher(1000, "通知内容最多1000字",((FragmentSendNotifyBinding) binding).etNotifyContent));

        Bundle arguments = getArguments();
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

    }
private TextWatcher getTextWatcher(final int length,final String tips,final EditText et){
    TextWatcher mTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable =et.getText();
            int length2 = editable.length();
            if (length2 > length) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                String newStr = str.substring(0, length);
                et.setText(newStr);
                editable = et.getText();

                int newLen = editable.length();
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == length) {
                XToastUtils.toast(tips);

            }
        }
    };
  return mTextWatcher;
}
}
