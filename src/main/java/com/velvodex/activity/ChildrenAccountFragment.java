/*
 * Links child accounts to the current user and lists or unlinks the children already linked.
 * initViews registers with RxBus before requesting the children list, then sets up the adapter and
 * the swipe menu. Server replies arrive as RxBus events: tag 536 for the children list, 538 for a
 * link result, 676 for an unlink result. Each is parsed from a Packet body into an HfProtocol
 * message. Submitting validates account, name and relationship, shows the loader and sends the
 * link request. The 538 handler dismisses the loader and reports the result. Unlinking removes the
 * row locally first, and the 676 handler reloads the list.
 */
package com.velvodex.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.OnClick;

import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.databinding.FragmentChildrenAccountBinding;
import cn.velvodex.adapter.RelationChildrenListAdapter;
import cn.velvodex.model.ChildInfo;
import com.velvodex.utils.Util4PullToRefresh;
import com.velvodex.view.swipelistview.SwipeMenu;
import com.velvodex.view.swipelistview.SwipeMenuCreator;
import com.velvodex.view.swipelistview.SwipeMenuItem;
import com.velvodex.view.swipelistview.SwipeMenuListView;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

@Page(name = "关联孩子")
public class ChildrenAccountFragment extends BaseFragment{
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private FragmentChildrenAccountBinding mBinding;
    private RelationChildrenListAdapter mAdapter;
    private SwipeMenuListView childrenLv;
    private List<ChildInfo> childrenList = new ArrayList<>();
    private MaterialDialog mDialog;
    /**
     * Relationship labels from register_relation_array; nativeSelectOption indexes into this
     * array.
     */
    private String[] mNationOption;
    /**
     * Picker index; -1 means nothing chosen yet, which checkValid rejects.
     */
    private int nativeSelectOption = -1;

    private String mChildMobile;
    private String mKidName;
    private String mChildRelation;//关系

    @Override
    public int getLayoutId() {
        return R.layout.fragment_children_account;
    }

    @Override
    public void initViews() {
        mContext = getContext();
        // Registration comes before the request on the next lines so the 536 reply has a
        // subscriber; it is undone in onDestroyView.
        RxBus.get().register(this);
        mBinding = DataBindingUtil.bind(mRootView);
        SocialApi.Companion.getInstance().getMyChildrenReq();
        mNationOption = ResUtils.getStringArray(R.array.register_relation_array);
        mAdapter = new RelationChildrenListAdapter(mContext);
        childrenLv = (SwipeMenuListView) findViewById(R.id.children_lv);
        childrenLv.setAdapter(mAdapter);
        initSwipeMenuItem(childrenLv);
    }

    @OnClick({R.id.expendList_relationShip})
    public void OnClickRelationShip(View view) {
        // The picker opens on the first option when none was chosen. Because the index is set to 0
        // here, checkValid's -1 test no longer applies once the picker has opened; from then on
        // only the label text is checked.
        if (nativeSelectOption < 0) {
            nativeSelectOption = 0;
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                mBinding.expendListRelationShip.setLeftString(mNationOption[options1]);
                // Stored so the next opening preselects this option.
                nativeSelectOption = options1;
                return false;
            }
        }).setTitleText(getString(R.string.register_select_relationship))
                .setSelectOptions(nativeSelectOption).build();
        pickerView.setPicker(mNationOption);
        pickerView.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);

        // Closes a still-open result dialog so it does not outlive the fragment's view.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Each row gets one red item, 90dp wide, titled for unlinking. The menu index is therefore
     * always 0, and the click listener ignores it.
     */
    private void initSwipeMenuItem(SwipeMenuListView listView){
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "unassociate" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mContext);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                openItem.setWidth(Util4PullToRefresh.dip2px(mContext, 90f));
                // set item title
                openItem.setTitle("解除关联");
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The item is read before removal, because after the next line position refers to
                // a different row.
                ChildInfo item = mAdapter.getItem(position);
                // The row disappears at once; the server's verdict comes later in
                // onUnAssociateChildRes, which reloads the list either way.
                mAdapter.getList().remove(position);
                mAdapter.notifyDataSetChanged();
                SocialApi.Companion.getInstance().unAssociateChildReq(item.getUserId());
                return false;
            }
        });
    }

    /**
     * Tag 536 carries GetMyChildrenRes; each child is copied into a local ChildInfo with id, icon,
     * name and mobile.
     */
    @Subscribe(tags = {@Tag("536")})
    public void onGetMyChildrenRes(Object event) {
        try {
            Packet packet = (Packet) event;
            HfProtocol.GetMyChildrenRes res = HfProtocol.GetMyChildrenRes.parseFrom(packet.getBody());
            // An empty reply leaves the adapter untouched. So after unlinking the only child, the
            // local removal stands and no stale list is pushed back.
            if (res.getChildrenCount() > 0) {
                List<ChildInfo> mInfoList = new ArrayList<>();
                for (HfProtocol.GetMyChildrenRes.ChildInfo childrenInfo: res.getChildrenList()) {
                    ChildInfo info = new ChildInfo();
                    info.setUserId(childrenInfo.getUserId());
                    info.setUserIcon(childrenInfo.getUserIcon());
                    info.setUserName(childrenInfo.getUserName());
                    info.setUserMobile(childrenInfo.getUserMobile());
                    mInfoList.add(info);
                }
                mAdapter.setList(mInfoList);
                mAdapter.notifyDataSetInvalidated();
            }
        } catch (Exception e) {
            // A failed cast or parse is only printed; the list keeps its previous contents.
            e.printStackTrace();
        }
    }

    @Subscribe(tags = {@Tag("538")})
    public void onAssociateChildRes(Object event) {
        try {
            // Closes the loader shown in OnSubmit before the result dialog appears.
            getMessageLoader().dismiss();
            Packet packet = (Packet) event;
            final HfProtocol.AssociateChildRes res = HfProtocol.AssociateChildRes.parseFrom(packet.getBody());
            // The dialog shows the server's errorInfo text for both success and failure.
            mDialog = new MaterialDialog.Builder(getContext())
                    .content(res.getErrorInfo())
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            //关联成功,关闭此页面;
                            if (res.getResult() == 1) {
                                // A result of 1 means the link succeeded, so the hosting activity
                                // is closed; any other result keeps the form open for another try.
                                getActivity().finish();
                            }
                            // The dialog is dismissed in both cases.
                            mDialog.dismiss();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(tags = {@Tag("676")})
    public void onUnAssociateChildRes(Object event) {
        try {
            HfProtocol.UnAssociateChildRes res = HfProtocol.UnAssociateChildRes.parseFrom(((Packet) event).getBody());
            // A result of 1 means the child was unlinked; re-requesting the list then confirms the
            // local removal with fresh data.
            if (res.getResult() == 1) {
                XToastUtils.toast("解除关联成功");
                //刷新UI
                SocialApi.Companion.getInstance().getMyChildrenReq();
            } else {
                XToastUtils.toast("解除关联失败");
                // The row was already removed locally; reload so a still-linked child shows again.
                SocialApi.Companion.getInstance().getMyChildrenReq();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads trimmed account and name and the relationship label into the fields OnSubmit sends.
     * Checks run in order, and only the first missing value is reported. For example, with both
     * account and name blank, only the account toast appears.
     */
    public boolean checkValid() {
        this.mChildMobile = mBinding.editKidAccount.getText().toString().trim();
        this.mKidName = mBinding.editKidName.getText().toString().trim();
        this.mChildRelation = mBinding.expendListRelationShip.getLeftString();

        if (TextUtils.isEmpty(mChildMobile)) {
            XToastUtils.toast("请输入孩子账号");
            return false;
        }
        if (TextUtils.isEmpty(mKidName)) {
            XToastUtils.toast("请输入孩子姓名");
            return false;
        }
        // Both the shown label and the picker index must be set.
        if (TextUtils.isEmpty(mChildRelation) || nativeSelectOption == -1) {
            XToastUtils.toast("请选择亲属关系");
            return false;
        }
        return true;
    }

    @OnClick({R.id.sure_btn})
    public void OnSubmit(View view) {
        // The loader stays up until the 538 reply reaches onAssociateChildRes; no other path in
        // this class closes it.
        if (checkValid()) {
            getMessageLoader().show();
            // Arguments go in the order relationship, mobile, name.
            SocialApi.Companion.getInstance().associateChildReq(mChildRelation, mChildMobile, mKidName);
        }
    }
}
